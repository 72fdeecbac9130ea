/*
 * Lets the user search for an address and hands the chosen result back to the screen that opened
 * it. getBundleExtras reads which flow called it (confirm_key, CALL_CONFIRM_KEY, ORDER_CONFIRM_KEY
 * or EXPRESS_BUNDLE_KEY) and turns the slot key it carries into an event code. initViewsAndEvents
 * takes the district and area code from App unless extras already set the area code, then runs a
 * first POI search, attaches the text watcher and builds the list. PoiSearchTask reports results
 * to onInputSuccess, which refills mList and the adapter. Tapping a row posts the picked
 * AddressListBean on EventBus under that event code and closes the screen, and event 1008 changes
 * the district and searches again.
 */
package com.torvira.sssy.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseRecyclerViewAdapter;
import com.base.ViewHolder;
import com.obvara.OnItemClickListeners;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.torvira.sssy.App;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpActivity;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.map.lib.PoiSearchTask;
import com.torvira.sssy.map.lib.RouteTask;
import com.torvira.sssy.model.bean.AddressListBean;
import com.torvira.sssy.model.bean.PickAreaBean;
import com.torvira.sssy.ui.adapter.ChooseAddressAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择地点的搜索
 */
public class SearchChooseAddressActivity extends BaseMvpActivity implements OnItemClickListeners, PoiSearchTask.OnInputTipCompleteLisener, TextWatcher {

