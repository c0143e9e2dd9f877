package com.talnora.sdk.entrance.constant;

/** Stand-in for the publisher's SDK (not served by any registry): where friends are invited from. */
public enum EfunInvitationType {
    EFUN_INVITE_FACEBOOK
}
