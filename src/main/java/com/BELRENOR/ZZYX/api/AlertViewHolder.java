/*
 * Builds a message dialog inside the window. It inflates a layout looked up by name, adds it to
 * the decor view on show and removes it on dismiss. The game is paused while the dialog is shown
 * and resumed on dismiss. Button clicks go to the MsgDialogListener and then dismiss the dialog,
 * and a backdrop click dismisses it only when mastChoose is false.
 */
package com.BELRENOR.ZZYX.api;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.BELRENOR.ZZYX.LayoutUtil;
import com.BELRENOR.ZZYX.SpiderUtil;

public class AlertViewHolder implements View.OnClickListener{
	TextView msg;
	TextView posBtn;
	TextView negBtn;
	MsgDialogListener mListener;
	Activity mActivity;
	ViewGroup root;
	boolean mastChoose = false;

	public AlertViewHolder(Activity context){
		mActivity = context;
		root = LayoutUtil.getDecorView(mActivity);
		initView();
		posBtn.setOnClickListener(this);
		negBtn.setOnClickListener(this);
		dialogView.setOnClickListener(this);
	}

	public void setMastChoose(boolean mastChoose) {
		this.mastChoose = mastChoose;
	}

	View dialogView;
	public void setMsg(String msgStr) {
		msg.setText(msgStr);
	}

	public void setOnclickListener(MsgDialogListener listener){
		mListener = listener;
	}

	/**
	 * A null array or one with fewer than two entries keeps the layout's own button texts.
	 */
	public void setOptions(String[] options){
		if(options!=null&&options.length>=2){
			posBtn.setText(options[0]);
			negBtn.setText(options[1]);
		}
	}

	/**
	 * dismiss runs first, so the view is detached before addView, which throws if the view still
	 * has a parent; repeated calls re-add the view and end with the game paused.
	 */
	public void show(boolean posVis){
		dismiss();
		if(dialogView.getParent()==null){
			if(posVis==false){
				posBtn.setVisibility(View.GONE);
			}else {
				posBtn.setVisibility(View.VISIBLE);
			}
			root.addView(dialogView);
		}
		SpiderUtil.pauseGame();
	}

	public void dismiss(){
		if(dialogView.getParent()!=null){
			root.removeView(dialogView);
		}
		SpiderUtil.resumeGame();
	}

	@Override
	public void onClick(View view) {
		// Trace: with mastChoose true, a backdrop click leaves go false and the dialog stays; with
		// no listener, the buttons also follow !mastChoose.
		boolean go = !mastChoose;
		if(mListener!=null){
			if(view==posBtn){
				mListener.onPosBtnClicked(this);
				go = true;
			}else if(view==negBtn){
				mListener.onNegBtnClicked(this);
				go = true;
			}
		}
		if(go){
			dismiss();
		}
	}

	private void initView(){
		// Inflating against the decor view with attachToRoot false gives its layout params without
		// attaching; a drawable that fails to load leaves that view's layout background.
		dialogView = LayoutInflater.from(mActivity).inflate(LayoutUtil.getLayoutResourceId(mActivity,"spider_msg_dialog_layout"), LayoutUtil.getDecorView(mActivity), false);
		msg = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"spider_from_msg"));
		posBtn = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"spider_from_yes"));
		negBtn = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"spider_from_no"));
		BitmapDrawable drawable1 = LayoutUtil.getBitMapDrawableFromAssets(mActivity,"spider_panel_alert.png");
		BitmapDrawable drawable2 = LayoutUtil.getBitMapDrawableFromAssets(mActivity,"spider_btn_bg.png");
		BitmapDrawable drawable3 = LayoutUtil.getBitMapDrawableFromAssets(mActivity,"spider_btn_bg_cancel.png");
		if(drawable1!=null){
			dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"spider_from_dialog_content")).setBackgroundDrawable(drawable1);
		}
		if(drawable2!=null){
			posBtn.setBackgroundDrawable(drawable2);
		}
		if(drawable3!=null){
			negBtn.setBackgroundDrawable(drawable3);
		}
	}
}
