package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.callback.EfunInviteCallBack;
import com.talnora.sdk.entrance.constant.EfunInvitationType;

/** Stand-in for the publisher's SDK (not served by any registry): an invitation of friends. */
public class EfunInvitationEntity extends EfunEntity<EfunInviteCallBack> {
    private EfunInvitationEntity(EfunInviteCallBack callback, Object... values) {
        super(callback, values);
    }

    public static EfunInvitationEntity getInviteFriendsEntity(EfunInvitationType type, String friends, String title, String message,
            EfunInviteCallBack callback) {
        return new EfunInvitationEntity(callback, type, friends, title, message);
    }
}
