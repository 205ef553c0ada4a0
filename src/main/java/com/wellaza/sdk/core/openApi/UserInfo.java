/*
 * An immutable role report that the game builds and passes to DDSdk.ddSubmitUserInfo. The zone id
 * is an int, while level and VIP are kept as strings.
 */
package com.wellaza.sdk.core.openApi;

public class UserInfo {
    private final int mZoneId;
    private final String mZoneName;
    private final String mRoleId;
    private final String mRoleName;
    private final String mLv;
    private final String mVip;

    /**
     * There are no checks here: null or empty names are stored as given.
     */
    public UserInfo(int zoneId, String zoneName, String roleId, String roleName, String lv, String vip) {
        mZoneId = zoneId;
        mZoneName = zoneName;
        mRoleId = roleId;
        mRoleName = roleName;
        mLv = lv;
        mVip = vip;
    }

    public int getZoneId() {
        return mZoneId;
    }

    public String getZoneName() {
        return mZoneName;
    }

    public String getRoleId() {
        return mRoleId;
    }

    public String getRoleName() {
        return mRoleName;
    }

    public String getLv() {
        return mLv;
    }

    public String getVip() {
        return mVip;
    }
}
