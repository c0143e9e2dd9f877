/*
 * Logs a string message, then forwards it to a named Unity GameObject method through
 * UnitySendMessage.
 */
package com.jalmevex.core.util;

import com.unity3d.player.UnityPlayer;

public class Java2CS {
	public static void Send(String gameObj,String func,String str) {
        LogUtil.i( "Java2CS send %s %s %s",gameObj,func,str );
		UnityPlayer.UnitySendMessage(gameObj, func, str);
	}
}
