/*
 * Shows a modal dialog with a message, an editable number field and ok/cancel buttons; the caller
 * reads what was typed by fetching the field through getTextViewContent. The constructors follow a
 * chained pattern: the two-listener form passes empty button labels, a null cancel listener
 * becomes a plain dismiss, and everything stored is applied in onCreate, which also stops the back
 * key and outside touches from closing the dialog.
 */
package com.github.cytetec.library.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.cytetec.library.R;
import com.github.cytetec.library.utils.DensityUtils;

public class CustomDialogReturnedMoneyForBZW extends Dialog {

    private Context context;
    private View view;
    private String content;
    private String tvContent;
    private String positive;
    private String nagetive;
    private View.OnClickListener onClickOk;
    private View.OnClickListener onClickCancel;
    private boolean isPadding;
    /**
     * Assigned only in onCreate, so it stays null until the dialog has first been shown.
     */
    private EditText textViewContent;

    /**
     * Returns the input field, or null before the first show; callers read its text, for example
     * from their ok listener.
     */
    public EditText getTextViewContent() {
        return textViewContent;
    }

    public CustomDialogReturnedMoneyForBZW(Context context, String content, String tvContent, View.OnClickListener onClickOk,
            View.OnClickListener onClickCancel) {
        // Empty strings leave the layout's own button texts in place.
        this(context, content, tvContent, "", onClickOk, "", onClickCancel);
        this.context = context;
        this.tvContent = tvContent;
    }

    public CustomDialogReturnedMoneyForBZW(Context context, String content, String tvContent, String positive,
            View.OnClickListener onClickOk, String nagetive, View.OnClickListener onClickCancel) {
        this(context, R.style.CustomDialog, content, tvContent, onClickOk, onClickCancel);
        this.positive = positive;
        this.nagetive = nagetive;
        this.tvContent = tvContent;
        this.context = context;
    }

    public CustomDialogReturnedMoneyForBZW(Context context, int theme, String content, String tvContent,
            View.OnClickListener onClickOk, View.OnClickListener onClickCancel) {
        super(context, theme);
        this.onClickOk = onClickOk;
        // Without a cancel listener the cancel button still dismisses the dialog.
        if (onClickCancel == null) {
            this.onClickCancel = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            };
        } else {
            this.onClickCancel = onClickCancel;
        }
        this.content = content;
        this.tvContent = tvContent;
        this.context = context;
    }


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_returned_money_for_bzw);
        TextView tvContent = (TextView) findViewById(R.id.tv_dialog_content);
        textViewContent = (EditText) findViewById(R.id.tv_content);
        // The phone input type opens a keypad of digits and phone symbols, so the text may still
        // hold characters other than digits.
        textViewContent.setInputType(InputType.TYPE_CLASS_PHONE);
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        // 10 dp padding on each side, in pixels for this screen; applied only if setPadding(true)
        // came before the first show.
        if (isPadding) {
            tvContent.setPadding(DensityUtils.dip2px(context, 10), DensityUtils.dip2px(context, 10),
                    DensityUtils.dip2px(context, 10), DensityUtils.dip2px(context, 10));
        }
        // The tvContent string decides only whether the field is shown; its text is not copied
        // into the field.
        if (!TextUtils.isEmpty(this.tvContent)) {
            textViewContent.setVisibility(View.VISIBLE);
        } else {
            textViewContent.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(positive)) {
            ((TextView) findViewById(R.id.tv_ok)).setText(positive);
        }
        if (!TextUtils.isEmpty(nagetive)) {
            ((TextView) findViewById(R.id.tv_cancle)).setText(nagetive);
        }
        // Nothing here dismisses on ok, so the ok listener has to read the field and close the
        // dialog.
        findViewById(R.id.layout_dialog_ok).setOnClickListener(onClickOk);
        findViewById(R.id.layout_dialog_cancel).setOnClickListener(onClickCancel);
        // Leaves the two buttons as the only way to close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Takes effect only if called before the first show, since onCreate reads the flag once.
     */
    public void setPadding(boolean padding) {
        isPadding = padding;
    }
}
