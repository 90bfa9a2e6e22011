/*
 * Shows a pulsing, translucent image from the app's assets as a floating window added through the
 * WindowManager, and lets the user drag or tap it. The constructors chain down to the six-argument
 * one, which fills the shared LayoutParams and builds the ImageView. postShowView and postHideView
 * then add or remove that same view on the UI thread. onTouch keeps the last raw touch point
 * between events, moves the window while dragging, and on release fires the click listener only if
 * no drag cleared the click flag.
 */
package gamelib.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.BELRENOR.ZZYX.LayoutUtil;

import gamelib.util.DevLog;

import java.io.IOException;
import java.io.InputStream;

public class DrawableViewHolder implements View.OnTouchListener {
	String icon_file_name="feed_back.png";
	int icon_width = 40;
	int icon_height = 40;
	boolean canDrag = true;
	int default_x = -100;
	int default_y = -100;
	public DrawableViewHolder(Activity activity)
	{
		this(activity,new Point(-100,-100));
	}
	public DrawableViewHolder(Activity activity,Point p)
	{
		this(activity,"feed_back.png",40,p);
	}
	public DrawableViewHolder(Activity activity,String icon_file,int iconsize,Point p)
	{
		this(activity,icon_file,iconsize,iconsize,p);
	}
	public DrawableViewHolder(Activity activity,String icon_file,int width,int height,Point p)
	{
		this(activity,icon_file,width,height,p,true);
	}
	public DrawableViewHolder(Activity activity,String icon_file,int width,int height,
			Point p, boolean canDrag){
		
		this.canDrag = canDrag;
		icon_width = width;
		icon_height = height;
		icon_file_name = icon_file;
		default_x = p.x;
		default_y = p.y;
		mActivity = activity;
		wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
		
		wmLp = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION, LayoutUtil.windowManagerFlags);
		// -100 means "use the default position" (right edge, one icon height from the top)
		if(default_y!=-100)
			wmLp.y =  default_y;
		else
			wmLp.y =  LayoutUtil.dip2px(mActivity,icon_height);
		// Example of the default x: for a 40 dp icon it is the screen width minus
		// LayoutUtil.dip2px(mActivity, 40), so with the TOP|LEFT gravity set in buildIcon the
		// icon's right edge meets the screen's right edge.
		if(default_x!=-100)
			wmLp.x =  default_x;
		else
			wmLp.x =  LayoutUtil.getScreenWidth(mActivity)-LayoutUtil.dip2px(mActivity,icon_width);
		// buildIcon must run after wmLp exists, because it writes size, gravity and format into
		// that same object and attaches it to the view.
		buildIcon();
	}

	private void buildIcon() {
		ivIcon = new ImageView(mActivity);
		
		// If the asset cannot be opened, the stack trace is printed and the view keeps no image,
		// but it is still sized, animated and can still be shown.
		try (InputStream is = mActivity.getAssets().open(icon_file_name)) {
			ivIcon.setImageBitmap(BitmapFactory.decodeStream(is));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// With TOP|LEFT gravity, wmLp.x and wmLp.y are offsets of the window's top-left corner
		// from the screen's top-left, which is how onTouch uses them when it writes raw touch
		// coordinates into them.
		wmLp.gravity = Gravity.TOP|Gravity.LEFT;		
		wmLp.width = LayoutUtil.dip2px(mActivity,icon_width);	
		wmLp.height = LayoutUtil.dip2px(mActivity,icon_height);
		// TRANSLUCENT lets the transparent parts of the bitmap and the pulsing alpha blend with
		// whatever lies underneath.
		wmLp.format = PixelFormat.TRANSLUCENT;	
		
		ivIcon.setBackgroundColor(Color.TRANSPARENT);		
		ivIcon.setLayoutParams(wmLp);
		
		ivIcon.setOnTouchListener(this);	
		setAnimation(ivIcon);
	}
	
	private static void setAnimation(View v){
		// The alpha pulses between 0.3 and 1 over 1500 ms each way. An INFINITE repeat count with
		// REVERSE keeps it fading in and out for as long as the view lives.
		ObjectAnimator animZ = ObjectAnimator.ofFloat(v, "alpha", 0.3f,  1f);
		animZ.setDuration(1500);
		animZ.setRepeatCount(ObjectAnimator.INFINITE);
		animZ.setRepeatMode(ObjectAnimator.REVERSE);
		animZ.start();
	}
	
	public void setOnClick(View.OnClickListener onClick)
	{
		// Only one listener is held, so a later call replaces it; null turns clicks off because
		// onTouch checks for null before calling it.
		this.onClick = onClick;
	}
	
	Activity mActivity;
	WindowManager wm;
	WindowManager.LayoutParams wmLp;
	ImageView ivIcon;
	/**
	 * The view must not already be attached when this runs; postHideView is what detaches it
	 * again.
	 */
	public void postShowView()
	{
		mActivity.runOnUiThread(new Runnable(){
			public void run(){
				wm.addView(ivIcon, wmLp);
			}
		});
	}
	
	public void postHideView()
	{
		mActivity.runOnUiThread(new Runnable(){
			public void run(){
				wm.removeViewImmediate(ivIcon);
			}
		});
	}
	
	View.OnClickListener onClick;
	/**
	 * Set true on ACTION_DOWN and cleared by the first drag step; ACTION_UP treats the gesture as
	 * a click only while it is still true.
	 */
	boolean onclick = false;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		 int action = event.getAction();
		 switch(action)
		 {
		 case MotionEvent.ACTION_DOWN:
			 DevLog.e("ACTION_DOWN");
			 onclick = true;
			 mLastX = (int) event.getRawX();
			 mLastY = (int) event.getRawY();
			 break;
		 case MotionEvent.ACTION_MOVE:
			break;
		 case MotionEvent.ACTION_UP:
			DevLog.e("ACTION_UP");
			if(onclick&&onClick!=null)
			{
				onClick.onClick(v);
			}
			return true;
		 // Other actions, such as ACTION_CANCEL, are consumed without changing onclick.
		 default:
			return true;
		 }
        // ACTION_DOWN also reaches this point, but dx and dy are 0 because mLastX and mLastY were
        // just set, so only a real move passes the check below.
        int dx = (int)event.getRawX() - mLastX;
        int dy = (int)event.getRawY() - mLastY;      
        if(Math.abs(dx)>0||Math.abs(dy)>0)
        {
        	// When dragging is off, the method returns before onclick is cleared, so a tap that
        	// wobbles still counts as a click on release.
        	if(!canDrag)
        		return true;
        	DevLog.e("ACTION_MOVE "+dx+" "+dy);
        	onclick = false;
        	// updateLayout shifts the view's bounds inside its window by half the offset, so dx=10
        	// moves left and right by 5; the window itself is moved separately below.
        	updateLayout(v, dx, dy);
        	mLastX = (int)event.getRawX();
            mLastY = (int)event.getRawY();
        	v.postInvalidate();
        	
        	// The window's top-left corner is placed at the raw finger position, so a touch at
        	// (500, 300) puts it at x=500, y=300 and the icon sits below and to the right of the
        	// finger.
        	wmLp.x = mLastX;
        	wmLp.y = mLastY;
        	wm.updateViewLayout(ivIcon, wmLp);
        }       
		return true;
	}
	private void updateLayout(View child, int dx, int dy) {
        child.layout(child.getLeft() + dx/2, child.getTop() + dy/2, child.getRight() + dx/2 , child.getBottom() + dy/2);
    }
    private int mLastX;
    private int mLastY;

}
