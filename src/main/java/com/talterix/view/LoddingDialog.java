/*
 * Shows a loading dialog with a spinning progress indicator and a message line. The layout is
 * inflated in the constructor, so setTipText can be called before the dialog is shown.
 * getWaitDialog builds a dialog with a message but does not show it.
 */
package com.talterix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talterix.R;

public class LoddingDialog extends Dialog {

	private ProgressBar mBar;
	private TextView mTip;

	public LoddingDialog(Context context) {
		super(context, R.style.dialogBase);
		init();
	}

	public static LoddingDialog getWaitDialog(String msg, Context context) {
		LoddingDialog dialog = new LoddingDialog(context);
		dialog.setTipText(msg);
		return dialog;
	}

	public void setTipText(String tipText) {
		mTip.setText(tipText);
	}

	private void init() {
		View root = View.inflate(getContext(), R.layout.dialog_custom_loading, null);
		mTip = root.findViewById(R.id.dialog_custom_loading_txt_progress_msg);
		mBar = root.findViewById(R.id.dialog_custom_loading_pb_progress);
		mBar.setIndeterminateDrawable(getContext().getResources().getDrawable(R.drawable.rotate_progress_white));
		setContentView(root);
	}
}
