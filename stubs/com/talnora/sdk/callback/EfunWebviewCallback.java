package com.talnora.sdk.callback;

/** Stand-in for the publisher's SDK (not served by any registry): told when a web page closes. */
public interface EfunWebviewCallback {
    void onFinish();
}
