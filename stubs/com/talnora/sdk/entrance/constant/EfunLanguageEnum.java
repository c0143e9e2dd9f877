package com.talnora.sdk.entrance.constant;

/** Stand-in for the publisher's SDK (not served by any registry): the languages of the areas that AreaUtil names. */
public enum EfunLanguageEnum {
    EN, TH, VI, RU, ID, DE, FR, ES, AR
}
