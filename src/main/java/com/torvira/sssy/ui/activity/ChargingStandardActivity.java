/*
 * Shows the charging rules of one city for each car type, one tab per type. Start-up asks the
 * presenter for the car types; when they arrive the tabs are built and the rule for the shown tab
 * is requested. Swiping to another tab, or picking a city on the area screen, requests the rule
 * again with cityCode and the shown tab's car type id. The reply's text, or the failure message,
 * fills tvStandard.
 */
package com.torvira.sssy.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.widgets.CustomDialogPirceForBZW;
import com.torvira.sssy.App;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpActivity;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.AreaDetialsBean;
import com.torvira.sssy.model.bean.CarPriceDetialsBean;
import com.torvira.sssy.model.bean.CarTypeBean;
import com.torvira.sssy.model.bean.FuturePricesBean;
import com.torvira.sssy.presenter.Contract.FuturePricesContract;
import com.torvira.sssy.presenter.FuturePricesPresenter;
import com.torvira.sssy.ui.adapter.ChargingStandardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 计费标准：每个车型一页，显示所选城市（默认定位城市）的计费标准。
 */
public class ChargingStandardActivity extends BaseMvpActivity implements FuturePricesContract.View {

    /** ChooseAreaActivity 的模式；选中的城市以事件 1009 在同名键下返回 */
    private static final String KEY = "CHARGING_STANDARD_KEY";
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView tvStandard;
    private FuturePricesPresenter mPresenter;
    /**
     * Car types in tab order: index i belongs to tab i, and its id is what queryStandard sends.
     */
    private List<CarTypeBean> mList = new ArrayList<>();
    /**
     * Starts as the app's city code at the time the activity is created; only event 1009 replaces
     * it.
     */
    private String cityCode = App.cityCode;

    /** Shows the price breakdown; its "收费标准" row opens this page. */
    public static void showPriceDialog(final CustomDialogPirceForBZW dialog) {
        // The page opens only after the dialog is dismissed, and only when its tip is 110110; any
        // other dismissal just closes the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialog.getTip() == 110110) {
                    dialog.getContext().startActivity(new Intent(dialog.getContext(), ChargingStandardActivity.class));
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initTitle(true, true, false, false, true, R.mipmap.back, "计费标准", -1, null, "切换城市");
        registBack();
        mTabLayout = (TabLayout) findViewById(R.id.tab_charging_standard);
        mViewPager = (ViewPager) findViewById(R.id.vp_charging_standard);
        tvStandard = (TextView) findViewById(R.id.tv_charging_standard);
        findViewById(R.id.right_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(KEY, "1");
                readyGo(ChooseAreaActivity.class, bundle);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                queryStandard();
            }
        });
        // mPresenter is assigned in registePresenter, so that must have run first or this throws a
        // NullPointerException. The rule query waits until the car types arrive.
        mPresenter.queryAutoType();
    }

    private void queryStandard() {
        // The list is empty until the car types arrive, so a tab change or city event before then
        // sends nothing. With the second tab shown, getCurrentItem is 1 and the id of mList.get(1)
        // is sent.
        if (!mList.isEmpty()) {
            mPresenter.queryChargeStandard(cityCode, mList.get(mViewPager.getCurrentItem()).getId());
        }
    }

    @Override
    public void queryAutoTypeSuccess(List<CarTypeBean> carTypeBeans) {
        mList.addAll(carTypeBeans);
        mViewPager.setAdapter(new ChargingStandardAdapter(getSupportFragmentManager(), mList));
        mTabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager creates one tab per page; each tab's title is then set to its car
        // type's name.
        for (int i = 0; i < mList.size(); i++) {
            mTabLayout.getTabAt(i).setText(mList.get(i).getAotoTypeName());
        }
        // Setting the adapter does not fire onPageSelected for the first page, so the first tab's
        // rule is requested here.
        queryStandard();
    }

    @Override
    public void queryAutoTypeFail(String errorMsg) {
        tip(errorMsg);
    }

    @Override
    public void queryChargeStandardSuccess(CarPriceDetialsBean bean) {
        // Fills the charging_standard string with city, car type, start price, start distance and
        // per-unit price, in that order.
        tvStandard.setText(getString(R.string.charging_standard, bean.getCityName(), bean.getAotoTypeName(),
                bean.getStartPrice(), bean.getStartDistance(), bean.getPerPrice()));
    }

    /** 未开通的城市没有计费标准，页面显示原因 */
    @Override
    public void queryChargeStandardFail(String errorMsg) {
        tvStandard.setText(errorMsg);
    }

    /**
     * The activity calls only queryAutoType and queryChargeStandard, so the price callbacks have
     * nothing to do.
     */
    @Override
    public void queryPriceSuccess(FuturePricesBean futurePricesBean) {
    }

    @Override
    public void queryPirceFail(String errorMsg) {
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 1009) {
            // The event's data must be a Bundle holding an AreaDetialsBean under KEY, or the casts
            // fail. The rule for the new city is then requested for the tab already shown.
            cityCode = ((AreaDetialsBean) ((Bundle) eventCenter.getData()).getSerializable(KEY)).getId();
            queryStandard();
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected BasePresenter registePresenter() {
        mPresenter = new FuturePricesPresenter(mContext, this);
        return mPresenter;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_charging_standard;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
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
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }
}
