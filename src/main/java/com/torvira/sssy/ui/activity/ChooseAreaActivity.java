/*
 * Lets the user pick an area from a list grouped by initial letter. A quick index bar scrolls the
 * list to the first entry of a tapped letter. initViewsAndEvents asks the presenter for the area
 * list, and getCityListSuccess rebuilds mList in letter order A to Z. mList is shared with the
 * adapter, the index bar and the click handler. Tapping an area asks the presenter for that area's
 * regions and opens a popup anchored on the row. The popup is filled later, when getCityIdSuccess
 * delivers the regions.
 */
package com.torvira.sssy.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ViewHolder;
import com.obvara.OnItemClickListeners;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.ToastUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.torvira.sssy.App;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpActivity;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.model.bean.AreaDetialsBean;
import com.torvira.sssy.model.bean.AreaListBean;
import com.torvira.sssy.model.bean.PickAreaBean;
import com.torvira.sssy.presenter.Contract.QueryCityContract;
import com.torvira.sssy.presenter.QueryCityPresenter;
import com.torvira.sssy.ui.adapter.ChooseAreaAdapter;
import com.torvira.sssy.ui.adapter.CityAdapter;
import com.torvira.sssy.ui.widgets.CityPopuWindow;
import com.torvira.sssy.ui.widgets.QuickIndexBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区联动
 */
public class ChooseAreaActivity extends BaseMvpActivity implements OnItemClickListeners, QueryCityContract.View {
    @BindView(R.id.choose_area_rc)
    RecyclerView mRecyclerView;
    /**
     * Letter strip; its listener, set in initQuickIndexBar, scrolls mRecyclerView.
     */
    @BindView(R.id.quick_index)
    QuickIndexBar mQib;
    /**
     * Shows App.distract when it is set; otherwise the layout's own text stays.
     */
    @BindView(R.id.tv_local_city)
    TextView tvLocalCity;
    private LinearLayoutManager linearLayoutManager;
    private ChooseAreaAdapter mAdapter;
    private QueryCityPresenter mPresenter;
    /**
     * Same text as the literal key that getBundleExtras reads into city.
     */
    public static final String LOCAL_CITY = "LOCAL_CITY";
    /**
     * Passed by reference to ChooseAreaAdapter, so clearing or appending here and then calling
     * notifyDataSetChanged changes what the list shows. onItemClick and the index bar index this
     * same list by adapter position.
     */
    private List<AreaDetialsBean> mList = new ArrayList<>();
    private CityPopuWindow cityPopuWindow;
    private List<PickAreaBean> PickAreaList = new ArrayList<>();

    private CityAdapter cityAdapter;
    /**
     * Set by getBundleExtras to "1" through "4", or left null, then handed to the CityPopuWindow
     * constructor.
     */
    private String type;
    private AreaDetialsBean mBean;
    private String provience;
    private String city;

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

