/*
 * Shows the car type, route and user handed over by the home screen, measures the route to get an
 * estimated price, and places an instant order. initViewsAndEvents builds points in the order
 * start, stops, end from the route extra. It then asks ConfirmOrderActivity.measure for the
 * distance, and the measure callback requests the price, which queryPriceSuccess stores. OnClick
 * sends the points, mileage, price and chosen user to the presenter, and orderSuccess moves on to
 * the waiting page. The user row opens UsePeopleActivity, and its result replaces the name and
 * phone.
 */
package com.torvira.sssy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.torvira.sssy.App;
import com.torvira.sssy.R;
import com.torvira.sssy.base.BaseMvpActivity;
import com.torvira.sssy.model.bean.AddCommonAddressBean;
import com.torvira.sssy.model.bean.AddressListBean;
import com.torvira.sssy.model.bean.CarTypeBean;
import com.torvira.sssy.model.bean.FuturePricesBean;
import com.torvira.sssy.model.bean.OrderSuccessBean;
import com.torvira.sssy.presenter.ConfirmOrderPresenter;
import com.torvira.sssy.presenter.Contract.ConfirmOrderContract;
import com.torvira.sssy.util.UserController;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认用车: calls a van now (an instant order, orderType "1") for the home screen's addresses and
 * car type, extras "route" (AddCommonAddressBean with start and end) and "carType" (CarTypeBean).
 * The person who uses the van is the signed-in user until UsePeopleActivity gives another.
 */
