/*
 * A thin subclass of the library's CustomDialog that passes the two content strings, the positive
 * and negative labels and their click listeners to the superclass constructor unchanged.
 */
package com.torvira.sssy.ui.widgets;

import android.content.Context;
import android.view.View;

import com.github.cytetec.library.widgets.dialog.CustomDialog;

/**
 * The confirm dialog of the dialog screen: the library's CustomDialog.
 */
public class CustomConfirmDialog extends CustomDialog {

    public CustomConfirmDialog(Context context, String content, String tvContent, String positive,
                               View.OnClickListener onClickOk, String nagetive, View.OnClickListener onClickCancel) {
        super(context, content, tvContent, positive, onClickOk, nagetive, onClickCancel);
    }
}
