/*
 * Robolectric tests for the screens ContainerActivity hosts, chosen by the Container_Key extra:
 * the saved-items hub (6), trusted drivers (12), the saved-route list (13), the route editor (11),
 * courier certification (7) and nearby couriers (8). Each test signs in and waits for a location
 * fix, then drives the hosted screen and checks toasts, started intents and what the server
 * stored. list() and row() wait on the asynchronous adapter and lay out before a row is read.
 * Several tests set places by posting EventCenter codes on the default EventBus instead of going
 * through the search screen. Paging, failure and refresh on the route list are checked by
 * scrolling and by calling the fragment's refresh listener directly.
 */
package com.torvira.sssy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.github.cytetec.library.base.BaseWebActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.google.gson.Gson;
import com.torvira.sssy.base.ContainerActivity;
import com.torvira.sssy.map.lib.RouteTask;
import com.torvira.sssy.model.bean.AddCommonAddressBean;
import com.torvira.sssy.model.bean.AddressListBean;
import com.torvira.sssy.model.bean.PickAreaBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.ui.activity.ChooseAreaActivity;
import com.torvira.sssy.ui.activity.SearchChooseAddressActivity;
import com.torvira.sssy.util.UserController;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Saved items, trusted drivers, saved routes and couriers, each opened in ContainerActivity. */
public class SavedDataTest extends AppTestBase {

    @Before
    public void signedInAndLocated() {
        // Signs in before waiting for location, unlike OrderTest, and waits for the current
        // longitude rather than the city code.
        UserController.saveLoginInfo(RetrofitHelper.getInstance().create()
                .login("13800138000", App.stringToMD5("123456")).toBlocking().first().getRes());
        waitFor("location fix", () -> App.getInstance().currentLon != null
                && RouteTask.getInstance(RuntimeEnvironment.getApplication()).getStartPoint() != null);
    }

    private static ContainerActivity container(int key, Intent extras) {
        // setClass replaces any component in the passed extras, while extras such as MODIFY_BEAN
        // carry through to the hosted screen.
        return launch(ContainerActivity.class, extras.setClass(RuntimeEnvironment.getApplication(),
                ContainerActivity.class).putExtra("Container_Key", key));
    }

    private static RecyclerView list(Activity a, int id, int count) {
        RecyclerView list = (RecyclerView) a.findViewById(id);
        // The count must match exactly, so the wait also checks that no extra page was appended.
        waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count);
        // Idles the main looper so the rows are laid out before callers look up view holders.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls the row into view and idles so its holder is bound. An unbound position would
        // make findViewHolderForAdapterPosition return null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Dialog dialog() {
        // Waits until the newest dialog is showing, since dialogs open only after asynchronous
        // work.
        waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void savedItemsOpenMyDriversAndMyRoutes() {
        ContainerActivity hub = container(6, new Intent());
        // Each tap starts another container, 12 for drivers and 13 for routes, which is checked
        // through the key on the started intent.
        click(hub, R.id.ll_my_driver);
        assertEquals(12, nextIntent(ContainerActivity.class).getIntExtra("Container_Key", 0));
        click(hub, R.id.ll_my_route);
        assertEquals(13, nextIntent(ContainerActivity.class).getIntExtra("Container_Key", 0));
    }

    private static void addDriver(Activity screen, String tel, String toast) {
        click(screen, R.id.iv_add_driver);
        Dialog add = dialog();
        ((EditText) add.findViewById(R.id.tv_content)).setText(tel);
        add.findViewById(R.id.layout_dialog_ok).performClick();
        waitForToast(toast);
    }

