/*
 * Collects an order on one screen and keeps its price current. Address picks arrive as events in
 * onEventComming, or all at once from a saved route, and each change reruns measure. measure asks
 * the AMap route search for the driving distance and hands it to the presenter's
 * valuationEstimate, whose answer lands in queryPriceSuccess. Contacts, services and the driver
 * come back through onActivityResult, while tip and coupon only redraw the total through
 * showTotal. The stops list and the rows of mContainerLayout are kept in step index by index, and
 * submit flattens all state into order or orderAppoint, whose success opens the waiting screen and
 * closes this one.
 */
package com.torvira.sssy.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.wheelview.ArrayWheelAdapter;
import com.github.cytetec.library.wheelview.OnWheelChangedListener;
import com.github.cytetec.library.wheelview.WheelView;
import com.github.cytetec.library.widgets.CustomDialogForBZW;
import com.github.cytetec.library.widgets.CustomDialogPirceForBZW;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.torvira.sssy.App;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpActivity;
import com.torvira.sssy.model.bean.AddCommonAddressBean;
import com.torvira.sssy.model.bean.AddressListBean;
import com.torvira.sssy.model.bean.CarTypeBean;
import com.torvira.sssy.model.bean.CouponListBean;
import com.torvira.sssy.model.bean.FuturePricesBean;
import com.torvira.sssy.model.bean.MyDriverBean;
import com.torvira.sssy.model.bean.OrderSuccessBean;
import com.torvira.sssy.presenter.ConfirmOrderPresenter;
import com.torvira.sssy.presenter.Contract.ConfirmOrderContract;
import com.torvira.sssy.util.UserController;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

/**
 * 确认订单: addresses, contacts, services, driver, coupon, tip, time window and remark, priced by
 * valuationEstimate. Extras: "carType" (CarTypeBean) and, to fill the addresses, "route"
 * (AddCommonAddressBean). A picked start time makes it an appointment (orderType "2"); a chosen
 * driver sends it through orderAppoint.
 */
public class ConfirmOrderActivity extends BaseMvpActivity<ConfirmOrderPresenter> implements ConfirmOrderContract.View {

    /** The keys SearchChooseAddressActivity maps to events 1017-1019, one per stop row. */
    private static final String[] STOP_KEYS = {"order_middle_one", "order_middle_two", "order_middle_three"};

    @BindView(R.id.give_change) LinearLayout LLGiveChange;
    @BindView(R.id.tv_start_time) TextView tvStartTime;
    @BindView(R.id.tv_end_time) TextView tvEndTime;
    @BindView(R.id.ll_middle_address_container) LinearLayout mContainerLayout;
    @BindView(R.id.tv_start_point) TextView etStartPoint;
    @BindView(R.id.tv_end_point) TextView etEndPoint;
    @BindView(R.id.tv_send_name) TextView tvSendName;
    @BindView(R.id.tv_receiver_name) TextView tvReceiverName;
    @BindView(R.id.iv_choose_driver) ImageView ivChooseDriver;
    @BindView(R.id.iv_send_my_driver) ImageView ivSendMyDriver;
    @BindView(R.id.tv_base_service) TextView tvBaseService;
    @BindView(R.id.tv_update_service) TextView tvUpdateService;
    @BindView(R.id.et_remark) EditText etRemark;
    @BindView(R.id.tv_coupon_price) TextView tvCouponPrice;
    @BindView(R.id.tv_estimated_price) TextView tvEstimatedPrice;
    @BindView(R.id.tv_changes) TextView tvChanges;
    @BindView(R.id.tv_reduce_price) TextView tvReducePrice;
    @BindView(R.id.tv_total_price) TextView tvTotalPrice;
    @BindView(R.id.iv_time_go) ImageView ivTimeGo;
    @BindView(R.id.ll_coupon) LinearLayout llCoupon;

