/*
 * Shows the user's points total in a header sized to the screen, with the point records in a list
 * below it. initViewsAndEvents sizes the header, builds the list and asks MyIntegralPresenter for
 * the first 10 records. queryPointSuccess then writes the total and refills mList, which is the
 * list MyPointAdapter displays. registrPresenter must have set mPresenter before
 * initViewsAndEvents runs.
 */
package com.torvira.sssy.ui.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ViewHolder;
import com.obvara.OnItemClickListeners;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ToastUtils;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpFragment;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.IntegralListBean;
import com.torvira.sssy.presenter.Contract.MyIntegralContract;
import com.torvira.sssy.presenter.MyIntegralPresenter;
import com.torvira.sssy.ui.adapter.MyPointAdapter;
import com.torvira.sssy.util.UserController;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralFragment extends BaseMvpFragment implements OnItemClickListeners, MyIntegralContract.View {
	@BindView(R.id.ll_integral_head)
	LinearLayout llIntegralHead;
	@BindView(R.id.tv_integral_number)
	TextView tvIntegralNumber;
	@BindView(R.id.point_rc)
	RecyclerView mRecyclerView;

	private int height, width;
	/**
	 * Shared with MyPointAdapter, so it is cleared and refilled in place and never replaced.
	 */
	private List<IntegralListBean.CostListBean> mList = new ArrayList<>();

	private MyPointAdapter mAdapter;
	private LinearLayoutManager linearLayoutManager;
	private MyIntegralPresenter mPresenter;

	@Override
	protected void initViewsAndEvents() {
		super.initViewsAndEvents();
		initTitle(true, true, false, false, false, R.mipmap.back, "积分明细", -1, null, null);
		registerBack();
		mathHeightAndWidth();
		initRecyclerView();
		// Only page 1 with 10 records is requested, and nothing in this class loads further pages.
		mPresenter.myPoint(UserController.getCurrentUserInfo().getUserId(), UserController.getCurrentUserInfo()
			.getToken(), 10, 1);
	}

	private void initRecyclerView() {
		linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mAdapter = new MyPointAdapter(mContext, this, mList);
		mRecyclerView.setAdapter(mAdapter);
	}

	//控制头部的大小
	private void mathHeightAndWidth() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		height = dm.heightPixels;
		width = dm.widthPixels;

		// The cast requires the header's parent to be a LinearLayout, or it throws
		// ClassCastException.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llIntegralHead.getLayoutParams();
		// The header gets a quarter of the screen height and the full width; on a 1080×1920 px
		// screen that is 480 px by 1080 px.
		params.height = height / 4;
		params.width = width;
		llIntegralHead.setLayoutParams(params);
	}


	@Override
	protected BasePresenter registrPresenter() {
		mPresenter = new MyIntegralPresenter(mContext, this);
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
		return R.layout.fragment_my_integral;
	}


	@Override
	protected void onEventComming(EventCenter eventCenter) {

	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	/**
	 * Item taps are accepted from the adapter but do nothing.
	 */
	@Override
	public void onItemClick(ViewHolder viewHolder, Object data, int position) {

	}

	//请求积分成功
	@Override
	public void queryPointSuccess(IntegralListBean integralListBean) {
		// The list is cleared before the null check, so a null result empties the data without
		// notifying the adapter.
		if (mList != null) {
			mList.clear();
		}
		if (integralListBean != null) {
			// Concatenating with "" passes the total to setText as a String, whatever type
			// getTotalCost returns.
			tvIntegralNumber.setText("" + integralListBean.getTotalCost());
			mList.addAll(integralListBean.getCostList());
			mAdapter.notifyDataSetChanged();

			for (int i = 0; i < integralListBean.getCostList().size(); i++) {

			}
		}

	}

	//请求积分失败
	@Override
	public void queryPointFail(String message) {
		ToastUtils.toast(mContext, message);
	}
}
