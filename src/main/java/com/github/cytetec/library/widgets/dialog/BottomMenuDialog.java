/*
 * Builds a bottom-anchored, full-width dialog from a fixed layout whose three rows show the given
 * texts. Only the cancel row is wired here, to dismiss. The first and middle rows do nothing until
 * listeners are set. Those listeners do not close the dialog unless they call dismiss themselves.
 */
package com.github.cytetec.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.cytetec.library.R;

/**
 * Action sheet at the bottom of the screen: a first and a middle action, and a cancel button that
 * closes it.
 */
public class BottomMenuDialog extends Dialog {

    public BottomMenuDialog(Context context, String first, String middle, String cancel) {
        super(context, R.style.CustomDialog);
        // The content view must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.dialog_bottom_menu);
        ((TextView) findViewById(R.id.tv_menu_first)).setText(first);
        ((TextView) findViewById(R.id.tv_menu_middle)).setText(middle);
        TextView tvCancel = (TextView) findViewById(R.id.tv_menu_cancel);
        tvCancel.setText(cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Window gravity and layout are applied after the content is set: anchored to the bottom,
        // as wide as the screen and as tall as the rows.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Each call replaces the first row's listener; passing null makes the row inert again.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        findViewById(R.id.tv_menu_first).setOnClickListener(listener);
    }

    public void setMiddleListener(View.OnClickListener listener) {
        findViewById(R.id.tv_menu_middle).setOnClickListener(listener);
    }
}
