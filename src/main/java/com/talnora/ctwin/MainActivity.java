/*
 * Hosts the Unity player as the game's main Android activity and passes each lifecycle callback to
 * the SDK singleton after the superclass has handled it. In onCreate it requests storage
 * permission, initialises the SDK and wraps it in an EfSDK helper, then makes the window
 * fullscreen, immersive and screen-on. The public methods form a bridge to that helper. Most of
 * them post one EfSDK call to the UI thread and only log failures, while the two push-state
 * getters call EfSDK directly and return a fallback string on error. setPlayMp4 switches touch
 * handling into a mode where the game gets no touches until two taps land within 500 ms.
 */
package com.talnora.ctwin;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunInvitationType;
import com.permissionutil.PermissionListener;
import com.permissionutil.PermissionUtil;
import com.unity3d.player.UnityPlayer;
import com.jalmevex.core.info.PackageUtil;
import com.jalmevex.core.util.Java2CS;
import com.jalmevex.core.util.LogUtil;
import com.jalmevex.wac.UnityPlayerNativeActivity;

import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Depends on the superclass providing mUnityPlayer, which onStart and onStop drive directly
 * alongside the normal lifecycle.
 */
public class MainActivity extends UnityPlayerNativeActivity {

    private final boolean isObb = true;
    /**
     * Assigned only in onCreate. If onCreate throws before that point it stays null, and each
     * bridge call then logs the resulting exception instead of reaching the SDK.
     */
    private EfSDK _efSDK = null;
    public String mUserId = "1005955015";

    /**
     * Runs the superclass first, then the SDK, then marks the Unity player focused and resumes it.
     * onStop undoes the last two in reverse order. Here all steps share one try block, so an
     * exception skips whatever follows it and is only logged.
     */
    @Override
    protected void onStart() {
        try {
            LogUtil.i("onStart");
            super.onStart();
            EfunSDK.getInstance().onStart(this);
            LogUtil.i("windowFocusChanged");
            this.mUnityPlayer.windowFocusChanged(true);

            LogUtil.i("mUnityPlayer.resume");
            this.mUnityPlayer.resume();

        } catch (Exception ex) {
            LogUtil.e("onStart excep msg %s", ex.getMessage());
        }


    }

