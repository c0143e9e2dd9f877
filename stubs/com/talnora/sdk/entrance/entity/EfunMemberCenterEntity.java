package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.callback.EfunMemberCenterCallback;

/** Stand-in for the publisher's SDK (not served by any registry): the member centre's role. */
public class EfunMemberCenterEntity extends EfunEntity<EfunMemberCenterCallback> {
    private EfunMemberCenterEntity(EfunMemberCenterCallback callback, Object... values) {
        super(callback, values);
    }

    public static class MemberCenterBuilder {
        private String userId;
        private String[] roleInfo = new String[4];
        private String[] serverInfo = new String[2];
        private EfunMemberCenterCallback callback;

        public MemberCenterBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public MemberCenterBuilder setRoleInfo(String roleId, String roleName, String roleLevel, String vipLevel) {
            roleInfo = new String[] {roleId, roleName, roleLevel, vipLevel};
            return this;
        }

        public MemberCenterBuilder setServerInfo(String serverCode, String serverName) {
            serverInfo = new String[] {serverCode, serverName};
            return this;
        }

        public MemberCenterBuilder setCenterCallback(EfunMemberCenterCallback callback) {
            this.callback = callback;
            return this;
        }

        public EfunMemberCenterEntity build() {
            return new EfunMemberCenterEntity(callback, userId, serverInfo[0], serverInfo[1], roleInfo[0], roleInfo[1], roleInfo[2],
                    roleInfo[3]);
        }
    }
}
