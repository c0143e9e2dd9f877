package com.talnora.platform.login.comm.callback;

/** Stand-in for the publisher's SDK (not served by any registry): told after a logout. */
public interface EfunLogoutListener {
    void afterLogout();
}
