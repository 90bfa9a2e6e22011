/*
 * Builds a shop panel from a layout looked up by name, with three item slots and a close button.
 * It is added to the decor view on show and removed on dismiss. Item clicks report index 0, 1 or 2
 * to the ShopDialogListener, and the close button calls the CloseCallBack. Without a close button
 * any click dismisses the panel and clears SpiderUtil.zyaShopdialog; with one, only the close
 * button does. Item 3 is hidden when built.
 */
package com.BELRENOR.ZZYX.api;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.BELRENOR.ZZYX.LayoutUtil;
import com.BELRENOR.ZZYX.SpiderConfig;
import com.BELRENOR.ZZYX.SpiderUtil;

public class ShopViewHolder implements View.OnClickListener{

	View item1;
	View item2;
	View item3;
	ImageView closeBtn;
	ShopDialogListener mListener;
	Activity mActivity;
	ViewGroup root;
	private boolean needClose = false;

	public ShopViewHolder(Activity activity){
		this(activity,false);
	}
	public ShopViewHolder(Activity context, boolean needCloseBtn){
		mActivity = context;
		// root must be set before initView, which inflates against it.
		root = LayoutUtil.getDecorView(mActivity);
		needClose = needCloseBtn;
		initView();
		item1.setOnClickListener(this);
		item2.setOnClickListener(this);
		item3.setOnClickListener(this);
		closeBtn.setOnClickListener(this);
		dialogView.setOnClickListener(this);
	}

	public void setCloseCallBack(CloseCallBack callBack){
		this.closeCallBack = callBack;
	}

	public void setListener(ShopDialogListener listener){
		mListener = listener;
	}

	View dialogView;
	public void initView() {
		dialogView = LayoutInflater.from(mActivity).inflate(LayoutUtil.getLayoutResourceId(mActivity,"spider_shop_dialog_layout"), root, false);
		item1 = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"spider_from_shop_item_1"));
		item2 = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"spider_from_shop_item_2"));
		item3 = dialogView.findViewById( LayoutUtil.getIdResourceId(mActivity,"spider_from_shop_item_3"));
		item3.setVisibility(View.GONE);
		closeBtn = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"spider_close_btn_iv"));

		BitmapDrawable drawable1 = LayoutUtil.getBitMapDrawableFromAssets(mActivity,"spider_panel.png");
		// With isZyag and an ad control of 0 or 1, items 1 and 2 and two other views are hidden as
		// well as item 3, so no item slot is visible and another panel background is used.
		if(SpiderConfig.isZyag&&(SpiderUtil.getAdsCtr()==0||SpiderUtil.getAdsCtr()==1)){
			item1.setVisibility(View.GONE);
			item2.setVisibility(View.GONE);
			dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"spider_prx_v_1")).setVisibility(View.GONE);
			dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"spider_prx_v_2")).setVisibility(View.GONE);
			drawable1 = LayoutUtil.getBitMapDrawableFromAssets(mActivity,"spider_panel_01.png");
		}
		BitmapDrawable drawable2 = LayoutUtil.getBitMapDrawableFromAssets(mActivity,"spider_btn_bg.png");
		BitmapDrawable close_drawable = LayoutUtil.getBitMapDrawableFromAssets(mActivity,"spider_close_btn.png");
		// The close button becomes visible only when requested and its image loads; otherwise the
		// layout's visibility stands.
		if(close_drawable!=null&&needClose){
			closeBtn.setVisibility(View.VISIBLE);
			closeBtn.setImageDrawable(close_drawable);
		}
		if(drawable1!=null){
			dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"spider_from_dialog_content")).setBackgroundDrawable(drawable1);
		}
		// The same button background goes on all three item labels; missing item images below keep
		// the layout defaults.
		if(drawable2!=null){
			dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"spider_form_show_item_tv_1")).setBackgroundDrawable(drawable2);
			dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"spider_form_show_item_tv_2")).setBackgroundDrawable(drawable2);
			dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"spider_form_show_item_tv_3")).setBackgroundDrawable(drawable2);
		}
		Bitmap bmp1 = LayoutUtil.getBitMapFromAssets(mActivity,"spider_shop_item1.png");
		Bitmap bmp2 = LayoutUtil.getBitMapFromAssets(mActivity,"spider_shop_item2.png");
		Bitmap bmp3 = LayoutUtil.getBitMapFromAssets(mActivity,"spider_shop_item3.png");

		if(bmp1!=null){
			((ImageView)dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"spider_form_show_item_iv_1"))).setImageBitmap(bmp1);
		}
		if(bmp2!=null){
			((ImageView)dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"spider_form_show_item_iv_2"))).setImageBitmap(bmp2);
		}
		if(bmp3!=null){
			((ImageView)dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"spider_form_show_item_iv_3"))).setImageBitmap(bmp3);
		}
		Log.e("showviewholder","iszyag "+SpiderConfig.isZyag+" adsctr "+SpiderUtil.getAdsCtr());
	}

	public boolean canDismiss(){
		// True while the panel is attached to a parent.
		return dialogView.getParent() != null;
	}

	public void show(){
		// Detaching first keeps addView from throwing on a view that already has a parent.
		dismiss();
		if(dialogView.getParent()==null){
			root.addView(dialogView);
		}
	}

	public void dismiss(){
		if(dialogView.getParent()!=null){
			root.removeView(dialogView);
		}
	}

	@Override
	public void onClick(View view) {
		// The close callback sits inside this check, so it runs only when a ShopDialogListener is
		// set.
		if(mListener!=null){
			if(view==item1){
				mListener.onItemClicked(this,0);
			}
			if(view==item2){
				mListener.onItemClicked(this,1);
			}
			if(view==item3){
				mListener.onItemClicked(this,2);
			}
			if(view==closeBtn){
				if(closeCallBack!=null){
					closeCallBack.onClose();
				}
			}

		}
		// Trace: with needClose false, a click on item 1 reports index 0 and then dismisses; with
		// needClose true the same click leaves the panel shown.
		if(!needClose||view == closeBtn){
			SpiderUtil.zyaShopdialog = null;
			dismiss();
		}
	}
	public interface ShopDialogListener {
		public void onItemClicked(ShopViewHolder shopViewHolder, int i);
	}

	CloseCallBack closeCallBack;
	public interface CloseCallBack {
		public void onClose();
	}
}
