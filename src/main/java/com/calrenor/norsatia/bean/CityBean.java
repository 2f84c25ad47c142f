/*
 * A city or area with id, name, pid and level, and Serializable so it can be put in a Bundle.
 */
package com.calrenor.norsatia.bean;

import java.io.Serializable;

/**
 * equals isn't overridden, so AreaAdapter counts a city as ticked only when it is the very
 * instance that was ticked.
 */
public class CityBean implements Serializable {
    private long id;
    private String name;
    private long pid;
    private int level;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
