package com.talnora.sdk.entrance.entity;

/** Stand-in for the publisher's SDK (not served by any registry): the customer service page's role. */
public class EfunCustomerServiceEntity extends EfunEntity<Void> {
    public EfunCustomerServiceEntity(String userId, String serverCode, String serverName, String roleId, String roleName,
            String roleLevel, String vipLevel, String remark) {
        super(null, userId, serverCode, serverName, roleId, roleName, roleLevel, vipLevel, remark);
    }
}
