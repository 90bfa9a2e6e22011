/*
 * Lazily creates one shared floating feedback icon whose tap opens a dialog showing
 * SpiderConfig.feed_back_email, and shows it after a delay or hides it.
 */
package gamelib.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;

import com.BELRENOR.ZZYX.LayoutUtil;
import com.BELRENOR.ZZYX.SpiderConfig;

public class FeedBackGame {
	static DrawableViewHolder dvh;
	public static void postShowFeedBackIcon(final Activity activity, long delayMillis)
	{
		if(dvh==null)
    	{
    		int y = LayoutUtil.dip2px(activity, 100.0F);
    		// An x of -100 picks DrawableViewHolder's right-edge default; y is 100 dp down.
    		Point p = new Point(-100,y);
    		dvh = new DrawableViewHolder(activity,p);
    		dvh.setOnClick(new View.OnClickListener(){
    			public void onClick(View v)
    			{
    				new AlertDialog.Builder(activity).setMessage(SpiderConfig.feed_back_email).setPositiveButton("确定", null).show();
    			}
    		});
    	}
		// new Handler() binds to the calling thread's Looper, so this must be called from a thread
		// that has one.
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
				dvh.postShowView();
			}}, delayMillis);
	}
	
	public static void postHideFeedBackIcon()
	{
		dvh.postHideView();
	}
}
