// Stand-in for the Unity engine's player: the game itself is not part of this build. Each message
// the Java side sends to the game is logged under the tag "Unity", so a run shows what it received.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String method, String arg) {
		Log.i("Unity", gameObject + "." + method + "(" + arg + ")");
	}
}
