package com.talnora.sdk.entrance.entity;

/** Stand-in for the publisher's SDK (not served by any registry): the floating window's role. */
public class EfunPlatformEntity extends EfunEntity<Void> {
    public EfunPlatformEntity(String userId, String serverCode, String roleId, String roleName, String roleLevel, String remark) {
        super(null, userId, serverCode, roleId, roleName, roleLevel, remark);
    }
}
