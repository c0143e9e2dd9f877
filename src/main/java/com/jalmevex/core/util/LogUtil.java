/*
 * Writes formatted Android log lines under a tag that can be changed, with each call gated by a
 * level threshold; InitConfig can override both the tag and the level from JSON.
 */
package com.jalmevex.core.util;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogUtil {
    /**
     * The default 2 lets e, i and w all print (2 < 4, 5, 6). A level of 5 leaves only e, and 6
     * silences all three.
     */
    private static int level = 2;
    private static String Tag = "ROF";

    public static void InitConfig(JSONObject obj){
        try {
            if(obj == null){
                LogUtil.e("InitConfig jsonobject is null");
                return;
            }

            if(obj.has("Tag"))
            {
                Tag = obj.getString("Tag");
            }
            if(obj.has("level"))
            {
                level = obj.getInt("level");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.e("InitConfig error %s",e.getMessage());
        }
    }

    public static void e(String format, Object... args) {
        // A message prints only when level is below Android's ERROR priority (6).
        if(level<Log.ERROR){
            Log.e(Tag, String.format(format, args));
        }
    }

    public static void i(String format, Object... args) {
        if(level<Log.INFO){
            Log.i(Tag, String.format(format, args));
        }
    }

    public static void w(String format, Object... args) {
        if(level<Log.WARN){
            Log.w(Tag, String.format(format, args));
        }
    }
}
