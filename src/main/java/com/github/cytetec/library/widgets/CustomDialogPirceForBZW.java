/*
 * Shows a read-only dialog that fills six labels with caller-supplied strings (total, start and
 * per-unit price; total, start and per-unit distance) and closes on a tap on either of two
 * regions. The tip field records which region closed it: the standard region sets it to 110110
 * before dismissing, while the title region leaves it unchanged from -1, so the caller can tell
 * the two apart through getTip after dismissal. Only the seven-string constructor supplies the six
 * values.
 */
package com.github.cytetec.library.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.cytetec.library.R;

public class CustomDialogPirceForBZW extends Dialog {

    private Context context;
    private View view;
    private String content;
    private String tvContent;
    private String positive;
    private String nagetive;
    public int textGray = Color.argb(255, 138, 138, 138);
    public int textOrange = Color.argb(255, 254, 98, 70);
    private View.OnClickListener onClickOk;
    private View.OnClickListener onClickCancel;
    private int priceForPublic = 0;
    /**
     * -1 until the standard region is tapped; public, so a caller can reset it before showing the
     * same dialog again.
     */
    public int tip = -1;
    private boolean isPadding;
    private String totalPirce;
    private String startPirce;
    private String perPice;
    private String startDistance;
    private String perDistance;
    private String totalDistance;

    /**
     * Delegates with empty button labels down to the themed constructor.
     */
    public CustomDialogPirceForBZW(Context context, String content, String tvContent,
            View.OnClickListener onClickOk, View.OnClickListener onClickCancel) {
        this(context, content, tvContent, "", onClickOk, "", onClickCancel);
        this.context = context;
        this.tvContent = tvContent;
    }

    /**
     * Calls super(context) with no theme argument, so this dialog does not get
     * R.style.CustomDialog, and it sets no listeners or button labels.
     */
    public CustomDialogPirceForBZW(Context context, String totalPrice,String startPrice, String perPrice,String startDistance ,String perDistance,String totalDistance) {
        super(context);
        this.context = context;
        totalPirce =totalPrice;
        startPirce=startPrice;
        perPice=perPrice;
        this.startDistance = startDistance;
        this.perDistance=perDistance;
        this.totalDistance=totalDistance;
    }

    public CustomDialogPirceForBZW(Context context, String content, String tvContent, String positive,
            View.OnClickListener onClickOk, String nagetive, View.OnClickListener onClickCancel) {
        // Fixes the theme to R.style.CustomDialog and then stores the button labels.
        this(context, R.style.CustomDialog, content, tvContent, onClickOk, onClickCancel);
        this.positive = positive;
        this.nagetive = nagetive;
        this.tvContent = tvContent;
        this.context = context;
    }

    public CustomDialogPirceForBZW(Context context, int theme, String content, String tvContent,
            View.OnClickListener onClickOk, View.OnClickListener onClickCancel) {
        super(context, theme);
        this.onClickOk = onClickOk;
        // A null cancel listener is replaced by one that only dismisses.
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
        setContentView(R.layout.dialog_custom_price_for_bzw);
        TextView tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        TextView tvStartPrice = (TextView) findViewById(R.id.tv_start_price);
        TextView tvPerPrice = (TextView) findViewById(R.id.tv_per_price);
        TextView tvDistance = (TextView) findViewById(R.id.tv_distance);
        TextView tvStartDistance = (TextView) findViewById(R.id.tv_start_distance);
        TextView tvPerDistance = (TextView) findViewById(R.id.tv_per_distance);
        LinearLayout llStandard = (LinearLayout) findViewById(R.id.ll_standard);
        LinearLayout llTitle = (LinearLayout) findViewById(R.id.ll_title);
        // Strings are shown as given; a null here, as left by the other constructors, displays as
        // empty text.
        tvTotalPrice.setText(totalPirce);
        tvStartPrice.setText(startPirce);
        tvPerPrice.setText(perPice);
        tvDistance.setText(totalDistance);
        tvStartDistance.setText(startDistance);
        tvPerDistance.setText(perDistance);
        llStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the close as coming from this region; getTip returns 110110 from here on.
                tip=110110;
                dismiss();
            }
        });
        llTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without changing tip, so getTip keeps whatever value it already had.
                dismiss();
            }
        });
    }


    public int getPrice() {
        return priceForPublic;
    }

    /**
     * Read after dismissal to learn whether the standard region closed the dialog.
     */
    public int getTip() {
        return tip;
    }

    public void setPadding(boolean padding) {
        isPadding = padding;
    }
}
