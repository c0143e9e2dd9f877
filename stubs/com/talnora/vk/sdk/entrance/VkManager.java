package com.talnora.vk.sdk.entrance;

import android.content.Context;
import android.util.Log;

/** Stand-in for the publisher's SDK (not served by any registry): VK's entry; it only logs that VK was started. */
public class VkManager {
    private static final VkManager INSTANCE = new VkManager();

    public static VkManager getInstance() {
        return INSTANCE;
    }

    public void vkInit(Context context) {
        Log.i("EfunSDK", "vkInit " + context.getPackageName());
    }
}
