/*
 * Builds a centered loading dialog from a fixed style and layout through a static factory, and
 * keeps the most recently created instance in a static field that is cleared when that dialog
 * leaves its window.
 */
package cn.com.belrelin.running.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import cn.com.readygo.R;

public class CustomProgressDialog extends Dialog {

	private Context mContext;
	/**
	 * Each createDialog call replaces this reference; onDetachedFromWindow clears it only when the
	 * detaching dialog is still the one stored.
	 */
	private static CustomProgressDialog customProgressDialog = null;

	private CustomProgressDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	private CustomProgressDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
	}

	public static CustomProgressDialog createDialog(Context context) {
		customProgressDialog = new CustomProgressDialog(context,R.style.common_dialog);
		customProgressDialog.setContentView(R.layout.progressbar_loading);
		customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		// FLAG_NOT_TOUCH_MODAL lets touches outside the dialog's bounds reach the windows behind
		// it.
		customProgressDialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, 
				WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		
		return customProgressDialog;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (customProgressDialog == this) {
			customProgressDialog = null;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		if (customProgressDialog == null) {
			return;
		}

	}
}
