/*
 * Loads the running app's PackageInfo once, through Unity's current activity, and caches it. The
 * getters then read the version code, version name, package name and a comma-joined permission
 * list from that cache, falling back to 0 or "" when the lookup fails. ToJson packs those four
 * values into one JSON object. checkVersion matches a channel config against the installed version
 * name and, when no update is found, reports "latest" to Unity's GameMgr through Java2CS.
 */
package com.jalmevex.core.info;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import com.unity3d.player.UnityPlayer;
import com.jalmevex.core.util.Java2CS;
import com.jalmevex.core.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class PackageUtil {

    /**
     * Stays null until a lookup succeeds, so a failed lookup is retried on the next getter call.
     */
    private static PackageInfo _info;
    
    static boolean InitInfo(){
       if(_info!=null){
           return true;
       }
       try {
           Activity activity = UnityPlayer.currentActivity;
           String packageName = activity.getPackageName();
           LogUtil.i("packageName %s",packageName);

           PackageManager pkgMgr = activity.getPackageManager();
           if (pkgMgr == null) {
               LogUtil.e("InitInfo getPackageManager fail");
               return false;
           }
           // GET_PERMISSIONS is what fills the permissions array that GetPermisions reads.
           _info = pkgMgr.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
           if(_info == null)
           {
                LogUtil.e("InitInfo getPackageInfo fail");
               return false;
           }
           LogUtil.i("version Code %s versionName %s packageName %s",
                   _info.versionCode,
                   _info.versionName,
                   _info.packageName);
       } catch (PackageManager.NameNotFoundException e) {
           e.printStackTrace();
           LogUtil.e("getPackageInfo error %s",e.getMessage());
           return  false;
       }
        return true;
    }
	
	public static int getVersionCode(){
        // Stays 0 when the package info cannot be loaded.
        int code = 0;
		if(!InitInfo())
        {
            return code;
        }

        if(_info == null)
        {
            LogUtil.e("getVersionCode info is null");
            return code;
        }

		code = _info.versionCode;
		return code;
	}

	public static String getVersionName() {
        String name = "";

        if(!InitInfo())
        {
            return name;
        }

        if (_info == null) {
            LogUtil.e("getVersionName info is null");
            return name;
        }
		name = _info.versionName;
		return name;
	}

	public static String getPackageName() {
        String name = "";

        if(!InitInfo())
        {
            return name;
        }

        if (_info == null) {
            LogUtil.e("getPackageName info is null");
            return name;
        }
		name = _info.packageName;
		return name;
	}

    /**
     * Joins the permission names with commas: names A and B give "A,B", and an empty array gives
     * "".
     */
    public static String GetPermisions(){
        String str = "";

        if(!InitInfo())
        {
            return str;
        }

        if (_info == null) {
            LogUtil.e("GetPermisions info is null");
            return str;
        }

        PermissionInfo[] array = _info.permissions;
        if(array == null){
            LogUtil.e("GetPermisions permissions is null");
            return str;
        }

        // The first flag puts separators only between names, so there is no leading comma.
        boolean first = true;
        for(PermissionInfo v : array){
            if(!first){
                str += ",";
            }
            else{
                first = false;
            }
            str +=v.name;
        }

        return str;
    }


    /**
     * Sends {"code":ordinal,"msg":msg} to GameMgr.CheckVersionCallback; Latest becomes code 0. If
     * JSON building fails, the error is only logged and nothing is sent.
     */
    private static void sendCheckVersionCallback(CheckVersionCode code,String msg)
    {
        JSONStringer strigger = new JSONStringer();
        try {
            strigger.object()
                    .key("code").value(code.ordinal())
                    .key("msg").value(msg)
                    .endObject();
            Java2CS.Send("GameMgr", "CheckVersionCallback", strigger.toString());
        }catch (JSONException e){
            e.printStackTrace();
            LogUtil.e("SendCheckVersionCallback error msg %s",e.getMessage());
        }
    }

    /**
     * Expects {"channels":[{"channel":...,"cur_version":...}]}. A callback goes out only when no
     * update is found; a match only logs.
     */
    public static void checkVersion(String json,String channel)
    {
        LogUtil.i("MainActivity.checkVersion channel %s json %s",channel,json);
        String version = getVersionName();
        try {

            // A null or empty config counts as already up to date.
            if(json == null || json.isEmpty()){
                sendCheckVersionCallback(CheckVersionCode.Latest,"the latest version");
                return;
            }

            JSONObject obj = new JSONObject(json);
            if(!obj.has("channels")){
                LogUtil.e("cfg error does not contains channels");
                sendCheckVersionCallback(CheckVersionCode.Latest,"cfg error does not contains channels");
                return;
            }

            JSONArray objChannels = obj.getJSONArray("channels");
            boolean find = false;
            for(int i=0,count = objChannels.length();i<count;++i){
                JSONObject objChannel = objChannels.getJSONObject(i);
                if(!objChannel.has("channel")){
                    LogUtil.e("cfg error does not contains channel");
                    continue;
                }
                String theChannel = objChannel.getString("channel");
                if(!channel.equals(theChannel)){
                    continue;
                }

                // A missing cur_version throws JSONException, which the catch below reports as
                // Latest.
                String theVersion = objChannel.getString("cur_version");
                // This is plain string equality, not an ordering, so any differing version, older
                // or newer, counts as an update.
                if(version.equals(theVersion)){
                    continue;
                }

                find = true;
                LogUtil.i("find the channel %s has apk to update curVersion %s the latest verison %s",
                        channel,
                        version,theVersion);
            }
            if(!find){
                LogUtil.i("not found the channel %s has apk to update",channel);
                sendCheckVersionCallback(CheckVersionCode.Latest,"not found the channel "+ channel +" has apk to update");
            }
        }catch (JSONException e){
            e.printStackTrace();
            LogUtil.e("%s", e.getMessage());
            sendCheckVersionCallback(CheckVersionCode.Latest,e.getMessage());
        }
    }

    public static String ToJson(){
        // Stays "{}" if building the JSON fails.
        String res = "{}";

        JSONStringer strigger = new JSONStringer();
        try {
             strigger.object()
                     .key("versionCode").value(getVersionCode())
                     .key("verionName").value(getVersionName())
                     .key("packageName").value(getPackageName())
                     .key("permissions").value(GetPermisions())
                     .endObject();
             res = strigger.toString();
        }catch (JSONException e){
            e.printStackTrace();
            LogUtil.e("PackageUtil ToJson error %s",e.getMessage());
        }

        return  res;
    }
}
