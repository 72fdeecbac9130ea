/*
 * Opens the user agreement without showing content of its own. It asks SystemDictInfoPresenter for
 * the dictionary entry keyed "userAgreementUrl". On success it starts the shared web activity with
 * the first entry's label and value, then closes itself. On failure it shows the error message and
 * also closes. The other contract callbacks are empty, because this screen makes no other query.
 */
package com.torvira.sssy.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ActivityUtils;
import com.github.cytetec.library.utils.ToastUtils;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpActivity;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.SystemDictInfoBean;
import com.torvira.sssy.presenter.Contract.SystemDictInfoContract;
import com.torvira.sssy.presenter.SystemDictInfoPresenter;

import java.util.List;

/**
 * 用户协议: looks up the agreement page in the dictionary and shows it as the register screen does.
 */
public class UserAgreementActivity extends BaseMvpActivity implements SystemDictInfoContract.View {

    private SystemDictInfoPresenter mPresenter;

    @Override
    protected BasePresenter registePresenter() {
        // Creating the presenter lazily makes repeated calls return the same instance.
        // initViewsAndEvents uses mPresenter without a null check, so this method must have run
        // before it.
        if (mPresenter == null) {
            mPresenter = new SystemDictInfoPresenter(mContext, this);
        }
        return mPresenter;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        mPresenter.querySysDictUrl("userAgreementUrl");
    }

    @Override
    public void querySysDictUrlSuccess(List<SystemDictInfoBean> systemDictInfoBeans) {
        // Only the first dictionary entry is read, and any further entries returned for the key
        // are ignored.
        SystemDictInfoBean bean = systemDictInfoBeans.get(0);
        ActivityUtils.startBaseWebActivity(mContext, bean.getLabel(), bean.getValue(), true);
        // Finishing right after starting the web activity takes this screen off the back stack, so
        // Back from the agreement skips it.
        finish();
    }

    @Override
    public void querySysDictUrlFail(String errorMsg) {
        ToastUtils.toast(mContext, errorMsg);
        // Closing on failure too keeps the user from staying on a screen that shows nothing.
        finish();
    }

    @Override
    public void querySysDictSuccess(List<SystemDictInfoBean> systemDictInfoBeans) {
    }

    @Override
    public void querySysDictFail(String errorMsg) {
    }

    @Override
    public void expressAuthorizeSuccess() {
    }

    @Override
    public void expressAuthorizeFail(String errMsg) {
    }

    @Override
    protected int getContentViewLayoutID() {
        // No layout resource is given, because this screen never displays anything itself.
        return 0;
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
