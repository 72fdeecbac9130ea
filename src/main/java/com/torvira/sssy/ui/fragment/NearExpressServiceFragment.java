/*
 * Lists nearby courier services for the current user and location, and has a search mode.
 * initViewsAndEvents sets up the views and makes the first request with an empty keyword, and
 * ExpressServicePresenter answers through queryExpressServiceSuccess or queryExpressServiceFail.
 * Each edit in the search box sends a new request. Results replace the contents of list, which the
 * adapter shares, so the list is changed in place and then notified. Tapping a row that has a
 * phone number opens a call dialog, and layoutType with showWitchLayout switches between the title
 * bar with results and the search bar with its placeholder.
 */
package com.torvira.sssy.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.ViewHolder;
import com.obvara.OnItemClickListeners;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ActivityUtils;
import com.github.cytetec.library.utils.ToastUtils;
import com.github.cytetec.library.widgets.dialog.CustomDialog;
import com.torvira.sssy.App;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpFragment;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.ExpressServiceBean;
import com.torvira.sssy.presenter.Contract.ExpressServiceContract;
import com.torvira.sssy.presenter.ExpressServicePresenter;
import com.torvira.sssy.ui.adapter.NearExpressRCAdapter;
import com.torvira.sssy.util.UserController;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近快递
 */

