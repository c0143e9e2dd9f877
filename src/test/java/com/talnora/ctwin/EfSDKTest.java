/*
 * Robolectric tests that drive MainActivity's SDK-facing methods and check two traces: the line
 * the SDK logs under EfunSDK, which shows the entity it was handed, and the messages that reach
 * GameMgr. Each test starts a fresh activity, calls a method, then answers through screen().
 * screen() returns the callback of the last entity the SDK received, so a test must answer before
 * its next SDK call replaces that entity. Messages to the game are compared as one ordered list at
 * the end, so the order of the answers matters as much as their text.
 */
package com.talnora.ctwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.sdk.callback.EfunBindCallback;
import com.talnora.sdk.callback.EfunInviteCallBack;
import com.talnora.sdk.callback.EfunMemberCenterCallback;
import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.callback.EfunWebviewCallback;
import com.talnora.sdk.entrance.EfunSDK;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class EfSDKTest extends GameCase {
    private MainActivity activity;

    @Before
    public void startActivity() {
        activity = start();
    }

    /**
     * Goes through logs, which idles the main looper first, so the line reflects every call made
     * so far; an empty log makes get(-1) throw IndexOutOfBoundsException.
     */
    private static String lastSdkLine() {
        List<String> lines = logs("EfunSDK");
        return lines.get(lines.size() - 1);
    }

    /**
     * Only the code varies between answers; the user id and sign stay fixed, so one expected JSON
     * fits every successful login.
     */
    private static LoginParameters login(String code) {
        LoginParameters params = new LoginParameters();
        params.setCode(code);
        params.setUserId("42");
        params.setSign("s1");
        return params;
    }

    @Test
    public void loginAnswersTheGame() {
        activity.login();
        OnEfunLoginListener screen = screen();
        // Codes 1000 and 1006 are both expected to answer LoginResult with the same JSON, while
        // 1002 answers LoginException with the code appended to the message.
        screen.onFinishLoginProcess(login("1000"));
        screen.onFinishLoginProcess(login("1006"));
        screen.onFinishLoginProcess(login("1002"));
        // The keys are in alphabetical order and every field login() leaves unset is written as
        // null; the assertion compares exact text, so both must match.
        String json = "{\"email\":null,\"fbid\":null,\"logintype\":null,\"region\":null,\"sign\":\"s1\",\"status\":null,"
                + "\"thirdplateid\":null,\"timestamp\":null,\"usericonurl\":null,\"userid\":\"42\"}";
        assertEquals(Arrays.asList("LoginResult " + json, "LoginResult " + json, "LoginException 登录失败 code:1002"), unity());
    }

    @Test
    public void loginCode1101AsksToQuit() {
        activity.login();
        ((OnEfunLoginListener) screen()).onFinishLoginProcess(login("1101"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral button is expected to close the dialog and start login again, which is why
        // efunLogin appears twice among the SDK calls.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertEquals(2, Collections.frequency(sdkCalls(), "efunLogin"));
        assertFalse(dialog.isShowing());
        ((OnEfunLoginListener) screen()).onFinishLoginProcess(login("1101"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Called only for its side effect of idling the main looper, so the positive button's
        // effect has run before isFinishing is read.
        logs("EfunSDK");
        assertTrue(activity.isFinishing());
        assertEquals(Collections.emptyList(), unity());
    }

    @Test
    public void logoutAndPayAnswerAtOnce() {
        // Logout and both payments are expected to answer in the same call, with no screen()
        // answer from the test.
        activity.logout();
        activity.googlePay("u1", 12, 77, "Hero", 30, "rm", "prod.1", "60", "0.99");
        assertEquals("efunPay EfunPayEntity[PAY_GOOGLE, u1, 12, 77, Hero, 30, rm, prod.1, 60, 0.99]", lastSdkLine());
        activity.webPay("u1", "12", "77", "Hero", "30", "rm", "prod.2", "120", "1.99");
        assertEquals("efunPay EfunPayEntity[PAY_THIRD_PLATFORM, u1, 12, 77, Hero, 30, rm, prod.2, 120, 1.99]", lastSdkLine());
        // EfunSDK is a shared singleton, so the finally puts the paid flag back and later tests
        // start unpaid; while it is false both payments answer fail, while it is true they answer
        // ok.
        EfunSDK.getInstance().setPaid(true);
        try {
            activity.googlePay("u1", 12, 77, "Hero", 30, "rm", "prod.1", "60", "0.99");
            activity.webPay("u1", "12", "77", "Hero", "30", "rm", "prod.2", "120", "1.99");
        } finally {
            EfunSDK.getInstance().setPaid(false);
        }
        assertEquals(Arrays.asList("LogoutResult ok", "GooglePayResult fail", "WebPayResult fail", "GooglePayResult ok", "WebPayResult ok"),
                unity());
    }

    @Test
    public void pushKeepsWhatItIsGiven() {
        activity.pushInit("r1", "s1", "u1");
        assertEquals("efunRoleLogin EfunPushEntity{roleId=r1, serverCode=s1, userId=u1}", lastSdkLine());
        activity.setPushGroup("r1", "s1", "u1", "guildNews");
        assertEquals("efunPushActiveGroup EfunPushEntity{roleId=r1, serverCode=s1, userId=u1, topicName=guildNews}", lastSdkLine());
        // "TRUE" reads back as "true", so the flag text is taken without regard to case.
        activity.setGlobalPush("u1", "TRUE");
        assertEquals("true", activity.getGlobalPushState());
        activity.setGlobalPush("u1", "false");
        assertEquals("false", activity.getGlobalPushState());
        // Guild state is kept per guild, user, role and server: g1 set with false,true reads true,
        // g2 set with true,true reads false, an unset role reads false, and setting g1 to
        // false,false makes it read false.
        activity.setGuildPush("g1", "u1", "r1", "s1", "false", "true");
        activity.setGuildPush("g2", "u1", "r1", "s1", "true", "true");
        assertEquals("true", activity.getGuildPushState("g1", "u1", "r1", "s1"));
        assertEquals("false", activity.getGuildPushState("g2", "u1", "r1", "s1"));
        assertEquals("false", activity.getGuildPushState("g1", "u1", "r2", "s1"));
        activity.setGuildPush("g1", "u1", "r1", "s1", "false", "false");
        assertEquals("false", activity.getGuildPushState("g1", "u1", "r1", "s1"));
    }

    @Test
    public void localPushIsScheduledAndCancelledByKey() {
        // The immediate push has no key or wait time, so it cannot be cancelled by key.
        activity.pushLocalImme("Now", "Come back");
        assertEquals("efunPushScheduleLocal EfunPushEntity{title=Now, body=Come back}", lastSdkLine());
        activity.pushLocal("daily", "Daily", "Reward ready", "3600");
        assertEquals("efunPushScheduleLocal EfunPushEntity{key=daily, title=Daily, body=Reward ready, waitTime=3600}", lastSdkLine());
        assertTrue(EfunSDK.getInstance().hasLocalPush("daily"));
        activity.cancelPushLocal("daily");
        assertFalse(EfunSDK.getInstance().hasLocalPush("daily"));
        // A wait time that is not a number throws before anything is stored, so nothing is left
        // under the key.
        assertThrows(NumberFormatException.class, () -> activity.pushLocal("later", "t", "b", "soon"));
        assertFalse(EfunSDK.getInstance().hasLocalPush("later"));
    }

    @Test
    public void setLanguageAndInvitationTakeKnownNamesOnly() {
        activity.setLanguage("RU");
        assertEquals("efunSetLanguage RU", lastSdkLine());
        // An unknown language makes no SDK call: the last SDK line is still the RU call.
        activity.setLanguage("Klingon");
        assertEquals("efunSetLanguage RU", lastSdkLine());
        // The invitation type must be the exact name of a known constant; "EMAIL" is rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> activity.invitation("EMAIL", "u1", "s1", "r1", "Hero", "30", "hi"));
        activity.invitation("EFUN_INVITE_FACEBOOK", "u1", "s1", "r1", "Hero", "30", "hi");
        assertEquals("efunInvitation EfunInvitationEntity[EFUN_INVITE_FACEBOOK, null, xxx, xxxx]", lastSdkLine());
        ((EfunInviteCallBack) screen()).onResult(new Bundle());
        assertEquals(Collections.singletonList("InvitationResult ok"), unity());
        // The toast shows the name of the callback that ran, not a message to the player.
        assertEquals("onCloseInvite", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagesAnswerWhenTheyClose() {
        // Each page answers the game only when its callback reports that it closed.
        activity.appComment("r1", "Hero", "s1", "30");
        assertEquals("efunOpenWebPage EfunWebPageEntity[comment, r1, Hero, s1, 30]", lastSdkLine());
        ((EfunWebviewCallback) screen()).onFinish();
        activity.openUrl("https://example.org/notice", "7");
        ((EfunWebviewCallback) screen()).onFinish();
        activity.memberCenter("u1", "s1", "Server 1", "r1", "Hero", "30", "5");
        assertEquals("efunMemberCenter EfunMemberCenterEntity[u1, s1, Server 1, r1, Hero, 30, 5]", lastSdkLine());
        ((EfunMemberCenterCallback) screen()).onProcessFinished(3, null);
        activity.checkUserPhoneState("r1", "s1");
        assertEquals("efunBind EfunBindEntity[CHECK_PHONE_BINDING_STATE, r1, s1]", lastSdkLine());
        ((EfunBindCallback) screen()).onBindResult(1, "bound");
        activity.bindPhone("r1", "s1");
        ((EfunBindCallback) screen()).onBindResult(0, "a:b");
        // The closed URL comes back as JSON holding the url and code given to openUrl.
        assertEquals(Arrays.asList("CommentResult ok", "AfterCloseUrl {\"url\":\"https://example.org/notice\",\"code\":\"7\"}",
                "MemberCenterResult 3", "CheckBindResult 1:bound", "BindResult 0:a:b"), unity());
    }

    @Test
    public void sharesAnswerWithAToast() {
        activity.shareFbLocalPic("/sdcard/shot.png");
        ((EfunShareCallback) screen()).onShareSuccess(new Bundle());
        assertEquals("onShareSuccess", ShadowToast.getTextOfLatestToast());
        activity.shareFbWebLink("https://example.org", "https://example.org/p.png", "Caption", "Text");
        assertEquals("efunShare EfunShareEntity[facebook, https://example.org, https://example.org/p.png, Caption, Text]", lastSdkLine());
        ((EfunShareCallback) screen()).onShareFail(new Bundle());
        activity.shareVkLocalPic("Content", "Text", "https://example.org");
        assertEquals("efunShare EfunShareEntity[vk, 100x100, Content, Text, https://example.org]", lastSdkLine());
        ((EfunShareCallback) screen()).onShareSuccess(new Bundle());
        // VK shares show fixed text in their toasts, where Facebook shares show the callback name.
        assertEquals("VK本地图片分享成功", ShadowToast.getTextOfLatestToast());
        activity.shareVkWebPic("https://example.org/p.png", "Content", "Text", "https://example.org");
        assertEquals("efunShare EfunShareEntity[vk, https://example.org/p.png, Content, Text, https://example.org]", lastSdkLine());
        ((EfunShareCallback) screen()).onShareFail(new Bundle());
        assertEquals("VK本地图片分享失败", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("ShareResult suc", "ShareResult fail", "ShareResult ok", "ShareResult fail"), unity());
    }

    @Test
    public void eventsAndServiceCallsReachTheSdkInPlace() {
        activity.sendEvent("levelUp", "r1", "Hero", "30", "s1", "Server 1", "u1", "{\"gold\":5,\"vip\":{\"lv\":2}}");
        String line = lastSdkLine();
        // Bundle key order is not fixed, so the test checks the start of the line and each key
        // separately.
        assertTrue(line, line.startsWith("efunTrackEvent EfunTrackingEventEntity[levelUp, r1, Hero, 30, s1, Server 1, 126, u1, Bundle[{"));
        // Top-level JSON values become bundle entries; a nested object is kept as its JSON text.
        assertTrue(line, line.contains("gold=5") && line.contains("vip={\"lv\":2}"));
        // Text that is not JSON gives an empty bundle rather than an exception.
        activity.sendEvent("levelUp", "r1", "Hero", "30", "s1", "Server 1", "u1", "not json");
        assertTrue(lastSdkLine().endsWith("u1, Bundle[{}]]"));
        activity.customerService("u1", "s1", "r1", "Hero", "30", "Server 1", "rm", "5");
        assertEquals("efunCustomerService EfunCustomerServiceEntity[u1, s1, Server 1, r1, Hero, 30, 5, rm]", lastSdkLine());
        activity.showFloatWindow("u1", "s1", "r1", "30", "Hero", "rm");
        assertEquals("efunShowPlatform EfunPlatformEntity[u1, s1, r1, Hero, 30, rm]", lastSdkLine());
        activity.destroyFloatWindow();
        // The float window is destroyed with the activity itself as its argument.
        assertEquals("efunDestoryPlatform MainActivity", lastSdkLine());
    }
}
