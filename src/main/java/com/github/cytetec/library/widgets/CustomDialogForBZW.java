/*
 * Shows a modal dialog where the user either taps one of three preset rows, each fixed at a price
 * of 5, 10 or 15, or types a price into an input field; the latest choice is kept in
 * priceForPublic and read back through getPrice. The preset handlers and the text watcher undo
 * each other: tapping a row empties the field, and typing resets the rows to unselected. Texts,
 * padding and listeners come from the constructors and setPadding and are applied once in
 * onCreate, and neither an outside touch nor the back key closes the dialog.
 */
package com.github.cytetec.library.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.cytetec.library.R;
import com.github.cytetec.library.utils.DensityUtils;

public class CustomDialogForBZW extends Dialog {

    private Context context;
    private View view;
    private TextView tv3, tv3p, tv5, tv5p, tv10, tv10p;
    private EditText shurujiage;
    private LinearLayout llThree, llFive, llTen;
    private String content;
    private String tvContent;
    private String positive;
    private String nagetive;
    /**
     * Opaque colour for labels of rows that are not chosen; public, and read at click time, so a
     * caller may change it before the rows are restyled.
     */
    public int textGray = Color.argb(255, 138, 138, 138);
    /**
     * Opaque colour given to both labels of the chosen row.
     */
    public int textOrange = Color.argb(255, 254, 98, 70);
    private View.OnClickListener onClickOk;
    private View.OnClickListener onClickCancel;
    /**
     * 0 when nothing is chosen or the close icon was tapped, 5, 10 or 15 for a preset row, or the
     * typed whole number.
     */
    private int priceForPublic = 0;
    /**
     * Read only in onCreate, so calling setPadding after the first show has no effect.
     */
    private boolean isPadding;

    /**
     * Passes empty strings for both button labels, so onCreate keeps the layout's own ok and
     * cancel texts.
     */
    public CustomDialogForBZW(Context context, String content, String tvContent, View.OnClickListener onClickOk,
            View.OnClickListener onClickCancel) {
        this(context, content, tvContent, "", onClickOk, "", onClickCancel);
        this.context = context;
        this.tvContent = tvContent;
    }

    public CustomDialogForBZW(Context context, String content, String tvContent, String positive,
            View.OnClickListener onClickOk, String nagetive, View.OnClickListener onClickCancel) {
        // Fixes the theme to R.style.CustomDialog; storing the labels after delegation is enough
        // because nothing reads them before onCreate.
        this(context, R.style.CustomDialog, content, tvContent, onClickOk, onClickCancel);
        this.positive = positive;
        this.nagetive = nagetive;
        this.tvContent = tvContent;
        this.context = context;
    }

