package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.callback.EfunBindCallback;

/** Stand-in for the publisher's SDK (not served by any registry): a phone binding request. */
public class EfunBindEntity extends EfunEntity<EfunBindCallback> {
    public enum EfunBindingType {
        CHECK_PHONE_BINDING_STATE, BIND_PHONE
    }

    private EfunBindEntity(EfunBindCallback callback, Object... values) {
        super(callback, values);
    }

    public static class Builder {
        private EfunBindingType type;
        private String roleId;
        private String serverCode;
        private EfunBindCallback callback;

        public Builder bindType(EfunBindingType type) {
            this.type = type;
            return this;
        }

        public Builder roleInfo(String roleId, String serverCode) {
            this.roleId = roleId;
            this.serverCode = serverCode;
            return this;
        }

        public Builder callback(EfunBindCallback callback) {
            this.callback = callback;
            return this;
        }

        public EfunBindEntity build() {
            return new EfunBindEntity(callback, type, roleId, serverCode);
        }
    }
}
