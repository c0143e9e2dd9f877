/*
 * Robolectric tests of MainActivity and its application as a whole: what starts with the app, what
 * onCreate leaves on the window, how lifecycle calls reach the Unity player and the SDK,
 * permission answers, log settings, the video touch gate and static helpers. Most results are read
 * from the logs GameCase collects, so the tests depend on exact lines and their order, including
 * the two application-start lines that every test sees first.
 */
package com.talnora.ctwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dalsafen.game.window.util.AreaUtil;
import com.jalmevex.core.Agent;
import com.jalmevex.core.info.PackageUtil;
import com.jalmevex.core.util.Java2CS;
import com.jalmevex.core.util.LogUtil;
import com.talnora.template.VkApplication;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends GameCase {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void appStartStartsTheSdkAndVk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof VkApplication);
        // The application's onCreate runs before any activity, and it makes these two SDK calls
        // with the package name.
        assertEquals(Arrays.asList("efunApplicationOnCreate com.talnora.ctwin", "vkInit com.talnora.ctwin"), logs("EfunSDK"));
    }

    @Test
    public void startRunsOnCreateToItsEnd() throws Exception {
        MainActivity activity = start();
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content instanceof UnityPlayer);
        assertSame(activity, UnityPlayer.currentActivity);
        // subList(2, 4) skips the two application-start lines; onCreate logs null because this is
        // a fresh start with no saved state.
        assertEquals(Arrays.asList("initial MainActivity", "onCreate null"), logs("EfunSDK").subList(2, 4));
        int flags = activity.getWindow().getAttributes().flags;
        // Masked to these two flags, so other window flags do not affect the test.
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                flags & (WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
        View decor = activity.getWindow().getDecorView();
        int hidden = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        assertEquals(hidden, decor.getSystemUiVisibility() & hidden);
        // Clearing the flags and dispatching the change is expected to make the activity hide the
        // system bars again.
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(hidden, decor.getSystemUiVisibility() & hidden);
        // getGameInfo, read once the activity is up.
        JSONObject info = new JSONObject(activity.getGameInfo());
        assertEquals("1.0.1", info.getString("appversion"));
        assertEquals("zby", info.getString("channelid"));
        assertEquals("com.talnora.ctwin", info.getString("packname"));
        assertEquals(36, info.getString("androidid").length());
    }

    @Test
    public void lifecycleReachesUnityAndTheSdk() {
        // setup() runs through resume, and Unity is expected to see window focus before resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(Arrays.asList("windowFocusChanged true", "resume"), logs("Unity"));
        controller.pause().stop();
        assertEquals(Arrays.asList("windowFocusChanged true", "resume", "windowFocusChanged false", "pause"), logs("Unity"));
        controller.restart().resume();
        // Called directly, since no activity was started for a result; the SDK still logs it.
        controller.get().onActivityResult(7, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        // sdkCalls drops the arguments, so the application-start calls appear here by name only.
        assertEquals(Arrays.asList("efunApplicationOnCreate", "vkInit", "initial", "onCreate", "onStart", "onResume", "onPause", "onStop",
                "onRestart", "onStart", "onResume", "onActivityResult", "onPause", "onStop", "onDestroy"), sdkCalls());
    }

    /** Starts the activity and gives Android's answer to its permission request. */
    private List<String> answerPermission(int result, boolean askAgain) {
        // Each call starts a new activity, whose permission request Robolectric records as an
        // activity started for a result.
        MainActivity activity = start();
        // Decides whether a denial counts as "ask again" (true) or as denied for good (false).
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, askAgain);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Collections.singletonList(STORAGE),
                Arrays.asList(request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
        // The result values are Android's: -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result});
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
        return unity();
    }

    @Test
    public void permissionAnswerReachesTheGame() {
        // Denied with a rationale is expected to answer DenyPermission, denied for good
        // NotShowPermission, and granted nothing; the logs are cleared between calls so each list
        // holds one answer.
        assertEquals(Collections.singletonList("DenyPermission " + STORAGE), answerPermission(-1, true));
        ShadowLog.clear();
        assertEquals(Collections.singletonList("NotShowPermission " + STORAGE), answerPermission(-1, false));
        ShadowLog.clear();
        assertEquals(Collections.emptyList(), answerPermission(0, false));
    }

    @Test
    public void initSetsTheLogTagAndLevelAndBadJsonKeepsThem() {
        MainActivity activity = start();
        // Level 5 is Android's WARN, so the info line is hidden and the error line is shown under
        // the tag GAME.
        activity.init("{\"Tag\":\"GAME\",\"level\":5}");
        LogUtil.i("hidden");
        LogUtil.e("shown");
        // Bad JSON logs the parse error under the current tag and leaves the tag and level as they
        // were.
        activity.init("not json");
        LogUtil.e("still shown");
        assertEquals(Arrays.asList("shown", "parse json err not json", "still shown"), logs("GAME"));
        // Puts back tag ROF and level 2, the values staticCalls relies on, since LogUtil is used
        // statically and its settings are not reset by a new activity.
        activity.init("{\"Tag\":\"ROF\",\"level\":2}");
    }

    /**
     * Both events share one timestamp; the result is whether the UP event was consumed.
     */
    private static boolean tap(MainActivity activity) {
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        return activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void videoTouchGate() throws Exception {
        MainActivity activity = start();
        List<Integer> reached = new ArrayList<>();
        activity.getWindow().getDecorView().setOnTouchListener((view, event) -> reached.add(event.getAction()));
        // While the video plays, touches are expected not to reach the decor view.
        activity.setPlayMp4("Tap twice to skip");
        assertFalse(tap(activity));
        assertEquals("Tap twice to skip", ShadowToast.getTextOfLatestToast());
        Thread.sleep(600);
        // After the pause a second tap is expected to show the toast again, making two.
        assertFalse(tap(activity));
        assertEquals(2, ShadowToast.shownToastCount());
        // The third tap is swallowed without a toast.
        assertFalse(tap(activity));
        assertTrue(reached.isEmpty());
        // On the fourth tap only the UP reaches the view; its DOWN is still swallowed, and after
        // that whole taps get through.
        assertTrue(tap(activity));
        assertEquals(Collections.singletonList(MotionEvent.ACTION_UP), reached);
        assertTrue(tap(activity));
        assertEquals(Arrays.asList(MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP), reached);
    }

    @Test
    public void agentAndPackageUtilDescribeTheDeviceAndPackage() throws Exception {
        start();
        JSONObject device = new JSONObject(Agent.getDeviceJson());
        assertEquals(Build.MODEL, device.getString("model"));
        // 35 is the SDK level Robolectric emulates for these tests.
        assertEquals(35, device.getInt("sdk"));
        // Compared as exact text, so key names and order must match as written, "verionName"
        // included.
        assertEquals("{\"versionCode\":17,\"verionName\":\"1.0.1\",\"packageName\":\"com.talnora.ctwin\","
                + "\"permissions\":\"com.talnora.ctwin.permission.C2D_MESSAGE\"}", Agent.getPackageJson());
        assertEquals(17, PackageUtil.getVersionCode());
    }

    @Test
    public void checkVersionAnswersLatestUnlessAnUpdateIsFound() throws Exception {
        start();
        String channels = "{\"channels\":[{\"channel\":\"zby\",\"cur_version\":\"%s\"}]}";
        PackageUtil.checkVersion(String.format(channels, "1.0.1"), "zby");
        PackageUtil.checkVersion("", "zby");
        PackageUtil.checkVersion("{}", "zby");
        PackageUtil.checkVersion("{bad", "zby");
        // 1.0.2 is newer than the app's 1.0.1, so this call is expected to send nothing; the other
        // four, empty and malformed text included, answer code 0.
        PackageUtil.checkVersion(String.format(channels, "1.0.2"), "zby");
        List<String> answers = unity();
        assertEquals(4, answers.size());
        for (String answer : answers) {
            assertTrue(answer, answer.startsWith("CheckVersionCallback {\"code\":0,\"msg\":"));
        }
        // Index 2 is the answer to "{}", which has no channels array.
        assertTrue(answers.get(2).contains("does not contains channels"));
    }

    @Test
    public void staticCalls() {
        // Matching is exact and case-sensitive: "EN" fails, and so do "qsa" and "sea", which only
        // contain a listed name.
        for (String area : new String[] {"en", "eth", "evn", "eru", "eeu", "eid", "ede", "sa"}) {
            assertTrue(area, AreaUtil.isEfunPlatForm(area));
        }
        for (String area : new String[] {"th", "vn", "ru", "eu", "id", "de", "qsa", "sea", "EN", "xx"}) {
            assertFalse(area, AreaUtil.isEfunPlatForm(area));
        }
        // Java2CS.Send shows in the Unity log as a UnitySendMessage line, which unity() cuts down
        // to method and payload.
        Java2CS.Send("GameMgr", "Hello", "world");
        assertEquals(Collections.singletonList("Hello world"), unity());
        // Arguments are filled in as in String.format, and the line is logged under the default
        // tag ROF.
        LogUtil.w("warned %s", 1);
        assertTrue(logs("ROF").contains("warned 1"));
    }
}
