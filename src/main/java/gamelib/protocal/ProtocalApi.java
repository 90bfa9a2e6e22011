/*
 * Reads whether the user has agreed to the user agreement and privacy policy, and shows the dialog
 * that asks for agreement. The flag is kept by SharedInfoService. The dialog does not store the
 * answer, so recording an agreement is up to the onAgree listener.
 */
package gamelib.protocal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProtocalApi {
	public static boolean getIsAgreeProtocol(Context context) {
		return SharedInfoService.getInstance(context).getIsAgreeProtocl();
	}

	/**
	 * The dialog can't be cancelled: agreeing calls onAgree, declining closes the activity.
	 */
	public static void showProtocalDialog2(final Activity activity, DialogInterface.OnClickListener onAgree) {
		new AlertDialog.Builder(activity)
				.setTitle("用户协议和隐私政策")
				.setMessage("欢迎来到蜘蛛英雄！请阅读并同意《用户协议》和《隐私政策》，我们会依据其保护您的个人信息。")
				.setCancelable(false)
				.setPositiveButton("同意", onAgree)
				.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						// Declining only finishes the activity; nothing is stored, so the dialog
						// can come up again on the next start.
						activity.finish();
					}
				})
				.show();
	}
}
