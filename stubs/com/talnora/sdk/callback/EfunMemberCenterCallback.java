package com.talnora.sdk.callback;

/** Stand-in for the publisher's SDK (not served by any registry): the answer of the member centre. */
public interface EfunMemberCenterCallback {
    void onProcessFinished(int type, Object object);
}
