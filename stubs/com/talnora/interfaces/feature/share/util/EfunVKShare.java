package com.talnora.interfaces.feature.share.util;

import android.graphics.Bitmap;

import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.entity.EfunShareEntity;

/** Stand-in for the publisher's SDK (not served by any registry): builds VK shares. */
public class EfunVKShare {
    public static EfunShareEntity getVKLocalPicShareEntity(Bitmap picture, String content, String description, String url,
            EfunShareCallback callback) {
        return new EfunShareEntity(callback, "vk", picture.getWidth() + "x" + picture.getHeight(), content, description, url);
    }

    public static EfunShareEntity getVKOnlinePicShareEntity(String pictureUrl, String content, String description, String url,
            EfunShareCallback callback) {
        return new EfunShareEntity(callback, "vk", pictureUrl, content, description, url);
    }
}
