/*
 * Home screen: a map centred on the device with nearby cars, the car types, promotion tips and
 * five address slots, plus a price estimate once a car type, start and end are set. Picking a car
 * type refreshes the map's cars and the estimate. Addresses arrive as events 1010-1014, a whole
 * route as event 1023, and event 2029 resets the page. mAddresses and mTvAddresses share one index
 * order, and orderBundle packs them with the car type for the two order pages. A location fix goes
 * to App, the camera and the car search, then through reverse geocoding to the open-city check.
 */
package com.torvira.sssy.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.base.ViewHolder;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ActivityUtils;
import com.github.cytetec.library.widgets.CustomDialogPirceForBZW;
import com.obvara.OnItemClickListeners;
import com.torvira.sssy.App;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpActivity;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.map.lib.LocationTask;
import com.torvira.sssy.map.lib.OnLocationGetListener;
import com.torvira.sssy.map.lib.PositionEntity;
import com.torvira.sssy.map.lib.RegeocodeTask;
import com.torvira.sssy.model.bean.AddCommonAddressBean;
import com.torvira.sssy.model.bean.AddressListBean;
import com.torvira.sssy.model.bean.CarPriceDetialsBean;
import com.torvira.sssy.model.bean.CarTypeBean;
import com.torvira.sssy.model.bean.FuturePricesBean;
import com.torvira.sssy.model.bean.GDYunMapBean;
import com.torvira.sssy.model.bean.HomeTipsBean;
import com.torvira.sssy.model.bean.UserInfoBean;
import com.torvira.sssy.presenter.CarDetialsPresenter;
import com.torvira.sssy.presenter.Contract.CarDetialsContract;
import com.torvira.sssy.presenter.Contract.FuturePricesContract;
import com.torvira.sssy.presenter.Contract.GDYunMapSearchContract;
import com.torvira.sssy.presenter.FuturePricesPresenter;
import com.torvira.sssy.presenter.GDYunMapSearchPresenter;
import com.torvira.sssy.ui.adapter.AdvertisementAdapter;
import com.torvira.sssy.ui.adapter.ChooseCarAdatper;
import com.torvira.sssy.util.ShareProferenceUtil;
import com.torvira.sssy.util.UserController;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：地图上的附近车辆、车型、首页活动、呼叫地址和预估价格；侧栏通往各个页面。
 */
