/*
 * Shows a finished order for the passenger to rate, with the driver's details above a map centred
 * on the passenger's position. The order id from the launch extras drives an order-detail request,
 * and its answer fills the driver card and is kept for the call dialog. Separately, setUpMap
 * configures the map, and the map-loaded callback starts a one-shot location whose result
 * re-centres the camera. A rating is submitted through the presenter; on success the form becomes
 * read-only and the same button turns into a way back to the main screen. The map view must
 * receive each lifecycle call the activity gets.
 */
package com.torvira.sssy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.ActivityUtils;
import com.github.cytetec.library.utils.ImageLoader;
import com.github.cytetec.library.utils.ToastUtils;
import com.github.cytetec.library.widgets.dialog.CustomDialog;
import com.orhanobut.logger.Logger;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpActivity;
import com.torvira.sssy.base.BasePresenter;
import com.torvira.sssy.map.adapter.InfoWindowAdapterGif;
import com.torvira.sssy.map.lib.LocationTask;
import com.torvira.sssy.map.lib.OnLocationGetListener;
import com.torvira.sssy.map.lib.PositionEntity;
import com.torvira.sssy.map.lib.RegeocodeTask;
import com.torvira.sssy.model.bean.OrderDetialsBean;
import com.torvira.sssy.model.bean.SystemDictInfoBean;
import com.torvira.sssy.presenter.Contract.EvaluateContract;
import com.torvira.sssy.presenter.Contract.OrderDetialsContract;
import com.torvira.sssy.presenter.EvaluatePresenter;
import com.torvira.sssy.ui.widgets.StarView;
import com.torvira.sssy.util.UserController;

import java.util.List;

import rx.Subscription;

/**
 * Serves as the map's load and camera listener, the location callback target, and the view for
 * both order-detail and evaluation replies; the camera-change callbacks and the cancel and
 * dictionary callbacks are left empty.
 */
