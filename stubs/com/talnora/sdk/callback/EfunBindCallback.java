package com.talnora.sdk.callback;

/** Stand-in for the publisher's SDK (not served by any registry): the answer of the phone binding screen. */
public interface EfunBindCallback {
    void onBindResult(int result, String msg);
}
