/*
 * Lets the user pick a cancellation reason for an order and submits the cancel request.
 * getBundleExtras stores the order id and wait flag. initViewsAndEvents builds the list and asks
 * the presenter for "reasonType" entries, which querySysDictSuccess loads into the list. A tap on
 * a reason marks it and records its value in reasonId. Submit sends the cancel request only when
 * all three values are present. Success shows a toast and returns to MainActivity; failure shows
 * the presenter's message.
 */
package com.torvira.sssy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.ViewHolder;
import com.obvara.OnItemClickListeners;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.ToastUtils;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpActivity;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.OrderDetialsBean;
import com.torvira.sssy.model.bean.SystemDictInfoBean;
import com.torvira.sssy.presenter.Contract.OrderDetialsContract;
import com.torvira.sssy.presenter.OrderDetialsPresenter;
import com.torvira.sssy.ui.adapter.CancelOrderAdapter;
import com.torvira.sssy.util.UserController;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderActivity extends BaseMvpActivity implements OnItemClickListeners, OrderDetialsContract.View {

    @BindView(R.id.recycler) RecyclerView mRecyclerView;

    private LinearLayoutManager mLinearLayoutManager;
    private CancelOrderAdapter mAdapter;
    private List<SystemDictInfoBean>list = new ArrayList<>();
    private OrderDetialsPresenter mPresenter;
    /**
     * Each stays null until set; orderId and isWaitFor come from the extras and reasonId comes
     * from the last tapped reason.
     */
    private String orderId,isWaitFor,reasonId;
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initTitle(true, true, false, false, false,
                R.mipmap.back, getString(R.string
                        .cancel_order), -1, null, null);

        initRecyclerView();
        // The request is made after initRecyclerView, so the adapter already exists when the
        // reasons arrive.
        mPresenter.querySysDict("reasonType");
    }

    private void testDatas()
    {

    }

    private void initRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new CancelOrderAdapter(list, this, mContext);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected BasePresenter registePresenter() {
        mPresenter = new OrderDetialsPresenter(mContext,this);
        // Unlike the other screens here, the presenter is also handed to the base class.
        return mPresenter;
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
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key leaves the matching field null, and submit then sends nothing.
        if (extras.getString("id")!=null)
        {
            orderId = extras.getString("id");
        }
        if (extras.getString("isWaitFor")!=null)
        {
            isWaitFor= extras.getString("isWaitFor");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cancel_order;
    }



    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @OnClick({R.id.submit,R.id.left_iv})
    public void OnClick(View view){
        switch (view.getId())
        {
            case R.id.submit:
                Log.e("TAG","orderId"+orderId+"isWaitFor"+isWaitFor+"reasonId"+reasonId);
                // If any of the three values is still null, the tap does nothing and the user sees
                // no message.
                if (orderId!=null && isWaitFor!=null && reasonId !=null){
                    // The user id and token both come from the current login held by
                    // UserController.
                    mPresenter.cancelOrder(UserController.getCurrentUserInfo().getUserId(),UserController
                            .getCurrentUserInfo().getToken(),orderId,isWaitFor,reasonId);
                }
                break;
            case R.id.left_iv:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(ViewHolder viewHolder, Object data, int position) {
        try
        {
            // The adapter is cleared before the tapped entry is flagged, and a later tap
            // overwrites reasonId, so only the last reason chosen is submitted.
            mAdapter.clear();
            list.get(position).isSelected = true;
            reasonId = list.get(position).getValue();
            Log.e("TAG",reasonId);
            mAdapter.notifyDataSetChanged();        }
        catch (Exception e)
        {e.printStackTrace();}

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void cancelOrderSuccess(String message) {
        ToastUtils.toast(mContext,"取消订单成功");

       clearToMain();
    }
    private void clearToMain(){
        Intent intent = new Intent(mContext,MainActivity.class);
        // With CLEAR_TOP, any activities above an existing MainActivity in the task are closed,
        // and finish then also closes this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    @Override
    public void cancelOrderFail(String message) {
        ToastUtils.toast(mContext,message);
    }

    @Override
    public void querySysDictSuccess(List<SystemDictInfoBean> systemDictInfoBeanList) {
        // The list is refilled in place before the adapter is notified; a reasonId picked from an
        // earlier list is kept.
        if (list!=null)
        {
            list.clear();
            list.addAll(systemDictInfoBeanList);
            mAdapter.notifyDataSetChanged();
        }
        for (int i = 0; i < systemDictInfoBeanList.size(); i++) {
            Log.e("TAG",systemDictInfoBeanList.get(i).toString());
        }
    }

    @Override
    public void querySysDictFail(String message) {
        ToastUtils.toast(mContext,message);
    }

    /**
     * The order-detail callbacks are part of the contract but are not used on this screen.
     */
    @Override
    public void orderInfoDetailSuccess(OrderDetialsBean orderDetialsBean) {

    }

    @Override
    public void orderInfoDetailFail(String message) {

    }
}
