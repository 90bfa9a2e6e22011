package com.BELRENOR.ZZYX.api;

/**
 * Gets button clicks from AlertViewHolder, which dismisses the dialog after either callback
 * returns.
 */
public interface MsgDialogListener {
	public void onPosBtnClicked(AlertViewHolder alertViewHolder);
	public void onNegBtnClicked(AlertViewHolder alertViewHolder);
}
