/*
 * Loads the common question list through the presenter when the screen starts and shows it in a
 * vertical list. Tapping a row opens CommonQuestionDetialsActivity with that question's id. mList
 * is shared with the adapter, and onItemClick indexes it by position.
 */
package com.torvira.sssy.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.base.ViewHolder;
import com.obvara.OnItemClickListeners;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.ToastUtils;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpActivity;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.CommonQuestionListBean;
import com.torvira.sssy.presenter.CommonQuestionListPresenter;
import com.torvira.sssy.presenter.Contract.CommonQuestionContract;
import com.torvira.sssy.ui.adapter.CommonQuestionListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题
 */
public class CommonQuestionActivity extends BaseMvpActivity implements OnItemClickListeners, CommonQuestionContract.View {
    @BindView(R.id.common_question_rc)
    RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private CommonQuestionListAdapter mAdapter;
    private CommonQuestionListPresenter mPresenter;
    /**
     * Passed by reference to CommonQuestionListAdapter, so changes here show after
     * notifyDataSetChanged.
     */
    private List<CommonQuestionListBean> mList = new ArrayList<>();
    /**
     * Bundle key under which onItemClick passes the question's int id to the detail screen.
     */
    public static final String QUESTION_ID = "QUESTION_ID";

    @Override
    protected boolean isApplyStatusBarTranslucency() {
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

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_question;
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * The adapter is attached before queryQuestionList so the result callback has mAdapter to
     * notify.
     */
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initTitle(true, true, false, false, false, R.mipmap.back, "常见问题", -1, null, null);
        registBack();
        initRecyclerView();
        mPresenter.queryQuestionList();
    }

    private void initRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new CommonQuestionListAdapter(mContext, this, mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * mPresenter is null until this runs; initViewsAndEvents calls it.
     */
    @Override
    protected BasePresenter registePresenter() {
        mPresenter = new CommonQuestionListPresenter(this, mContext);
        return mPresenter;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    /**
     * position indexes mList, the list the adapter displays.
     */
    @Override
    public void onItemClick(ViewHolder viewHolder, Object data, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(QUESTION_ID, mList.get(position).getId());
        readyGo(CommonQuestionDetialsActivity.class, bundle);
    }

    /**
     * The old rows are always cleared, so an empty result empties the screen. The argument must be
     * non-null because size() is called on it.
     */
    @Override
    public void queryQuestionListSuccess(List<CommonQuestionListBean> commonQuestionListBeanList) {
        if (null != mList) {
            mList.clear();
        }
        if (commonQuestionListBeanList.size() > 0) {
            mList.addAll(commonQuestionListBeanList);
        }
        mAdapter.notifyDataSetChanged();
        for (int i = 0; i < mList.size(); i++) {
            Log.e("TAG", mList.get(i).getTitle() + "");
        }
    }

    @Override
    public void queryQuestionListFail(String str) {
        // Only toasts the message; the existing rows stay.
        ToastUtils.toast(mContext, str);
    }

}
