/*
 * Shows a waiting-for-driver screen for one order. It reads the order id from the launch extras,
 * stores it in shared preferences, starts a seconds counter and asks the presenter for order
 * details, whose success callback fills the start and destination labels. A locked-down map is set
 * up in onCreate, and once it has loaded, a single location fix recenters the camera. Title-bar
 * taps drive the flow: the right text and the back key open a cancel dialog that leads to
 * CancelOrderActivity, the left icon returns to the main screen, and two title taps move from a
 * driver-accepted state to WaitForDrivingActivity.
 */
package com.torvira.sssy.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import com.torvira.sssy.presenter.Contract.OrderDetialsContract;
import com.torvira.sssy.presenter.OrderDetialsPresenter;
import com.torvira.sssy.rx.RxManager;
import com.torvira.sssy.util.ShareProferenceUtil;
import com.torvira.sssy.util.UserController;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class WaitOrderActivity extends BaseMvpActivity implements
        AMap.OnMapLoadedListener, AMap.OnCameraChangeListener,
        OnLocationGetListener,OrderDetialsContract.View {
    private AMap mAmap;
    private Marker mPositionMark;
    private MapView mMapView;
    private LatLng mStartPosition;
    private LocationTask mLocationTask;
    private RegeocodeTask mRegeocodeTask;
    /**
     * Number of title taps so far; OnClick acts only when it reaches 1 or 2.
     */
    int count;
    @BindView(R.id.start_address)
    TextView tvStartAddress;
    @BindView(R.id.tv_down_address)
    TextView tvDownAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Latest elapsed-seconds value from the timer, written on every tick.
     */
    private Long mCurrentTime;
    private String orderId;
    /**
     * Held so onDestroy can stop the one-second interval.
     */
    private Subscription mTimerSubscription = null;
    @BindView(R.id.ll_driver_message)
    LinearLayout layoutDriverMessage;
    private CustomDialog cancelDialog;

    private OrderDetialsPresenter mPresenter;
    /**
     * Every message, whatever its what code, shows the accepted toast and reveals the driver
     * panel; it runs on the looper of the thread that created the activity.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtils.toast(mContext, "司机张师傅已接单");
            layoutDriverMessage.setVisibility(View.VISIBLE);
        }
    };
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initTitle(true, true, false, false,  true, R.mipmap.back, getString(R.string.wait_order), 
                -1, null, getString(R.string.cancel));


        // orderId is non-null only if getBundleExtras ran first with an "id" extra; without one
        // the id is neither saved nor used for the detail request.
        if (orderId != null){
            saveId(orderId);
        }
        // Starts counting from zero elapsed seconds.
        startTimer(0);
        // setUpMap, called from onCreate, dereferences this field, so it must be assigned before
        // that runs.
        mMapView = (MapView) findViewById(R.id.map);

        if (orderId != null){
            // The result comes back through orderInfoDetailSuccess or orderInfoDetailFail.
            mPresenter.orderInfoDetail(UserController.getCurrentUserInfo().getUserId(),UserController.getCurrentUserInfo().getToken(),orderId);
        }
    }

    private void saveId(String id){
        // Overwrites the single stored id under this preference file and key, so only the latest
        // order is kept.
        ShareProferenceUtil.saveData(mContext, "evidenceId", "singleId", id);
    }

    private void startTimer(final long count) {
        // Negative starting values are clamped to 0.
        final long times = count >= 0 ? count : 0;
        // interval emits 0, 1, 2 and so on, one per second from subscription; the scheduler helper
        // is applied before the subscriber touches the TextView.
        mTimerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).compose(RxManager.<Long>rxSchedulerHelper())
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long seconds) {
                        return times + seconds;
                    }
                })
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long integer) {
                        mCurrentTime = integer;
                        // Hours are dropped from the display: for 3725 seconds, 3725 % 3600 = 125
                        // and 125 / 60 = 2 minutes, 3725 % 60 = 5 seconds, giving "02:05".
                        int minutes = (int) (integer % 3600 / 60);
                        int seconds = (int) (integer % 60);
                        String result = String.format("%1$02d:%2$02d", minutes, seconds);
                        tvTime.setText(result);
                    }
                });
    }

    @Override
    protected BasePresenter registePresenter() {
        // Also kept in a field because initViewsAndEvents calls orderInfoDetail on it directly.
        mPresenter = new OrderDetialsPresenter(mContext,this);
        return mPresenter;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        String orderId = extras.getString("id");
        // A missing "id" extra leaves any earlier orderId untouched.
        if (orderId != null){
            this.orderId = orderId;
        }
        Log.e("TAG", "---------waitOrderAcitivty--------------"+this.orderId);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wait_order;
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
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }
    @OnClick({R.id.right_tv,R.id.left_iv,R.id.tv_title})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.right_tv:
                // The prompt depends on whether a driver is shown: VISIBLE gets the cancel prompt,
                // GONE gets the searching prompt, and INVISIBLE shows nothing.
                if (layoutDriverMessage.getVisibility() == View.VISIBLE){
                    showCancelDialog(getString(R.string.wait_order_remind_cancel));
                }else if (layoutDriverMessage.getVisibility() == View.GONE){
                    showCancelDialog(getString(R.string.wait_order_remind_search));
                }
                break;
            case R.id.left_iv:
                readyGoMainActivity(mContext);
                finish();
                break;
            case R.id.tv_title:
                // first tap shows the driver as accepted, second tap moves on to the driving screen
                count++;
                if (count == 1){
                    // Even with zero delay the message is posted through the queue, so the panel
                    // appears after this click handler returns.
                    mHandler.sendEmptyMessageDelayed(111,0);
                }
                if (count == 2){
                    readyGo(WaitForDrivingActivity.class);
                    finish();
                }
                break;
        }
    }

    private void showCancelDialog(String str) {
        // A new dialog replaces the field on each call. The confirm button forwards orderId and
        // isWaitFor "0" to CancelOrderActivity without finishing this screen, while the other
        // button only dismisses.
        cancelDialog = new CustomDialog(mContext, "提示", str, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("id",orderId);
                bundle.putString("isWaitFor", "0");
                readyGo(CancelOrderActivity.class,bundle);
            }
        }, "点错了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });
        cancelDialog.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception from map setup, including a null mMapView, is printed and swallowed, which
        // leaves the map fields unset.
        try {
            setUpMap(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUpMap(@Nullable Bundle savedInstanceState) {
        // MapView must receive onCreate before getMap and before the other lifecycle forwards
        // below.
        mMapView.onCreate(savedInstanceState);
        try {
            mAmap = mMapView.getMap();
            // Zoom 16 is reused later by onLocationGet, which keeps the current zoom level.
            mAmap.moveCamera(CameraUpdateFactory.zoomTo(16));
            mAmap.getUiSettings().setZoomControlsEnabled(false);
            mAmap.getUiSettings().setTiltGesturesEnabled(false);
            // Scrolling is off so the user cannot pan away from the position.
            mAmap.getUiSettings().setScrollGesturesEnabled(false);
            mAmap.getUiSettings().setLogoPosition(2);//设置logo的位置
            mAmap.setOnMapLoadedListener(this);
            mAmap.setOnCameraChangeListener(this);
            mLocationTask = LocationTask.getInstance(mContext.getApplicationContext());
            mLocationTask.setOnLocationGetListener(this);
            mRegeocodeTask = new RegeocodeTask(mContext);
            addGifMarker();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addGifMarker(){
        AMap.InfoWindowAdapter adapter = new InfoWindowAdapterGif(mContext);
        mAmap.setInfoWindowAdapter(adapter);
    }

    @Override
    public void onMapLoaded() {
        // Location is requested only after the map has loaded, so onLocationGet moves a ready
        // camera.
        mLocationTask.startSingleLocate();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {


    }

    @Override
    public void onLocationGet(PositionEntity locationBean) {
        // Recenters on the fix at the zoom already in effect, animating rather than jumping.
        mStartPosition = new LatLng(locationBean.latitue, locationBean.longitude);
        CameraUpdate cameraUpate = CameraUpdateFactory.newLatLngZoom(mStartPosition, mAmap.getCameraPosition().zoom);
        mAmap.animateCamera(cameraUpate);
    }

    @Override
    public void onRegecodeGet(PositionEntity locationBean) {


    }



    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        Logger.d("WaitOrder onPause");

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its subscriber no longer writes to tvTime after destruction.
        unSubscription(mTimerSubscription);
        unSubscribe();
        mMapView.onDestroy();
        mLocationTask.onDestroy();
    }

    @Override
    public void orderInfoDetailSuccess(OrderDetialsBean orderDetialsBean) {
        Log.e("TAG", "---------WaitOrderActivity----------------" + orderDetialsBean);
        // A null result leaves the address labels as they were.
        if (orderDetialsBean != null){
            tvStartAddress.setText(orderDetialsBean.getStartTitle());
            tvDownAddress.setText(orderDetialsBean.getEndTitle());
        }

    }

    @Override
    public void orderInfoDetailFail(String result) {
        ToastUtils.toast(mContext,result);
    }

    @Override
    public void querySysDictSuccess(List<SystemDictInfoBean> data) {

    }

    @Override
    public void querySysDictFail(String result) {

    }

    @Override
    public void cancelOrderSuccess(String data) {

    }

    @Override
    public void cancelOrderFail(String result) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the cancel dialog and skips the superclass handler; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            showCancelDialog(getString(R.string.wait_order_remind_cancel));
            return false;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
}
