package com.talnora.sdk.callback;

import android.os.Bundle;

/** Stand-in for the publisher's SDK (not served by any registry): the answer of the invitation screen. */
public interface EfunInviteCallBack {
    void onResult(Bundle bundle);
}