public class NearExpressServiceFragment extends BaseMvpFragment implements SwipeRefreshLayout
        .OnRefreshListener, TextWatcher, ExpressServiceContract.View, OnItemClickListeners {


    @BindView(R.id.rv_main_express_service)
    RecyclerView mRecyclerView;
    @BindView(R.id.express_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_express_load_more)
    LinearLayout llExpressLoadMore;
    @BindView(R.id.ll_express_title_layout)
    LinearLayout llExpressTitleLayout;
    @BindView(R.id.ll_express_search_layout)
    LinearLayout llEXpressSearch;
    @BindView(R.id.et_express_search)
    EditText mEditText;
    @BindView(R.id.ll_express_search_init)
    LinearLayout llExpressSearchInit;
    @BindView(R.id.ll_express_show_rc)
    LinearLayout llExpressSHowRc;

    private String keyWords = "";//搜索的表达式

    private int layoutType = 0;//0代表默认，1代表搜索界面

    private ExpressServiceBean mBean;

    private LinearLayoutManager linearLayoutManager;

    private ExpressServicePresenter mPresenter;

    /**
     * The adapter holds this same list object, so it must be changed in place, never reassigned,
     * and each change followed by a notify call.
     */
    private List<ExpressServiceBean> list = new ArrayList<>();
    private NearExpressRCAdapter mAdapter;

    private CustomDialog callDialog;

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        initTitle(true, true, true, false, false,R.mipmap.back, "附近快递", R.mipmap.express, null, null);

        registerBack();

        initRecyclerView();

        mSwipeRefreshLayout.setOnRefreshListener(this);

        mEditText.addTextChangedListener(this);


        //删除滑动间冲突
        cancleScoller();

        // keyWords is empty at this point, so the first load has no keyword filter.
        requestDates(keyWords);

    }


    private void requestDates(String keyWords) {

        // The user id, the token and the location from App go out with the keyword and the fixed
        // values 10 and 1.
        mPresenter.expressService(UserController.getCurrentUserInfo().getUserId(),
                UserController.getCurrentUserInfo().getToken(),
                App.getInstance().currentLon,
                App.getInstance().currentLat,
                keyWords,
                10,
                1);
    }

    private void cancleScoller() {

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // An empty list counts as top 0. Pull-to-refresh stays on only while the first
                // child's top is at or below the list's top edge. For example, a top of -40 after
                // scrolling down turns it off, so a downward drag scrolls the list back instead of
                // starting a refresh.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 :
                                recyclerView.getChildAt(0).getTop();
                mSwipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private void testDatas() {

        mBean = new ExpressServiceBean();
        mBean.setExpressName("顺丰快递");
        mBean.setDistance("0.3km");
        mBean.setCourierName("张三");
        mBean.setTelephone("13888888888");

        list.add(mBean);

        list.add(mBean);

        list.add(mBean);

        list.add(mBean);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected BasePresenter registrPresenter() {
        mPresenter = new ExpressServicePresenter(mContext, this);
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
        return R.layout.fragment_near_express;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    private void initRecyclerView() {

        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new NearExpressRCAdapter(list, mContext, this);

        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.tv_title, R.id.right_iv,  R.id.tv_express_cancel})
    public void OnClick(View view) {

        // tv_title is bound to this handler but has no case, so taps on it do nothing.
        switch (view.getId()) {

            case R.id.right_iv:
                layoutType = 1;

                showWitchLayout(layoutType);

                // showWitchLayout has already hidden the result area; this sets it to INVISIBLE
                // afterwards.
                llExpressSHowRc.setVisibility(View.INVISIBLE);

                break;

            case R.id.tv_express_cancel:
                layoutType = 0;
                // showWitchLayout clears the text first, and that runs afterTextChanged with empty
                // text, which shows the placeholder and hides the results. The visibility calls
                // after it then override that.
                showWitchLayout(layoutType);

                // keyWords is not reassigned in this class, so this reloads the list with an empty
                // keyword.
                requestDates(keyWords);

                break;
        }
    }

    /**
     * 弹出拨打电话的dialog
     */
    private void showCallDialog(final String tel) {
        // The button listeners read the callDialog field, which is assigned before show, so it is
        // set before either button can be tapped. Confirming closes the dialog and then dials.
        callDialog = new CustomDialog(mContext, tel, null, getString(R.string.call_tel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callDialog.dismiss();
                        ActivityUtils.callPhone(mContext, tel);
                    }
                },
                getString(R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callDialog.dismiss();
                    }
                });
        callDialog.show();
    }

    @Override
    public void onRefresh() {
        // Only stops the spinner; a pull starts no request.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void showWitchLayout(int layoutType) {

        // 0 means the title bar with results; any other value means the search bar with its
        // placeholder.
        if (layoutType == 0) {
            mEditText.setText("");
            llExpressSearchInit.setVisibility(View.GONE);
            llEXpressSearch.setVisibility(View.GONE);

            llExpressTitleLayout.setVisibility(View.VISIBLE);
            llExpressSHowRc.setVisibility(View.VISIBLE);
        } else {

            llExpressSearchInit.setVisibility(View.VISIBLE);
            llEXpressSearch.setVisibility(View.VISIBLE);

            llExpressTitleLayout.setVisibility(View.GONE);
            llExpressSHowRc.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Each change to non-empty text empties the shown list at once and then requests results
        // for the whole current text, so typing "ab" sends "a" and then "ab".
        if (s.length() > 0) {
            if (list != null) {
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
            llExpressSHowRc.setVisibility(View.VISIBLE);
            llExpressSearchInit.setVisibility(View.GONE);

            requestDates(s.toString());

        } else {
            // Empty text shows the search placeholder in place of the results.
            llExpressSearchInit.setVisibility(View.VISIBLE);
            llExpressSHowRc.setVisibility(View.GONE);
        }
    }

    @Override
    public void queryExpressServiceSuccess(List<ExpressServiceBean> expressServiceBeanList) {


        if (list != null) {
            // Clearing before addAll makes each response replace the earlier results instead of
            // adding to them.
            list.clear();

        }

        if (list.size() > 10) {
            llExpressLoadMore.setVisibility(View.VISIBLE);
        }


        list.addAll(expressServiceBeanList);

        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void queryExpressServiceFail(String message) {
        ToastUtils.toast(mContext, message);
    }

    @Override
    public void onItemClick(ViewHolder holder, Object temp, int position) {
        // The position indexes the same list the adapter draws from, so it matches the tapped row.
        // A row with a null telephone opens no dialog.
        ExpressServiceBean bean = list.get(position);
               String tel = bean.getTelephone();
               if (tel != null) {
                   showCallDialog(tel);
        }
    }

}