    /**
     * 设置log等
     * @param json
     */
    public void init(String json){

        // Expects the text of a JSON object. On a parse error LogUtil.InitConfig is not called,
        // and the raw string is logged so it can be inspected.
        LogUtil.i("init json:%s", json);

        try {
            JSONObject jsonObject = new JSONObject(json);
            LogUtil.InitConfig(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.e("parse json err %s" ,json);
        }
    }

    /**
     * Everything runs inside one try block. An exception in super.onCreate or any later step
     * therefore skips the rest of the setup, including the SDK's onCreate call at the end, and is
     * only logged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.i("MainActivity OnCreate");

        try {
            super.onCreate(savedInstanceState);

            // 01. 获取权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // onCreate runs on the UI thread, so runOnUiThread makes this request at once.
                applyPermission();
            }
            // 02. 初始化
            EfunSDK.getInstance().initial(this);
            // Passes this activity in both constructor positions. This is the only place _efSDK is
            // assigned, and it happens after the SDK singleton has been initialised.
            _efSDK = new EfSDK(this, this);

            // 03. 隐藏App标题栏
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Passing the same value as the mask changes only the fullscreen bit.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Keeps the display on while this window is shown.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            //如果设备够, 支持沉浸区

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Hides both the status bar and the navigation bar and lays content out behind
                // them. IMMERSIVE_STICKY is added only from KitKat on; below that the bars
                // reappear when the user touches the screen, and the listener below handles that
                // case.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0));
                // Whenever the system shows the bars again, this listener reapplies the same flag
                // set, which hides them once more. Keeping the two flag sets identical makes the
                // window always return to the same layout.
                getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0));
                        }
                    }
                });
            }

            // The SDK's own onCreate runs last, after initialisation, wrapper creation and all
            // window flags.
            EfunSDK.getInstance().onCreate(this, savedInstanceState);
        } catch (Exception ex) {
            LogUtil.e("onCreate super.onCreate %s", ex.getMessage());
        }
    }


    /**
     * 获取权限
     */
    private void applyPermission() {
        // Requests only WRITE_EXTERNAL_STORAGE through PermissionUtil. A grant does nothing here,
        // while a refusal is reported by name so the game side can react to it.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PermissionUtil permissionUtil = new PermissionUtil(UnityPlayer.currentActivity);
                permissionUtil.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        // Sends only the first entry of the denied list, with the message name
                        // DenyPermission and the target GameMgr.
                        Java2CS.Send("GameMgr", "DenyPermission", deniedPermission.get(0));
                    }

                    @Override
                    public void onShouldShowRationale(List<String> deniedPermission) {
                        // The rationale case uses the message name NotShowPermission instead, and
                        // again sends just the first permission.
                        Java2CS.Send("GameMgr", "NotShowPermission", deniedPermission.get(0));
                    }
                });
            }
        });
    }

    /**
     * hasClicked and clickedMilliTime together hold the first tap of a possible skip. Both are
     * cleared when a skip happens or when the second tap comes too late.
     */
    boolean hasClicked;//记录是否点击跳过视频播放过
    private long clickedMilliTime = 0; //记录点击的时间毫秒数
    /**
     * The empty string means normal touch dispatch. setPlayMp4 sets the value, and a successful
     * double tap clears it.
     */
    private String isPlayingMp4 = ""; //正在播放视频的时候会收到该字符串值

    //获取当前时间(毫秒)
    private long getCurMilliSeconds() {
        return System.currentTimeMillis();
    }

    /**
     * While a video status is set, only ACTION_UP is examined. Every other event, such as
     * ACTION_DOWN or ACTION_MOVE, returns false without reaching the game. Example: ups at 1000 ms
     * and 1300 ms are 300 apart, under 500, so the status clears and the second up is passed on.
     * Ups at 1000 ms and 1800 ms are 800 apart, so the state resets and the third up counts as a
     * new first tap.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean actionFlag = false;
        if ("".equals(isPlayingMp4)) { //未播mp4,或者已经播放完毕,分发事件,等待游戏响应
            actionFlag = super.dispatchTouchEvent(ev);
        } else { //处理点击播放mp4事件
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                if (!hasClicked) {//第一次点击画面
                    hasClicked = true;
                    clickedMilliTime = getCurMilliSeconds();
                    // The toast text is the status string itself, so whatever setPlayMp4 received
                    // is shown to the player as the prompt.
                    Toast.makeText(getApplicationContext(), isPlayingMp4, Toast.LENGTH_SHORT).show();
                    LogUtil.e("之前没有点击过记录一下点击时间，并且标记为点击过");
                    LogUtil.e("%s", isPlayingMp4);
                } else { //不是第一次,说明已经点击过一次
                    long curTime = getCurMilliSeconds();
                    if (curTime - clickedMilliTime < 500 && clickedMilliTime > 0) { //连续两次点击画面的时间差在500毫秒内,说明是符合跳过视频播放的决策点
                        isPlayingMp4 = "";
                        hasClicked = false;
                        LogUtil.e("连续两次点击的时间小于500毫秒,跳过视频播放");
                        // Only this closing ACTION_UP is forwarded; the ACTION_DOWN that started
                        // the gesture was already withheld earlier.
                        actionFlag = super.dispatchTouchEvent(ev);
                    } else {//两次点击的时间差太大,视为无效点击
                        // The late tap is not kept as a new first tap. hasClicked is reset, so the
                        // next ACTION_UP starts the sequence over.
                        clickedMilliTime = 0;
                        hasClicked = false;
                        Toast.makeText(getApplicationContext(), isPlayingMp4, Toast.LENGTH_SHORT).show();
                        LogUtil.e("连续两次点击的时间超过500毫秒,清除掉之前的状态");
                        LogUtil.e("%s", isPlayingMp4);
                    }
                }
            }
        }
        return actionFlag;
    }

    /**
     * Runs the superclass first, then the SDK. An exception from either is logged, and any step
     * after it is skipped.
     */
    @Override
    protected void onResume() {
        try {
            LogUtil.i("onResume");
            super.onResume();
            EfunSDK.getInstance().onResume(this);
        } catch (Exception ex) {
            LogUtil.e("onResume super.onResume %s", ex.getMessage());
        }
    }

    /**
     * Same order as onResume: the superclass restarts first, then the SDK is told.
     */
    @Override
    protected void onRestart() {
        try {
            LogUtil.i("onRestart");
            super.onRestart();
            EfunSDK.getInstance().onRestart(this);
        } catch (Exception ex) {
            LogUtil.e("onRestart super.onRestart %s", ex.getMessage());
        }
    }

    /**
     * Pauses the superclass before the SDK. Unlike onStop, this method does not pause the Unity
     * player itself here.
     */
    @Override
    protected void onPause() {
        try {
            LogUtil.i("onPause");
            super.onPause();
            EfunSDK.getInstance().onPause(this);
        } catch (Exception ex) {
            LogUtil.e("onPause super.onPause %s", ex.getMessage());
        }
    }

    /**
     * The Unity focus call and the pause call each sit in their own try block. A failure in the
     * lifecycle step, the SDK step or the focus call therefore does not stop the player from being
     * paused.
     */
    @Override
    protected void onStop() {
        try {
            LogUtil.i("onStop");
            super.onStop();
            EfunSDK.getInstance().onStop(this);
        } catch (Exception ex) {
            LogUtil.e("onStop super.onStop %s", ex.getMessage());
        }

        try {
            this.mUnityPlayer.windowFocusChanged(false);
        } catch (Exception ex) {
            LogUtil.e("onStop mUnityPlayer.windowFocusChanged %s", ex.getMessage());
        }
        try {
            this.mUnityPlayer.pause();
        } catch (Exception ex) {
            LogUtil.e("onStop mUnityPlayer.pause %s", ex.getMessage());
        }
    }

    /**
     * SDK teardown follows super.onDestroy; no Unity player call is made here.
     */
    @Override
    protected void onDestroy() {
        try {
            LogUtil.i("onDestroy");
            super.onDestroy();
            EfunSDK.getInstance().onDestroy(this);
        } catch (Exception ex) {
            LogUtil.e("onDestroy super.onDestroy %s", ex.getMessage());
        }
    }

    /**
     * Only the superclass sees the new intent; the SDK gets no call for it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        try {
            LogUtil.i("onNewIntent");
            super.onNewIntent(intent);
        } catch (Exception ex) {
            LogUtil.e("onNewIntent super.onNewIntent %s", ex.getMessage());
        }
    }

    /**
     * The SDK receives the same request code, result code and data after the superclass. Both
     * codes are logged at error level so each result shows up in the log.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            LogUtil.e("onActivityResult requestCode:%s,resultCode:%s", requestCode, resultCode);
            super.onActivityResult(requestCode, resultCode, data);
            EfunSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
        } catch (Exception ex) {
            LogUtil.e("onActivityResult super.onActivityResult %s", ex.getMessage());
        }
    }


    /**
     * Like most bridge methods below, this posts the call to the UI thread of
     * UnityPlayer.currentActivity and returns at once. A failure is printed and logged inside the
     * runnable and never reaches the caller.
     */
    public void login() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.Login();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("login error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });
    }

    /**
     * Posted to the UI thread the same way as login, with no return value or result reported back.
     */
    public void logout() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.Logout();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("logout error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });
    }

    /**
     * The three int arguments are turned into decimal strings before posting, so serverCode 101
     * becomes "101". EfSDK.GooglePay receives all nine values as strings, in the same order as the
     * parameters.
     */
    public void googlePay(final String userId, int serverCode,
                                    int roleId, final String roleName,
                                    int roleLevel, final String remark,
                                    final String productId, final String payStone,
                                    final String payMoney) {

        final String theServerCode = serverCode + "";
        final String theRoleId = roleId + "";
        final String theRoleLevel = roleLevel + "";

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.GooglePay(userId, theServerCode,
                            theRoleId, roleName,
                            theRoleLevel, remark,
                            productId, payStone,
                            payMoney);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("googlePay error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });
    }

    /**
     * Takes the same nine values as googlePay, but they arrive as strings already and are passed
     * through unchanged.
     */
    public void webPay(final String userId, final String serverCode,
                             final String roleId, final String roleName,
                             final String roleLevel, final String remark,
                             final String productId, final String payStone,
                             final String payMoney) {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.WebPay(userId, serverCode,
                            roleId, roleName,
                            roleLevel, remark,
                            productId, payStone,
                            payMoney);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("webPay error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });
    }

    /**
     * Forwards role, server and user identifiers to EfSDK.PushInit in that order on the UI thread.
     */
    public void pushInit(final String roleId, final String serverCode, final String userId) {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.PushInit(roleId, serverCode,
                            userId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("pushInit error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });
    }


    /**
     * Same identifiers as pushInit plus groupName, forwarded unchanged on the UI thread.
     */
    public void setPushGroup(final String roleId, final String serverCode,
                             final String userId, final String groupName) {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.SetPushGroup(roleId, serverCode,
                            userId, groupName);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("setPushGroup error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });
    }

    /**
     * Runs on the caller's thread, not the UI thread, and returns the string from EfSDK. If that
     * call throws, the default "false" is returned.
     */
    public String getGlobalPushState() {

        String pushState = "false";
        try {
            pushState = _efSDK.GetGlobalPushState();
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtil.e("getGlobalPushState error {0} {1}", ex.getMessage(), ex.getStackTrace());
        }
        return pushState;

    }

    /**
     * The flag is true only for "true" in any letter case, such as "TRUE" or "True"; "1" or "yes"
     * give false. The conversion happens before posting, so a null push throws on the calling
     * thread.
     */
    public void setGlobalPush(final String userId, final String push) {

        final boolean thePush = push.toLowerCase().equals("true");

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.SetGlobalPush(userId,
                            thePush);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("setGlobalPush error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });
    }

    /**
     * Also runs synchronously on the caller's thread. Unlike getGlobalPushState, its fallback on
     * error is the empty string.
     */
    public String getGuildPushState(final String guildId,
                                    final String userId, final String roleId,
                                    final String serverCode) {

        String pushState = "";
        try {
            pushState = _efSDK.GetGuildPushState(guildId,
                    userId, roleId, serverCode);
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtil.e("getGuildPushState error {0} {1}", ex.getMessage(), ex.getStackTrace());
        }

        return pushState;
    }

    /**
     * Both quitGuild and notice follow the same case-insensitive "true" rule as setGlobalPush.
     * Both are converted before posting, so a null in either throws to the caller.
     */
    public void setGuildPush(final String guildId, final String userId, final String roleId,
                             final String serverCode, final String quitGuild, final String notice) {


        final boolean theQuitGuild = quitGuild.toLowerCase().equals("true");
        final boolean theNotice = notice.toLowerCase().equals("true");


        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.SetGuildPush(guildId, userId,
                            roleId, serverCode,
                            theQuitGuild, theNotice);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("setGuildPush error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });
    }

    /**
     * Passes title and content straight to EfSDK.PushLocalImme on the UI thread.
     */
    public void pushLocalImme(final String title, final String content) {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.PushLocalImme(title, content);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("pushLocalImme error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });
    }

    /**
     * seconds is parsed here on the calling thread. A value like "3600" becomes 3600, while "1.5"
     * or "" throws NumberFormatException to the caller instead of being logged.
     */
    public void pushLocal(final String key, final String title,
                          final String content, final String seconds) {

        final int theSeconds = Integer.parseInt(seconds);

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.PushLocal(key, title,
                            content, theSeconds);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("pushLocal error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });
    }

    /**
     * Passes the key through as given; no check is made here that a matching pushLocal call was
     * made.
     */
    public void cancelPushLocal(final String key) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.CancelPushLocal(key);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("cancelPushLocal error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });
    }

    /**
     * Hands the language string to EfSDK unchanged; no format or value check is made here.
     */
    public void setLanguage(final String language) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.SetLanguage(language);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("setLanguage error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });
    }

    /**
     * Forwards role and server details to EfSDK.AppComment on the UI thread, all as strings.
     */
    public void appComment(final String roleId, final String roleName,
                           final String serverCode, final String roleLevel) {


        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.AppComment(roleId, roleName,
                            serverCode, roleLevel);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("appComment error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });
    }

    /**
     * Forwards all seven values unchanged, with serverName and vipLevel alongside the role fields.
     */
    public void memberCenter(final String userId, final String serverCode,
                             final String serverName, final String roleId,
                             final String roleName, final String roleLevel,
                             final String vipLevel) {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.MemberCenter(userId, serverCode,
                            serverName, roleId,
                            roleName, roleLevel,
                            vipLevel);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("memberCenter error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });
    }

    /**
     * Posts the role and server codes to EfSDK.CheckUserPhoneState. Any result comes from EfSDK,
     * not from this method.
     */
    public void checkUserPhoneState(final String roleId, final String serverCode) {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.CheckUserPhoneState(roleId,
                            serverCode);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("checkUserPhoneState error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });
    }

    /**
     * Same arguments as checkUserPhoneState, passed to EfSDK.BindPhone on the UI thread.
     */
    public void bindPhone(final String roleId, final String serverCode) {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.BindPhone(roleId, serverCode);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("bindPhone error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });
    }

    /**
     * The path is passed through as given; no check is made here that the file exists.
     */
    public void shareFbLocalPic(final String path) {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.ShareFbLocalPic(path);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("shareFbLocalPic error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });
    }

    /**
     * Forwards url, pic, content and description in that order to EfSDK.ShareFbWebLink.
     */
    public void shareFbWebLink(final String url, final String pic,
                               final String content, final String description) {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.ShareFbWebLink(url, pic,
                            content, description);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("shareFbWebLink error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });
    }

    /**
     * Argument order here is content, description, url, all forwarded unchanged.
     */
    public void shareVkLocalPic(final String content, final String description, final String url) {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.ShareVkLocalPic(content, description,
                            url);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("shareVkLocalPic error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });
    }

    /**
     * Like shareVkLocalPic, but with picUrl added in front of the same three values.
     */
    public void shareVkWebPic(final String picUrl, final String content,
                              final String description, final String url) {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.ShareVkWebPic(picUrl, content,
                            description, url);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("shareVkWebPic error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });
    }

    /**
     * The json text is forwarded as a raw string and is not parsed or checked here.
     */
    public void sendEvent(final String evt, final String roleId,
                          final String roleName, final String roleLevel,
                          final String serverCode, final String serverName,
                          final String userId, final String json) {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.SendEvent(evt, roleId, roleName,
                            roleLevel, serverCode, serverName,
                            userId, json);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("sendEvent error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });
    }

    /**
     * Forwards url and opCode unchanged to EfSDK.OpenUrl on the UI thread.
     */
    public void openUrl(final String url, final String opCode) {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.OpenUrl(url, opCode);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("openUrl error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });
    }

    /**
     * inviteType must match a constant name of EfunInvitationType exactly, including case. valueOf
     * throws IllegalArgumentException for any other name on the calling thread, before anything is
     * posted.
     */
    public void invitation(final String inviteType, final String userId,
                           final String serverCode, final String roleId,
                           final String roleName, final String roleLevel,
                           final String inviteMessage) {

        final EfunInvitationType theInviteType = EfunInvitationType.valueOf(inviteType);

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.Invitation(theInviteType, userId,
                            serverCode, roleId,
                            roleName, roleLevel,
                            inviteMessage);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("invitation error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });
    }

    /**
     * Forwards eight string values, including remark and vipLevel, to EfSDK.CustomerService in
     * parameter order.
     */
    public void customerService(final String userId, final String serverCode,
                                final String roleId, final String roleName,
                                final String roleLevel, final String serverName,
                                final String remark, final String vipLevel) {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.CustomerService(userId, serverCode,
                            roleId, roleName,
                            roleLevel, serverName,
                            remark, vipLevel);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("customerService error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });
    }

    /**
     * The argument order here is roleId, roleLevel, roleName, which differs from customerService,
     * so callers must follow it.
     */
    public void showFloatWindow(final String userId, final String serverCode,
                                final String roleId, final String roleLevel,
                                final String roleName, final String remark) {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.ShowFloatWindow(userId, serverCode,
                            roleId, roleLevel,
                            roleName, remark);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("showFloatWindow error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });
    }

    /**
     * Posted to the UI thread with no arguments; pairs with showFloatWindow.
     */
    public void destroyFloatWindow() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _efSDK.DestroyFloatWindow();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.e("destroyFloatWindow error {0} {1}", ex.getMessage(), ex.getStackTrace());
                }
            }
        });

    }


    /**
     * Returns the text of a JSON object with four keys, shaped like {"androidid":"<random
     * uuid>","appversion":"<version name>","channelid":"zby","packname":"<package>"}. It runs
     * synchronously on the caller's thread. The androidid value is a new random UUID on each call,
     * so it differs between calls.
     */
    public String getGameInfo() {

        LogUtil.i("MainActivity.getGameInfo");


        JSONStringer js = new JSONStringer();

        try {
            js.object()
                    .key("androidid").value(UUID.randomUUID().toString())
                    .key("appversion").value(PackageUtil.getVersionName())
                    .key("channelid").value("zby")
                    .key("packname").value(PackageUtil.getPackageName())
                    .endObject();
        } catch (JSONException e) {
            LogUtil.e("func:getGameInfo,获取游戏信息错误");
            e.printStackTrace();
        }

        return js.toString();
    }


    /**
     * 设置视频播放状态，非空时触摸事件不再分发给游戏
     *
     * @param status
     */
    public void setPlayMp4(String status){

        LogUtil.i("setPlayMp4 %s", status);

        // Any non-empty status turns on skip mode in dispatchTouchEvent and is also used as the
        // toast text; passing "" turns the mode off. The tap state fields are left unchanged by
        // this method.
        isPlayingMp4 = status;
    }
}
