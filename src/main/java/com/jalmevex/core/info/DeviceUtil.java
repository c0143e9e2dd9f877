/*
 * Builds a one-level JSON text describing the device from android.os.Build: model, manufacturer,
 * brand, OS release and SDK level.
 */
package com.jalmevex.core.info;

import android.os.Build;

import com.jalmevex.core.util.LogUtil;

import org.json.JSONException;
import org.json.JSONStringer;

public class DeviceUtil {
    /**
     * Returns "{}" if building fails.
     */
    public static String ToJson() {
        // Replaced only after the whole object is written, so a JSONException returns an empty
        // object rather than partial text.
        String res = "{}";

        JSONStringer strigger = new JSONStringer();
        try {
            strigger.object()
                    .key("model").value(Build.MODEL)
                    .key("manufacturer").value(Build.MANUFACTURER)
                    .key("brand").value(Build.BRAND)
                    .key("release").value(Build.VERSION.RELEASE)
                    .key("sdk").value(Build.VERSION.SDK_INT)
                    .endObject();
            res = strigger.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.e("DeviceUtil ToJson error %s", e.getMessage());
        }

        return res;
    }
}
