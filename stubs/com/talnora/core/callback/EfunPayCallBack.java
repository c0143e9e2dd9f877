package com.talnora.core.callback;

import android.os.Bundle;

/** Stand-in for the publisher's SDK (not served by any registry): the answer to a payment. */
public interface EfunPayCallBack {
    void onPaySuccess(Bundle bundle);

    void onPayFailure(Bundle bundle);
}
