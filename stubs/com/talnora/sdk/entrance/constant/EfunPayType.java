package com.talnora.sdk.entrance.constant;

/** Stand-in for the publisher's SDK (not served by any registry): how a purchase is paid. */
public enum EfunPayType {
    PAY_GOOGLE, PAY_THIRD_PLATFORM
}
