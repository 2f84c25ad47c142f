/*
 * Holds one boxed agentAppRole, which is null until set.
 */
package com.calrenor.norsatia.bean;

public class RegRoleBean {
    private Integer agentAppRole;

    public Integer getAgentAppRole() {
        return agentAppRole;
    }

    public void setAgentAppRole(Integer agentAppRole) {
        this.agentAppRole = agentAppRole;
    }
}
