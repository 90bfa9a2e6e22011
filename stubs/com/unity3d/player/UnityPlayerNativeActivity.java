// Stand-in for the Unity engine's native activity (the push notification's target).
package com.unity3d.player;

public class UnityPlayerNativeActivity extends UnityPlayerActivity {
}
