package com.talnora.sdk.entrance.entity;

import com.talnora.platform.login.comm.callback.EfunLogoutListener;

/** Stand-in for the publisher's SDK (not served by any registry): a logout request. */
public class EfunLogoutEntity extends EfunEntity<EfunLogoutListener> {
    public EfunLogoutEntity(EfunLogoutListener listener) {
        super(listener);
    }
}