    /**
     * Passed as both key and value when ChooseAreaActivity is opened from the area row.
     */
    public static final String BUNDLE_KEY = "SEARCH_BUNDLE_KEY";
    @BindView(R.id.et_choose_address)
    EditText etSearchAddress;
    @BindView(R.id.tv_district)
    TextView tvDistrict;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_use_common_address)
    LinearLayout llUseCommonAddress;
    @BindView(R.id.iv_use_common_address)
    ImageView ivUseCommonAddress;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Built in initRecyclerView, so onInputSuccess can only run safely after that method has set
     * it.
     */
    private MyAdaper mAdapter;
    /**
     * Backing list read by onItemClick through the tapped position; onInputSuccess keeps it
     * holding the same items, in the same order, as the adapter's data.
     */
    private List<AddressListBean> mList = new ArrayList<>();
    private AddressListBean mBean;
    private CityPicker cityPicker;
    /**
     * Stays 0 when no extras key matched a case in chooseEventCode; onItemClick then neither posts
     * an event nor closes the screen.
     */
    private int eventCodeForAddress = 0;
    private String district;
    /**
     * Area code that scopes every search; while it is null, initSearchPoi and afterTextChanged
     * start no search.
     */
    private String currentAdCode = null;
    /**
     * Records which extras key was seen; the view setup and chooseCommonAddress branch on it.
     */
    private String bundleKeyType = null;
    /**
     * District text from the express flow's "keyword" extra; it replaces the App district in
     * initViewsAndEvents.
     */
    private String expressDistrict;
    private ChooseAddressAdapter mAdapterr;

    public static void startChooseCity() {
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        // The four keys are checked one after another, not as alternatives, so if several are
        // present the later block overwrites bundleKeyType and the event code set by an earlier
        // one.
        if (extras != null) {
            if (extras.get("confirm_key") != null) {
                String bundleKey = (String) extras.get("confirm_key");
                bundleKeyType = "confirm_key";
                if (bundleKey != null) {
                    chooseEventCode(bundleKey);
                }
            }
            if (extras.get("CALL_CONFIRM_KEY") != null) {
                String bundleKey = (String) extras.get("CALL_CONFIRM_KEY");
                bundleKeyType = "CALL_CONFIRM_KEY";
                if (bundleKey != null) {
                    chooseEventCode(bundleKey);
                }
            }
            if (extras.get("ORDER_CONFIRM_KEY") != null) {
                String bundleKey = (String) extras.get("ORDER_CONFIRM_KEY");
                bundleKeyType = "ORDER_CONFIRM_KEY";
                if (bundleKey != null) {
                    chooseEventCode(bundleKey);
                }
            }

            if (extras.get("EXPRESS_BUNDLE_KEY") != null) {
                String bundleKey = (String) extras.get("EXPRESS_BUNDLE_KEY");
                bundleKeyType = "EXPRESS_BUNDLE_KEY";
                expressDistrict = extras.getString("keyword");
                // In the express flow "searchWord" supplies the area code, and initViewsAndEvents
                // then keeps it instead of App.cityCode.
                currentAdCode = extras.getString("searchWord");
                if (bundleKey != null) {
                    chooseEventCode(bundleKey);
                }
            }
        }
    }

    /**
     * Maps a slot key to the event code posted with the picked address; for example
     * "call_middle_two" gives 1013. A key with no case leaves the earlier value, 0 by default. In
     * the express flow only the value "EXPRESS_BUNDLE_KEY" maps, to 1024.
     */
    private void chooseEventCode(String bundleKey) {
        switch (bundleKey) {
            case "start":
                eventCodeForAddress = 1002;
                break;
            case "end":
                eventCodeForAddress = 1003;
                break;
            case "middle_one":
                eventCodeForAddress = 1004;
                break;
            case "middle_two":
                eventCodeForAddress = 1005;
                break;
            case "middle_three":
                eventCodeForAddress = 1006;
                break;
            case "call_start":
                eventCodeForAddress = 1010;
                break;
            case "call_end":
                eventCodeForAddress = 1011;
                break;
            case "call_middle_one":
                eventCodeForAddress = 1012;
                break;
            case "call_middle_two":
                eventCodeForAddress = 1013;
                break;
            case "call_middle_three":
                eventCodeForAddress = 1014;
                break;
            case "order_start":
                eventCodeForAddress = 1015;
                break;
            case "order_end":
                eventCodeForAddress = 1016;
                break;
            case "order_middle_one":
                eventCodeForAddress = 1017;
                break;
            case "order_middle_two":
                eventCodeForAddress = 1018;
                break;
            case "order_middle_three":
                eventCodeForAddress = 1019;
                break;
            case "EXPRESS_BUNDLE_KEY":
                eventCodeForAddress = 1024;
                break;

        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_choose_address;
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Event 1008 carries a Bundle holding the picked area as "bean" and its area code as
        // "search".
        if (eventCenter.getEventCode() == 1008 && eventCenter.getData() != null) {
            Bundle bundle = (Bundle) eventCenter.getData();
            PickAreaBean mBean = (PickAreaBean) bundle.getSerializable("bean");
            Log.e("TAG", "==========eventComming=========>" + mBean);

            if (mBean != null && mBean.getName() != null) {

                tvDistrict.setText(mBean.getName());
                // The new area code may be null, in which case the search below does nothing.
                currentAdCode = bundle.getString("search");

                if (currentAdCode != null) {

                }
                // Searches again in the new area, so the list shows results for the area just
                // picked.
                initSearchPoi();
            }

        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        Log.e("TAG", "serachChooseAddress  :" + App.cityCode);
        // Display district comes from App; the area code comes from App only when extras did not
        // already provide one.
        district = App.distract;
        if (currentAdCode == null) {
            currentAdCode = App.cityCode;
        }
        tvDistrict.setText(district);


        // The confirm and order flows hide the common-address row; only the call flow gives the
        // button an action, in chooseCommonAddress.
        if (bundleKeyType != null && bundleKeyType.equals("confirm_key")) {//不需要 常用地址
            llUseCommonAddress.setVisibility(View.GONE);
        }

        if (bundleKeyType != null && bundleKeyType.equals("ORDER_CONFIRM_KEY")) {
            llUseCommonAddress.setVisibility(View.GONE);

        }

        // In the express flow the district passed in replaces the one from App in both the field
        // and the label.
        if (bundleKeyType != null && bundleKeyType.equals("EXPRESS_BUNDLE_KEY")) {
            district = expressDistrict;
            tvDistrict.setText(district);
        }

        // The first search uses the area code as its query, so the list fills before the user
        // types.
        initSearchPoi(); //搜索 poi

        setEditTextLinsener();  //注册  ed 监听

        initRecyclerView(); //初始化 recyclerView
    }

    //搜索poi
    private void initSearchPoi() {
        Log.e("TAG", "222222222222222");
        // A new task is made for each search, with this activity receiving its results in
        // onInputSuccess.
        PoiSearchTask poiSearchTask = new PoiSearchTask(getApplicationContext(), this);
        if (currentAdCode != null) {
            // The area code is passed as both the search text and the scope.
            poiSearchTask.search(currentAdCode, currentAdCode);
        }
    }


    //设置et监听
    private void setEditTextLinsener() {
        etSearchAddress.addTextChangedListener(this);
    }

    //初始化 recyclerview
    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator()); //设置 item 动画
        // The adapter starts on mList, and this activity is its click listener, so taps reach
        // onItemClick.
        mAdapter = new MyAdaper(mContext, mList, this);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected BasePresenter registePresenter() {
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
        return true;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }


    @OnClick({R.id.ll_choose_area, R.id.tv_choose_cancel, R.id.iv_use_common_address})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_use_common_address:  //使用常用地址
                chooseCommonAddress();
                break;

            case R.id.ll_choose_area: //地区选择事件

                App.getInstance().hideKeyboard(view);
                // The area picker does not open in the express flow (code 1024), so there the
                // district stays as passed in.
                if (eventCodeForAddress != 1024) {
                    Bundle bundle = new Bundle();
                    // The current district is sent as "LOCAL_CITY" for the picker to start from.
                    bundle.putString("LOCAL_CITY", district);
                    bundle.putString(BUNDLE_KEY, BUNDLE_KEY);
                    readyGo(ChooseAreaActivity.class, bundle);
                }
                break;
            case R.id.tv_choose_cancel:
                App.getInstance().hideKeyboard(view);
                finish();
                break;

        }
    }

    /**
     * 常用地址设定
     */
    private void chooseCommonAddress() {
        if (bundleKeyType != null && bundleKeyType.equals("ORDER_CONFIRM_KEY")) {

        }
        // Only the call flow acts: it opens container 13 with request code 123 and "order" set to
        // "call", then closes this screen. Other flows do nothing here.
        if (bundleKeyType != null && bundleKeyType.equals("CALL_CONFIRM_KEY")) {//只呼叫
            Bundle b = new Bundle();
            b.putString("order", "call");
            readyGoContainerWithBundleForResult(13, 123, b);
            finish();
        }
    }

    @Override
    public void onItemClick(ViewHolder viewHolder, Object data, int position) {
        // The tapped row's address view is given to hide the keyboard.
        App.getInstance().hideKeyboard(viewHolder.getView(R.id.tv_address));

        // position indexes mList, which matches the adapter's data because onInputSuccess fills
        // both from the same results.
        mBean = mList.get(position);
        // For example the slot key "end" gives 1003, and that code is posted with the bean. With
        // code 0 the tap is ignored and the screen stays open.
        if (eventCodeForAddress != 0) {
            EventCenter<AddressListBean> eventCenter = new EventCenter<>(eventCodeForAddress, mBean);
            EventBus.getDefault().post(eventCenter);
            finish();
        }


    }

    @Override
    public void onInputSuccess(ArrayList<AddressListBean> beans) {

        Log.e("TAG", "=============>搜索地址成功");

        // The adapter gets its own copy of the results, while mList gets the same items so
        // positions still line up.
        ArrayList<AddressListBean> newBean = new ArrayList<>();
        if (newBean != null) {
            newBean.clear();
        }

        if (mList != null) {
            // Clearing first makes each result set replace the last one; an empty result set
            // empties the list.
            mList.clear();
        }

        newBean.addAll(beans);
        mList.addAll(beans);
        // Needs mAdapter from initRecyclerView.
        mAdapter.setDatas(newBean);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no start point in RouteTask the user only sees a toast and no search runs.
        // Otherwise any non-empty text is searched, trimmed, within currentAdCode. Clearing the
        // field starts no search, so the old results stay shown.
        if (RouteTask.getInstance(getApplicationContext()).getStartPoint() == null)
            Toast.makeText(getApplicationContext(), "检查网络，Key等问题", Toast.LENGTH_SHORT).show();
        else if (s.length() > 0)
        {
            PoiSearchTask poiSearchTask = new PoiSearchTask(getApplicationContext(), this);
            if (currentAdCode != null)
                poiSearchTask.search(s.toString().trim(), currentAdCode);
        }
    }


    /**
     * Binds each result's title and address into item_address_list_rc rows.
     */
    class MyAdaper extends BaseRecyclerViewAdapter {

        public MyAdaper(Context context, List datas, OnItemClickListeners onItemClickListeners) {
            super(context, datas, onItemClickListeners);
        }

        @Override
        protected int getItemLayout(int viewType) {
            return R.layout.item_address_list_rc;
        }

        @Override
        protected void bindData(ViewHolder holder, int position, Object item) {
            // The base class's mDatas holds the AddressListBean list passed through setDatas.
            AddressListBean bean = (AddressListBean) mDatas.get(position);

            TextView tvAddressName = holder.getView(R.id.tv_address);
            TextView tvAddressDetails = holder.getView(R.id.tv_street);


            // A null title or address leaves the view's text as it was, which for a reused row is
            // the previous item's text.
            if (bean.getTitle() != null) {
                tvAddressName.setText(bean.getTitle());
            }

            if (bean.getAddress() != null) {
                tvAddressDetails.setText(bean.getAddress());
            }

        }
    }
}