    @Test
    public void myDriversListAddInviteHelpAndCall() {
        ContainerActivity screen = container(12, new Intent());
        RecyclerView drivers = list(screen, R.id.my_driver_rc, 2);
        assertEquals("王师傅", text(row(drivers, 0), R.id.tv_my_driver_name));
        // Adding a registered number grows the list from 2 to 3 rows.
        addDriver(screen, "13700137002", "添加司机成功");
        list(screen, R.id.my_driver_rc, 3);
        // An unregistered number gets an invitation toast instead of being added.
        addDriver(screen, "13711112222", "该司机未注册平台司机，我们已经发送邀请");

        row(drivers, 0).findViewById(R.id.iv_my_driver_call).performClick();
        // The call icon asks for confirmation first. Only OK starts the dial intent for the first
        // driver's number.
        dialog().findViewById(R.id.layout_dialog_ok).performClick();
        assertEquals("tel:13700137001", nextIntentData());
        click(screen, R.id.right_iv);
        // The top-right icon opens the help page in BaseWebActivity, identified here by its URL
        // suffix.
        assertTrue(nextIntent(BaseWebActivity.class).getStringExtra("BUNDLE_KEY_URL").endsWith("/page/mydriver.html"));
    }

    @Test
    public void aDriverNeedsAValidMobileAndIsAddedOnce() {
        ContainerActivity screen = container(12, new Intent());
        list(screen, R.id.my_driver_rc, 2);
        // Ten digits are rejected as an invalid mobile number. A number already on the list is
        // refused, so the count stays 2.
        addDriver(screen, "1370013700", "请输入正确的手机号");
        addDriver(screen, "13700137001", "该司机已在您的司机列表中");
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.my_driver_rc)).getAdapter().getItemCount());
    }

    /** Saves routes from..to for the signed-in user, the way the add screen does. */
    private static void saveRoutes(int from, int to) {
        for (int i = from; i <= to; i++) {
            // Routes are saved for user id 1 with titles 起点i and 终点i and no stops, so higher i
            // sorts first. from and to are inclusive.
            RetrofitHelper.getInstance().create().addCommonRoute("1", UserController.getCurrentUserInfo().getToken(),
                    "起点" + i, "深圳", "114.1", "22.5", "终点" + i, "深圳", "114.0", "22.6",
                    null, null, null, null, null, null, null, null, null, null, null, null).toBlocking().first();
        }
    }

    /** Drags a finger from (x, y) by (dx, dy) in ten steps. */
    private static void drag(View view, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 10 ms apart, each a tenth of the offset. For dx -300, x steps by -30.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + i * dx / 10, y + i * dy / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Gives the swipe and any settle animation a second of looper time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void savedRoutesPageRefreshDeleteAndOpenTheEditor() {
        saveRoutes(1, 12);
        ContainerActivity screen = container(13, new Intent());
        // Of the 12 routes, only the first page of 10 loads, newest first, then the load-complete
        // toast appears.
        RecyclerView routes = list(screen, R.id.common_use_address_rc, 10);
        waitForToast("加载完成");
        assertEquals("起点12", text(row(routes, 0), R.id.tv_start_point));
        routes.scrollToPosition(9);
        // Scrolling past the end requests the next page, bringing the list to all 12.
        routes.scrollBy(0, 2000);
        list(screen, R.id.common_use_address_rc, 12);

        View first = row(routes, 0);
        routes.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Swipes the top row left by 300 px from 10 px inside the right edge, revealing child 1 of
        // the row, which deletes the route.
        drag(routes, routes.getWidth() - 10, first.getTop() + first.getHeight() / 2f, -300, 0);
        ((ViewGroup) first).getChildAt(1).performClick();
        waitForToast("删除成功");
        // Deleting the newest route leaves 11, and the next newest moves to the top.
        assertEquals(11, routes.getAdapter().getItemCount());
        assertEquals("起点11", text(row(routes, 0), R.id.tv_start_point));

        row(routes, 0).performClick();
        Intent edit = nextIntent(ContainerActivity.class);
        // Tapping a row opens the editor, key 11, with the row's route as MODIFY_BEAN. The add
        // button opens the same editor key.
        assertEquals(11, edit.getIntExtra("Container_Key", 0));
        assertEquals("起点11", ((AddCommonAddressBean) edit.getSerializableExtra("MODIFY_BEAN")).getStartTitle());
        click(screen, R.id.ll_add_address);
        assertEquals(11, nextIntent(ContainerActivity.class).getIntExtra("Container_Key", 0));

        saveRoutes(13, 13);
        // A pull ends in the list's onRefresh once the spinner's view animation ends, which Robolectric does not report.
        ((SwipeRefreshLayout.OnRefreshListener) screen.getSupportFragmentManager().findFragmentById(R.id.fl_container)).onRefresh();
        // A refresh reloads only the first page, so 13 routes show as 10, with the new one on top.
        list(screen, R.id.common_use_address_rc, 10);
        assertEquals("起点13", text(row(routes, 0), R.id.tv_start_point));
        saveRoutes(14, 14);
        // Event 1007 reloads the list the same way a refresh does.
        EventBus.getDefault().post(new EventCenter<>(1007));
        list(screen, R.id.common_use_address_rc, 10);
        assertEquals("起点14", text(row(routes, 0), R.id.tv_start_point));
    }

    /** Scrolls back three rows, then row by row to the end, as a finger does. */
    private static void swipeToTheEnd(RecyclerView list) {
        // The step is the height of the first visible row. Thirty steps forward, after three back,
        // reach the end of a few pages.
        int step = list.getChildAt(0).getHeight();
        list.scrollBy(0, -3 * step);
        for (int i = 0; i < 30; i++) {
            list.scrollBy(0, step);
        }
    }

    @Test
    public void savedRoutesAskOnePageAtATime_aFailedPageAgain_andKeepTheListWholeOverARefreshOrAReload() {
        saveRoutes(1, 25);
        ContainerActivity screen = container(13, new Intent());
        RecyclerView routes = list(screen, R.id.common_use_address_rc, 10);
        swipeToTheEnd(routes);
        // The first swipe loads page 2, giving 20 of 25. The extra second checks that no other
        // page loads on its own.
        list(screen, R.id.common_use_address_rc, 20);
        long second = System.currentTimeMillis() + 1000;
        waitFor("a second", () -> System.currentTimeMillis() > second);
        assertEquals(20, routes.getAdapter().getItemCount());

        // While offline the page request fails with the network error toast, and the list keeps
        // its 20 rows.
        offline(true);
        swipeToTheEnd(routes);
        waitForToast(screen.getString(R.string.net_err));
        offline(false);
        swipeToTheEnd(routes);
        // Once online, the same page is requested again. Rows 0 to 19 hold 起点25 down to 起点6, so
        // row 20 is 起点5.
        list(screen, R.id.common_use_address_rc, 25);
        assertEquals("起点5", text(row(routes, 20), R.id.tv_start_point));

        ((SwipeRefreshLayout.OnRefreshListener) screen.getSupportFragmentManager().findFragmentById(R.id.fl_container)).onRefresh();
        // The refresh and the scroll back leave exactly 10 rows, with no stale pages kept.
        routes.scrollBy(0, -1000);
        list(screen, R.id.common_use_address_rc, 10);
        View first = row(routes, 0);
        drag(routes, routes.getWidth() - 10, first.getTop() + first.getHeight() / 2f, -300, 0);
        ((ViewGroup) first).getChildAt(1).performClick();
        // The delete and a reload event overlap here. The list must still settle at exactly 10
        // rows.
        EventBus.getDefault().post(new EventCenter<>(1007));
        waitFor("deleted", () -> ShadowToast.showedToast("删除成功"));
        list(screen, R.id.common_use_address_rc, 10);
    }

    private static AddressListBean place(String title) {
        AddressListBean b = new AddressListBean();
        b.setTitle(title);
        // The address is the title plus 路, so "终点站" becomes "终点站路", as the editor test checks.
        b.setAddress(title + "路");
        b.setLat("22.54");
        b.setLon("114.05");
        return b;
    }

    private static AddCommonAddressBean savedRoute(int position) {
        // Reads page 1 of 10 for user 1. Position 0 is the newest saved route.
        return RetrofitHelper.getInstance().create().myCommonRoute("1", UserController.getCurrentUserInfo().getToken(), 10, 1)
                .toBlocking().first().getRes().get(position);
    }

    private static View stop(Activity a, int position, int id) {
        // Looks up the view with the given id inside the stop row at that position in the
        // container.
        return ((ViewGroup) a.findViewById(R.id.ll_middle_address_container)).getChildAt(position).findViewById(id);
    }

    @Test
    public void addARouteWithStopsThenEditIt() {
        ContainerActivity screen = container(11, new Intent());
        assertEquals("添加常用地址", text(screen.getWindow().getDecorView(), R.id.tv_title));
        click(screen, R.id.tv_start_point);
        SearchChooseAddressActivity search = next(SearchChooseAddressActivity.class);
        assertEquals("start", search.getIntent().getStringExtra("confirm_key"));
        // The start comes from the first of 15 search results, so its title is read back rather
        // than assumed.
        row(list(search, R.id.recycler, 15), 0).performClick();
        String start = text(screen.getWindow().getDecorView(), R.id.tv_start_point);
        // Event 1003 sets the end. Events 1002, 1004, 1005 and 1006 set the start and the first,
        // second and third stops.
        EventBus.getDefault().post(new EventCenter<>(1003, place("终点站")));
        for (int i = 0; i < 4; i++) click(screen, R.id.iv_common_address_add);
        waitForToast("最多添加三个停靠地");
        // Tapping the second stop row opens the search keyed middle_two.
        stop(screen, 1, R.id.tv_middle_address1).performClick();
        assertEquals("middle_two", nextIntent(SearchChooseAddressActivity.class).getStringExtra("confirm_key"));
        String[] stops = {"一站", "二站", "三站"};
        for (int i = 0; i < 3; i++) EventBus.getDefault().post(new EventCenter<>(1004 + i, place(stops[i])));
        // Removing the first stop shifts the others up, so 二站 and 三站 become stops one and two, and
        // stop three is saved as null.
        stop(screen, 0, R.id.iv_middle_address1).performClick();
        assertEquals("二站", text(stop(screen, 0, R.id.tv_middle_address1), R.id.tv_middle_address1));
        click(screen, R.id.btn_save);
        waitForToast("添加常用地址成功");
        assertTrue(screen.isFinishing());
        AddCommonAddressBean saved = savedRoute(0);
        assertEquals(start, saved.getStartTitle());
        assertEquals("终点站路", saved.getEndAddr());
        assertEquals("二站", saved.getThroughTitle1());
        assertEquals("三站", saved.getThroughTitle2());
        assertEquals(null, saved.getThroughTitle3());

        // With MODIFY_BEAN the editor shows the edit title and prefills the stop rows. Saving
        // updates that route rather than adding a new one.
        ContainerActivity edit = container(11, new Intent().putExtra("MODIFY_BEAN", saved));
        assertEquals("修改常用地址", text(edit.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("三站", text(stop(edit, 1, R.id.tv_middle_address1), R.id.tv_middle_address1));
        EventBus.getDefault().post(new EventCenter<>(1003, place("新终点")));
        click(edit, R.id.btn_save);
        waitForToast("修改常用地址成功");
        assertEquals("新终点", savedRoute(0).getEndTitle());
        assertEquals("二站", savedRoute(0).getThroughTitle1());
    }

    @Test
    public void removingAStopBelowAnEmptyRowKeepsEachRowOnItsStop() {
        ContainerActivity screen = container(11, new Intent());
        EventBus.getDefault().post(new EventCenter<>(1002, place("起点站")));
        EventBus.getDefault().post(new EventCenter<>(1003, place("终点站")));
        // Three stop rows are added, but only the second and third are filled, leaving the first
        // empty.
        for (int i = 0; i < 3; i++) click(screen, R.id.iv_common_address_add);
        EventBus.getDefault().post(new EventCenter<>(1005, place("二站")));
        EventBus.getDefault().post(new EventCenter<>(1006, place("三站")));
        // After the third row is removed, the first row must show 二站, while the row at position 1
        // still opens the middle_two search.
        stop(screen, 2, R.id.iv_middle_address1).performClick();
        assertEquals("二站", text(stop(screen, 0, R.id.tv_middle_address1), R.id.tv_middle_address1));
        stop(screen, 1, R.id.tv_middle_address1).performClick();
        assertEquals("middle_two", nextIntent(SearchChooseAddressActivity.class).getStringExtra("confirm_key"));
        EventBus.getDefault().post(new EventCenter<>(1005, place("新站")));
        click(screen, R.id.btn_save);
        waitForToast("添加常用地址成功");
        // Event 1005 fills that row, so the saved stops are 二站 then 新站.
        assertEquals("二站", savedRoute(0).getThroughTitle1());
        assertEquals("新站", savedRoute(0).getThroughTitle2());
    }

    @Test
    public void aRouteNeedsAStartAndAnEnd() {
        ContainerActivity screen = container(11, new Intent());
        // A route is refused without a start, then, once a start is set, without an end. The
        // editor stays open both times.
        click(screen, R.id.btn_save);
        waitForToast("请选择起点位置");
        EventBus.getDefault().post(new EventCenter<>(1002, place("起点站")));
        click(screen, R.id.btn_save);
        waitForToast("请选择终点位置");
        assertFalse(screen.isFinishing());
    }

    private static void pickArea(ChooseAreaActivity area, String district) {
        // Row 2 of the three area rows opens a popup whose ListView lists districts.
        row(list(area, R.id.choose_area_rc, 3), 2).performClick();
        ListView districts = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("districts", () -> districts.getAdapter().getCount() > 0);
        for (int i = 0; i < districts.getAdapter().getCount(); i++) {
            if (((PickAreaBean) districts.getAdapter().getItem(i)).getName().equals(district)) {
                // Clicks every district whose name matches. If none matches, no district is
                // picked.
                districts.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void courierCertificationPicksAreaAndAddressAndIsPrefilledAfter() {
        ContainerActivity screen = container(7, new Intent());
        Spinner companies = (Spinner) screen.findViewById(R.id.sp_express_name);
        // Five courier companies load. Index 1 is later shown as 中通快递 when the saved data is
        // prefilled.
        waitFor("companies", () -> companies.getAdapter().getCount() == 5);
        companies.setSelection(1);
        type(screen, R.id.et_express_name, "钱小哥");
        type(screen, R.id.et_express_tel, "13612345678");
        click(screen, R.id.all_service_area);
        pickArea(next(ChooseAreaActivity.class), "福田区");
        assertEquals("深圳市 福田区", text(screen.getWindow().getDecorView(), R.id.tv_service_area));
        click(screen, R.id.tv_area_details);
        SearchChooseAddressActivity search = next(SearchChooseAddressActivity.class);
        // The detailed-address search is seeded with the chosen city name.
        assertEquals("深圳市", search.getIntent().getStringExtra("searchWord"));
        View place = row(list(search, R.id.recycler, 15), 0);
        String title = text(place, R.id.tv_address);
        place.performClick();
        assertEquals(title, text(screen.getWindow().getDecorView(), R.id.tv_area_details));
        click(screen, R.id.express_confirm_btn);
        waitForToast("认证成功");
        assertTrue(screen.isFinishing());

        ContainerActivity again = container(7, new Intent());
        // Reopening waits for the saved certification to load, then checks every field is
        // prefilled, including the spinner choice.
        waitFor("saved data", () -> "钱小哥".equals(text(again.getWindow().getDecorView(), R.id.et_express_name)));
        assertEquals("深圳市 福田区", text(again.getWindow().getDecorView(), R.id.tv_service_area));
        assertEquals(title, text(again.getWindow().getDecorView(), R.id.tv_area_details));
        assertEquals("中通快递", ((Spinner) again.findViewById(R.id.sp_express_name)).getSelectedItem());
        type(again, R.id.et_express_tel, "13612345679");
        click(again, R.id.express_confirm_btn);
        waitForToast("认证成功");
        // The changed phone is read back from the server, so the second submit updated the saved
        // record.
        assertEquals("13612345679", RetrofitHelper.getInstance().create().expressQuery("1", UserController.getCurrentUserInfo()
                .getToken()).toBlocking().first().getRes().getTelephone());
    }

    @Test
    public void courierCertificationChecksEachField() {
        ContainerActivity screen = container(7, new Intent());
        waitFor("companies", () -> ((Spinner) screen.findViewById(R.id.sp_express_name)).getAdapter().getCount() == 5);
        // Each row gives the name, the phone and the toast expected. Checks run name, then phone,
        // then service area.
        String[][] steps = {{"", "", "请输入姓名"}, {"钱小哥", "1361234", "请输入正确的手机号"}, {"钱小哥", "13612345678", "请选择服务区域"}};
        for (String[] step : steps) {
            type(screen, R.id.et_express_name, step[0]);
            type(screen, R.id.et_express_tel, step[1]);
            click(screen, R.id.express_confirm_btn);
            waitForToast(step[2]);
        }
        click(screen, R.id.tv_area_details);
        // The detailed address cannot be picked before a service area is chosen.
        waitForToast("请先选择服务区域");
        Bundle area = new Bundle();
        area.putSerializable("bean", new Gson().fromJson("{name:'福田区'}", PickAreaBean.class));
        area.putString("EXPRESS_BUNDLE_KEY", "深圳市");
        // Event 1021 sets the area from a Bundle holding the district bean and the city under
        // EXPRESS_BUNDLE_KEY. Submitting then asks only for the detailed address.
        EventBus.getDefault().post(new EventCenter<>(1021, area));
        click(screen, R.id.express_confirm_btn);
        waitForToast("请填写详细地址");
    }

    @Test
    public void nearbyCouriersByDistanceFilteredByCompanyAndCalled() {
        ContainerActivity screen = container(8, new Intent());
        RecyclerView couriers = list(screen, R.id.rv_main_express_service, 4);
        assertEquals("冯小哥 13600136004", text(row(couriers, 0), R.id.tv_express_name_and_tel));
        // Each row joins the company with its distance. The nearest courier is listed first.
        assertEquals("顺丰速运 2km", text(row(couriers, 0), R.id.tv_express_company_and_distance));
        click(screen, R.id.right_iv);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_express_search_layout).getVisibility());
        type(screen, R.id.et_express_search, "中通");
        // Typing a company name into the search narrows the list to that company's couriers.
        list(screen, R.id.rv_main_express_service, 1);
        assertEquals("吴小哥 13600136002", text(row(couriers, 0), R.id.tv_express_name_and_tel));
        row(couriers, 0).findViewById(R.id.iv_express_item_call).performClick();
        dialog().findViewById(R.id.layout_dialog_ok).performClick();
        assertEquals("tel:13600136002", nextIntentData());
        click(screen, R.id.tv_express_cancel);
        // Cancelling the search brings back all four couriers and the title bar.
        list(screen, R.id.rv_main_express_service, 4);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_express_title_layout).getVisibility());
    }

    @Test
    @Config(qualifiers = "h300dp")
    public void aKeyTypedOverTheCouriersShownEmptiesTheListAtOnce() {
        ContainerActivity screen = container(8, new Intent());
        RecyclerView couriers = list(screen, R.id.rv_main_express_service, 4);
        click(screen, R.id.right_iv);
        type(screen, R.id.et_express_search, "顺");
        couriers.scrollBy(0, 200);
        list(screen, R.id.rv_main_express_service, 2);
    }

    private static String nextIntentData() {
        Intent[] got = new Intent[1];
        // Polls the next started activity, which must be a dial intent. Its data string carries
        // the tel: number.
        waitFor("dial", () -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_DIAL, got[0].getAction());
        return got[0].getDataString();
    }
}
