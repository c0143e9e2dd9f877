package com.talnora.sdk.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talnora.sdk.entrance.constant.EfunLanguageEnum;
import com.talnora.sdk.entrance.entity.EfunBindEntity;
import com.talnora.sdk.entrance.entity.EfunCustomerServiceEntity;
import com.talnora.sdk.entrance.entity.EfunInvitationEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunMemberCenterEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunPushEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the publisher's SDK (sign-in, billing and push; not served by any registry). Each
 * call writes one log line with the tag "EfunSDK" and keeps the last entity handed to it. Where
 * the SDK would show a screen and wait for a person, it answers nothing: the entity's
 * getCallback() answers in that screen's place. Payment always fails unless a test's own call
 * of setPaid switches it; logout answers at once; push keeps real state.
 */
public class EfunSDK {
    private static final EfunSDK INSTANCE = new EfunSDK();

    private Object lastEntity;
    private boolean paid;
    private boolean globalPush;
    private final Map<String, Boolean> guildPush = new HashMap<>();
    private final Map<String, EfunPushEntity> localPushes = new HashMap<>();
    private EfunLanguageEnum language;

    public static EfunSDK getInstance() {
        return INSTANCE;
    }

    private void log(String call, Object value) {
        Log.i("EfunSDK", call + " " + value);
    }

    private void keep(String call, Object entity) {
        lastEntity = entity;
        log(call, entity);
    }

    public Object getLastEntity() {
        return lastEntity;
    }

    /** For tests only: whether the billing stand-in answers paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public boolean hasLocalPush(String key) {
        return localPushes.containsKey(key);
    }

    public void efunApplicationOnCreate(Context context) {
        log("efunApplicationOnCreate", context.getPackageName());
    }

    public void initial(Activity activity) {
        log("initial", activity.getLocalClassName());
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        log("onCreate", savedInstanceState);
    }

    public void onStart(Activity activity) {
        log("onStart", activity.getLocalClassName());
    }

    public void onResume(Activity activity) {
        log("onResume", activity.getLocalClassName());
    }

    public void onRestart(Activity activity) {
        log("onRestart", activity.getLocalClassName());
    }

    public void onPause(Activity activity) {
        log("onPause", activity.getLocalClassName());
    }

    public void onStop(Activity activity) {
        log("onStop", activity.getLocalClassName());
    }

    public void onDestroy(Activity activity) {
        log("onDestroy", activity.getLocalClassName());
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", requestCode + "," + resultCode);
    }

    public void efunLogin(Activity activity, EfunLoginEntity entity) {
        keep("efunLogin", entity);
    }

    public void efunLogout(Activity activity, EfunLogoutEntity entity) {
        keep("efunLogout", entity);
        entity.getCallback().afterLogout();
    }

    public void efunPay(Activity activity, EfunPayEntity entity) {
        keep("efunPay", entity);
        if (paid) {
            entity.payCallBack().onPaySuccess(new Bundle());
        } else {
            entity.payCallBack().onPayFailure(new Bundle());
        }
    }

    public void efunRoleLogin(Context context, EfunPushEntity entity) {
        keep("efunRoleLogin", entity);
    }

    public void efunPushActiveGroup(Context context, EfunPushEntity entity) {
        keep("efunPushActiveGroup", entity);
    }

    public boolean efunPushGlobalState(Context context) {
        log("efunPushGlobalState", globalPush);
        return globalPush;
    }

    public void efunPushTriggerGlobal(Context context, EfunPushEntity entity) {
        keep("efunPushTriggerGlobal", entity);
        globalPush = (Boolean) entity.get("noticeState");
    }

    private static String guildKey(EfunPushEntity entity) {
        return entity.get("guildId") + "/" + entity.get("roleId");
    }

    public boolean efunPushGuildState(Context context, EfunPushEntity entity) {
        log("efunPushGuildState", entity);
        return Boolean.TRUE.equals(guildPush.get(guildKey(entity)));
    }

    public void efunPushTriggerGuild(Context context, EfunPushEntity entity) {
        keep("efunPushTriggerGuild", entity);
        guildPush.put(guildKey(entity), (Boolean) entity.get("noticeState") && !Boolean.TRUE.equals(entity.get("quitGuild")));
    }

    public void efunPushScheduleLocal(Context context, EfunPushEntity entity) {
        keep("efunPushScheduleLocal", entity);
        localPushes.put((String) entity.get("key"), entity);
    }

    public void efunPushCancelLocal(Context context, EfunPushEntity entity) {
        keep("efunPushCancelLocal", entity);
        localPushes.remove(entity.get("key"));
    }

    public void efunSetLanguage(Activity activity, EfunLanguageEnum language) {
        this.language = language;
        log("efunSetLanguage", language);
    }

    public void efunOpenWebPage(Activity activity, EfunWebPageEntity entity) {
        keep("efunOpenWebPage", entity);
    }

    public void efunMemberCenter(Activity activity, EfunMemberCenterEntity entity) {
        keep("efunMemberCenter", entity);
    }

    public void efunBind(Activity activity, EfunBindEntity entity) {
        keep("efunBind", entity);
    }

    public void efunShare(Activity activity, EfunShareEntity entity) {
        keep("efunShare", entity);
    }

    public void efunTrackEvent(Activity activity, EfunTrackingEventEntity entity) {
        keep("efunTrackEvent", entity);
    }

    public void efunInvitation(Activity activity, EfunInvitationEntity entity) {
        keep("efunInvitation", entity);
    }

    public void efunCustomerService(Activity activity, EfunCustomerServiceEntity entity) {
        keep("efunCustomerService", entity);
    }

    public void efunShowPlatform(Activity activity, EfunPlatformEntity entity) {
        keep("efunShowPlatform", entity);
    }

    public void efunDestoryPlatform(Activity activity) {
        log("efunDestoryPlatform", activity.getLocalClassName());
    }
}
