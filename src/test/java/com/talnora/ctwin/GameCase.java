/*
 * A base class for the Robolectric tests that starts MainActivity and turns Robolectric's captured
 * logs into plain lists. Every reader goes through logs, which idles the main looper first, so
 * work queued on the main thread has run before its lines are read. Robolectric clears ShadowLog
 * between tests, so each list covers one test.
 */
package com.talnora.ctwin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.entity.EfunEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts MainActivity as Android does, and reads what reached the Unity player and the SDK. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameCase {
    protected MainActivity start() {
        // setup() runs create, start, postCreate, resume and visible, as a launch would.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The callback of the last entity handed to the SDK: where its screen would answer. */
    @SuppressWarnings("unchecked")
    protected static <C> C screen() {
        // The cast is unchecked: a wrong type parameter fails with ClassCastException where the
        // caller assigns the result.
        return ((EfunEntity<C>) EfunSDK.getInstance().getLastEntity()).getCallback();
    }

    /** The lines logged under the tag since the test began, the looper idled first. */
    protected static List<String> logs(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** The SDK's calls since the test began, by name. */
    protected static List<String> sdkCalls() {
        List<String> calls = new ArrayList<>();
        for (String line : logs("EfunSDK")) {
            // Keeps the first word, e.g. "efunPay EfunPayEntity[...]" gives "efunPay".
            calls.add(line.split(" ")[0]);
        }
        return calls;
    }

    /** The messages that reached GameMgr, as "Method payload". */
    protected static List<String> unity() {
        List<String> messages = new ArrayList<>();
        for (String line : logs("Unity")) {
            // Messages to other receivers are dropped, and the prefix is cut off, so
            // "UnitySendMessage GameMgr Hello world" becomes "Hello world".
            if (line.startsWith("UnitySendMessage GameMgr ")) {
                messages.add(line.substring("UnitySendMessage GameMgr ".length()));
            }
        }
        return messages;
    }
}
