/*
 * Collects feedback text and a phone number, checks both, and sends them through
 * FeedBackPresenter. registePresenter keeps the presenter it creates in this class's own field,
 * which OnClick uses to call feedBack. The presenter answers with feedBackSuccess, which thanks
 * the user and closes the page, or feedBackFail, which shows the message. A text watcher keeps the
 * character count under the input up to date.
 */
package com.torvira.sssy.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.CheckUtils;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpActivity;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.presenter.Contract.FeedBackContract;
import com.torvira.sssy.presenter.FeedBackPresenter;
import com.torvira.sssy.util.UserController;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseMvpActivity implements FeedBackContract.View {

    @BindView(R.id.give_your_device)
    EditText etFeedBack;
    @BindView(R.id.give_your_tel)
    EditText etGiveTel;
    @BindView(R.id.tv_length)
    TextView tvLength;
    /**
     * Assigned only in registePresenter, and OnClick calls it without a null check.
     */
    private FeedBackPresenter mPresenter;

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initTitle(true, true, false, false, false, R.mipmap.back, "意见反馈", -1, null, null);
        registBack();
        etFeedBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw characters, including spaces, after each edit. The text that is
                // submitted is trimmed, so it can be shorter than this count.
                tvLength.setText(getString(R.string.feed_back_length, s.length()));
            }
        });
    }

    @OnClick(R.id.submit)
    public void OnClick(View view) {
        // Trimmed, so text made only of spaces counts as empty and is rejected just below.
        String detail = etFeedBack.getText().toString().trim();
        String tel = etGiveTel.getText().toString().trim();
        if (TextUtils.isEmpty(detail)) {
            tip("请输入反馈内容");
            return;
        }
        // The request is sent only when CheckUtils.checkMobile accepts the phone number. Otherwise
        // nothing is sent from here.
        if (CheckUtils.checkMobile(mContext, tel)) {
            // 用户端的 userType 为 "2"
            mPresenter.feedBack(UserController.getCurrentUserInfo().getUserId(), "2",
                    UserController.getCurrentUserInfo().getToken(), tel, detail);
        }
    }

    @Override
    public void feedBackSuccess() {
        tip("感谢您的反馈");
        // The page closes only on success. On failure, the typed text stays so the user can try
        // again.
        finish();
    }

    @Override
    public void feedBackFail(String errorMsg) {
        tip(errorMsg);
    }

    @Override
    protected BasePresenter registePresenter() {
        mPresenter = new FeedBackPresenter(mContext, this);
        return mPresenter;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }
}
