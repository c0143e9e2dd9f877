package com.talnora.interfaces.feature.share.util;

import android.graphics.Bitmap;

import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

/** Stand-in for the publisher's SDK (not served by any registry): builds Facebook shares. */
public class EfunFacebookShare {
    public static EfunShareEntity getFBLocalPicShareEntity(Bitmap[] pictures, EfunShareCallback callback) {
        return new EfunShareEntity(callback, "facebook", pictures.length + " picture(s)");
    }

    public static EfunShareEntity getFBOnlineShareEntity(String linkUrl, String pictureUrl, String caption, String description,
            EfunShareCallback callback) {
        return new EfunShareEntity(callback, "facebook", linkUrl, pictureUrl, caption, description);
    }
}
