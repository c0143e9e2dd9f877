package com.talnora.sdk.entrance.entity;

import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

/** Stand-in for the publisher's SDK (not served by any registry): a login request. */
public class EfunLoginEntity extends EfunEntity<OnEfunLoginListener> {
    public EfunLoginEntity(OnEfunLoginListener listener) {
        super(listener);
    }

    public void setShowNotice(boolean showNotice) {
    }
}
