/*
 * Drives the screens that follow an order against a local backend, using the backend's order
 * record to tell whether each step took effect. Setup signs in through the app's Retrofit login
 * and places a fresh order with a raw OkHttp form post. It then resets static state an earlier
 * test may leave behind: the trip screen's foreground flag and instance, and the TextToSpeechUtil
 * singleton. Tests move the order by calling server.setOrderStatus and by broadcasting push
 * intents. They then read what the screens show, what they speak through the shadowed
 * TextToSpeech, which activity they start, and the status the backend now holds.
 */
package com.torvira.sssy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.widgets.CustomDialogPirceForBZW;
import com.google.gson.JsonParser;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torvira.sssy.base.BaseDialogActivity;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.presenter.GDYunMapPresenter;
import com.torvira.sssy.ui.activity.CancelOrderActivity;
import com.torvira.sssy.ui.activity.MainActivity;
import com.torvira.sssy.ui.activity.MyOrderActivity;
import com.torvira.sssy.ui.activity.OrderDetailsActivity;
import com.torvira.sssy.ui.activity.WaitEvaluateActivity;
import com.torvira.sssy.ui.activity.WaitForDrivingActivity;
import com.torvira.sssy.ui.activity.WaitOrderActivity;
import com.torvira.sssy.ui.activity.WaitPayActivity;
import com.torvira.sssy.ui.fragment.MyOrderFragment;
import com.torvira.sssy.ui.widgets.StarView;
import com.torvira.sssy.util.ShareProferenceUtil;
import com.torvira.sssy.util.TextToSpeechUtil;
import com.torvira.sssy.util.UserController;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;

import cn.jpush.android.api.JPushInterface;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After the order: waiting, cancelling, the trip, its end, paying, rating, details, my orders and pushes.
 */
public class AfterOrderTest extends AppTestBase {

    /**
     * Id of the order under test. Some tests replace it with a newly placed order partway through,
     * and status(), push() and openNotification() always use the current value.
     */
    private String order;

    @Before
    public void signInAndOrder() throws Exception {
        // toBlocking().first() waits for the login reply, so the session is saved before
        // placeOrder reads the user id and token from UserController.
        UserController.saveLoginInfo(RetrofitHelper.getInstance().create()
                .login("13800138000", App.stringToMD5("123456")).toBlocking().first().getRes());
        order = placeOrder("1");
        // These statics outlive a single test. Clearing them keeps a trip screen from an earlier
        // test from counting as in front. Nulling the private singleton by reflection means each
        // test creates a new speech engine for spoken() to find.
        WaitForDrivingActivity.isForeground = false;
        WaitForDrivingActivity.instance = null;
        Field tts = TextToSpeechUtil.class.getDeclaredField("instance");
        tts.setAccessible(true);
        tts.set(null, null);
    }

    /** Places an order of van type 1 from 深圳站 to 深圳北站 (12 km) for driver 101, as the order screen sends it, and moves it to the state. */
    private String placeOrder(String state) throws Exception {
        // totalMileage is in metres: 12000 gives the 12 km of the route.
        FormBody form = new FormBody.Builder().add("sessionId", UserController.getCurrentUserInfo().getUserId())
                .add("accessToken", UserController.getCurrentUserInfo().getToken()).add("cityCode", "0755")
                .add("carTypeId", "1").add("orderType", "1").add("assignDriverId", "101").add("totalMileage", "12000")
                .add("pointStartTitle", "深圳站").add("pointStartDetail", "罗湖区建设路").add("pointStartLongitude", "114.1176").add("pointStartLatitude", "22.5317")
                .add("pointStopTitle", "深圳北站").add("pointStopDetail", "龙华区致远中路").add("pointStopLongitude", "114.0295").add("pointStopLatitude", "22.6097").build();
        // The form goes straight to the backend's order endpoint, without the app's client. The
        // new id is read from res.orderId in the JSON reply.
        String reply = new OkHttpClient().newCall(new Request.Builder().url(RetrofitHelper.BASE_URL + "app/order/order")
                .post(form).build()).execute().body().string();
        String id = new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("res").get("orderId").getAsString();
        // The backend record is set to the asked state at once. For example, "3" makes an order
        // that is already loaded, for tests that need it past the cancellable point.
        server.setOrderStatus(id, state);
        return id;
    }

