/*
 * Shows the user's orders as three tabs over a ViewPager, with one MyOrderAdapter page for each of
 * the keys "1", "2" and "3". initViewsAndEvents sets up the title bar, gives the pager its adapter
 * and then links the tab layout to the pager. The screen creates no presenter and binds no event
 * bus. A tap on the left title icon closes it.
 */
package com.torvira.sssy.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpActivity;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.ui.adapter.MyOrderAdapter;

import java.util.Arrays;

/**
 * 我的订单：服务中、已完成、已取消三个标签，依次是 myOrderInfo 的 "1"、"2"、"3"。
 */
public class MyOrderActivity extends BaseMvpActivity {

    @BindView(R.id.order_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.order_viewpager)
    ViewPager mViewPager;

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initTitle(true, true, false, false, false, R.mipmap.back, getString(R.string.my_order), -1, null, null);
        // The keys list sets both the number of pages and their order. setupWithViewPager then
        // builds one tab per adapter page and keeps the selected tab and page in step.
        mViewPager.setAdapter(new MyOrderAdapter(getSupportFragmentManager(), Arrays.asList("1", "2", "3")));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @OnClick(R.id.left_iv)
    public void OnClick(View view) {
        finish();
    }

    @Override
    protected BasePresenter registePresenter() {
        // No presenter is created for this screen, because it only hosts the pages.
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_order;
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