    public CustomDialogForBZW(Context context, int theme, String content, String tvContent,
            View.OnClickListener onClickOk, View.OnClickListener onClickCancel) {
        super(context, theme);
        this.onClickOk = onClickOk;
        // A null cancel listener becomes one that only dismisses, so the cancel button still
        // closes the dialog.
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
        setContentView(R.layout.dialog_custom_for_bzw_dialog);
        // This local shadows the String field of the same name; below, this.tvContent is the
        // subtitle string and tvContent the main content view.
        TextView tvContent = (TextView) findViewById(R.id.tv_dialog_content);
        TextView textViewContent = (TextView) findViewById(R.id.tv_content);
        shurujiage = (EditText) findViewById(R.id.shurujiage);
        tv3 = (TextView) findViewById(R.id.tv_3);
        tv3p = (TextView) findViewById(R.id.tv_3p);
        tv5 = (TextView) findViewById(R.id.tv_5);
        tv5p = (TextView) findViewById(R.id.tv_5p);
        tv10 = (TextView) findViewById(R.id.tv_10);
        tv10p = (TextView) findViewById(R.id.tv_10p);
        ImageView iv_top_back = (ImageView) findViewById(R.id.iv_top_back);
        ImageView iv_top_xx = (ImageView) findViewById(R.id.iv_top_xx);
        llThree = (LinearLayout) findViewById(R.id.ll_three);
        llFive = (LinearLayout) findViewById(R.id.ll_five);
        llTen = (LinearLayout) findViewById(R.id.ll_ten);
        shurujiage.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void afterTextChanged(Editable editable) {
                // Blank text is ignored, which matters because each preset row calls
                // setText(null): that fires this watcher with empty text, and skipping it keeps
                // the preset price, e.g. 10 after tapping the second row, instead of resetting it
                // to 0.
                if (editable.toString().trim().length() > 0) {
                    Toast.makeText(context, editable.toString().trim(), Toast.LENGTH_SHORT).show();
                    // The field takes digits only, at most 9 of them (layout), so the text is
                    // always a whole int.
                    int price = Integer.valueOf(editable.toString().trim());
                    // Clears every row's selection and re-registers the row handlers; it also sets
                    // priceForPublic to 0, so the typed price has to be stored after this call.
                    isOrNoSelected(tv3, tv3p, tv5, tv5p, tv10, tv10p, llThree, llFive, llTen);
                    // isOrNoSelected resets selection but not colour, so the labels a preset row
                    // highlighted are greyed here by hand.
                    tv3.setTextColor(textGray);
                    tv3p.setTextColor(textGray);
                    tv5.setTextColor(textGray);
                    tv5p.setTextColor(textGray);
                    tv10.setTextColor(textGray);
                    tv10p.setTextColor(textGray);
                    // Typing 25 leaves getPrice returning 25 until a row is tapped or the field
                    // changes again.
                    priceForPublic = price;
                    getPrice();
                }
            }
        });
        // Closes without touching the price, so getPrice still returns the last choice after
        // dismissal.
        iv_top_back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
        iv_top_xx.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Clears the price before closing, so a caller reading getPrice after dismissal
                // sees 0.
                priceForPublic = 0;
                dismiss();
            }
        });
        // Starts with no row chosen and price 0, and wires the three preset handlers.
        isOrNoSelected(tv3, tv3p, tv5, tv5p, tv10, tv10p, llThree, llFive, llTen);
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        if (isPadding) {
            // 10 dp on each side, converted to pixels for this screen's density.
            tvContent.setPadding(DensityUtils.dip2px(context, 10), DensityUtils.dip2px(context, 10),
                    DensityUtils.dip2px(context, 10), DensityUtils.dip2px(context, 10));
        }
        // Lets long content scroll inside its view instead of growing the dialog.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The subtitle is shown only for a non-empty string; otherwise GONE removes it from the
        // layout so it takes no space.
        if (!TextUtils.isEmpty(this.tvContent)) {
            textViewContent.setVisibility(View.VISIBLE);
            textViewContent.setText(this.tvContent);
        } else {
            textViewContent.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(positive)) {
            ((TextView) findViewById(R.id.tv_ok)).setText(positive);
        }
        if (!TextUtils.isEmpty(nagetive)) {
            ((TextView) findViewById(R.id.tv_cancle)).setText(nagetive);
        }
        // The ok listener is set as given and nothing here dismisses on ok, so the caller reads
        // getPrice and closes the dialog itself.
        findViewById(R.id.layout_dialog_ok).setOnClickListener(onClickOk);
        findViewById(R.id.layout_dialog_cancel).setOnClickListener(onClickCancel);
        // Together these leave the buttons and icons as the only ways to close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Resets the three rows and their six labels to unselected, sets the price to 0 and installs a
     * click handler on each row; each handler selects its own row and two labels, deselects the
     * other two rows, recolours all six labels, stores its fixed price and clears the typed field.
     * A later call replaces the earlier handlers on the same rows.
     */
    public void isOrNoSelected(final TextView tv3, final TextView tv3p, final TextView tv5,
            final TextView tv5p, final TextView tv10, final TextView tv10p,
            final LinearLayout llThree, final LinearLayout llFive, final LinearLayout llTen) {
        priceForPublic = 0;
        llThree.setSelected(false);
        llFive.setSelected(false);
        llTen.setSelected(false);
        tv3.setSelected(false);
        tv3p.setSelected(false);
        tv5.setSelected(false);
        tv5p.setSelected(false);
        tv10.setSelected(false);
        tv10p.setSelected(false);
        // Tapping this row stores 5; the setText(null) that follows fires the text watcher with
        // empty text, which leaves the 5 in place.
        llThree.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                llThree.setSelected(true);
                tv3.setSelected(true);
                tv3p.setSelected(true);
                llFive.setSelected(false);
                tv5.setSelected(false);
                tv5p.setSelected(false);
                llTen.setSelected(false);
                tv10.setSelected(false);
                tv10p.setSelected(false);

                tv3.setTextColor(textOrange);
                tv3p.setTextColor(textOrange);
                tv5.setTextColor(textGray);
                tv5p.setTextColor(textGray);
                tv10.setTextColor(textGray);
                tv10p.setTextColor(textGray);
                priceForPublic = 5;
                shurujiage.setText(null);
            }
        });

        // Same pattern for the second row, storing 10.
        llFive.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                llThree.setSelected(false);
                tv3.setSelected(false);
                tv3p.setSelected(false);
                llFive.setSelected(true);
                tv5.setSelected(true);
                tv5p.setSelected(true);
                llTen.setSelected(false);
                tv10.setSelected(false);
                tv10p.setSelected(false);

                tv3.setTextColor(textGray);
                tv3p.setTextColor(textGray);
                tv5.setTextColor(textOrange);
                tv5p.setTextColor(textOrange);
                tv10.setTextColor(textGray);
                tv10p.setTextColor(textGray);
                priceForPublic = 10;
                shurujiage.setText(null);
            }
        });

        // Same pattern for the third row, storing 15.
        llTen.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                llThree.setSelected(false);
                tv3.setSelected(false);
                tv3p.setSelected(false);
                llFive.setSelected(false);
                tv5.setSelected(false);
                tv5p.setSelected(false);
                llTen.setSelected(true);
                tv10.setSelected(true);
                tv10p.setSelected(true);

                tv3.setTextColor(textGray);
                tv3p.setTextColor(textGray);
                tv5.setTextColor(textGray);
                tv5p.setTextColor(textGray);
                tv10.setTextColor(textOrange);
                tv10p.setTextColor(textOrange);
                priceForPublic = 15;
                shurujiage.setText(null);
            }
        });
        getPrice();
    }

    /**
     * Returns the last stored price: 0, a preset 5, 10 or 15, or the typed number; before onCreate
     * it is 0.
     */
    public int getPrice() {
        return priceForPublic;
    }

    /**
     * Must be called before the first show, because onCreate reads the flag only once.
     */
    public void setPadding(boolean padding) {
        isPadding = padding;
    }
}