public class MainActivity extends BaseMvpActivity implements CarDetialsContract.View, FuturePricesContract.View,
        GDYunMapSearchContract, OnLocationGetListener, View.OnClickListener {

    /** 高德云图的 key 和司机位置表 id */
    public static final String GD_KEY = "sssy-yuntu-key";
    public static final String GD_TABLE_ID = "sssy-drivers";
    /** 附近车辆的检索半径（米） */
    private static final String SEARCH_RADIUS = "10000";
    /**
     * Request code for the personal info page; onActivityResult pairs it with result code 1998.
     */
    private static final int REQUEST_PERSONAL_INFO = 1;

    /**
     * Handles car types, home tips, tip click logging and the open-city check. Its callbacks are
     * the CarDetialsContract methods below.
     */
    private CarDetialsPresenter mPresenter;
    /**
     * Created in initViewsAndEvents and detached in onDestroy. Its only callbacks here are
     * queryPriceSuccess and queryPirceFail.
     */
    private FuturePricesPresenter mPricesPresenter;
    private GDYunMapSearchPresenter mYunPresenter;
    private DrawerLayout mDrawer;
    private MapView mMapView;
    private AMap mAMap;
    private TextView mTvCity;
    private TextView mTvPrice;
    private String mCityName;
    private ChooseCarAdatper mCarAdapter;
    private final List<CarTypeBean> mCarTypes = new ArrayList<>();
    /**
     * Null until a car type is tapped, and null again after event 2029. searchCars and estimate
     * both branch on it.
     */
    private CarTypeBean mCarType;
    private final List<String> mTipImages = new ArrayList<>();
    private final List<HomeTipsBean> mTips = new ArrayList<>();
    private RecyclerView mRvTips;
    /**
     * Holds the tip whose click is being logged, so that eventClickSuccess knows which page to
     * open.
     */
    private HomeTipsBean mTappedTip;
    /**
     * Holds the markers so that searchCars can remove the previous results before adding new ones.
     */
    private final List<Marker> mCarMarkers = new ArrayList<>();
    /** 起点、终点、途经点一至三，与 call_start、call_end、call_middle_* 及事件 1010-1014 同序 */
    private final AddressListBean[] mAddresses = new AddressListBean[5];
    /**
     * Uses the same index order as mAddresses. setAddress keeps the two arrays in step.
     */
    private final TextView[] mTvAddresses = new TextView[5];
    /**
     * Latest estimate. It is read when the price text is tapped, and that text only becomes
     * visible once an estimate has arrived.
     */
    private FuturePricesBean mPrice;

    @Override
    protected BasePresenter registePresenter() {
        mPresenter = new CarDetialsPresenter(this, mContext);
        return mPresenter;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        mPricesPresenter = new FuturePricesPresenter(mContext, this);
        mYunPresenter = new GDYunMapSearchPresenter(this);
        initTitle(true, true, false, false, false, R.mipmap.default_circle, getString(R.string.app_name), -1, "", "");
        mDrawer = (DrawerLayout) findViewById(R.id.drawer_main);
        mMapView = (MapView) findViewById(R.id.map_main);
        mAMap = mMapView.getMap();
        mTvCity = (TextView) findViewById(R.id.tv_main_city);
        mTvPrice = (TextView) findViewById(R.id.tv_main_price);
        // The id order gives start 0, end 1 and stops 2-4, matching mAddresses and the offsets of
        // events 1010-1014.
        int[] ids = {R.id.tv_main_start, R.id.tv_main_end, R.id.tv_main_middle_one, R.id.tv_main_middle_two, R.id.tv_main_middle_three};
        for (int i = 0; i < ids.length; i++) {
            mTvAddresses[i] = (TextView) findViewById(ids[i]);
            mTvAddresses[i].setOnClickListener(this);
        }
        ViewGroup menu = (ViewGroup) findViewById(R.id.ll_main_menu);
        // Every menu child shares onClick. Children without a case of their own fall through to
        // default, which reads their tag.
        for (int i = 0; i < menu.getChildCount(); i++) {
            menu.getChildAt(i).setOnClickListener(this);
        }
        for (int id : new int[]{R.id.left_iv, R.id.tv_main_price, R.id.btn_main_use_car, R.id.btn_main_order}) {
            findViewById(id).setOnClickListener(this);
        }
        showUser();

        mCarAdapter = new ChooseCarAdatper(mCarTypes, mContext, new OnItemClickListeners<CarTypeBean>() {
            @Override
            public void onItemClick(ViewHolder holder, CarTypeBean data, int position) {
                // A new car type changes both the car filter on the map and the price, so both are
                // requested again.
                mCarType = data;
                mCarAdapter.setTagPosition(position);
                mCarAdapter.notifyDataSetChanged();
                searchCars();
                estimate();
            }
        });
        RecyclerView rvCarType = (RecyclerView) findViewById(R.id.rv_main_car_type);
        rvCarType.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvCarType.setAdapter(mCarAdapter);
        mRvTips = (RecyclerView) findViewById(R.id.rv_main_tips);
        mRvTips.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRvTips.setAdapter(new AdvertisementAdapter(mContext, mTipClick, mTipImages));

        // The car types and tips load in parallel with the first location fix. The listener is set
        // before startSingleLocate so the fix is not missed.
        mPresenter.queryAutoType();
        UserInfoBean user = UserController.getCurrentUserInfo();
        mPresenter.homeTips(user.getUserId(), user.getToken());
        LocationTask.getInstance(mContext).setOnLocationGetListener(this);
        LocationTask.getInstance(mContext).startSingleLocate();
    }

    /** 点击首页活动：先记录点击，成功后打开活动页 */
    private final OnItemClickListeners<String> mTipClick = new OnItemClickListeners<String>() {
        @Override
        public void onItemClick(ViewHolder holder, String data, int position) {
            // position indexes mTips because homeTipsSuccess appends the tips and their images in
            // the same order.
            mTappedTip = mTips.get(position);
            UserInfoBean user = UserController.getCurrentUserInfo();
            mPresenter.eventClick(user.getUserId(), user.getToken(), mTappedTip.getId());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView must receive the saved state in onCreate. The later lifecycle methods forward
        // onResume, onPause, onSaveInstanceState and onDestroy in the same way.
        mMapView.onCreate(savedInstanceState);
    }

    /** 侧栏顶部的用户 */
    private void showUser() {
        UserInfoBean user = UserController.getCurrentUserInfo();
        ((TextView) findViewById(R.id.tv_main_user_name)).setText(user.getTrueName() != null ? user.getTrueName() : user.getUserName());
        ((TextView) findViewById(R.id.tv_main_user_tel)).setText(user.getMobile());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                mDrawer.openDrawer(GravityCompat.START);
                break;
            case R.id.ll_main_user:
                readyGoContainerWithBundleForResult(1, REQUEST_PERSONAL_INFO, new Bundle());
                break;
            case R.id.tv_main_my_order:
                readyGo(MyOrderActivity.class);
                break;
            case R.id.tv_main_message:
                readyGoContainer(4);
                break;
            case R.id.btn_main_use_car:
                // Calling now needs a car type, start and end, whereas booking at 694 needs only a
                // car type. orderBundle leaves missing slots unset.
                if (mCarType == null || mAddresses[0] == null || mAddresses[1] == null) {
                    tip(getString(R.string.main_choose_first));
                } else {
                    readyGo(ConfirmUseCarActivity.class, orderBundle());
                }
                break;
            case R.id.btn_main_order:
                if (mCarType == null) {
                    tip(getString(R.string.main_choose_first));
                } else {
                    readyGo(ConfirmOrderActivity.class, orderBundle());
                }
                break;
            case R.id.tv_main_price:
                // Builds the breakdown from mPrice. It is reachable only after queryPriceSuccess
                // has made the price text visible.
                ChargingStandardActivity.showPriceDialog(new CustomDialogPirceForBZW(mContext, getString(R.string.main_yuan, mPrice.getTotalPrice()),
                        getString(R.string.main_yuan, mPrice.getStartPrice()), getString(R.string.main_per_km, mPrice.getPerPrice()),
                        getString(R.string.main_km, mPrice.getStartDistance()), getString(R.string.main_km, mPrice.getPerDistance()),
                        getString(R.string.main_km, mPrice.getTotalDistance())));
                break;
            default:
                // Views reaching this branch must carry a String tag. A tag such as "call_start"
                // opens the address search with that tag as its key; any other tag is parsed as a
                // container page number.
                String tag = (String) v.getTag();
                if (tag.startsWith("call_")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("CALL_CONFIRM_KEY", tag);
                    readyGo(SearchChooseAddressActivity.class, bundle);
                } else {
                    readyGoContainer(Integer.parseInt(tag));
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 个人信息保存后只写入了偏好设置，从那里重新读取用户
        if (requestCode == REQUEST_PERSONAL_INFO && resultCode == 1998) {
            UserInfoBean user = ShareProferenceUtil.getBeanByFastJson(mContext, ShareProferenceUtil.LOGIN_USERINFO_LABEL, UserInfoBean.class);
            UserController.saveLoginInfo(user);
            App.getInstance().setmUserInfoBean(user);
            showUser();
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        int code = eventCenter.getEventCode();
        if (code >= 1010 && code <= 1014) {
            // Codes 1010-1014 map to slots 0-4. For example, 1012 becomes slot 2, the first stop.
            setAddress(code - 1010, (AddressListBean) eventCenter.getData());
            estimate();
        } else if (code == 1023) {
            AddCommonAddressBean route = (AddCommonAddressBean) eventCenter.getData();
            // address takes lat before lon, the reverse of the getter order in
            // ConfirmUseCarActivity. A slot whose title is empty is cleared.
            setAddress(0, address(route.getStartTitle(), route.getStartAddr(), route.getStartLat(), route.getStartLon()));
            setAddress(1, address(route.getEndTitle(), route.getEndAddr(), route.getEndLat(), route.getEndLon()));
            setAddress(2, address(route.getThroughTitle1(), route.getThroughAddr1(), route.getThroughLat1(), route.getThroughLon1()));
            setAddress(3, address(route.getThroughTitle2(), route.getThroughAddr2(), route.getThroughLat2(), route.getThroughLon2()));
            setAddress(4, address(route.getThroughTitle3(), route.getThroughAddr3(), route.getThroughLat3(), route.getThroughLon3()));
            estimate();
        } else if (code == 2029) {
            // 订单已取消或结束：回到首页的初始状态
            for (int i = 0; i < mAddresses.length; i++) {
                setAddress(i, null);
            }
            mCarType = null;
            mCarAdapter.setTagPosition(-1);
            mCarAdapter.notifyDataSetChanged();
            mTvPrice.setVisibility(View.GONE);
            // Setting the listener again and starting a new fix recentres the map and refreshes
            // the nearby cars.
            LocationTask.getInstance(mContext).setOnLocationGetListener(this);
            LocationTask.getInstance(mContext).startSingleLocate();
        }
    }

    /** 首页选好的车型和地址交给下单页 */
    private Bundle orderBundle() {
        // Only slots that are set are copied, so fields for missing stops stay unset in the route.
        AddCommonAddressBean route = new AddCommonAddressBean();
        AddressListBean[] a = mAddresses;
        if (a[0] != null) {
            route.setStartTitle(a[0].getTitle());
            route.setStartAddr(a[0].getAddress());
            route.setStartLat(a[0].getLat());
            route.setStartLon(a[0].getLon());
        }
        if (a[1] != null) {
            route.setEndTitle(a[1].getTitle());
            route.setEndAddr(a[1].getAddress());
            route.setEndLat(a[1].getLat());
            route.setEndLon(a[1].getLon());
        }
        if (a[2] != null) {
            route.setThroughTitle1(a[2].getTitle());
            route.setThroughAddr1(a[2].getAddress());
            route.setThroughLat1(a[2].getLat());
            route.setThroughLon1(a[2].getLon());
        }
        if (a[3] != null) {
            route.setThroughTitle2(a[3].getTitle());
            route.setThroughAddr2(a[3].getAddress());
            route.setThroughLat2(a[3].getLat());
            route.setThroughLon2(a[3].getLon());
        }
        if (a[4] != null) {
            route.setThroughTitle3(a[4].getTitle());
            route.setThroughAddr3(a[4].getAddress());
            route.setThroughLat3(a[4].getLat());
            route.setThroughLon3(a[4].getLon());
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("carType", mCarType);
        bundle.putSerializable("route", route);
        return bundle;
    }

    private static AddressListBean address(String title, String detail, String lat, String lon) {
        // A null or empty title yields null, which setAddress turns into an empty slot.
        if (title == null || title.isEmpty()) {
            return null;
        }
        AddressListBean bean = new AddressListBean();
        bean.setTitle(title);
        bean.setAddress(detail);
        bean.setLat(lat);
        bean.setLon(lon);
        return bean;
    }

    private void setAddress(int index, AddressListBean bean) {
        // Updates the array and its text view together. A null bean clears the text.
        mAddresses[index] = bean;
        mTvAddresses[index].setText(bean == null ? "" : bean.getTitle());
    }

    /** 车型、起点和终点都有时，按途经点依次走完的路线里程预估价格，与下单页同一量法 */
    private void estimate() {
        // Hidden first so that an outdated price is not shown while the route is measured, or when
        // the inputs are incomplete.
        mTvPrice.setVisibility(View.GONE);
        if (mCarType == null || mAddresses[0] == null || mAddresses[1] == null) {
            return;
        }
        List<AddressListBean> points = new ArrayList<>();
        // The order 0, 2, 3, 4, 1 is start, stops, end. For example, a start, slot 3 and an end
        // give [start, stop 2, end].
        for (int i : new int[]{0, 2, 3, 4, 1}) {
            if (mAddresses[i] != null) {
                points.add(mAddresses[i]);
            }
        }
        ConfirmOrderActivity.measure(mContext, points, metres -> {
            // 等路线时首页可能已被 2029 重置
            if (mCarType != null) {
                UserInfoBean user = UserController.getCurrentUserInfo();
                mPricesPresenter.valuationEstimate(user.getUserId(), user.getToken(), metres, App.cityCode, mCarType.getId());
            }
        });
    }

    @Override
    public void queryPriceSuccess(FuturePricesBean futurePricesBean) {
        mPrice = futurePricesBean;
        mTvPrice.setText(getString(R.string.main_price, futurePricesBean.getTotalPrice()));
        mTvPrice.setVisibility(View.VISIBLE);
    }

    @Override
    public void queryPirceFail(String errorMsg) {
        tip(errorMsg);
    }

    /** 附近的车辆（选了车型时只找该车型），先清掉上次的标记：没有结果时不会回调 */
    private void searchCars() {
        for (Marker marker : mCarMarkers) {
            marker.remove();
        }
        mCarMarkers.clear();
        // The centre is "lon,lat", taken from the position App stored at the last fix.
        String center = App.getInstance().currentLon + "," + App.getInstance().currentLat;
        // Without a car type the filter is empty, so cars of all types are searched.
        String filter = mCarType == null ? "" : "autoType:" + mCarType.getId();
        mYunPresenter.gdYunMapSearch(GD_KEY, GD_TABLE_ID, "", center, SEARCH_RADIUS, filter, "20", "1");
    }

    @Override
    public void yunMapSearchSuccess(List<GDYunMapBean.DatasBean> datasBeanList) {
        for (GDYunMapBean.DatasBean car : datasBeanList) {
            // _location is "lon,lat", while LatLng takes latitude first, so index 1 comes before
            // index 0.
            String[] lonLat = car.get_location().split(",");
            LatLng position = new LatLng(Double.parseDouble(lonLat[1]), Double.parseDouble(lonLat[0]));
            mCarMarkers.add(mAMap.addMarker(new MarkerOptions().position(position).title(car.get_name())));
        }
    }

    @Override
    public void yunMapSearchFail(String errorMsg) {
        tip(errorMsg);
    }

    @Override
    public void onLocationGet(PositionEntity entity) {
        // The fix goes to App before searchCars, because searchCars reads its centre from App.
        App.getInstance().onLocationGet(entity);
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(entity.latitue, entity.longitude), 13));
        searchCars();
        // The reverse geocode answers in onRegecodeGet with the city name and code.
        RegeocodeTask regeocodeTask = new RegeocodeTask(mContext);
        regeocodeTask.setOnLocationGetListener(this);
        regeocodeTask.search(entity.latitue, entity.longitude);
    }

    @Override
    public void onRegecodeGet(PositionEntity entity) {
        mCityName = entity.city;
        // The name is stored first so that both open-city callbacks can put it in the city text.
        mPresenter.checkOpenCity(entity.cityCode);
    }

    @Override
    public void checkOpenCitySuccess(String errorMsg) {
        mTvCity.setText(getString(R.string.main_city, mCityName, getString(R.string.main_city_open)));
    }

    @Override
    public void checkOpenCityFail(String errorMsg) {
        // For a city that is not open, the server's message replaces the "open" label next to the
        // city name.
        mTvCity.setText(getString(R.string.main_city, mCityName, errorMsg));
    }

    @Override
    public void queryAutoTypeSuccess(List<CarTypeBean> carTypeBeans) {
        // Appends, relying on queryAutoType being requested only once, from initViewsAndEvents.
        mCarTypes.addAll(carTypeBeans);
        mCarAdapter.notifyDataSetChanged();
    }

    @Override
    public void queryAutoTypeFail(String errorMsg) {
        tip(errorMsg);
    }

    @Override
    public void homeTipsSuccess(List<HomeTipsBean> homeTipsBeans) {
        mTips.addAll(homeTipsBeans);
        for (HomeTipsBean bean : homeTipsBeans) {
            mTipImages.add(bean.getImgUrl());
        }
        mRvTips.getAdapter().notifyDataSetChanged();
        mRvTips.setVisibility(mTips.isEmpty() ? View.GONE : View.VISIBLE);
        // 密码登录后进入首页时，活动弹出一次
        if (App.showActivity) {
            // The flag is cleared before the check, so the popup appears at most once per login
            // even when there are no tips.
            App.showActivity = false;
            if (!mTips.isEmpty()) {
                showActivities();
            }
        }
    }

    /** 活动盖在首页上，点击与首页活动条相同 */
    private void showActivities() {
        final Dialog dialog = new Dialog(mContext);
        RecyclerView list = new RecyclerView(mContext);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(new AdvertisementAdapter(mContext, new OnItemClickListeners<String>() {
            @Override
            public void onItemClick(ViewHolder holder, String data, int position) {
                // The dialog closes first, and the click is then logged exactly as for the home
                // tips bar.
                dialog.dismiss();
                mTipClick.onItemClick(holder, data, position);
            }
        }, mTipImages));
        dialog.setContentView(list);
        dialog.show();
    }

    /** 首页活动只是附加内容，取不到时不显示 */
    @Override
    public void homeTipsFail(String errorMsg) {
    }

    /** 点击已记录，打开活动页 */
    @Override
    public void eventClickSuccess() {
        // Opens the page of the tip stored in mTappedTip by the click.
        ActivityUtils.startBaseWebActivity(mContext, mTappedTip.getTitle(), mTappedTip.getEventUrl(), false);
    }

    @Override
    public void eventClickFail(String errorMsg) {
        tip(errorMsg);
    }

    @Override
    public void queryChargeStandardSuccess(CarPriceDetialsBean carPriceDetialsBean) {
    }

    @Override
    public void queryChargeStandardFail(String errorMsg) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Stops the shared location task and detaches the price presenter created here.
        LocationTask.getInstance(mContext).onDestroy();
        mPricesPresenter.detchView();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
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
        // Needed for onEventComming to receive the address, route and reset events.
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
}
