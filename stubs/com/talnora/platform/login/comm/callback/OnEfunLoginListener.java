package com.talnora.platform.login.comm.callback;

import com.talnora.platform.login.comm.bean.LoginParameters;

/** Stand-in for the publisher's SDK (not served by any registry): the answer of the login screen. */
public interface OnEfunLoginListener {
    void onFinishLoginProcess(LoginParameters params);
}
