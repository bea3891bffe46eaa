// Stand-in for OPPO's game SDK (account services, not rebuilt): the player's role, as reported.
package com.nearme.game.sdk.common.model.biz;

public class ReportUserGameInfoParam {
    private final String roleId;
    private final String roleName;
    private final int roleLevel;

    public ReportUserGameInfoParam(String roleId, String roleName, int roleLevel) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }
}