    private CarTypeBean carType;
    private AddCommonAddressBean route;
    private AddressListBean start, end;
    /** One entry per stop row, null until the row's address is picked. */
    private final List<AddressListBean> stops = new ArrayList<>();
    private String sendName = "", sendTel = "", receiverName = "", receiverTel = "";
    /**
     * Service values and names from BaseServiceActivity; submit sends baseValue and updateValue
     * joined as one string, and returnServerMoney is set only by the upgrade service result.
     */
    private String baseValue = "", updateValue = "", returnServerMoney = "";
    private MyDriverBean driver;
    private CouponListBean coupon;
    /**
     * Tip in whole yuan from the tip dialog; it raises the total and is sent as its own field.
     */
    private int tip;
    /** Route length in metres. */
    private int totalMileage;
    /**
     * Latest estimate, null until valuationEstimate answers; while null, amount() is 0 and the
     * total text stays empty.
     */
    private FuturePricesBean price;
    private CustomDialogForBZW tipDialog;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // carType must be present: chooseDriver, measure and submit all dereference
        // carType.getId(). A missing "route" leaves every address to be picked one by one.
        carType = (CarTypeBean) extras.getSerializable("carType");
        route = (AddCommonAddressBean) extras.getSerializable("route");
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initTitle(true, true, false, false, true, R.mipmap.back, getString(R.string.confirm_order), -1, null,
                getString(R.string.order_common_route));
        tvEstimatedPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The breakdown dialog opens only after an estimate has arrived; earlier taps do
                // nothing.
                if (price != null) {
                    ChargingStandardActivity.showPriceDialog(new CustomDialogPirceForBZW(mContext, price.getTotalPrice(), price.getStartPrice(), price.getPerPrice(),
                            price.getStartDistance(), price.getPerDistance(), price.getTotalDistance()));
                }
            }
        });
        // A saved route fills start, end and stops at once and starts pricing without waiting for
        // any pick.
        if (route != null) {
            fillRoute(route);
            measure();
        }
    }

    @OnClick({R.id.give_change, R.id.tv_start_point, R.id.tv_end_point, R.id.iv_choose_driver, R.id.iv_send_my_driver,
            R.id.ll_coupon, R.id.submit_order, R.id.ll_base_service, R.id.ll_update, R.id.ll_picktime_start,
            R.id.ll_picktime_end, R.id.iv_common_address_add, R.id.ll_send, R.id.ll_receiver, R.id.right_tv, R.id.left_iv})
    public void OnClick(View view) {
        // A fresh bundle per tap; only the branches that open another screen put anything in it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.right_tv:
                bundle.putString("order", "order");
                readyGoContainerWithBundle(13, bundle);
                break;
            case R.id.tv_start_point:
                pickAddress("order_start");
                break;
            case R.id.tv_end_point:
                pickAddress("order_end");
                break;
            case R.id.iv_common_address_add:
                addStop(null);
                break;
            case R.id.ll_send:
            case R.id.ll_receiver:
                // Sender and receiver share request 115; the chosen role goes out as "send_key"
                // and onActivityResult tells them apart by the returned "type".
                bundle.putString("send_key", view.getId() == R.id.ll_send ? "send" : "receiver");
                readyGoForResult(ContractActivity.class, 115, bundle);
                break;
            case R.id.ll_base_service:
            case R.id.ll_update:
                bundle.putString("base", view.getId() == R.id.ll_base_service ? "base" : "update");
                readyGoForResult(BaseServiceActivity.class, 117, bundle);
                break;
            case R.id.iv_choose_driver:
                chooseDriver();
                break;
            case R.id.iv_send_my_driver:
                // Only the selection state changes here; submit reads it as assignDriverFlag "1"
                // or "0".
                ivSendMyDriver.setSelected(!ivSendMyDriver.isSelected());
                break;
            // The cast truncates, so an estimate of 25.8 sends "25"; with no estimate yet,
            // amount() is 0 and "0" is sent.
            case R.id.ll_coupon:
                // CouponListFragment takes the amount as a whole number of yuan.
                bundle.putString("order", String.valueOf((int) amount()));
                readyGoContainerWithBundle(2, bundle);
                break;
            case R.id.give_change:
                // The dialog is held in a field so its confirm listener can read the entered
                // price; showTotal then recomputes the total with the new tip.
                tipDialog = new CustomDialogForBZW(mContext, getString(R.string.order_tip_title), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tip = tipDialog.getPrice();
                        tipDialog.dismiss();
                        showTotal();
                    }
                }, null);
                tipDialog.show();
                break;
            case R.id.ll_picktime_start:
                pickTime(tvStartTime);
                break;
            case R.id.ll_picktime_end:
                pickTime(tvEndTime);
                break;
            case R.id.submit_order:
                submit();
                break;
        }
    }

    /**
     * The chosen address does not come back as an activity result but as an event handled in
     * onEventComming, selected by this key.
     */
    private void pickAddress(String key) {
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_CONFIRM_KEY", key);
        readyGo(SearchChooseAddressActivity.class, bundle);
    }

    /** Adds a stop row (at most three); the row's index at tap time picks its event code. */
    private void addStop(AddressListBean stop) {
        // Child count equals stops.size() because every add, remove and refill changes both, so
        // this caps the stops at three.
        if (mContainerLayout.getChildCount() == 3) {
            tip(getString(R.string.order_stop_max));
            return;
        }
        // Inflating with attachToRoot false returns the row itself, which the listeners below
        // capture to find their current index.
        final View row = LayoutInflater.from(mContext).inflate(R.layout.include_middle_address_choose, mContainerLayout, false);
        mContainerLayout.addView(row);
        // A null entry is added for an empty row so stop i always matches child i; filledStops
        // skips the nulls.
        stops.add(stop);
        if (stop != null) {
            ((TextView) row.findViewById(R.id.tv_middle_address1)).setText(stop.getTitle());
        }
        row.findViewById(R.id.tv_middle_address1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read at tap time because removing an earlier row shifts later ones:
                // after row 0 goes, the former row 1 sits at index 0, uses "order_middle_one", and
                // its event 1017 writes stops[0].
                pickAddress(STOP_KEYS[mContainerLayout.indexOfChild(row)]);
            }
        });
        row.findViewById(R.id.iv_middle_address1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list entry is removed before the view, while indexOfChild still finds the
                // row; in the other order it would return -1 and remove(-1) would throw. measure
                // then reprices without this stop.
                stops.remove(mContainerLayout.indexOfChild(row));
                mContainerLayout.removeView(row);
                measure();
            }
        });
    }

    /** A driver already chosen is dropped; otherwise the nearby drivers of the car type open. */
    private void chooseDriver() {
        // The button toggles: a tap with a driver set clears it instead of opening the list.
        if (driver != null) {
            driver = null;
            ivChooseDriver.setSelected(false);
        } else if (start == null) {
            tip(getString(R.string.order_start_first));
        } else {
            AddCommonAddressBean bean = new AddCommonAddressBean();
            bean.setChooseType(carType.getId());
            bean.setStartLon(start.getLon());
            bean.setStartLat(start.getLat());
            Bundle bundle = new Bundle();
            bundle.putSerializable("chooseType", bean);
            readyGoForResult(ChooseDriverActivity.class, 118, bundle);
        }
    }

    /** A wheel of days and one of half hours; "现在用车" clears the window (an instant order). */
    private void pickTime(final TextView target) {
        // Seven days starting today, formatted yyyy-MM-dd so they join the time into a string
        // setTime can compare.
        final String[] days = new String[7];
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (int i = 0; i < days.length; i++) {
            days[i] = format.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        final String[] times = new String[48];
        // 48 half-hour slots: i=0 gives "00:00", i=1 "00:30", i=47 "23:30".
        for (int i = 0; i < times.length; i++) {
            times[i] = String.format(Locale.CHINA, "%02d:%02d", i / 2, i % 2 * 30);
        }
        final WheelView day = new WheelView(mContext);
        final WheelView time = new WheelView(mContext);
        day.setViewAdapter(new ArrayWheelAdapter<>(mContext, days));
        time.setViewAdapter(new ArrayWheelAdapter<>(mContext, times));
        Calendar now = Calendar.getInstance();
        // Preselects the next half-hour slot: at 14:40 the index is 28+1+1=30, "15:00". At 23:45
        // it would be 48, so it is capped at 47, "23:30".
        time.setCurrentItem(Math.min(47, now.get(Calendar.HOUR_OF_DAY) * 2 + now.get(Calendar.MINUTE) / 30 + 1));
        LinearLayout wheels = new LinearLayout(mContext);
        wheels.addView(day, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(time, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // The title starts at today plus the preselected slot; the preview listener below keeps it
        // in step as either wheel turns.
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(days[0] + " " + times[time.getCurrentItem()])
                .setView(wheels)
                .setPositiveButton(R.string.order_confirm, (d, which) ->
                        setTime(target, days[day.getCurrentItem()] + " " + times[time.getCurrentItem()]))
                .setNegativeButton(R.string.order_now, (d, which) -> {
                    // "Order now" clears both ends of the window, so submit sends orderType "1"
                    // with an empty appointTime.
                    tvStartTime.setText("");
                    tvEndTime.setText("");
                })
                .show();
        OnWheelChangedListener preview = (wheel, oldValue, newValue) ->
                dialog.setTitle(days[day.getCurrentItem()] + " " + times[time.getCurrentItem()]);
        day.addChangingListener(preview);
        time.addChangingListener(preview);
    }

    /** The start must be later than now, the end later than the start. */
    private void setTime(TextView target, String time) {
        // The times are compared as strings, which matches time order only because both sides use
        // the same zero-padded "yyyy-MM-dd HH:mm" form, for example "09:30" sorts before "10:00".
        String min = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        // An end time must follow the chosen start; without a start it only has to be later than
        // now.
        if (target == tvEndTime && tvStartTime.length() > 0) {
            min = tvStartTime.getText().toString();
        }
        if (time.compareTo(min) <= 0) {
            tip(getString(R.string.order_time_after, min));
            return;
        }
        target.setText(time);
        // Picking a start at or after the current end clears the end; an empty end always compares
        // lower, so clearing it again does no harm.
        if (target == tvStartTime && tvEndTime.getText().toString().compareTo(time) <= 0) {
            tvEndTime.setText("");
        }
    }

    /**
     * Replaces every address: start and end are overwritten, possibly with null, and the stops are
     * rebuilt from the route's three through points, skipping empty ones.
     */
    private void fillRoute(AddCommonAddressBean bean) {
        start = point(bean.getStartTitle(), bean.getStartAddr(), bean.getStartLon(), bean.getStartLat());
        end = point(bean.getEndTitle(), bean.getEndAddr(), bean.getEndLon(), bean.getEndLat());
        etStartPoint.setText(start == null ? "" : start.getTitle());
        etEndPoint.setText(end == null ? "" : end.getTitle());
        // Views and list are cleared together to keep the index alignment that addStop relies on.
        mContainerLayout.removeAllViews();
        stops.clear();
        for (AddressListBean stop : new AddressListBean[]{
                point(bean.getThroughTitle1(), bean.getThroughAddr1(), bean.getThroughLon1(), bean.getThroughLat1()),
                point(bean.getThroughTitle2(), bean.getThroughAddr2(), bean.getThroughLon2(), bean.getThroughLat2()),
                point(bean.getThroughTitle3(), bean.getThroughAddr3(), bean.getThroughLon3(), bean.getThroughLat3())}) {
            if (stop != null) {
                addStop(stop);
            }
        }
    }

    /** The address of a saved route's point, or null for an empty one. */
    static AddressListBean point(String title, String address, String lon, String lat) {
        // An empty title marks an unused slot of a saved route.
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        AddressListBean bean = new AddressListBean();
        bean.setTitle(title);
        bean.setAddress(address);
        bean.setLon(lon);
        bean.setLat(lat);
        return bean;
    }

    /** Title, address, longitude and latitude, empty for no address. */
    static String[] fields(AddressListBean bean) {
        // Four empty strings stand for an absent address so submit can index [0] to [3] without
        // null checks.
        return bean == null ? new String[]{"", "", "", ""}
                : new String[]{bean.getTitle(), bean.getAddress(), bean.getLon(), bean.getLat()};
    }

    /** Measures the driving route through the points (start, stops, end) and reports it in metres. */
    static void measure(Context context, List<AddressListBean> points, final Action1<Integer> done) {
        // The first and last points are the ends; everything between is a waypoint. points needs
        // at least two entries, and with exactly two the via list is empty.
        List<LatLonPoint> via = new ArrayList<>();
        for (AddressListBean p : points.subList(1, points.size() - 1)) {
            via.add(latLon(p));
        }
        RouteSearch search = new RouteSearch(context);
        // Only a successful search calls done, using the first path's distance truncated to whole
        // metres; on failure the previous estimate stays.
        search.setRouteSearchListener((result, errorCode) -> {
            if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                done.call((int) result.getPaths().get(0).getDistance());
            }
        });
        // Drives with the default strategy through the waypoints, with no avoided areas and an
        // empty avoided road.
        search.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(latLon(points.get(0)),
                latLon(points.get(points.size() - 1))), RouteSearch.DrivingDefault, via, null, ""));
    }

    private static LatLonPoint latLon(AddressListBean bean) {
        // LatLonPoint takes latitude first; both come from strings, so a non-numeric value throws
        // NumberFormatException.
        return new LatLonPoint(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLon()));
    }

    /** Prices the order again once start and end are known. */
    private void measure() {
        // Nothing is priced until both ends exist; stops alone never trigger a search.
        if (start == null || end == null) {
            return;
        }
        List<AddressListBean> points = new ArrayList<>();
        points.add(start);
        points.addAll(filledStops());
        points.add(end);
        // The search is asynchronous: the metres are stored for submit, and only then is the
        // estimate requested, which returns through queryPriceSuccess.
        measure(mContext, points, metres -> {
            totalMileage = metres;
            mPresenter.valuationEstimate(UserController.getCurrentUserInfo().getUserId(),
                    UserController.getCurrentUserInfo().getToken(), totalMileage, cityCode(), carType.getId());
        });
    }

    /**
     * Drops stop rows whose address has not been picked yet.
     */
    private List<AddressListBean> filledStops() {
        List<AddressListBean> filled = new ArrayList<>();
        for (AddressListBean stop : stops) {
            if (stop != null) {
                filled.add(stop);
            }
        }
        return filled;
    }

    private String cityCode() {
        // The start's own city code wins when it has one; otherwise the app-wide city code is
        // used.
        return start != null && start.getCityCode() != null ? start.getCityCode() : App.cityCode;
    }

    private double amount() {
        // The estimate's total is parsed from its string; a non-numeric value would throw
        // NumberFormatException.
        return price == null ? 0 : Double.parseDouble(price.getTotalPrice());
    }

    /** Estimate plus tip less the coupon, never below 0. */
    private double total() {
        // Example: estimate 30, tip 5 and coupon 10 give 25; with a coupon of 40 the sum is -5, so
        // 0 is used.
        return Math.max(0, amount() + tip - (coupon == null ? 0 : Double.parseDouble(coupon.getAmount())));
    }

    static String money(double yuan) {
        // Up to two decimals with trailing zeros dropped: 25.0 gives "25" and 25.456 gives
        // "25.46".
        return new DecimalFormat("0.##").format(yuan);
    }

    private void showTotal() {
        // The tip line is blank at 0 and the total stays blank until an estimate exists, though
        // tip and coupon lines can already show.
        tvChanges.setText(tip > 0 ? getString(R.string.order_yuan, String.valueOf(tip)) : "");
        tvReducePrice.setText(coupon == null ? "" : getString(R.string.order_yuan, "-" + coupon.getAmount()));
        tvTotalPrice.setText(price == null ? "" : getString(R.string.order_yuan, money(total())));
    }

    /**
     * Sends every field of the order. The native point is the start (the shipper's place); the
     * service takes two via points, so a third stop only counts in the route length.
     */
    private void submit() {
        String userId = UserController.getCurrentUserInfo().getUserId();
        String token = UserController.getCurrentUserInfo().getToken();
        // A chosen start time makes the order an appointment; an empty one means an immediate
        // order.
        String orderType = tvStartTime.length() > 0 ? "2" : "1";
        // Gives "start~end", just "start", or "" for an immediate order.
        String appointTime = tvStartTime.getText().toString()
                + (tvEndTime.length() > 0 ? "~" + tvEndTime.getText() : "");
        List<AddressListBean> via = filledStops();
        String[] s = fields(start), e = fields(end);
        // Only the first two filled stops are sent; missing ones become four empty strings.
        String[] p0 = fields(via.size() > 0 ? via.get(0) : null), p1 = fields(via.size() > 1 ? via.get(1) : null);
        String couponId = coupon == null ? "" : coupon.getId();
        String couponMoney = coupon == null ? "" : coupon.getAmount();
        String distanceMoney = price == null ? "" : price.getTotalPrice();
        String actualPay = price == null ? "" : money(total());
        String assignDriverFlag = ivSendMyDriver.isSelected() ? "1" : "0";
        String remark = etRemark.getText().toString().trim();
        // The sender's position is the device's current location from App, not the start address.
        String lon = App.getInstance().currentLon, lat = App.getInstance().currentLat;
        if (driver == null) {
            mPresenter.order(userId, token, lon, lat, carType.getId(), orderType, appointTime, sendName, sendTel,
                    receiverName, receiverTel, baseValue + updateValue, "", remark, couponId, couponMoney, "",
                    String.valueOf(tip), distanceMoney, actualPay, assignDriverFlag, String.valueOf(totalMileage),
                    s[0], s[1], s[2], s[3], s[0], s[1], s[2], s[3], e[0], e[1], e[2], e[3],
                    p0[0], p0[1], p0[2], p0[3], p1[0], p1[1], p1[2], p1[3], cityCode(), returnServerMoney);
        } else {
            // Same fields as order plus the chosen driver's id.
            mPresenter.orderAppoint(userId, token, lon, lat, carType.getId(), orderType, driver.getDriverId(), appointTime,
                    sendName, sendTel, receiverName, receiverTel, baseValue + updateValue, "", remark, couponId,
                    couponMoney, "", String.valueOf(tip), distanceMoney, actualPay, assignDriverFlag,
                    String.valueOf(totalMileage), s[0], s[1], s[2], s[3], s[0], s[1], s[2], s[3], e[0], e[1], e[2], e[3],
                    p0[0], p0[1], p0[2], p0[3], p1[0], p1[1], p1[2], p1[3], cityCode(), returnServerMoney);
        }
    }

    static void openWaitOrder(Activity activity, String orderId) {
        // Finishing removes this screen, so back from the waiting screen does not return to the
        // submitted order.
        activity.startActivity(new Intent(activity, WaitOrderActivity.class).putExtra("id", orderId));
        activity.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, such as a cancelled pick, change nothing.
        if (data == null) {
            return;
        }
        // This switches on the result code, not the request code, so the called screens must
        // answer with 115, 117 or 118.
        switch (resultCode) {
            case 115:
                if ("send".equals(data.getStringExtra("type"))) {
                    sendName = data.getStringExtra("name");
                    sendTel = data.getStringExtra("tel");
                    tvSendName.setText(sendName + " " + sendTel);
                } else {
                    receiverName = data.getStringExtra("name");
                    receiverTel = data.getStringExtra("tel");
                    tvReceiverName.setText(receiverName + " " + receiverTel);
                }
                break;
            case 117:
                // Drops the trailing comma of the joined names, so "A,B," shows as "A,B".
                String names = data.getStringExtra("service").replaceAll(",$", "");
                // A missing "type" counts as the base service.
                if (data.getBooleanExtra("type", true)) {
                    baseValue = data.getStringExtra("serviceValue");
                    tvBaseService.setText(names);
                } else {
                    updateValue = data.getStringExtra("serviceValue");
                    returnServerMoney = data.getStringExtra("returnedMoney") == null ? "" : data.getStringExtra("returnedMoney");
                    tvUpdateService.setText(names);
                }
                break;
            case 118:
                // The driver stays set until iv_choose_driver is tapped again, and submit then
                // goes through orderAppoint.
                driver = (MyDriverBean) data.getSerializableExtra("bean");
                ivChooseDriver.setSelected(true);
                tip(getString(R.string.order_driver_chosen, driver.getTrueName()));
                break;
        }
    }

    /** 1015-1019 start, end and stops; 1020/1021 a coupon or none; 1022 a saved route. */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        int code = eventCenter.getEventCode();
        // 1021 clears the coupon only when it carries no data; a 1021 with data matches nothing
        // below and is ignored.
        if (code == 1020 || (code == 1021 && eventCenter.getData() == null)) {
            coupon = code == 1020 ? (CouponListBean) eventCenter.getData() : null;
            tvCouponPrice.setText(coupon == null ? "" : coupon.getTitle());
            showTotal();
            return;
        }
        if (code == 1015) {
            start = (AddressListBean) eventCenter.getData();
            etStartPoint.setText(start.getTitle());
        } else if (code == 1016) {
            end = (AddressListBean) eventCenter.getData();
            etEndPoint.setText(end.getTitle());
        } else if (code >= 1017 && code <= 1019) {
            // The row for this index exists because the event code comes from the row's current
            // index in addStop.
            AddressListBean stop = (AddressListBean) eventCenter.getData();
            stops.set(code - 1017, stop);
            ((TextView) mContainerLayout.getChildAt(code - 1017).findViewById(R.id.tv_middle_address1)).setText(stop.getTitle());
        } else if (code == 1022) {
            fillRoute((AddCommonAddressBean) eventCenter.getData());
        } else {
            return;
        }
        // Every address change reprices, including a start or end set while the other is still
        // missing, which measure then skips.
        measure();
    }

    @Override
    public void orderSuccess(OrderSuccessBean orderSuccessBean) {
        // Both order paths end the same way, on the waiting screen for the new order id.
        openWaitOrder(this, orderSuccessBean.getOrderId());
    }

    @Override
    public void orderFail(String msg) {
        tip(msg);
    }

    @Override
    public void orderAppointSuccess(OrderSuccessBean orderSuccessBean) {
        openWaitOrder(this, orderSuccessBean.getOrderId());
    }

    @Override
    public void orderAppointFail(String msg) {
        tip(msg);
    }

    @Override
    public void queryPriceSuccess(FuturePricesBean futurePricesBean) {
        // The estimate is kept for the coupon amount, the breakdown dialog and submit, and the
        // total is redrawn at once.
        price = futurePricesBean;
        tvEstimatedPrice.setText(getString(R.string.order_yuan, price.getTotalPrice()));
        showTotal();
    }

    @Override
    public void queryPirceFail(String msg) {
        tip(msg);
    }

    @Override
    protected ConfirmOrderPresenter registePresenter() {
        return new ConfirmOrderPresenter(mContext, this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_confirm_order;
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
