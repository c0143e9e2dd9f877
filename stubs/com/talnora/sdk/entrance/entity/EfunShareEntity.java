package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.callback.EfunShareCallback;

/** Stand-in for the publisher's SDK (not served by any registry): a share to Facebook or VK. */
public class EfunShareEntity extends EfunEntity<EfunShareCallback> {
    public EfunShareEntity(EfunShareCallback callback, Object... values) {
        super(callback, values);
    }
}