    /**
     * The checks run in order, so when several keys are present the last one wins. For example,
     * SEARCH_BUNDLE_KEY together with EXPRESS_BUNDLE_KEY gives type "3". With none of the four
     * keys present, type stays null. Null extras leave both type and city unset.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            if (extras.get("CHARGING_STANDARD_KEY") != null) {
                type = "1";
            }
            if (extras.get("SEARCH_BUNDLE_KEY") != null) {
                type = "2";
            }

            if (extras.get("EXPRESS_BUNDLE_KEY") != null) {
                type = "3";
            }
            if (extras.get("PersonalInfoFragment_BUNDLE_KEY") != null) {
                type = "4";
            }
            city = extras.getString("LOCAL_CITY");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_area;
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * The adapter is created in initRecyclerView before queryCity runs, so the result callback
     * always has mAdapter to notify. The popup is built after getBundleExtras has set type.
     */
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initTitle(true, true, false, false, false, R.mipmap.back, "选择区域", -1, null, null);
        registBack();
        initRecyclerView();
        if (null!=App.distract){
            tvLocalCity.setText(App.distract);
        }
        // Answered through getCityListSuccess or getCityListFail.
        mPresenter.queryCity();
        initCityPopupWindow();
        initQuickIndexBar();
        Log.e("TAG","--------------------type------"+type);
    }

    /**
     * For each entry, the first letter of the pinyin of the name's first character is compared,
     * ignoring case, with the first pinyin letter of the tapped letter. A match scrolls only if it
     * is at index 0 or the previous entry has a different initial, that is, the first row of the
     * group. Example: initials A, B, B, C and tap "B": i=1 matches and the previous initial is A,
     * so it scrolls to 1. At i=2 the previous initial is B, so nothing happens. Every name must be
     * non-empty, since charAt(0) is read.
     */
    private void initQuickIndexBar() {
        mQib.setTextColor(R.color.black);
        mQib.setOnLetterUpdateListener((String letter) -> {
            for (int i = 0; i < mList.size(); i++) {
                char c = mList.get(i).getName().charAt(0);
                String local = Pinyin.toPinyin(c).charAt(0) + "";
                String c1 = Pinyin.toPinyin(letter.charAt(0)).charAt(0) + "";

                if (local.equalsIgnoreCase(c1)) {
                    if (i == 0) {
                        Log.e("TAG", "--ifififi---" + c1 + "-----" + local + "----------");
                        mRecyclerView.smoothScrollToPosition(i);
                    } else {
                        String last = Pinyin.toPinyin(mList.get(i - 1).getName().charAt(0)).toUpperCase().charAt(0) + "";
                        Log.e("TAG", "--elseelseelse---" + c1 + "-----" + local + "---" + last + "-------");
                        // scroll only to the first entry of the letter group
                        if (!local.equalsIgnoreCase(last)) {
                            mRecyclerView.smoothScrollToPosition(i);
                        }
                    }
                }
            }
        });
    }

    private void initCityPopupWindow() {
        cityPopuWindow = new CityPopuWindow(mContext, type);
        cityAdapter = new CityAdapter(mContext);
    }

    /**
     * The adapter gets this activity as its item click listener, so row taps arrive in
     * onItemClick.
     */
    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new ChooseAreaAdapter(mContext, this, mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * mPresenter stays null until this runs, and initViewsAndEvents and onItemClick both call it.
     */
    @Override
    protected BasePresenter registePresenter() {
        mPresenter = new QueryCityPresenter(this, mContext);
        return mPresenter;
    }


    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    /**
     * position is an index into mList, the same list the adapter shows. queryRegion runs
     * asynchronously and its regions reach the popup through getCityIdSuccess. The popup first
     * gets the chosen bean and its name, then is shown on the row's item_rc view only if it is not
     * already visible.
     */
    @Override
    public void onItemClick(ViewHolder viewHolder, Object data, int position) {
        mPresenter.queryRegion(mList.get(position).getId());
        cityPopuWindow.setAreaBean(mList.get(position));
        cityPopuWindow.setProvience(mList.get(position).getName());
        if (null != cityPopuWindow && !cityPopuWindow.isShowing()) {
            cityPopuWindow.show(viewHolder.getView(R.id.item_rc));

        }

    }

    /**
     * The list is cleared first so a repeated result replaces the old entries instead of doubling
     * them. Group A is added here and groups B to Z in addArea. Null groups are skipped.
     */
    @Override
    public void getCityListSuccess(AreaListBean areaListBean) {
        mList.clear();
        if (areaListBean.getA() != null) {
            mList.addAll(areaListBean.getA());
        }
        addArea(areaListBean);
    }

    /**
     * Groups are appended strictly in letter order, B to Z. This keeps same-initial entries next
     * to each other, which the index bar's first-of-group check relies on. notifyDataSetChanged
     * runs once, after every group is in.
     */
    private void addArea(AreaListBean areaListBean) {
        if (areaListBean.getB() != null)
            mList.addAll(areaListBean.getB());
        if (areaListBean.getC() != null)
            mList.addAll(areaListBean.getC());
        if (areaListBean.getD() != null)
            mList.addAll(areaListBean.getD());
        if (areaListBean.getE() != null)
            mList.addAll(areaListBean.getE());
        if (areaListBean.getF() != null)
            mList.addAll(areaListBean.getF());
        if (areaListBean.getG() != null)
            mList.addAll(areaListBean.getG());
        if (areaListBean.getH() != null)
            mList.addAll(areaListBean.getH());
        if (areaListBean.getI() != null)
            mList.addAll(areaListBean.getI());
        if (areaListBean.getJ() != null)
            mList.addAll(areaListBean.getJ());
        if (areaListBean.getK() != null)
            mList.addAll(areaListBean.getK());
        if (areaListBean.getL() != null)
            mList.addAll(areaListBean.getL());
        if (areaListBean.getM() != null)
            mList.addAll(areaListBean.getM());
        if (areaListBean.getN() != null)
            mList.addAll(areaListBean.getN());
        if (areaListBean.getO() != null)
            mList.addAll(areaListBean.getO());
        if (areaListBean.getP() != null)
            mList.addAll(areaListBean.getP());
        if (areaListBean.getQ() != null)
            mList.addAll(areaListBean.getQ());
        if (areaListBean.getR() != null)
            mList.addAll(areaListBean.getR());
        if (areaListBean.getS() != null)
            mList.addAll(areaListBean.getS());
        if (areaListBean.getT() != null)
            mList.addAll(areaListBean.getT());
        if (areaListBean.getU() != null)
            mList.addAll(areaListBean.getU());
        if (areaListBean.getV() != null)
            mList.addAll(areaListBean.getV());
        if (areaListBean.getW() != null)
            mList.addAll(areaListBean.getW());
        if (areaListBean.getX() != null)
            mList.addAll(areaListBean.getX());
        if (areaListBean.getY() != null)
            mList.addAll(areaListBean.getY());
        if (areaListBean.getZ() != null)
            mList.addAll(areaListBean.getZ());
        Log.e("TAG", "===========地区=========>" + mList.size());
        for (int i = 0; i < mList.size(); i++) {
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCityListFail(String str) {
        // The failure message is only toasted; mList keeps whatever it held.
        ToastUtils.toast(mContext, str);
    }

    /**
     * Logging reads element 0, so it is skipped for an empty result list.
     */
    @Override
    public void getCityIdSuccess(List<PickAreaBean> pickAreaBean) {

        // Regions are handed to the popup, which was built in initViewsAndEvents.
        if (null != cityPopuWindow) {
            cityPopuWindow.addDates(pickAreaBean);
        }
        if (pickAreaBean.size() > 0)
            Log.e("TAG", "------------->" + pickAreaBean.get(0).toString());
    }

    /**
     * A region lookup failure is ignored, so the popup keeps its previous contents.
     */
    @Override
    public void getCityIdFail(String str) {

    }
}
