/*
 * Lists drivers near a start point and returns the one the user taps to the calling screen. The
 * start point and choose type come from an AddCommonAddressBean passed under "chooseType".
 * initViewsAndEvents requests the first page of ten through the presenter. queryNearDriverSuccess
 * fills the list shared with the adapter. Tapping a driver's phone number checks it and offers a
 * call through a confirm dialog.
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
import com.github.cytetec.library.utils.ActivityUtils;
import com.github.cytetec.library.utils.CheckUtils;
import com.github.cytetec.library.utils.ToastUtils;
import com.github.cytetec.library.widgets.dialog.CustomDialog;
import com.torvira.sssy.R;
import com.torvira.sssy.api.MyOnClickListener;
import com.torvira.sssy.base.BaseMvpActivity;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.AddCommonAddressBean;
import com.torvira.sssy.model.bean.MyDriverBean;
import com.torvira.sssy.model.bean.SystemDictInfoBean;
import com.torvira.sssy.presenter.AddDriverPresenter;
import com.torvira.sssy.presenter.Contract.MyDriverContract;
import com.torvira.sssy.ui.adapter.MyDriverRCAdapter;
import com.torvira.sssy.util.UserController;

import java.util.ArrayList;
import java.util.List;

public class ChooseDriverActivity extends BaseMvpActivity implements MyDriverContract.View, OnItemClickListeners,MyOnClickListener{

    @BindView(R.id.my_driver_rc)
    RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private MyDriverRCAdapter mAdapter;
    private AddDriverPresenter mPresenter = null;
    /**
     * Shared with MyDriverRCAdapter; onItemClick reads the tapped driver from it by position.
     */
    private List<MyDriverBean> list = new ArrayList<>();
    /**
     * Stays null when "chooseType" is absent; then no query is sent and the list stays empty.
     */
    private AddCommonAddressBean addBean;
    private String autoType;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private CustomDialog callDialog;

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        //状态栏透明和间距处理
        return false;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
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

    /**
     * extras is dereferenced directly, so the caller must always pass a bundle.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
       if(extras.getSerializable("chooseType")!=null){
           addBean = (AddCommonAddressBean)extras.getSerializable("chooseType");
       }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_driver;
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        initTitle(true, true, false, false, true, R.mipmap.back, "附近司机", -1, null, "取消");
        registBack();
        initRecyclerView();
        // queryMyDrivers reads addBean's fields, so the query only runs when the bean arrived.
        if (null != addBean) {
            queryMyDrivers(10, 1);
        }
    }

    /**
     * Sends the current user's id and token with the choose type and start longitude and latitude,
     * plus paging. The answer comes back through queryNearDriverSuccess or queryNearDriverFail.
     */
    private void queryMyDrivers(int pageSize, int pageNum) {
        mPresenter.nearDrivers(UserController.getCurrentUserInfo().getUserId(), UserController.getCurrentUserInfo().getToken(), addBean.getChooseType(),
                addBean.getStartLon(), addBean.getStartLat(),
                pageSize, pageNum);
    }


    private void initRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // This activity serves both as the row click listener and, through setMyOnClickListener,
        // as the phone tap listener handled in MyOnClick.
        mAdapter = new MyDriverRCAdapter(mContext, list, this, true,addBean);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setMyOnClickListener(this);
    }


    @Override
    protected BasePresenter registePresenter() {
        mPresenter = new AddDriverPresenter(this, mContext);
        return mPresenter;
    }

    @Override
    public void queryMyDriverSuccess(List<MyDriverBean> beanList) {

    }

    @Override
    public void queryMyDriverFail(String message) {

    }

    @Override
    public void addDriverSuccess(String message) {

    }

    @Override
    public void addDriverFail(String message) {
            ToastUtils.toast(mContext,message);
    }

    /**
     * The caller receives the chosen driver as a Serializable under "bean" with result code 118,
     * and must match that code to read it.
     */
    @Override
    public void onItemClick(ViewHolder viewHolder, Object data, int position) {
    MyDriverBean myDriverBean = list.get(position);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",myDriverBean);
        intent.putExtras(bundle);
        setResult(118,intent);
        finish();
    }

    /**
     * An empty result leaves the current list untouched. A non-empty one replaces its contents and
     * refreshes the adapter.
     */
    @Override
    public void queryNearDriverSuccess(List<MyDriverBean> beanList) {
        if(beanList.size()>0){
            Log.e("TAG","===========>queryDriverSuccess"+beanList.size());
            for (int i=0;i<beanList.size();i++){
                Log.e("TAG","================>"+beanList.get(i).toString());
            }
            if(null!=list){
                list.clear();
            }
            list.addAll(beanList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void queryNearDriverFail(String message) {
            ToastUtils.toast(mContext,message);
    }

    @Override
    public void querySysDictUrlSuccess(List<SystemDictInfoBean> systemDictInfoBeanList) {

    }

    @Override
    public void querySysDictUrlFail(String message) {

    }

    /**
     * The title's right text view closes the screen without setResult, so the caller sees
     * Android's default cancelled result.
     */
    @OnClick(R.id.right_tv)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                finish();
                break;
        }
    }

    /**
     * A dialog opens only when CheckUtils.checkMobile accepts tel.
     */
    @Override
    public void MyOnClick(int position, View view,String tel) {
        if (CheckUtils.checkMobile(mContext,tel)){
            showCallDialog(tel);
        }
    }
    /**
     * A new dialog is built on each tap. Confirm dismisses it and then dials tel through
     * ActivityUtils.callPhone; cancel only dismisses.
     */
    private void showCallDialog(String tel) {
        callDialog = new CustomDialog(mContext, tel,
                null, getString(R.string.call_tel),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        callDialog.dismiss();
                        ActivityUtils.callPhone(mContext,tel);
                    }
                },  getString(R.string.cancel), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callDialog.dismiss();
            }
        });
        callDialog.show();
    }
}
