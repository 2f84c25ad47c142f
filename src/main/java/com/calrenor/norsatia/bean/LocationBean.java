/*
 * A location with id, name, pid, level and a latitude/longitude pair, plus a toString that prints
 * every field.
 */
package com.calrenor.norsatia.bean;

public class LocationBean {
    private long id;
    private String name;
    private long pid;
    private int level;
    /**
     * Both coordinates are primitive doubles, so an unset location reads 0.0, 0.0 rather than
     * null.
     */
    private double latitude;
    private double longitude;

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

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Prints fields in declaration order; an unset name appears as the text null.
     */
    @Override
    public String toString() {
        return "LocationBean{" +
                "id=" + id +
                ", name=" + name +
                ", pid=" + pid +
                ", level=" + level +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
