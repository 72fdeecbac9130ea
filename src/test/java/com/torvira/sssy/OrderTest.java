/*
 * Robolectric tests that drive the order screens end to end against the server that AppTestBase
 * provides, then read each placed order back from that server to check the stored fields. Setup
 * signs in only after a location fix and city code exist, and keeps the first car type for every
 * launch. Child screens follow one pattern: a tap starts them, opened() builds them from the
 * started intent and remembers it in request, and giveBack() returns the finished child's result
 * to the opener through that same intent. Submitting waits for the waiting screen to start and
 * returns the stored order as JSON. The last test exercises WheelView scrolling and tapping on its
 * own, with no server.
 */
package com.torvira.sssy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.widgets.CustomDialogForBZW;
import com.github.cytetec.library.wheelview.ArrayWheelAdapter;
import com.github.cytetec.library.wheelview.WheelView;
import com.google.gson.JsonObject;
import com.torvira.sssy.base.ContainerActivity;
import com.torvira.sssy.map.lib.RouteTask;
import com.torvira.sssy.model.bean.AddCommonAddressBean;
import com.torvira.sssy.model.bean.CarTypeBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.ui.activity.BaseServiceActivity;
import com.torvira.sssy.ui.activity.ChooseDriverActivity;
import com.torvira.sssy.ui.activity.ConfirmOrderActivity;
import com.torvira.sssy.ui.activity.ConfirmUseCarActivity;
import com.torvira.sssy.ui.activity.ContractActivity;
import com.torvira.sssy.ui.activity.SearchChooseAddressActivity;
import com.torvira.sssy.ui.activity.UsePeopleActivity;
import com.torvira.sssy.util.UserController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends AppTestBase {

    /**
     * First car type the server lists; the assertions expect it to show as 小面包车 and to be stored
     * as carTypeId 1.
     */
    private CarTypeBean van;
    /**
     * Intent of the child screen most recently built by opened(). giveBack() replays the result
     * against it, so each giveBack must follow its own opened() with no other opened() call in
     * between.
     */
    private Intent request;

    @Before
    public void signedInAndLocated() {
        // Both the city code and the route start point must exist before any screen is launched,
        // because the stored order reads cityCode and the current longitude.
        waitFor("location fix", () -> App.cityCode != null
                && RouteTask.getInstance(RuntimeEnvironment.getApplication()).getStartPoint() != null);
        // The password is sent as its MD5 digest. Saving the login response makes uid() and the
        // token available to every later call.
        UserController.saveLoginInfo(RetrofitHelper.getInstance().create().login("13800138000", App.stringToMD5("123456"))
                .toBlocking().first().getRes());
        // get(0) throws if the server lists no car types.
        van = RetrofitHelper.getInstance().create().queryAutoType().toBlocking().first().getRes().get(0);
    }

    private static String uid() {
        return UserController.getCurrentUserInfo().getUserId();
    }

    /** 华强北 to 欢乐谷 by 万象城, saved for the user and read back as the route list gives it. */
    private AddCommonAddressBean savedRoute() {
        String token = UserController.getCurrentUserInfo().getToken();
        // The three titled points are start, end and first stop, each given as title, address,
        // longitude and latitude. The eight trailing empty strings fill the remaining stop
        // parameters.
        RetrofitHelper.getInstance().create().addCommonRoute(uid(), token, "华强北", "华强北路", "114.085017", "22.544012",
                "欢乐谷", "侨城西街18号", "113.984012", "22.541006", "万象城", "宝安南路1881号", "114.111018", "22.539024",
                "", "", "", "", "", "", "", "").toBlocking().first();
        // Asks for page 1 with 10 rows and takes row 0, so the route just saved must sort first.
        // SavedDataTest shows the newest route at the top.
        return RetrofitHelper.getInstance().create().myCommonRoute(uid(), token, 10, 1).toBlocking().first().getRes().get(0);
    }

    private ConfirmOrderActivity order(AddCommonAddressBean route) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class).putExtra("carType", van);
        // With a null route the screen starts with no points, and the test fills them in. With a
        // route, the screen is prefilled from it.
        return launch(ConfirmOrderActivity.class, route == null ? intent : intent.putExtra("route", route));
    }

    /** Creates the screen the last tap started (for a result). */
    private <T extends Activity> T opened(Class<T> clazz) {
        request = nextIntent(clazz);
        // setup() runs the activity through create, start and resume, so its views exist when the
        // test taps them.
        return Robolectric.buildActivity(clazz, request).setup().get();
    }

    private void giveBack(Activity opener, Activity child) {
        // The child must already have finished, or its result code and result intent would be
        // incomplete.
        assertTrue(child.isFinishing());
        // Delivers the child's result to the opener as if the system returned it for request.
        shadowOf(opener).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static View row(Activity activity, int listId, int count, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // The wait needs an exact row count and a bound view holder at the position. A list that
        // never reaches count makes waitFor give up.
        waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the search from the tapped view and picks the one place the keyword finds. */
    private void pickPlace(View tap, String keyword) {
        tap.performClick();
        // Runs work the click posted, so the search start is recorded before opened() looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        SearchChooseAddressActivity search = opened(SearchChooseAddressActivity.class);
        type(search, R.id.et_choose_address, keyword);
        // Waits for exactly one result and taps it, so the keyword must match a single place.
        row(search, R.id.recycler, 1, 0).performClick();
    }

    private static String priced(Activity screen, int id) {
        // Prices come back asynchronously, so the text stays empty until the estimate arrives.
        waitFor("price", () -> !text(screen.getWindow().getDecorView(), id).isEmpty());
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Submits and checks that the placed order opens the waiting screen; returns the stored order. */
    private static JsonObject submitted(Activity screen) {
        click(screen, R.id.submit_order);
        // A one-element array lets the lambda keep the intent it polled, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // Each poll consumes one started activity. The first one found after the submit click must
        // be the waiting screen.
        waitFor("WaitOrderActivity", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("com.torvira.sssy.ui.activity.WaitOrderActivity", next[0].getComponent().getClassName());
        // The waiting screen must receive the id the server assigned to the order just placed.
        assertEquals(server.lastOrderId(), next[0].getStringExtra("id"));
        assertTrue(screen.isFinishing());
        return server.order(server.lastOrderId());
    }

    private static String plus(String yuan, int more) {
        // Formats the sum the way the screens print money, dropping trailing zeros. For example
        // "30" plus 10 gives "40", and "25.5" plus 10 gives "35.5".
        return new DecimalFormat("0.##").format(Double.parseDouble(yuan) + more);
    }

    @Test
    public void placeAnOrderWithContactsServicesTipAndRemark() {
        // Starts empty, so the start, end and stop are all chosen through the search screen.
        ConfirmOrderActivity screen = order(null);
        pickPlace(screen.findViewById(R.id.tv_start_point), "华强");
        // request now holds the search intent, whose key tells the search which field it fills.
        assertEquals("order_start", request.getStringExtra("ORDER_CONFIRM_KEY"));
        pickPlace(screen.findViewById(R.id.tv_end_point), "欢乐谷");
        // A stop row has to be added before its address field can be tapped.
        click(screen, R.id.iv_common_address_add);
        pickPlace(screen.findViewById(R.id.tv_middle_address1), "万象城");
        assertEquals("order_middle_one", request.getStringExtra("ORDER_CONFIRM_KEY"));
        assertEquals("万象城", text(screen.getWindow().getDecorView(), R.id.tv_middle_address1));

        String[][] contacts = {{"ll_send", "张三", "13800000001"}, {"ll_receiver", "李四", "13800000002"}};
        // Sender first, then receiver. Both go through ContractActivity, which uses the same name
        // and phone fields for either role.
        for (String[] c : contacts) {
            click(screen, c[0].equals("ll_send") ? R.id.ll_send : R.id.ll_receiver);
            ContractActivity contract = opened(ContractActivity.class);
            type(contract, R.id.et_send_name, c[1]);
            type(contract, R.id.et_send_tel, c[2]);
            click(contract, R.id.right_tv);
            giveBack(screen, contract);
        }
        assertEquals("李四 13800000002", text(screen.getWindow().getDecorView(), R.id.tv_receiver_name));

        click(screen, R.id.ll_base_service);
        BaseServiceActivity base = opened(BaseServiceActivity.class);
        // Row 1 of the three basic services is chosen. Together with the update service below,
        // this ends up as extServer "2,4,".
        row(base, R.id.recyclerview_base_service, 3, 1).performClick();
        click(base, R.id.right_tv);
        giveBack(screen, base);
        click(screen, R.id.ll_update);
        BaseServiceActivity update = opened(BaseServiceActivity.class);
        row(update, R.id.recyclerview_base_service, 3, 0).performClick();
        // Tapping update-service row 0 opens an amount dialog. Its content is set to 300, which is
        // stored as returnServerMoney.
        Dialog money = ShadowDialog.getLatestDialog();
        ((TextView) money.findViewById(R.id.tv_content)).setText("300");
        money.findViewById(R.id.layout_dialog_ok).performClick();
        click(update, R.id.right_tv);
        giveBack(screen, update);
        assertEquals("需带回款", text(screen.getWindow().getDecorView(), R.id.tv_update_service));

        click(screen, R.id.give_change);
        Dialog tip = ShadowDialog.getLatestDialog();
        // Choosing this tip option makes the total exceed the estimate by 10, and the order stores
        // rewardMoney 10.
        tip.findViewById(R.id.ll_five).performClick();
        tip.findViewById(R.id.layout_dialog_ok).performClick();
        type(screen, R.id.et_remark, "易碎品");
        String estimate = priced(screen, R.id.tv_estimated_price).replace("元", "");
        assertEquals(plus(estimate, 10) + "元", priced(screen, R.id.tv_total_price));
        // Tapping the estimate opens a breakdown dialog whose total is the estimate without the
        // tip.
        screen.findViewById(R.id.tv_estimated_price).performClick();
        assertEquals(estimate, text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_total_price));

        JsonObject o = submitted(screen);
        // Field name and expected string pairs. point1Title is empty because only one stop was
        // chosen, and pointNativeTitle repeats the start title.
        String[][] stored = {{"carTypeId", "1"}, {"orderType", "1"}, {"appointTime", ""}, {"nativeName", "张三"},
                {"nativeTel", "13800000001"}, {"sorterName", "李四"}, {"sortTel", "13800000002"}, {"extServer", "2,4,"},
                {"returnServerMoney", "300"}, {"serverDisc", "易碎品"}, {"rewardMoney", "10"}, {"distanceMoney", estimate},
                {"actualPay", plus(estimate, 10)}, {"pointStartTitle", "华强北"},
                {"pointNativeTitle", "华强北"}, {"pointStopTitle", "欢乐谷"}, {"point0Title", "万象城"}, {"point1Title", ""},
                {"cityCode", "0755"}, {"assignDriverFlag", "0"}, {"native_longitude", App.getInstance().currentLon},
                {"pointStartLongitude", "114.085017"}, {"sessionId", "1"}};
        for (String[] f : stored) {
            // The field name is passed as the failure message, so a mismatch names the field.
            assertEquals(f[0], f[1], o.get(f[0]).getAsString());
        }
        // totalMileage comes back as a string and must parse as an int above 15000.
        assertTrue(Integer.parseInt(o.get("totalMileage").getAsString()) > 15000);
    }

    private static String tomorrow(String time) {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so the last day of a month yields the first
        // of the next.
        day.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime()) + " " + time;
    }

    /** Picks tomorrow at the half hour slot in the time dialog the tap opened. */
    private static AlertDialog pickTime(Activity screen, int id, int slot, int button) {
        click(screen, id);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is a LinearLayout whose first two children are the day wheel
        // and the time wheel. Day index 1 is tomorrow.
        LinearLayout wheels = (LinearLayout) shadowOf(dialog).getView();
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(1);
        ((WheelView) wheels.getChildAt(1)).setCurrentItem(slot);
        dialog.getButton(button).performClick();
        // Runs work the button handler posted before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void anAppointmentWindowAndAChosenDriverGoThroughOrderAppoint() {
        ConfirmOrderActivity screen = order(savedRoute());
        AlertDialog start = pickTime(screen, R.id.ll_picktime_start, 20, AlertDialog.BUTTON_POSITIVE);
        assertEquals(tomorrow("10:00"), shadowOf(start).getTitle());
        // An end time of 09:00, earlier than the 10:00 start, is refused with a toast and leaves
        // the end field empty.
        pickTime(screen, R.id.ll_picktime_end, 18, AlertDialog.BUTTON_POSITIVE);
        waitForToast("请选择" + tomorrow("10:00") + "之后的时间");
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.tv_end_time));
        pickTime(screen, R.id.ll_picktime_end, 24, AlertDialog.BUTTON_POSITIVE);
        assertEquals(tomorrow("12:00"), text(screen.getWindow().getDecorView(), R.id.tv_end_time));

        click(screen, R.id.iv_choose_driver);
        ChooseDriverActivity drivers = opened(ChooseDriverActivity.class);
        // Picks the first of the two trusted drivers. The toast and assignDriverId 101 below
        // identify that driver.
        row(drivers, R.id.my_driver_rc, 2, 0).findViewById(R.id.iv_choose_driver).performClick();
        giveBack(screen, drivers);
        waitForToast("已指定司机：王师傅");
        click(screen, R.id.iv_send_my_driver);
        // Used only to wait until the total is priced before submitting.
        priced(screen, R.id.tv_total_price);
        JsonObject o = submitted(screen);
        // Appointment orders are type 2 and instant orders are type 1. appointTime joins the two
        // window ends with "~".
        assertEquals("2", o.get("orderType").getAsString());
        assertEquals(tomorrow("10:00") + "~" + tomorrow("12:00"), o.get("appointTime").getAsString());
        assertEquals("101", o.get("assignDriverId").getAsString());
        assertEquals("1", o.get("assignDriverFlag").getAsString());
    }

    @Test
    public void nowUseCarClearsTheWindowAndADroppedDriverLeavesAnInstantOrder() {
        ConfirmOrderActivity screen = order(savedRoute());
        pickTime(screen, R.id.ll_picktime_start, 20, AlertDialog.BUTTON_POSITIVE);
        // Reopening the start dialog and pressing the negative button clears the start time, which
        // makes the order instant.
        pickTime(screen, R.id.ll_picktime_start, 20, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.tv_start_time));
        click(screen, R.id.iv_choose_driver);
        ChooseDriverActivity drivers = opened(ChooseDriverActivity.class);
        row(drivers, R.id.my_driver_rc, 2, 0).findViewById(R.id.iv_choose_driver).performClick();
        giveBack(screen, drivers);
        // A second tap on the driver icon drops the chosen driver, so the order carries no
        // assignDriverId.
        click(screen, R.id.iv_choose_driver);
        assertFalse(screen.findViewById(R.id.iv_choose_driver).isSelected());
        JsonObject o = submitted(screen);
        assertEquals("1", o.get("orderType").getAsString());
        assertFalse(o.has("assignDriverId"));
    }

    @Test
    public void aCouponAppliesOnlyBelowTheAmountAndBackLeavesNone() {
        ConfirmOrderActivity screen = order(savedRoute());
        String estimate = priced(screen, R.id.tv_estimated_price).replace("元", "");
        click(screen, R.id.ll_coupon);
        ContainerActivity coupons = next(ContainerActivity.class);
        // The coupon list receives the estimate cut to whole yuan by the int cast. For example
        // "25.6" becomes "25".
        assertEquals(String.valueOf((int) Double.parseDouble(estimate)), coupons.getIntent().getStringExtra("order"));
        // The third coupon needs a larger amount than this order reaches, so it is refused and the
        // list stays open.
        row(coupons, R.id.coupon_list_recyclerview, 3, 2).performClick();
        waitForToast("当前金额未达到使用规则");
        assertFalse(coupons.isFinishing());
        click(coupons, R.id.left_iv);
        assertTrue(coupons.isFinishing());
        // Leaving by back applies no coupon. plus with 0 only reformats the estimate the way the
        // screen prints it.
        assertEquals(plus(estimate, 0) + "元", text(screen.getWindow().getDecorView(), R.id.tv_total_price));

        click(screen, R.id.ll_coupon);
        coupons = next(ContainerActivity.class);
        // The first coupon takes 10 off. Its id c1 and money 10 go into the stored order, and
        // actualPay is the estimate minus 10.
        row(coupons, R.id.coupon_list_recyclerview, 3, 0).performClick();
        assertTrue(coupons.isFinishing());
        assertEquals("小面包车专用", text(screen.getWindow().getDecorView(), R.id.tv_coupon_price));
        assertEquals("-10元", text(screen.getWindow().getDecorView(), R.id.tv_reduce_price));
        assertEquals(plus(estimate, -10) + "元", text(screen.getWindow().getDecorView(), R.id.tv_total_price));
        JsonObject o = submitted(screen);
        assertEquals("c1", o.get("couponTypeId").getAsString());
        assertEquals("10", o.get("couponMoney").getAsString());
        assertEquals(plus(estimate, -10), o.get("actualPay").getAsString());
    }

    @Test
    public void aSavedRouteFillsStartEndAndStops() {
        // Saves one route, then opens an empty screen and fills it from the saved-route list
        // instead of from extras.
        savedRoute();
        ConfirmOrderActivity screen = order(null);
        click(screen, R.id.right_tv);
        ContainerActivity routes = next(ContainerActivity.class);
        // The route list is told it was opened for an order, so picking a row fills this screen
        // and finishes the list.
        assertEquals("order", routes.getIntent().getStringExtra("order"));
        row(routes, R.id.common_use_address_rc, 1, 0).performClick();
        assertTrue(routes.isFinishing());
        assertEquals("华强北", text(screen.getWindow().getDecorView(), R.id.tv_start_point));
        assertEquals("欢乐谷", text(screen.getWindow().getDecorView(), R.id.tv_end_point));
        assertEquals("万象城", text(screen.getWindow().getDecorView(), R.id.tv_middle_address1));
        priced(screen, R.id.tv_total_price);
        assertEquals("万象城", submitted(screen).get("point0Title").getAsString());
    }

    /**
     * Subscriber that keeps every EventCenter posted on the default bus while it is registered.
     */
    public static class Calls {
        final List<EventCenter> got = new ArrayList<>();

        @Subscribe
        public void on(EventCenter e) {
            got.add(e);
        }
    }

    @Test
    public void callAVanNowForTheCallRouteAndThePersonWhoUsesIt() {
        savedRoute();
        Calls calls = new Calls();
        EventBus.getDefault().register(calls);
        // Key 13 opens the saved-route list, here with order set to "call". The test expects the
        // pick to post event 1023 carrying the route.
        ContainerActivity routes = launch(ContainerActivity.class, new Intent().putExtra("Container_Key", 13).putExtra("order", "call"));
        row(routes, R.id.common_use_address_rc, 1, 0).performClick();
        assertEquals(1023, calls.got.get(0).getEventCode());

        Intent intent = new Intent().putExtra("carType", van).putExtra("route", (AddCommonAddressBean) calls.got.get(0).getData());
        ConfirmUseCarActivity screen = launch(ConfirmUseCarActivity.class, intent);
        assertEquals("小面包车", text(screen.getWindow().getDecorView(), R.id.tv_car_type));
        assertEquals("万象城", text(screen.getWindow().getDecorView(), R.id.tv_stops));
        // The use-people line joins the user's true name and phone. With the true name set to
        // null, a fresh launch shows only the phone.
        assertEquals("张三 13800138000", text(screen.getWindow().getDecorView(), R.id.tv_use_people));
        UserController.getCurrentUserInfo().setTrueName(null);
        // A second launch is needed because the line is read when the screen is created.
        assertEquals("13800138000", text(launch(ConfirmUseCarActivity.class, intent).getWindow().getDecorView(), R.id.tv_use_people));
        click(screen, R.id.ll_use_people);
        UsePeopleActivity people = opened(UsePeopleActivity.class);
        // Saving with no name typed is refused with a toast and leaves the screen open, so the
        // later giveBack still works.
        click(people, R.id.right_tv);
        waitForToast("请输入姓名");
        type(people, R.id.et_use_name, "王五");
        type(people, R.id.et_use_tel, "13900000003");
        click(people, R.id.right_tv);
        giveBack(screen, people);
        // No tip or coupon was added, so actualPay must equal the estimate.
        String estimate = priced(screen, R.id.tv_estimated_price).replace("元", "");
        JsonObject o = submitted(screen);
        String[][] stored = {{"orderType", "1"}, {"carTypeId", "1"}, {"nativeName", "王五"}, {"nativeTel", "13900000003"},
                {"pointStartTitle", "华强北"}, {"point0Title", "万象城"}, {"pointStopTitle", "欢乐谷"}, {"actualPay", estimate}};
        for (String[] f : stored) {
            assertEquals(f[0], f[1], o.get(f[0]).getAsString());
        }
    }

    @Test
    public void refusalsShowTheirMessage() {
        ConfirmOrderActivity screen = order(null);
        // Choosing a driver before a start point is refused.
        click(screen, R.id.iv_choose_driver);
        waitForToast("请先选择起点");
        // The fourth add is refused, leaving three stop rows.
        for (int i = 0; i < 4; i++) {
            click(screen, R.id.iv_common_address_add);
        }
        waitForToast("最多添加三个停靠地");
        assertEquals(3, ((ViewGroup) screen.findViewById(R.id.ll_middle_address_container)).getChildCount());
        // The first row's remove icon takes the container down to two rows.
        screen.findViewById(R.id.iv_middle_address1).performClick();
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.ll_middle_address_container)).getChildCount());
        click(screen, R.id.submit_order);
        waitForToast("请选择起点");
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aTypedTipTakesWholeYuanOfAtMostNineDigits() {
        ConfirmOrderActivity screen = order(null);
        click(screen, R.id.give_change);
        CustomDialogForBZW tip = (CustomDialogForBZW) ShadowDialog.getLatestDialog();
        TextView amount = (TextView) tip.findViewById(R.id.shurujiage);
        // Appending "2.5" gives a price of 25, so the decimal point does not survive as a
        // fraction.
        amount.append("2.5");
        assertEquals(25, tip.getPrice());
        amount.setText(null);
        // Eleven digits are typed, but only the first nine remain, and getPrice reads them as
        // 123456789.
        amount.append("12345678901");
        assertEquals("123456789", amount.getText().toString());
        assertEquals(123456789, tip.getPrice());
    }

    @Test
    public void theWheelMovesByDragAndTap() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setViewAdapter(new ArrayWheelAdapter<>(RuntimeEnvironment.getApplication(), new String[]{"a", "b", "c", "d", "e"}));
        List<String> seen = new ArrayList<>();
        wheel.addChangingListener((w, from, to) -> seen.add(from + ">" + to));
        wheel.addClickingListener((w, index) -> seen.add("click " + index));
        wheel.addScrollingListener(new com.github.cytetec.library.wheelview.OnWheelScrollListener() {
            public void onScrollingStarted(WheelView w) {
                seen.add("start");
            }

            public void onScrollingFinished(WheelView w) {
                seen.add("end");
            }
        });
        // A fixed width of 300 and an unspecified height let the wheel size itself to its visible
        // rows. The layout gives the children real heights.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        wheel.layout(0, 0, 300, wheel.getMeasuredHeight());
        float row = wheel.getChildAt(0).getHeight();
        // Starts the drag halfway down the fifth row. Moving up by two rows plus one pixel turns
        // the current item from 0 to 2.
        float y = row * 4.5f;
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - 30},
                {MotionEvent.ACTION_MOVE, y - 2 * row - 1}, {MotionEvent.ACTION_UP, y - 2 * row - 1}}) {
            // Arguments are down time 0, event time 0, the action, x 10, the y value and meta
            // state 0.
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) e[0], 10, e[1], 0));
        }
        assertEquals(2, wheel.getCurrentItem());
        // Together the two taps add exactly one change, 2>3, and one click, at index 3, as the
        // expected list shows.
        wheel.getChildAt(3).performClick();
        wheel.getChildAt(2).performClick();
        assertEquals("[start, 0>2, end, 2>3, click 3]", seen.toString());
        // With item 3 current, the fourth visible row shows the last item and the fifth is blank,
        // past the end of the five items.
        assertEquals("e", ((TextView) wheel.getChildAt(3)).getText().toString());
        assertEquals("", ((TextView) wheel.getChildAt(4)).getText().toString());
    }
}
