/*
 * Shows a help screen with a contact phone number and links to the agreement, charging standard
 * and feedback pages. On setup it asks SystemDictInfoPresenter for the dictionary entry keyed
 * serverTel. querySysDictSuccess stores the first entry's value in centerTel and shows it, or
 * shows a default number when the list is empty or the value is blank. Tapping the call row opens
 * a confirmation dialog that dials centerTel, or the same default if no usable value has arrived,
 * so dialing works with or without a successful lookup.
 */
package com.torvira.sssy.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ActivityUtils;
import com.github.cytetec.library.utils.ToastUtils;
import com.github.cytetec.library.widgets.dialog.CustomDialog;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpFragment;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.SystemDictInfoBean;
import com.torvira.sssy.presenter.Contract.SystemDictInfoContract;
import com.torvira.sssy.presenter.SystemDictInfoPresenter;
import com.torvira.sssy.ui.activity.ChargingStandardActivity;
import com.torvira.sssy.ui.activity.CommonQuestionActivity;
import com.torvira.sssy.ui.activity.FeedBackActivity;

import java.util.List;

/**
 * @描述: 呼叫中心
 */

public class CallCenterFragment extends BaseMvpFragment implements SystemDictInfoContract.View {


    @BindView(R.id.tv_center_tel)
    TextView tvCenterTel;
    /**
     * Set in registrPresenter and used in initViewsAndEvents, so registrPresenter has to run first
     * for the serverTel query to have a presenter.
     */
    private SystemDictInfoPresenter mPresenter;
    /**
     * Last phone value from the dictionary query; it stays null until querySysDictSuccess gets a
     * non-empty list.
     */
    private String centerTel;
    /**
     * Kept in a field so the dialog's two button listeners, built inside the constructor call, can
     * dismiss the dialog they belong to.
     */
    private CustomDialog callDialog;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_call_center;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected BasePresenter registrPresenter() {
        mPresenter = new SystemDictInfoPresenter(mContext, this);
        return mPresenter;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initTitle(true, true, false, false, false, R.mipmap.back, getString(R.string.call_center), -1, null, null);
        registerBack();
        //查询客服电话
        mPresenter.querySysDict("serverTel");
    }
    /**
     * One handler for the four rows: three open an activity and the call row opens the dial
     * prompt.
     */
    @OnClick({R.id.ll_center_call, R.id.ll_user_agreement, R.id.ll_charging_standard, R.id.ll_feed_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            //使用协议
            case R.id.ll_user_agreement:
                readyGo(CommonQuestionActivity.class);
                break;
            //计费标准
            case R.id.ll_charging_standard:
                readyGo(ChargingStandardActivity.class);
                break;
            //意见反馈
            case R.id.ll_feed_back:
                readyGo(FeedBackActivity.class);
                break;
            //呼叫中心
            case R.id.ll_center_call:
                showCallDialog();
                break;
        }
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {
    }


    @Override
    public void querySysDictSuccess(List<SystemDictInfoBean> systemDictInfoBeanList) {
        // Only the first entry's value is used; an empty list, or a null or whitespace-only value,
        // shows the default number instead.
        if (systemDictInfoBeanList.size() > 0) {
            centerTel = systemDictInfoBeanList.get(0).getValue();
            if (centerTel == null || centerTel.toString().trim().equals("")) {
                tvCenterTel.setText("400-000-0000");
            } else {
                tvCenterTel.setText(centerTel);
            }

        } else {
            tvCenterTel.setText("400-000-0000");
        }

        // Every returned entry is logged at error level under the tag "TAG".
        for (int i = 0; i < systemDictInfoBeanList.size(); i++) {
            Log.e("TAG", systemDictInfoBeanList.get(i).toString());
        }
    }

    @Override
    public void querySysDictFail(String message) {
        // On failure only the message is shown; centerTel keeps its earlier value, so the dial
        // prompt uses the default unless an earlier query set a number.
        ToastUtils.toast(mContext, message);
    }


    /**
     * The remaining contract callbacks are empty, since the only request this screen sends is the
     * serverTel query.
     */
    @Override
    public void querySysDictUrlSuccess(List<SystemDictInfoBean> systemDictInfoBeanList) {

    }

    @Override
    public void querySysDictUrlFail(String message) {

    }

    @Override
    public void expressAuthorizeSuccess() {

    }

    @Override
    public void expressAuthorizeFail(String message) {

    }

    /**
     * 显示拨号提示框
     */
    private void showCallDialog() {
        String tel;
        // Uses the same blank check as querySysDictSuccess, so the number dialed matches the
        // number shown.
        if (centerTel == null || centerTel.toString().trim().equals("")) {
            tel = "400-000-0000";
        } else {
            tel = centerTel;
        }
        if (tel != null) {
            // Copied into a final local because tel is assigned in two branches and so cannot be
            // captured by the anonymous listener.
            String finalTel = tel;
            callDialog = new CustomDialog(mContext, "是否拨打电话", tel, "拨打", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDialog.dismiss();
                    // The dialog is closed before the number is passed to callPhone.
                    ActivityUtils.callPhone(mContext, finalTel);
                }
            }, "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDialog.dismiss();
                }
            });
            callDialog.show();
        }
    }
}
