/*
 * Lists the current user's coupons in a paged XRecyclerView. When opened with an "order" extra, it
 * also lets the user pick a coupon. Startup triggers the list's refresh, whose onRefresh requests
 * page 1, and scrolling to the end calls onLoadMore for the next page. The presenter's callbacks
 * replace the rows on page 1 and append rows from later pages, and canLoadMore follows from how
 * many rows came back. Picking an eligible coupon posts event 1020 carrying it, and going back in
 * picking mode posts event 1021.
 */
package com.torvira.sssy.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.ViewHolder;
import com.obvara.OnItemClickListeners;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpFragment;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.CouponListBean;
import com.torvira.sssy.presenter.Contract.CouponContract;
import com.torvira.sssy.presenter.CouponPresenter;
import com.torvira.sssy.ui.adapter.CouponListAdapter;
import com.torvira.sssy.util.UserController;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券列表
 */
public class CouponListFragment extends BaseMvpFragment implements OnItemClickListeners, CouponContract.View
        , XRecyclerView.LoadingListener {
    @BindView(R.id.coupon_list_recyclerview)
    XRecyclerView mRecyclerView;
    /**
     * Rows shown. The same instance is handed to the adapter, and changes are followed by
     * notifyDataSetChanged.
     */
    private List<CouponListBean> list = new ArrayList<>();
    private CouponListAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private CouponPresenter mPresenter = null;
    private CouponListBean bean;
    /**
     * The "order" extra, parsed as an integer amount when a coupon is tapped. While it is null,
     * taps do nothing.
     */
    private String type = null;
    /**
     * Becomes false after a page with fewer than 10 rows, which is the end of the data. Page 1
     * re-enables it, but only when that page is full.
     */
    private boolean canLoadMore = true;
    private int pageSize = 10;
    private int pageNum = 1;

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initTitle(true, true,
                false, false, false,
                R.mipmap.back, "优惠券", -1, null, null);
        initRecyclerView();
        // Read before the refresh starts, so type is set before any row can be tapped.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("order");
        }
        mRecyclerView.refresh();
    }

    /**
     * Requests whatever pageNum currently holds, so callers must set pageNum first.
     */
    private void getCouponList() {
        Log.e("TAG", "111111");
        mPresenter.myCoupon(UserController.getCurrentUserInfo().getUserId(),
                UserController.getCurrentUserInfo().getToken(),
                pageSize,
                pageNum);
    }

    private void testDatas() {
    }

    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Routes the list's pull-to-refresh and load-more gestures to onRefresh and onLoadMore.
        mRecyclerView.setLoadingListener(this);
        mAdapter = new CouponListAdapter(mContext, list, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected BasePresenter registrPresenter() {
        mPresenter = new CouponPresenter(mContext, this);
        return mPresenter;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // False, so this fragment receives no bus events and the empty onEventComming never runs.
        return false;
    }

    @Override
    public void onItemClick(ViewHolder viewHolder, Object data, int position) {
        CouponListBean couponListBean = list.get(position);
        if (type != null) {
            // A coupon is accepted only when getConAmt is strictly below the parsed amount.
            // Example: with type "50", a coupon of 30 is posted, and a coupon of 50 gets the rule
            // toast.
            if (couponListBean.getConAmt() < Integer.parseInt(type)) {
                EventCenter<CouponListBean> eventCenter = new EventCenter<>(1020, couponListBean);
                EventBus.getDefault().post(eventCenter);
                // The fragment closes after posting, so the chosen coupon has been handed off
                // first.
                finishFragment();
            } else {
                ToastUtils.toast(mContext, "当前金额未达到使用规则");
            }
        }
    }

    @Override
    public void getCouponSuccess(List<CouponListBean> mBean) {
        // Both spinners are stopped, because the same callback serves refresh and load-more.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        for (int i = 0; i < mBean.size(); i++) {
            Log.e("TAG", "CouponListFragment :" + mBean.get(i).toString());
        }
        // Example: page 2 returns 7 rows, so canLoadMore becomes false and the next onLoadMore
        // only shows a toast.
        if (mBean.size() < 10) {
            canLoadMore = false;
        }
        // An empty later page adds nothing and leaves the existing rows in place.
        if (mBean.size() > 0 || pageNum == 1) {
            // Page 1 replaces the old rows, so a refresh does not duplicate them. An empty page 1
            // empties the list.
            if (pageNum == 1) {
                list.clear();
                canLoadMore = mBean.size() >= 10;
            }
            list.addAll(mBean);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getCouponFail(String message) {
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        // A failed later page is asked for again on the next load-more.
        if (pageNum > 1) {
            // The guard keeps pageNum at 1 or above.
            pageNum--;
        }
        // Prefixing an empty string turns message into a String, even when it is null.
        ToastUtils.toast(mContext, "" + message);
    }

    @OnClick({R.id.left_iv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                if (type != null) {
                    EventCenter eventCenter = new EventCenter<>(1021);
                    // Event 1021 carries no payload. It is posted only in picking mode, before the
                    // screen closes.
                    EventBus.getDefault().post(eventCenter);
                }
                finishFragment();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes getCouponSuccess replace the rows, and it also re-enables
        // canLoadMore when that page is full.
        pageNum = 1;
        getCouponList();
    }

    @Override
    public void onLoadMore() {
        if (canLoadMore) {
            pageNum++;
            getCouponList();
        } else {
            ToastUtils.toast(mContext, "没有更多数据了");
            // No request is made in this branch, so the load-more spinner has to be stopped here.
            mRecyclerView.loadMoreComplete();
        }
    }
}