public class ConfirmUseCarActivity extends BaseMvpActivity<ConfirmOrderPresenter> implements ConfirmOrderContract.View {
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_start_point)
    TextView tvStartPoint;
    @BindView(R.id.ll_stops)
    LinearLayout llStops;
    @BindView(R.id.tv_stops)
    TextView tvStops;
    @BindView(R.id.tv_end_point)
    TextView tvEndPoint;
    @BindView(R.id.tv_use_people)
    TextView tvUsePeople;
    @BindView(R.id.tv_estimated_price)
    TextView tvEstimatedPrice;

    /**
     * Read in getBundleExtras. Its name is shown on screen, and its id goes into both the estimate
     * and the order.
     */
    private CarTypeBean carType;
    private AddCommonAddressBean route;
    /** Start, stops and end. */
    private final List<AddressListBean> points = new ArrayList<>();
    private String useName, useTel;
    /**
     * Route length in metres from the measure callback. It stays 0 until that callback runs, so an
     * order submitted before then sends "0".
     */
    private int totalMileage;
    /**
     * Null until queryPriceSuccess runs. While it is null, the order sends an empty string for
     * both price arguments.
     */
    private FuturePricesBean price;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Both extras are needed: initViewsAndEvents dereferences carType and route without a null
        // check.
        carType = (CarTypeBean) extras.getSerializable("carType");
        route = (AddCommonAddressBean) extras.getSerializable("route");
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initTitle(true, true, false, false, false, R.mipmap.back, getString(R.string.confirm_use_car), -1, null, null);
        registBack();
        tvCarType.setText(carType.getAotoTypeName());
        // The person's name as 个人信息 edits it, not the login name (the mobile)
        useName = UserController.getCurrentUserInfo().getTrueName();
        useTel = UserController.getCurrentUserInfo().getMobile();
        showUsePeople();
        // Null results from point are skipped. points therefore holds the start, then only the
        // stops that exist, then the end. For example, a start, stop 2 and an end give three
        // entries.
        for (AddressListBean p : new AddressListBean[]{
                ConfirmOrderActivity.point(route.getStartTitle(), route.getStartAddr(), route.getStartLon(), route.getStartLat()),
                ConfirmOrderActivity.point(route.getThroughTitle1(), route.getThroughAddr1(), route.getThroughLon1(), route.getThroughLat1()),
                ConfirmOrderActivity.point(route.getThroughTitle2(), route.getThroughAddr2(), route.getThroughLon2(), route.getThroughLat2()),
                ConfirmOrderActivity.point(route.getThroughTitle3(), route.getThroughAddr3(), route.getThroughLon3(), route.getThroughLat3()),
                ConfirmOrderActivity.point(route.getEndTitle(), route.getEndAddr(), route.getEndLon(), route.getEndLat())}) {
            if (p != null) {
                points.add(p);
            }
        }
        tvStartPoint.setText(route.getStartTitle());
        tvEndPoint.setText(route.getEndTitle());
        List<String> stops = new ArrayList<>();
        // This relies on the start coming first and the end last. With 3 points, subList(1, 2)
        // holds only the stop. With 2 points the sublist is empty, so the stops row is hidden
        // below.
        for (AddressListBean p : points.subList(1, points.size() - 1)) {
            stops.add(p.getTitle());
        }
        tvStops.setText(TextUtils.join("、", stops));
        llStops.setVisibility(stops.isEmpty() ? View.GONE : View.VISIBLE);
        // The price needs the distance, so the estimate request is made inside the callback, using
        // the metres it receives.
        ConfirmOrderActivity.measure(mContext, points, metres -> {
            totalMileage = metres;
            mPresenter.valuationEstimate(UserController.getCurrentUserInfo().getUserId(),
                    UserController.getCurrentUserInfo().getToken(), totalMileage, App.cityCode, carType.getId());
        });
    }

    @OnClick({R.id.ll_use_people, R.id.submit_order})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_use_people:
                // Uses request code 116. onActivityResult then checks for result code 116 from
                // UsePeopleActivity.
                readyGoForResult(UsePeopleActivity.class, 116, null);
                break;
            case R.id.submit_order:
                // Which stop slots are filled depends on the count. size > 2 means there is at
                // least one stop, which goes to p0; size > 3 means a second stop for p1. With
                // start, stop, end, p1 gets fields(null).
                String[] s = ConfirmOrderActivity.fields(points.get(0));
                String[] e = ConfirmOrderActivity.fields(points.get(points.size() - 1));
                String[] p0 = ConfirmOrderActivity.fields(points.size() > 2 ? points.get(1) : null);
                String[] p1 = ConfirmOrderActivity.fields(points.size() > 3 ? points.get(2) : null);
                String pay = price == null ? "" : price.getTotalPrice();
                // The start's four fields are passed twice, followed by the end's and then the two
                // stop slots. "1" is the instant order type, and the current device position is
                // sent alongside.
                mPresenter.order(UserController.getCurrentUserInfo().getUserId(), UserController.getCurrentUserInfo().getToken(),
                        App.getInstance().currentLon, App.getInstance().currentLat, carType.getId(), "1", "", useName, useTel,
                        "", "", "", "", "", "", "", "", "0", pay, pay, "0", String.valueOf(totalMileage),
                        s[0], s[1], s[2], s[3], s[0], s[1], s[2], s[3], e[0], e[1], e[2], e[3],
                        p0[0], p0[1], p0[2], p0[3], p1[0], p1[1], p1[2], p1[3], App.cityCode, "");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. data must be non-null because the name and phone are
        // read from it.
        if (resultCode == 116 && data != null) {
            useName = data.getStringExtra("name");
            useTel = data.getStringExtra("tel");
            showUsePeople();
        }
    }

    /** Name and phone, or the phone alone while the user has no name. */
    private void showUsePeople() {
        tvUsePeople.setText(TextUtils.isEmpty(useName) ? useTel : useName + " " + useTel);
    }

    @Override
    public void orderSuccess(OrderSuccessBean orderSuccessBean) {
        // Moves on using the new order's id.
        ConfirmOrderActivity.openWaitOrder(this, orderSuccessBean.getOrderId());
    }

    @Override
    public void orderFail(String msg) {
        tip(msg);
    }

    /**
     * The booking callbacks are left empty because this page only calls presenter.order for
     * instant orders.
     */
    @Override
    public void orderAppointSuccess(OrderSuccessBean orderSuccessBean) {
    }

    @Override
    public void orderAppointFail(String msg) {
    }

    @Override
    public void queryPriceSuccess(FuturePricesBean futurePricesBean) {
        price = futurePricesBean;
        tvEstimatedPrice.setText(getString(R.string.order_yuan, price.getTotalPrice()));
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
        return R.layout.activity_confirm_use_car;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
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
}
