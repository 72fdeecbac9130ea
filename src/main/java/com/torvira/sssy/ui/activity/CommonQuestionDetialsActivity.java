/*
 * Shows one question's title, profile text and up to four option strings in a vertical list. Setup
 * builds the title bar, wires the RecyclerView to an adapter that shares optionsList, then asks
 * the presenter to load the question whose id came in the launch extras. The presenter answers
 * through queryQuestionDetailSuccess, which refills the shared list in place and notifies the
 * adapter, or through queryQuestionDetailFail, which shows the message as a toast.
 */
package com.torvira.sssy.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ViewHolder;
import com.obvara.OnItemClickListeners;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.ToastUtils;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpActivity;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.QuestionDetialsBean;
import com.torvira.sssy.presenter.CommonQuestionDetialsPresenter;
import com.torvira.sssy.presenter.Contract.CommonQuestionDetialsContract;
import com.torvira.sssy.ui.adapter.CommonQuestionDetialsAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonQuestionDetialsActivity extends BaseMvpActivity implements CommonQuestionDetialsContract.View, OnItemClickListeners {

    @BindView(R.id.question_rc)
    RecyclerView mRecyclerView;
    /**
     * Set in registePresenter; initViewsAndEvents dereferences it, so registePresenter must have
     * run before that method.
     */
    private CommonQuestionDetialsPresenter mPresenter;
    private CommonQuestionDetialsAdapter mAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_profile)
    TextView   tvProfile;
    private LinearLayoutManager        mLinearLayoutManager;
    /**
     * The adapter is built over this same list instance, which is cleared and refilled but never
     * replaced, so the adapter always reads the current options.
     */
    private List<String>        optionsList = new ArrayList<>();
    /**
     * -1 means no id was supplied; it stays -1 when the extras are null or lack QUESTION_ID.
     */
    private int                questionId  = -1;

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        initTitle(true, true, false, false, false, R.mipmap.back, "问题详情", -1, null, null);
        registBack();
        // The adapter must exist before the query is sent, because the success callback calls
        // notifyDataSetChanged on mAdapter.
        initRecyclerView();
        // questionId is sent as is, including -1 when no id arrived in the extras.
        mPresenter.queryQuestionDetials(questionId);
    }
    private void initRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new CommonQuestionDetialsAdapter(mContext, this, optionsList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected BasePresenter registePresenter() {
        mPresenter = new CommonQuestionDetialsPresenter(mContext, this);
        return mPresenter;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // getInt falls back to -1 when the key is absent.
            questionId = extras.getInt("QUESTION_ID", -1);
            if (questionId != -1) {

            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_question_detials;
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
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    public void queryQuestionDetailSuccess(QuestionDetialsBean questionDetialsBean) {
        // Clearing first makes a later response replace the options instead of appending to them.
        if (null != optionsList) {
            optionsList.clear();
        }
        // With a null bean the list stays empty and the adapter is still notified, so no rows show
        // while the title and profile keep their previous text.
        if (null != questionDetialsBean) {
            if (null != questionDetialsBean.getTitle()) {
                tvTitle.setText(questionDetialsBean.getTitle());
            }
            if (null != questionDetialsBean.getProfile()) {
                tvProfile.setText(questionDetialsBean.getProfile());
            }
            // Null or empty options are skipped and later ones move up, e.g. options1 "A",
            // options2 "", options3 "C", options4 null gives the two rows ["A", "C"].
            if (null != questionDetialsBean.getOptions1() && !questionDetialsBean.getOptions1().equals("")) {
                optionsList.add(questionDetialsBean.getOptions1());
            }
            if (null != questionDetialsBean.getOptions2() && !questionDetialsBean.getOptions2().equals("")) {
                optionsList.add(questionDetialsBean.getOptions2());
            }
            if (null != questionDetialsBean.getOptions3() && !questionDetialsBean.getOptions3().equals("")) {
                optionsList.add(questionDetialsBean.getOptions3());
            }
            if (null != questionDetialsBean.getOptions4() && !questionDetialsBean.getOptions4().equals("")) {
                optionsList.add(questionDetialsBean.getOptions4());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void queryQuestionDetailFail(String msg) {
        // The presenter's message is shown unchanged.
        ToastUtils.toast(mContext,msg);
    }

    @Override
    public void onItemClick(ViewHolder holder, Object data, int position) {

    }
}
