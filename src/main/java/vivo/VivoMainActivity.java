/*
 * A Unity player activity that forwards its lifecycle, key and back events to VivoApi and
 * SpiderUtil and records where each touch ends. Each lifecycle hook runs the superclass method
 * first.
 */
package vivo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.BELRENOR.ZZYX.SpiderUtil;
import com.unity3d.player.UnityPlayerActivity;

public class VivoMainActivity extends UnityPlayerActivity {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
        VivoApi.onActivityCreate(this);
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// SpiderUtil sees the key first; when it returns true the event is consumed and the
		// superclass never gets it.
		if (!SpiderUtil.onKeyDown(this, keyCode, event)) {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	@Override
	public void onBackPressed() {
		if(!VivoApi.onBackpressed())
			super.onBackPressed();
	}
	@Override
	protected void onResume() {
		super.onResume();
		VivoApi.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		VivoApi.onPause(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		VivoApi.onDestroy(this);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) 
	{
		// The raw screen position of every ACTION_UP is stored in SpiderUtil.mX and mY before the
		// event is dispatched as usual.
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			SpiderUtil.mX = (int) event.getRawX();
			SpiderUtil.mY = (int) event.getRawY();
		}
		return super.dispatchTouchEvent(event);
	}
}