public class WaitEvaluateActivity extends BaseMvpActivity implements AMap.OnMapLoadedListener, AMap.OnCameraChangeListener, OnLocationGetListener,
        OrderDetialsContract.View, EvaluateContract.View{


    /**
     * Bound to star_view_evaluate: the selectable stars the passenger fills in. This is separate
     * from starViewEvaluate, which is bound to star_view and shows the driver's existing rating.
     */
    @BindView(R.id.star_view_evaluate)
    StarView mStarView ;
    @BindView(R.id.et_evaluate)
    EditText etEvaluate;
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.tv_driver_service_num)
    TextView tvDriverServiceNum;
    @BindView(R.id.tv_driver_address)
    TextView tvDriverAddress;
    @BindView(R.id.tv_driver_car)
    TextView tvDriverCar;
    @BindView(R.id.iv_my_driver_call)
    ImageView ivMyDriverCall;
    @BindView(R.id.star_view)
    StarView starViewEvaluate;
    @BindView(R.id.tv_my_driver_name)
    TextView tvMyDriverName;
    @BindView(R.id.iv_my_driver_header)
    ImageView ivDriverHead;


    /**
     * Found by id in initViewsAndEvents rather than bound, and it needs onCreate, onResume,
     * onPause, onSaveInstanceState and onDestroy forwarded from the activity.
     */
    private MapView mMapView;
    private AMap mAmap; // 地图控制器
    /**
     * Last located position; only onLocationGet sets it.
     */
    private LatLng mStartPosition; // 初始位置

    private LocationTask mLocationTask; // 定位
    private EvaluatePresenter mPresenter;

    private RegeocodeTask mRegeocodeTask;
    private Marker mPositionMark;


    /**
     * Stays null unless the launch extras carry an "id" string; without it no order details are
     * requested and a submitted rating carries a null id.
     */
    private String orderId;
    private Subscription mTimerSubscription = null;


    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initTitle(true,true,true,false,false,R.mipmap.back,getString(R.string.wait_evaluate),R.mipmap.express,null,null);

        // 初始化星级布局
        mStarView.setCanSelected(true);

        //获取地图控件引用
        mMapView = (MapView) this.findViewById(R.id.map);


        // 获取订单详情
        if (orderId != null){
            // The presenter replies through orderInfoDetailSuccess or orderInfoDetailFail. This
            // needs orderId from getBundleExtras and mPresenter from registePresenter to be set
            // before it runs.
            mPresenter.orderInfoDetail(UserController.getCurrentUserInfo().getUserId(),UserController.getCurrentUserInfo().getToken(),orderId);
        }
    }




    @Override
    protected BasePresenter registePresenter() {
        // Kept in a field as well as returned, because initViewsAndEvents and the click handler
        // call presenter methods directly.
        mPresenter = new EvaluatePresenter(mContext,this);
        return mPresenter;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Only a non-null id replaces orderId, so a missing key leaves the field unchanged.
        String id = extras.getString("id");
        if (id != null){
            orderId = id;
            Log.e("TAG","-----WaitEvaluateActivity------orderId----------"+orderId);
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wait_evaluate;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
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
     * One handler for the back icon, the submit button and the call icon; the binding class routes
     * all three here.
     */
    @OnClick({R.id.left_iv,R.id.submit,R.id.iv_my_driver_call})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.submit:
                // 提交评价(或者再来一单)
                if (submit.getText().toString().trim().equals("再来一单")){
                    readyGoMainActivity(mContext);
                }else{
                    // 提交评价
                    if (mStarView.getLevel() == 0){
                        ToastUtils.toast(mContext,"请选择星级");
                    }else if(etEvaluate.getText().toString().trim() == null || etEvaluate.getText().toString().trim().equals("")){
                        ToastUtils.toast(mContext,"请选择评价内容");
                    }else{
                        mPresenter.assessOrder(UserController.getCurrentUserInfo().getUserId(),UserController.getCurrentUserInfo().getToken()
                        ,orderId,String.valueOf(mStarView.getLevel()),etEvaluate.getText().toString().trim());
                    }
                }

                break;
            case R.id.left_iv:
                // 返回主页地图
                readyGoMainActivity(mContext);
                // readyGoMainActivity opens the main screen, and finish then removes this one so
                // going back does not return here.
                finish();
                break;
            case R.id.iv_my_driver_call:
                showCallDialog();
                break;
            default:
                break;
        }

    }
    // 拨打电话
    private CustomDialog callDialog;
    /**
     * The number comes from orderBean, so before order details arrive, or when the phone is null,
     * only a toast is shown.
     */
    private void showCallDialog(){
        String tel = null;
        if (orderBean != null){
            tel = orderBean.getTelephone();
        }

        if (tel != null){
            // tel is reassigned above, so an unchanging copy is needed for the anonymous listener
            // to capture.
            String finalTel = tel;

            // callDialog is a field so that both button listeners can dismiss the dialog they
            // belong to.
            callDialog = new CustomDialog(mContext, "是否拨打电话", tel, "拨打",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callDialog.dismiss();
                            ActivityUtils.callPhone(mContext, finalTel);

                        }
                    }, "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDialog.dismiss();
                }
            });
            callDialog.show();

        }else{
            ToastUtils.toast(mContext,"司机号码为空");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setUpMap uses mMapView, which initViewsAndEvents assigns, so it depends on that having
        // run inside super.onCreate. Any exception during setup is caught and printed, which
        // leaves the map unconfigured.
        super.onCreate(savedInstanceState);
        try {
            setUpMap(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Passes the saved state to the map view first, then configures the controller: zoom 16, no
     * zoom buttons or tilt gestures, listeners for load and camera moves, the shared location
     * task, a reverse-geocode task and the GIF info-window adapter.
     */
    private void setUpMap(@Nullable Bundle savedInstanceState) {
        // 必须要写
        mMapView.onCreate(savedInstanceState);

        try {
            // 地图控制器
            mAmap = mMapView.getMap();
            mAmap.moveCamera(CameraUpdateFactory.zoomTo(16));

            //设置缩放按钮是否显示
            mAmap.getUiSettings().setZoomControlsEnabled(false);
            //设置倾斜角手势是否可用
            mAmap.getUiSettings().setTiltGesturesEnabled(false);
            // 设置logo显示位置
            mAmap.getUiSettings().setLogoPosition(2);

            // 地图加载完成监听
            mAmap.setOnMapLoadedListener(this);
            // 地图滑动监听
            mAmap.setOnCameraChangeListener(this);

            // 定位
            mLocationTask = LocationTask.getInstance(this.mContext.getApplicationContext());
            // 注册定位监听回调
            mLocationTask.setOnLocationGetListener(this);

            // 逆地理编码的任务初始化
            mRegeocodeTask = new RegeocodeTask(mContext);

            // 设置Gif信息窗适配器
            addGifMarker();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 设置地图的Gif信息窗适配器
    private void addGifMarker() {
        AMap.InfoWindowAdapter adapter = new InfoWindowAdapterGif(mContext);
        mAmap.setInfoWindowAdapter(adapter);
    }

    // 地图位置移动时调用方法
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }


    // 地图加载完成回调方法
    @Override
    public void onMapLoaded() {
        // Location starts only after the map has loaded, so the first fix arrives when the camera
        // can already be moved.
        mLocationTask.startSingleLocate();
    }

    /**
     * 激活定位后搬移到我当前位置
     * LatLng 包含了经度，纬度的值
     */
    @Override
    public void onLocationGet(PositionEntity entity) {
        // Keeps the current zoom. With the default of 16 from setUpMap, the camera animates to the
        // new point at zoom 16 unless the user has zoomed since.
        mStartPosition = new LatLng(entity.latitue, entity.longitude);
        CameraUpdate cameraUpate = CameraUpdateFactory.newLatLngZoom(mStartPosition, mAmap.getCameraPosition().zoom);
        mAmap.animateCamera(cameraUpate);

    }

    @Override
    public void onRegecodeGet(PositionEntity entity) {

    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
        Logger.d("WaitOrder onPause");
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Base teardown runs first, then the timer and presenter subscriptions are released, and
        // finally the map view and location task are destroyed.
        super.onDestroy();
        unSubscription(mTimerSubscription);
        unSubscribe();
        mMapView.onDestroy();
        mLocationTask.onDestroy();
    }


    // 评价应答
    @Override
    public void assessOrderSuccess(String result) {
        // Locks the stars, copies the typed text into the read-only tvEvaluate, swaps the edit box
        // for the read-only layout, and relabels the submit button, which switches OnClick to its
        // repeat-order branch.
        ToastUtils.toast(mContext,"评价成功");
        mStarView.setCanSelected(false);
        mStarView.setEnabled(false);

        tvEvaluate.setText(etEvaluate.getText().toString().trim());

        etEvaluate.setVisibility(View.GONE);
        llEvaluate.setVisibility(View.VISIBLE);

        // 提示再来一单
        submit.setText("再来一单");


    }

    @Override
    public void assessOrderFail(String message) {
        ToastUtils.toast(mContext,message);
    }

    // 订单详情数据
    private OrderDetialsBean orderBean;
    // 订单详情数据应答
    @Override
    public void orderInfoDetailSuccess(OrderDetialsBean orderDetialsBean) {
        Log.e("TAG","-----WaitEvaluateActivity-----orderDetialsBean--------"+orderDetialsBean);
        if (orderDetialsBean != null){
            // Stored for showCallDialog. A null bean leaves the screen and any earlier bean
            // unchanged.
            orderBean = orderDetialsBean;

            // 司机姓名不为null显示姓名,否则显示电话号码
            if (orderDetialsBean.getTrueName() == null || orderDetialsBean.getTrueName().equals("")){
                tvMyDriverName.setText(orderDetialsBean.getTelephone());
            }else{
                tvMyDriverName.setText(orderDetialsBean.getTrueName());
            }

            //  评分星级
            starViewEvaluate.setLevel(orderDetialsBean.getStarLevel());

            if (orderDetialsBean.getCityName() != null){
                // 司机城市
                tvDriverAddress.setText(orderDetialsBean.getCityName());
            }
            if (orderDetialsBean.getAutoNum() != null){
                // 司机车牌号
                tvDriverCar.setText(orderDetialsBean.getAutoNum());
            }

            //服务数
            tvDriverServiceNum.setText("" + orderDetialsBean.getServerCnt());


            //司机头像
            if (orderDetialsBean.getPhoto() != null){
                // Loaded as a circle only when a photo URL exists; otherwise the layout's own
                // image stays.
                ImageLoader.loadCircle(mContext, orderDetialsBean.getPhoto(), ivDriverHead);
            }
        }

    }

    @Override
    public void orderInfoDetailFail(String message) {
        ToastUtils.toast(mContext,message);
    }

    @Override
    public void cancelOrderSuccess(String s) {

    }

    @Override
    public void cancelOrderFail(String message) {

    }

    @Override
    public void querySysDictSuccess(List<SystemDictInfoBean> systemDictInfoBeanList) {

    }

    @Override
    public void querySysDictFail(String message) {

    }


    /*返回键直接回到主页*/
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key clears to the main screen instead of the default action. It returns without
        // calling super, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            clearToMain();
            return false;
        }

        return super.onKeyDown(keyCode,event);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses a MainActivity already in the task and removes the activities
     * above it; finish also ends this one.
     */
    private void clearToMain() {
        Intent mainIntent = new Intent(mContext, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        finish();

    }
}
