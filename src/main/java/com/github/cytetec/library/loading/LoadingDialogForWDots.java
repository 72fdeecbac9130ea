/*
 * Shows a title-less loading dialog in the LoadingDialog style, holding a CircularProgressBar,
 * that a touch outside cannot dismiss. The second constructor also registers a listener that runs
 * when the dialog is cancelled.
 */
package com.github.cytetec.library.loading;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import com.github.cytetec.library.R;
import com.github.cytetec.library.progress.CircularProgressBar;

public class LoadingDialogForWDots extends Dialog {
	public CircularProgressBar dots;

	public LoadingDialogForWDots(Context context) {
		super(context, R.style.LoadingDialog);
	}

	public LoadingDialogForWDots(Context context, DialogInterface.OnCancelListener onCancelListener) {
		this(context);
		setOnCancelListener(onCancelListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loading_dialog_waitingdots);
		setCanceledOnTouchOutside(false);
		// Stays null until onCreate runs when the dialog is first created or shown.
		dots = (CircularProgressBar) findViewById(R.id.loading_progress);

	}
}
