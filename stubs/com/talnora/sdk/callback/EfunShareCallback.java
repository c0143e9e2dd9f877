package com.talnora.sdk.callback;

import android.os.Bundle;

/** Stand-in for the publisher's SDK (not served by any registry): the answer of the share screen. */
public interface EfunShareCallback {
    void onShareSuccess(Bundle bundle);

    void onShareFail(Bundle bundle);
}
