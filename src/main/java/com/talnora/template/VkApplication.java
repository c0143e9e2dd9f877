package com.talnora.template;

import android.support.multidex.MultiDexApplication;

import com.talnora.os.utils.EfunHelper;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.vk.sdk.entrance.VkManager;

/**
 * Runs the SDK's application startup hook first, then initializes VkManager only when the
 * com_vk_sdk_AppId resource is present.
 */
public class VkApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        EfunSDK.getInstance().efunApplicationOnCreate(this);

		/**
		 * 此值为0意味着，未在Resource/values/strings.xml 有配置
		 */
		if (EfunHelper.getIntResByName(this, "com_vk_sdk_AppId") !=  0) {
			VkManager.getInstance().vkInit(this);
		}
    }
}
