/*
 * Base screen of the app on top of the library activity. It adds three things: filling the shared
 * title bar, toast tips, and one lazily built loading dialog that serves the BaseView calls. The
 * library onCreate runs first and has already set the layout and called initViewsAndEvents before
 * this class applies its own translucency switch. onDestroy dismisses the dialog before the
 * activity goes away.
 */
package com.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.utils.ToastUtils;
import com.torvira.sssy.R;

/**
 * Base of the app's screens: the title bar, toasts and the loading dialog of BaseView.
 */
public abstract class BaseActivity extends BaseAppCompatActivity implements BaseView {

    /**
     * Built on the first showLoading and reused for every later call, so each screen has at most
     * one dialog.
     */
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the library onCreate, so the flag is added after the layout is set and
        // initViewsAndEvents has run.
        if (isApplyKitKatTranslucency()) {
            setTranslucentStatus();
        }
    }

    /**
     * True asks for the translucent status-bar flag. The library helper only applies it on KitKat
     * and later.
     */
    protected abstract boolean isApplyKitKatTranslucency();

    /**
     * Shows or hides each part of the title bar included in the layout and fills it.
     */
    protected void initTitle(boolean showLeftIv, boolean showMidTv, boolean showRightIv, boolean showLeftTv,
                             boolean showRightTv, int leftIvRes, String midText, int rightIvRes,
                             String leftText, String rightText) {
        // Searches the whole decor view, so the title bar can sit anywhere in the content layout.
        setTitleBar(getWindow().getDecorView(), showLeftIv, showMidTv, showRightIv, showLeftTv, showRightTv,
                leftIvRes, midText, rightIvRes, leftText, rightText);
    }

    /**
     * Package-private and static so BaseFragment can fill a title bar under its own root view. The
     * root must contain left_iv, right_iv, tv_title, left_tv and right_tv, because each lookup is
     * cast and used at once.
     */
    static void setTitleBar(View root, boolean showLeftIv, boolean showMidTv, boolean showRightIv,
                            boolean showLeftTv, boolean showRightTv, int leftIvRes, String midText,
                            int rightIvRes, String leftText, String rightText) {
        ImageView leftIv = (ImageView) root.findViewById(R.id.left_iv);
        leftIv.setVisibility(showLeftIv ? View.VISIBLE : View.GONE);
        // A resource id of 0 or less keeps the image set in the layout. For example, showLeftIv
        // true with leftIvRes 0 shows the layout's own icon.
        if (showLeftIv && leftIvRes > 0) {
            leftIv.setImageResource(leftIvRes);
        }
        ImageView rightIv = (ImageView) root.findViewById(R.id.right_iv);
        rightIv.setVisibility(showRightIv ? View.VISIBLE : View.GONE);
        if (showRightIv && rightIvRes > 0) {
            rightIv.setImageResource(rightIvRes);
        }
        // The middle title, the left text and the right text all follow the same show-then-fill
        // rule.
        setBarText(root, R.id.tv_title, showMidTv, midText);
        setBarText(root, R.id.left_tv, showLeftTv, leftText);
        setBarText(root, R.id.right_tv, showRightTv, rightText);
    }

    private static void setBarText(View root, int id, boolean show, String text) {
        TextView tv = (TextView) root.findViewById(id);
        tv.setVisibility(show ? View.VISIBLE : View.GONE);
        // Text is written only when the view is shown; a hidden view keeps its old text.
        if (show) {
            tv.setText(text);
        }
    }

    /**
     * The back icon closes the screen.
     */
    protected void registBack() {
        // Needs a content layout that includes left_iv, since the result of findViewById is used
        // without a check.
        findViewById(R.id.left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Uses mContext, which the library onCreate sets to this activity.
     */
    public void tip(String msg) {
        ToastUtils.toast(mContext, msg);
    }

    public void showMessage(int resId) {
        tip(getString(resId));
    }

    /**
     * Alpha of the whole window: 1 is opaque and 0 is fully transparent. The attributes are read,
     * changed and written back, because only setAttributes applies the change.
     */
    protected void setWindowBack(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void showL() {
        showLoading(getString(R.string.loading));
    }

    @Override
    public void hideL() {
        hideLoading();
    }

    @Override
    public void showLoading(String msg) {
        // Created once, and touches outside the dialog do not close it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // The message is replaced on every call, so a dialog already showing switches to the new
        // text.
        mLoadingDialog.setMessage(msg);
        // Showing a dialog on an activity that is finishing would attach it to a window that is
        // being torn down, so the show is skipped.
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing when the dialog was never built or is already hidden, so it can be called
        // any number of times.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        tip(msg);
    }

    @Override
    public void showException(String msg) {
        tip(msg);
    }

    @Override
    public void showNetError() {
        tip(getString(R.string.net_err));
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        hideLoading();
        super.onDestroy();
    }
}
