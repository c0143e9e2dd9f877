/*
 * Forwards a method name and message to Java2CS with the receiver fixed, so callers pass only
 * those two.
 */
package com.jalmevex.efun;

import com.jalmevex.core.util.Java2CS;

public class Utils {
    /**
     * Sends method with message to GameMgr, the game's one receiving object.
     */
    public static void Send2Unity(String method, String message) {
        Java2CS.Send("GameMgr", method, message);
    }
}
