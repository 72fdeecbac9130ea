/*
 * Shows a modal dialog that asks for phone-style input: a message, an editable field, and ok and
 * cancel buttons. The two shorter constructors fill in the library's CustomDialog style and empty
 * button labels, then delegate to the theme-taking one, which replaces a null cancel listener with
 * one that dismisses. onCreate builds the views from the stored values and keeps the field, and
 * callers read the typed text through getTextViewContent.
 */
package com.github.cytetec.library.widgets.dialog;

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

public class CustomDialogWithEditText extends Dialog {

    private View.OnClickListener onClickOk;
    private View.OnClickListener onClickCancel;
    private View view;
    private String content;
    private String positive;
    private String nagetive;
    private Context context;
    private boolean isPadding;
    private String tvContent;
    /**
     * Assigned only in onCreate, so this field and its getter stay null until the dialog is first
     * created.
     */
    private EditText textViewContent;

    public EditText getTextViewContent() {
        return textViewContent;
    }

    public CustomDialogWithEditText(Context context, int theme, String content, String tvContent,
                                    View.OnClickListener onClickOk, View.OnClickListener onClickCancel) {
        super(context, theme);
        this.onClickOk = onClickOk;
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


    public CustomDialogWithEditText(Context context, String content, String tvContent,
                                    View.OnClickListener onClickOk, View.OnClickListener onClickCancel) {
        // Empty labels fail the isEmpty checks in onCreate, which leaves the layout's own button
        // text.
        this(context, content, tvContent, "", onClickOk, "", onClickCancel);
        this.context = context;
        this.tvContent = tvContent;
    }

    public CustomDialogWithEditText(Context context, String content, String tvContent, String positive,
                                    View.OnClickListener onClickOk, String nagetive, View.OnClickListener onClickCancel) {
        this(context, R.style.CustomDialog, content, tvContent, onClickOk, onClickCancel);
        this.positive = positive;
        this.nagetive = nagetive;
        this.tvContent = tvContent;
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_dialog_et);
        TextView tvContent = (TextView) findViewById(R.id.tv_dialog_content);
        textViewContent = (EditText) findViewById(R.id.tv_content);
        // The phone input type brings up a number pad with phone symbols in place of the full
        // keyboard.
        textViewContent.setInputType(InputType.TYPE_CLASS_PHONE);
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        if (isPadding) {
            tvContent.setPadding(DensityUtils.dip2px(context, 10), DensityUtils.dip2px(context, 10), DensityUtils
                    .dip2px(context, 10), DensityUtils.dip2px(context, 10));
        }
        // The tvContent string only decides whether the field is shown. Its text is never copied
        // into the field, so a non-empty value just makes the input visible.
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
        findViewById(R.id.layout_dialog_ok).setOnClickListener(onClickOk);
        findViewById(R.id.layout_dialog_cancel).setOnClickListener(onClickCancel);
        // Back presses and outside taps are disabled, so the dialog closes only through a button
        // listener. The ok listener is attached unchanged and must dismiss the dialog itself.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Only takes effect before the dialog is first created, since onCreate is the sole reader of
     * the flag. When set, it adds 10dp of padding, converted to pixels, on every side of the
     * message.
     */
    public void setPadding(boolean isPadding) {
        this.isPadding = isPadding;
    }
}