    private static Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras are read as key and value pairs. intent(X, "id", order, "isWaitFor", "0") puts
        // two extras, and an odd count throws on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private String status() {
        // Read from the backend's record, so checks see what the screens actually sent rather than
        // what they display.
        return server.order(order).get("status").getAsString();
    }

    private static Dialog dialog() {
        // Waits for the dialog to exist and to be showing, because the latest dialog can still be
        // an earlier one that was dismissed.
        waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the positive (ok = true) or negative button of the library's two-button dialog. */
    private static void answer(boolean ok) {
        dialog().findViewById(ok ? R.id.layout_dialog_ok : R.id.layout_dialog_cancel).performClick();
        // Idling the main looper runs the work the click posted before the caller checks its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void send(Intent push) {
        // Every push carries the app's package as a category. The looper is idled so the receiver
        // has run before the caller asserts.
        push.addCategory("com.torvira.sssy");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A custom message as the push service delivers it. */
    private void push(String status, String orderType) {
        // The message carries order id, push status, orderType, yunId 101 and a title. The push
        // status need not match the backend status: one test sets the backend to 4 and pushes 5.
        send(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "{\"orderId\":\""
                + order + "\",\"status\":\"" + status + "\",\"orderType\":\"" + orderType + "\",\"yunId\":\"101\",\"title\":\"司机已到达，是否结束订单\"}"));
    }

    private void openNotification(String status) {
        // An opened notification wraps its fields in a jsonValue object and has no orderType,
        // unlike push().
        send(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA,
                "{\"jsonValue\":{\"orderId\":\"" + order + "\",\"status\":\"" + status + "\",\"yunId\":\"101\"}}"));
    }

    /**
     * Whether onInit has been sent to the engine yet. It belongs to the test instance, matching
     * the singleton reset in setup.
     */
    private boolean engineReady;

    /** The prompt spoken last; the first time, the speech engine reports itself ready as a device's does. */
    private String spoken() {
        waitFor("speech engine", () -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (!engineReady) {
            engineReady = true;
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        waitFor("speech", () -> shadowOf(tts).getLastSpokenText() != null);
        String text = shadowOf(tts).getLastSpokenText();
        // Clearing the text makes the next spoken() wait for a new prompt instead of returning
        // this one again.
        shadowOf(tts).clearLastSpokenText();
        return text;
    }

    private static Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call gives the next
        // recorded start and null once none are left. assertNull(started()) therefore proves
        // nothing more was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void waitingShowsTheRouteAndTheTimer_cancelAndBackAskFirst_titleTapsAreTheCodesDemo() {
        // The wait screen must show the route and a timer past 00:00. Cancelling and confirming
        // opens the cancel screen with isWaitFor "0". Back followed by declining starts nothing.
        // The first title tap shows the accepted toast and the driver panel, and the second opens
        // the trip screen.
        WaitOrderActivity wait = launch(WaitOrderActivity.class, intent(WaitOrderActivity.class, "id", order));
        waitFor("route", () -> text(wait, R.id.start_address).equals("深圳站"));
        assertEquals("深圳北站", text(wait, R.id.tv_down_address));
        waitFor("timer", () -> !text(wait, R.id.tv_time).equals("00:00"));

        click(wait, R.id.right_tv);
        answer(true);
        assertEquals("0", next(CancelOrderActivity.class).getIntent().getStringExtra("isWaitFor"));
        wait.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answer(false);
        assertNull(started());

        click(wait, R.id.tv_title);
        waitForToast("司机张师傅已接单");
        assertEquals(View.VISIBLE, wait.findViewById(R.id.ll_driver_message).getVisibility());
        click(wait, R.id.tv_title);
        next(WaitForDrivingActivity.class);
    }

    @Test
    public void cancellingNeedsAReason_thenTheOrderIsCancelledAndHomeOpens_exceptOnceLoaded() throws Exception {
        CancelOrderActivity cancel = launch(CancelOrderActivity.class, intent(CancelOrderActivity.class, "id", order, "isWaitFor", "0"));
        RecyclerView reasons = (RecyclerView) cancel.findViewById(R.id.recycler);
        // Both counts are awaited: the adapter holds four reasons, and all four are laid out as
        // children, so getChildAt(1) is a real row.
        waitFor("reasons", () -> reasons.getAdapter().getItemCount() == 4 && reasons.getChildCount() == 4);
        // With no reason picked, submitting leaves the backend at "1". After the second reason is
        // picked, the order goes to 99 and stores that reason's text.
        click(cancel, R.id.submit);
        assertEquals("1", status());
        reasons.getChildAt(1).performClick();
        click(cancel, R.id.submit);
        waitForToast("取消订单成功");
        assertEquals("99", status());
        assertEquals("行程有变，暂不需要用车", server.order(order).get("cancelReason").getAsString());
        next(MainActivity.class);

        // A new order already at "3" is cancelled from the trip side (isWaitFor "1"), and the
        // backend refuses with a toast.
        order = placeOrder("3");
        CancelOrderActivity late = launch(CancelOrderActivity.class, intent(CancelOrderActivity.class, "id", order, "isWaitFor", "1"));
        RecyclerView list = (RecyclerView) late.findViewById(R.id.recycler);
        waitFor("reasons", () -> list.getChildCount() == 4);
        list.getChildAt(0).performClick();
        click(late, R.id.submit);
        waitForToast("订单当前状态不能取消");
    }

    @Test
    public void theTripShowsDriverPriceAndRoute_breakdownCallAndCancel() {
        server.setOrderStatus(order, "2");
        // The trip screen is given both the order id and the yunId 101 of the driver assigned when
        // the order was placed.
        WaitForDrivingActivity trip = launch(WaitForDrivingActivity.class, intent(WaitForDrivingActivity.class,
                "ORDER_ID_KEY", order, "YUN_ID", "101"));
        waitFor("driver", () -> text(trip, R.id.tv_my_driver_name).equals("王师傅"));
        assertEquals("粤B·A1234", text(trip, R.id.tv_driver_car));
        assertEquals(5, ((StarView) trip.findViewById(R.id.star_view)).getLevel());
        assertEquals("326", text(trip, R.id.tv_driver_service_num));
        // The screen shows the amount with two decimals, while the breakdown dialog below shows 62
        // and a per-distance price of 8 without decimals.
        assertEquals("¥62.00", text(trip, R.id.tv_total_price));
        assertEquals("深圳站", text(trip, R.id.start_address));
        assertEquals("深圳北站", text(trip, R.id.tv_down_address));
        assertEquals("司机已接单", text(trip, R.id.tv_remind));
        waitFor("driver's position", () -> text(trip, R.id.tv_driver_address).equals("深圳市南山区深南大道"));
        assertEquals(View.GONE, trip.findViewById(R.id.ll_wait_pay).getVisibility());

        click(trip, R.id.tv_price_details);
        waitFor("breakdown", () -> ShadowDialog.getLatestDialog() instanceof CustomDialogPirceForBZW);
        Dialog prices = ShadowDialog.getLatestDialog();
        assertEquals("62", text(prices.getWindow().getDecorView(), R.id.tv_total_price));
        assertEquals("8", text(prices.getWindow().getDecorView(), R.id.tv_per_distance));
        prices.dismiss();

        click(trip, R.id.iv_my_driver_call);
        answer(true);
        // Confirming the call dialog starts ACTION_DIAL, not a direct call, to the driver's number
        // from the backend.
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700137001", dial.getDataString());

        click(trip, R.id.right_tv);
        CancelOrderActivity cancel = next(CancelOrderActivity.class);
        assertEquals(order, cancel.getIntent().getStringExtra("id"));
        // From the trip screen the cancel screen gets isWaitFor "1", while the wait screen passes
        // "0".
        assertEquals("1", cancel.getIntent().getStringExtra("isWaitFor"));
    }

    @Test
    public void aDriverLookupTheCloudMapRefusesIsSaid() {
        server.setOrderStatus(order, "2");
        WaitForDrivingActivity trip = launch(WaitForDrivingActivity.class, intent(WaitForDrivingActivity.class, "ORDER_ID_KEY", order));
        waitFor("driver", () -> text(trip, R.id.tv_my_driver_name).equals("王师傅"));
        // The query is made directly on a new presenter with an empty first argument and a null
        // last one. The failure toast must then appear.
        new GDYunMapPresenter(trip).queryDriverWithGDmap("", MainActivity.GD_TABLE_ID, "101", null);
        waitForToast("高德云图检索失败");
    }

    @Test
    public void pushesMoveTheTripOn_arrivalOffersTheEnd_whichOpensPayment() {
        server.setOrderStatus(order, "2");
        WaitForDrivingActivity trip = launch(WaitForDrivingActivity.class, intent(WaitForDrivingActivity.class, "id", order));
        waitFor("accepted", () -> text(trip, R.id.tv_remind).equals("司机已接单"));

        // The backend record is changed before each push so both agree when the screen reacts.
        // Push 3 speaks the pickup prompt, switches the remind text to loaded, and hides the
        // cancel button.
        server.setOrderStatus(order, "3");
        push("3", "1");
        assertEquals("司机已接货", spoken());
        waitFor("loaded", () -> text(trip, R.id.tv_remind).equals("司机已装货"));
        assertEquals(View.GONE, trip.findViewById(R.id.right_tv).getVisibility());

        server.setOrderStatus(order, "4");
        // Push 5 with the backend at 4 speaks the arrival prompt and shows the pay panel in the
        // screen already open, starting nothing. Submitting opens payment and moves the backend to
        // 5.
        push("5", "1");
        assertEquals("司机到达目的地，请结束订单", spoken());
        waitFor("arrived", () -> trip.findViewById(R.id.ll_wait_pay).getVisibility() == View.VISIBLE);
        assertNull(started());
        click(trip, R.id.submit);
        assertEquals(order, next(WaitPayActivity.class).getIntent().getStringExtra("id"));
        assertEquals("5", status());
    }

    @Test
    public void theEndOfTripDialog_refuseKeepsTheTrip_agreeOpensPayment_tooEarlyIsRefused() throws Exception {
        server.setOrderStatus(order, "4");
        // With no trip screen in front, push 8 opens the dialog activity. Declining sends the
        // backend back to 3. Agreeing moves it to 5 and opens payment. For a new order still at 3,
        // agreeing is refused with a toast and the dialog stays up.
        push("8", "1");
        assertEquals("司机到达目的地，请结束订单", spoken());
        next(BaseDialogActivity.class);
        answer(false);
        waitFor("refused", () -> status().equals("3"));

        server.setOrderStatus(order, "4");
        push("8", "1");
        next(BaseDialogActivity.class);
        answer(true);
        assertEquals(order, next(WaitPayActivity.class).getIntent().getStringExtra("id"));
        assertEquals("5", status());

        order = placeOrder("3");
        push("8", "1");
        next(BaseDialogActivity.class);
        answer(true);
        waitForToast("司机尚未到达目的地");
        assertTrue(dialog().isShowing());
    }

    @Test
    public void payingInCashRecordsItAndOpensRating_walletsPayNothing_paidOrdersAreRefused() {
        server.setOrderStatus(order, "5");
        WaitPayActivity pay = launch(WaitPayActivity.class, intent(WaitPayActivity.class, "id", order));
        waitFor("amount", () -> text(pay, R.id.tv_total_price).equals("¥62.00"));
        // The two wallet buttons only show toasts and leave the order at 5.
        click(pay, R.id.pay_wx);
        waitForToast("未检测到微信");
        click(pay, R.id.pay_alipay);
        waitForToast("暂不支持支付宝支付");
        assertEquals("5", status());

        click(pay, R.id.pay_cash);
        assertEquals(order, next(WaitEvaluateActivity.class).getIntent().getStringExtra("id"));
        assertEquals("6", status());
        assertEquals("cash", server.order(order).get("payType").getAsString());
        // payAmount is in hundredths: ¥62.00 × 100 = 6200. Cash payment also moves the order to 6
        // and records payType "cash".
        assertEquals("6200", server.order(order).get("payAmount").getAsString());

        // Reopening the paid order still shows the amount, but a second cash payment is refused
        // with a toast.
        WaitPayActivity again = launch(WaitPayActivity.class, intent(WaitPayActivity.class, "id", order));
        waitFor("amount", () -> text(again, R.id.tv_total_price).equals("¥62.00"));
        click(again, R.id.pay_cash);
        waitForToast("订单当前状态不能支付");
    }

    @Test
    public void ratingNeedsStarsAndText_thenOrderAgainGoesHome() {
        server.setOrderStatus(order, "6");
        WaitEvaluateActivity rate = launch(WaitEvaluateActivity.class, intent(WaitEvaluateActivity.class, "id", order));
        waitFor("driver", () -> text(rate, R.id.tv_my_driver_name).equals("王师傅"));
        // Calling orderInfoDetailSuccess with null directly must leave the driver name that is
        // already shown unchanged.
        rate.orderInfoDetailSuccess(null);
        assertEquals("王师傅", text(rate, R.id.tv_my_driver_name));
        // Submitting checks stars before text, each with its own toast. Success moves the order to
        // 7 and stores starRate 4. The button then reads "order again", and tapping it goes home.
        click(rate, R.id.submit);
        waitForToast("请选择星级");
        ((StarView) rate.findViewById(R.id.star_view_evaluate)).setLevel(4);
        click(rate, R.id.submit);
        waitForToast("请选择评价内容");
        type(rate, R.id.et_evaluate, "准时，态度好");
        click(rate, R.id.submit);
        waitForToast("评价成功");
        assertEquals("7", status());
        assertEquals("4", server.order(order).get("starRate").getAsString());
        assertEquals("准时，态度好", text(rate, R.id.tv_evaluate));
        assertEquals("再来一单", text(rate, R.id.submit));
        click(rate, R.id.submit);
        next(MainActivity.class);
    }

    @Test
    public void detailsShowTheOrder_callTheDriver_backGoesHomeOnlyWhenFlagged() {
        server.setOrderStatus(order, "7");
        // The flag extra makes the back arrow open MainActivity. Without it, back only finishes
        // the screen and starts nothing.
        OrderDetailsActivity details = launch(OrderDetailsActivity.class, intent(OrderDetailsActivity.class, "id", order, "flag", "flag"));
        waitFor("details", () -> text(details, R.id.tv_driver_name).equals("王师傅"));
        // The order number is assigned by the backend, so it is read from the record instead of
        // being written out.
        assertEquals(server.order(order).get("orderNo").getAsString(), text(details, R.id.tv_driver_order_id));
        assertEquals("小面包车", text(details, R.id.tv_driver_car_type));
        assertEquals("深圳站", text(details, R.id.tv_send_address));
        assertEquals("深圳北站", text(details, R.id.tv_receiver_address));
        assertEquals("¥62元", text(details, R.id.tv_driver_estimate));
        click(details, R.id.iv_driver_call);
        answer(true);
        assertEquals("tel:13700137001", started().getDataString());
        click(details, R.id.left_iv);
        next(MainActivity.class);

        OrderDetailsActivity plain = launch(OrderDetailsActivity.class, intent(OrderDetailsActivity.class, "id", order));
        click(plain, R.id.left_iv);
        assertTrue(plain.isFinishing());
        assertNull(started());
    }

    private static RecyclerView list(MyOrderActivity orders, int tab) {
        // The tab index picks the fragment at the same index in the fragment manager's list.
        return (RecyclerView) orders.getSupportFragmentManager().getFragments().get(tab).getView()
                .findViewById(R.id.order_recyclerview);
    }

    /**
     * Reloads the lists as a push does and waits for the order's row in the given tab. The reload is
     * repeated every half second, as an earlier reload's answer may arrive after the last one's.
     */
    private View row(MyOrderActivity orders, int tab, String statusDesc) {
        RecyclerView list = list(orders, tab);
        // A one-element array holds the counter because the lambda can only capture effectively
        // final locals. Polls 0, 25, 50 and so on each post code 2027 again.
        int[] polls = {0};
        waitFor(statusDesc, () -> {
            if (polls[0]++ % 25 == 0) {
                EventBus.getDefault().post(new EventCenter(2027));
            }
            // Passes only when the tab shows exactly one row and that row has the expected status
            // text.
            return list.getChildCount() == 1 && text(list.getChildAt(0), R.id.tv_order_status).equals(statusDesc);
        });
        return list.getChildAt(0);
    }

    private static Intent tapped(View view, Class<?> screen) {
        view.performClick();
        Intent next = started();
        // Takes the next recorded start, removing it, and checks that it targets the expected
        // screen class.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void myOrdersTabs_eachStatusButtonAndRowOpenTheirScreen_loadMoreEnds_aPushReloads() {
        MyOrderActivity orders = launch(MyOrderActivity.class, new Intent());
        TabLayout tabs = (TabLayout) orders.findViewById(R.id.order_tablayout);
        assertEquals("服务中", tabs.getTabAt(0).getText().toString());
        assertEquals("已完成", tabs.getTabAt(1).getText().toString());
        assertEquals("已取消", tabs.getTabAt(2).getText().toString());
        View row = row(orders, 0, "等待司机接单");
        assertEquals("62.00", text(row, R.id.tv_amount));
        assertEquals(order, tapped(row.findViewById(R.id.tv_checkout_status), OrderDetailsActivity.class).getStringExtra("id"));

        // Each case is the status to set, the row text it shows, and the isWaitFor the cancel
        // screen must get. Status 1 gives "0" and status 2 gives "1".
        String[][] buttons = {{"1", "等待司机接单", "0"}, {"2", "司机已接单", "1"}};
        for (String[] b : buttons) {
            server.setOrderStatus(order, b[0]);
            Intent cancel = tapped(row(orders, 0, b[1]).findViewById(R.id.tv_order_status_type), CancelOrderActivity.class);
            assertEquals(b[2], cancel.getStringExtra("isWaitFor"));
        }
        server.setOrderStatus(order, "3");
        assertEquals(order, tapped(row(orders, 0, "司机已装货").findViewById(R.id.tv_order_status_type), WaitForDrivingActivity.class).getStringExtra("id"));
        server.setOrderStatus(order, "5");
        assertEquals(order, tapped(row(orders, 0, "待支付").findViewById(R.id.tv_order_status_type), WaitPayActivity.class).getStringExtra("id"));
        server.setOrderStatus(order, "6");
        // Status 6 (to rate) appears in the second tab, not in the in-service tab.
        assertEquals(order, tapped(row(orders, 1, "待评价").findViewById(R.id.tv_order_status_type), WaitEvaluateActivity.class).getStringExtra("id"));

        // Tapping a whole row opens a screen chosen by status. The trip screen gets ORDER_ID_KEY
        // and the others get id. ORDER_STATUS "3" is passed only for statuses 3 and 4 (i = 2, 3).
        // YUN_ID is passed except for statuses 1 and 5.
        String[][] rows = {{"1", "等待司机接单"}, {"2", "司机已接单"}, {"3", "司机已装货"}, {"4", "已到达目的地"}, {"5", "待支付"}};
        Class<?>[] screens = {WaitOrderActivity.class, WaitForDrivingActivity.class, WaitForDrivingActivity.class,
                WaitForDrivingActivity.class, WaitPayActivity.class};
        for (int i = 0; i < rows.length; i++) {
            server.setOrderStatus(order, rows[i][0]);
            Intent next = tapped(row(orders, 0, rows[i][1]), screens[i]);
            assertEquals(order, next.getStringExtra(screens[i] == WaitForDrivingActivity.class ? "ORDER_ID_KEY" : "id"));
            assertEquals(i == 2 || i == 3 ? "3" : null, next.getStringExtra("ORDER_STATUS"));
            assertEquals(i == 0 || i == 4 ? null : "101", next.getStringExtra("YUN_ID"));
            assertTrue(orders.isFinishing());
        }

        ((MyOrderFragment) orders.getSupportFragmentManager().getFragments().get(0)).onLoadMore();
        waitForToast("没有更多数据了");

        server.setOrderStatus(order, "3");
        // Push 4 speaks the trip-start prompt and reloads the list to show loaded, without
        // starting a screen.
        push("4", "1");
        assertEquals("行程开始", spoken());
        RecyclerView list = list(orders, 0);
        waitFor("reloaded by the push", () -> text(list.getChildAt(0), R.id.tv_order_status).equals("司机已装货"));
        assertNull(started());
    }

    @Test
    public void myOrdersAFailedRefreshOrPageIsAskedAgain_andAnEmptyReloadEmptiesTheList() throws Exception {
        // Eleven orders (the setup one plus ten more), so the first page holds ten and the
        // eleventh needs a second page.
        String[] placed = new String[11];
        placed[0] = order;
        for (int i = 1; i < placed.length; i++) {
            placed[i] = placeOrder("1");
        }
        MyOrderActivity orders = launch(MyOrderActivity.class, new Intent());
        XRecyclerView list = (XRecyclerView) list(orders, 0);
        waitFor("page 1", () -> list.getAdapter().getItemCount() == 10);
        // While offline, both a pull refresh and a scroll to the end show net_err. After going
        // online, scrolling again loads the second page and brings the list to 11.
        offline(true);
        list.refresh();
        waitForToast(orders.getString(R.string.net_err));
        scrollToTheEnd(list);
        waitForToast(orders.getString(R.string.net_err));
        offline(false);
        scrollToTheEnd(list);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 11);

        // All eleven orders are cancelled (99), so the reload triggered by code 2027 must leave
        // the in-service tab empty.
        for (String id : placed) {
            server.setOrderStatus(id, "99");
        }
        EventBus.getDefault().post(new EventCenter(2027));
        waitFor("no order in service", () -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void eachPushStatusSpeaksAndOpensItsScreen() {
        // Push 1 of type 1 speaks and opens the trip screen with status 1 and yunId 101. Type 2
        // opens the details with flag. Push 3 of type 2 only speaks. Push 5 opens the trip with
        // status 5, and 7 opens rating.
        push("1", "1");
        assertEquals("您的订单已被抢单", spoken());
        Intent trip = started();
        assertEquals(WaitForDrivingActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals(order, trip.getStringExtra("ORDER_ID_KEY"));
        assertEquals("1", trip.getStringExtra("ORDER_STATUS"));
        assertEquals("101", trip.getStringExtra("YUN_ID"));
        push("1", "2");
        assertEquals("flag", next(OrderDetailsActivity.class).getIntent().getStringExtra("flag"));
        push("3", "2");
        assertEquals("司机已接货", spoken());
        assertNull(started());
        push("5", "1");
        assertEquals("5", next(WaitForDrivingActivity.class).getIntent().getStringExtra("ORDER_STATUS"));
        push("7", "1");
        assertEquals(order, next(WaitEvaluateActivity.class).getIntent().getStringExtra("id"));
        // Statuses 2, 6, 9 and 10 each open home. The last prompt spoken is the no-driver message.
        // A message without an orderId, or without a status, starts nothing.
        for (String status : new String[]{"2", "6", "9", "10"}) {
            push(status, "1");
            next(MainActivity.class);
        }
        assertEquals("暂无司机接单，请重新下单", spoken());
        send(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "{\"status\":\"1\"}"));
        send(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "{\"orderId\":\"" + order + "\"}"));
        assertNull(started());

        WaitForDrivingActivity.isForeground = false; // the trip opened above is covered by the later screens
        // Opened notification 8 opens the trip screen with ORDER_STATUS "1000".
        // ShareProferenceUtil.getData with "evidenceId" and "singleId" then returns the order id.
        openNotification("8");
        assertEquals("1000", next(WaitForDrivingActivity.class).getIntent().getStringExtra("ORDER_STATUS"));
        assertEquals(order, ShareProferenceUtil.getData(RuntimeEnvironment.getApplication(), "evidenceId", "singleId"));
        // Opened notification 2 opens home. Status 7, an extra with no status, an empty object,
        // and an intent with only a notification id all start nothing, which the final null
        // proves.
        openNotification("2");
        next(MainActivity.class);
        openNotification("7");
        for (String extra : new String[]{"{\"jsonValue\":{\"orderId\":\"" + order + "\"}}", "{}"}) {
            send(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        }
        send(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 1));
        assertNull(started());
    }

    @Test
    public void anOpenedArrivalNotificationUpdatesTheTripInFront() {
        // With the trip screen in front and the order at 3, opening an arrival notification
        // updates that screen to show the pay panel instead of starting another activity.
        server.setOrderStatus(order, "3");
        WaitForDrivingActivity trip = launch(WaitForDrivingActivity.class, intent(WaitForDrivingActivity.class, "ORDER_ID_KEY", order));
        waitFor("loaded", () -> text(trip, R.id.tv_remind).equals("司机已装货"));
        server.setOrderStatus(order, "4");
        openNotification("8");
        waitFor("end offered", () -> trip.findViewById(R.id.ll_wait_pay).getVisibility() == View.VISIBLE);
        assertNull(started());
    }
}
