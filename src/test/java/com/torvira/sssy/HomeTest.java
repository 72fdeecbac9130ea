/*
 * Drives the home screen through the running app. Each test signs in on the login screen and waits
 * for the city line. It then works the map markers, car-type list, address fields, dialogs and
 * menu, and checks what the home shows or which screen it starts next. Address choices, saved
 * routes and the reset are posted on the default EventBus the way another screen would post them.
 * Lists and markers fill from requests to the shared backend server, so the helpers wait for rows
 * and markers before reading them, and the expected names, counts and prices follow that server's
 * data.
 */
package com.torvira.sssy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.github.cytetec.library.base.BaseWebActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.torvira.sssy.base.ContainerActivity;
import com.torvira.sssy.model.bean.AddCommonAddressBean;
import com.torvira.sssy.model.bean.AddressListBean;
import com.torvira.sssy.model.bean.CarTypeBean;
import com.torvira.sssy.model.bean.UserInfoBean;
import com.torvira.sssy.presenter.GDYunMapSearchPresenter;
import com.torvira.sssy.ui.activity.AdverActivity;
import com.torvira.sssy.ui.activity.ChargingStandardActivity;
import com.torvira.sssy.ui.activity.ConfirmUseCarActivity;
import com.torvira.sssy.ui.activity.LoginActivity;
import com.torvira.sssy.ui.activity.MainActivity;
import com.torvira.sssy.ui.activity.MyOrderActivity;
import com.torvira.sssy.ui.activity.SearchChooseAddressActivity;
import com.torvira.sssy.util.ShareProferenceUtil;
import com.torvira.sssy.util.UserController;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    /**
     * Text colour of a selected car-type row. The tests compare current text colours against it,
     * so a change to the app's selected colour must be made here too.
     */
    private static final int CHOSEN = Color.argb(255, 254, 98, 70);

    /** Signs in as the seed user and waits until the home knows its city. */
    private static MainActivity home(String city) {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.et_login_tel, "13800138000");
        type(login, R.id.et_login_password, "123456");
        click(login, R.id.btn_login);
        // next waits for the login to start the home and then creates it from that intent, so a
        // failed login or another screen stops the test here.
        MainActivity main = next(MainActivity.class);
        // The city line fills only after the fix and the city check come back. The expected string
        // holds the service status after the colon, so this wait checks both the city and whether
        // it is served.
        waitFor("city " + city, () -> city.equals(text(main.getWindow().getDecorView(), R.id.tv_main_city)));
        return main;
    }

    /** The activities shown over the home, or null. */
    private static Dialog activities() {
        // ShadowDialog keeps every dialog shown since its last reset. The activities dialog is
        // told apart only by a RecyclerView as the first child of its content, so another dialog
        // built that way would be returned instead.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0) instanceof RecyclerView) {
                return d;
            }
        }
        return null;
    }

    private static List<String> vehicles(MainActivity main) {
        List<String> names = new ArrayList<>();
        // Vehicles are known by marker title, in the order the map lists its on-screen markers;
        // callers compare whole lists, so that order matters.
        for (Marker m : ((MapView) main.findViewById(R.id.map_main)).getMap().getMapScreenMarkers()) {
            names.add(m.getTitle());
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T row(Activity activity, int listId, int count, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // Waits for both the count and a laid-out holder at the position. A position outside the
        // laid-out rows never gets a holder, so the wait then times out after 10 s.
        waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(position) != null);
        return (T) list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static AddressListBean place(String title, String lat, String lon) {
        AddressListBean bean = new AddressListBean();
        bean.setTitle(title);
        bean.setLat(lat);
        bean.setLon(lon);
        return bean;
    }

    @Test
    public void afterSignInTheHomeShowsTheFixTheTypesAndNearbyVehicles_aStoredLoginOpensItToo() {
        MainActivity main = home("深圳市：已开通服务");
        // With no sssy.location property set, the map is expected to centre on this fix.
        LatLng centre = ((MapView) main.findViewById(R.id.map_main)).getMap().getCameraPosition().target;
        assertEquals(22.531708, centre.latitude, 1e-6);
        assertEquals(114.117618, centre.longitude, 1e-6);
        waitFor("nearby vehicles", () -> vehicles(main).equals(Arrays.asList("刘师傅", "李师傅")));
        TextView van = row(main, R.id.rv_main_car_type, 4, 1);
        assertEquals("中面包车", van.getText().toString());
        van.performClick();
        // The row is looked up again after the tap because the list may rebind it. The first row
        // must not have the chosen colour, so only one type reads as selected.
        assertEquals(CHOSEN, ((TextView) row(main, R.id.rv_main_car_type, 4, 1)).getCurrentTextColor());
        assertTrue(CHOSEN != ((TextView) row(main, R.id.rv_main_car_type, 4, 0)).getCurrentTextColor());
        // Choosing the second type narrows the markers to the one vehicle of that type.
        waitFor("vans of that type", () -> vehicles(main).equals(Arrays.asList("李师傅")));

        // With the saved login cleared here, skipping the advert screen must still lead to a home
        // that shows the name from the sign-in above.
        UserController.saveLoginInfo(null);
        click(launch(AdverActivity.class, new Intent()), R.id.skip_real);
        assertEquals("张三", text(next(MainActivity.class).getWindow().getDecorView(), R.id.tv_main_user_name));
    }

    @Test
    public void aCityNotServedIsSaid_andWithoutTheServerEachPartSaysSo() {
        // The fix comes from a system property, which lasts for the whole JVM; clearing it in
        // finally keeps later tests on the default fix.
        System.setProperty("sssy.location", "31.231706,121.472644");
        try {
            home("上海市：当前城市暂未开通服务");
        } finally {
            System.clearProperty("sssy.location");
        }
        server.stop();
        try {
            MainActivity main = launch(MainActivity.class, new Intent());
            String netErr = main.getString(R.string.net_err);
            // The city line takes the network-error text, and the cloud-map search and another
            // request each report by toast. showedToast looks at every toast shown since the last
            // reset, so the two toasts may come in either order.
            waitFor("failures", () -> ("深圳市：" + netErr).equals(text(main.getWindow().getDecorView(), R.id.tv_main_city))
                    && ShadowToast.showedToast("高德云图检索失败") && ShadowToast.showedToast(netErr));
        } finally {
            // server is static and starts once per class, so it is started again in finally;
            // otherwise the later tests of this class would find it stopped.
            server = backend.BackendServer.start();
        }
    }

    @Test
    public void aSearchTheCloudMapRefusesIsSaid() {
        MainActivity main = home("深圳市：已开通服务");
        // Calls the cloud-map search directly with several arguments empty. The test expects that
        // request to be refused with the failure toast.
        new GDYunMapSearchPresenter(main).gdYunMapSearch("", MainActivity.GD_TABLE_ID, "", "114.117618,22.531708", "10000", "", "20", "1");
        waitForToast("高德云图检索失败");
    }

    @Test
    public void aPasswordLoginShowsTheActivitiesOnce_aTapOnOneOrOnAHomeTipReportsItThenOpensItsPage() {
        MainActivity main = home("深圳市：已开通服务");
        // The dialog appears some time after the home loads and then fills its list, so both are
        // waited for before its only row is tapped.
        waitFor("activities", () -> activities() != null);
        Dialog activities = activities();
        RecyclerView shown = (RecyclerView) ((ViewGroup) activities.findViewById(android.R.id.content)).getChildAt(0);
        waitFor("the activity", () -> shown.getChildCount() == 1);
        shown.getChildAt(0).performClick();
        assertFalse(activities.isShowing());
        // nextIntent only checks the started screen and returns its intent, so the web page is
        // never created and its title and address are read from the extras.
        Intent page = nextIntent(BaseWebActivity.class);
        assertEquals("新用户首单立减10元", page.getStringExtra(BaseWebActivity.BUNDLE_KEY_TITLE));
        assertTrue(page.getStringExtra(BaseWebActivity.BUNDLE_KEY_URL).endsWith("/page/event1.html"));
        // The home's tips list holds one row, and tapping it must open the same page address that
        // the activity opened.
        row(main, R.id.rv_main_tips, 1, 0).performClick();
        assertEquals(page.getStringExtra(BaseWebActivity.BUNDLE_KEY_URL),
                nextIntent(BaseWebActivity.class).getStringExtra(BaseWebActivity.BUNDLE_KEY_URL));
        // After the dialog record is cleared, activities() can only find a dialog shown by the new
        // home. Waiting for its tips row gives that home time to load, so the null check shows the
        // dialog is not shown a second time.
        ShadowDialog.reset();
        MainActivity again = launch(MainActivity.class, new Intent());
        row(again, R.id.rv_main_tips, 1, 0);
        assertNull(activities());
    }

    @Test
    public void aTypeAndBothEndsGiveTheEstimate_andAPushOfCancelResetsTheHome() {
        MainActivity main = home("深圳市：已开通服务");
        View root = main.getWindow().getDecorView();
        // The first type and both ends are set before the price is awaited. By the route checked
        // below, the event with code 1011 sets the end.
        row(main, R.id.rv_main_car_type, 4, 0).performClick();
        EventBus.getDefault().post(new EventCenter<>(1010, place("深圳站", "22.531708", "114.117618")));
        EventBus.getDefault().post(new EventCenter<>(1011, place("深圳北站", "22.609415", "114.029218")));
        waitFor("estimate", () -> root.findViewById(R.id.tv_main_price).getVisibility() == View.VISIBLE);
        assertEquals("预估价格 ¥82，点击查看明细", text(root, R.id.tv_main_price));
        // Tapping the price opens the breakdown dialog. Its six values are joined into one string,
        // so a mismatch shows all of them at once.
        click(main, R.id.tv_main_price);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("82元 30元 4元/公里 4公里 13公里 16.3公里", String.join(" ", text(dialog, R.id.tv_total_price),
                text(dialog, R.id.tv_start_price), text(dialog, R.id.tv_per_price), text(dialog, R.id.tv_start_distance),
                text(dialog, R.id.tv_per_distance), text(dialog, R.id.tv_distance)));
        dialog.findViewById(R.id.ll_standard).performClick();
        nextIntent(ChargingStandardActivity.class);
        // Use car passes the route and the chosen type to the order screen as serializable extras;
        // type id 1 is the first row chosen above.
        click(main, R.id.btn_main_use_car);
        Intent order = nextIntent(ConfirmUseCarActivity.class);
        assertEquals("深圳北站", ((AddCommonAddressBean) order.getSerializableExtra("route")).getEndTitle());
        assertEquals("1", ((CarTypeBean) order.getSerializableExtra("carType")).getId());
        EventBus.getDefault().post(new EventCenter<>(1012, place("深圳宝安国际机场", "22.639312", "113.810717")));
        waitFor("estimate through the via point", () -> root.findViewById(R.id.tv_main_price).getVisibility() == View.VISIBLE);
        click(main, R.id.btn_main_use_car);
        // Unlike the earlier order intent, this one is created, so the order screen fetches its
        // own estimate to compare with the home's.
        ConfirmUseCarActivity useCar = launch(ConfirmUseCarActivity.class, nextIntent(ConfirmUseCarActivity.class));
        waitFor("the order's price", () -> !text(useCar.getWindow().getDecorView(), R.id.tv_estimated_price).isEmpty());
        String price = text(useCar.getWindow().getDecorView(), R.id.tv_estimated_price).replace("元", "");
        assertEquals("预估价格 ¥" + price + "，点击查看明细", text(root, R.id.tv_main_price));
        // The route through the posted point must cost more than the 82 of the direct trip.
        assertTrue(Integer.parseInt(price) > 82);

        // No wait follows this post, so the home must apply the reset while post runs on this
        // thread.
        EventBus.getDefault().post(new EventCenter(2029));
        assertEquals(View.GONE, root.findViewById(R.id.tv_main_price).getVisibility());
        assertEquals("", text(root, R.id.tv_main_start) + text(root, R.id.tv_main_end));
        // Both address lines must be empty, and no type may stay chosen.
        assertTrue(CHOSEN != ((TextView) row(main, R.id.rv_main_car_type, 4, 0)).getCurrentTextColor());
        click(main, R.id.btn_main_order);
        waitForToast("请先选择车型和起终点");
    }

    @Test
    public void theCallAddressesComeFromTheSearchAndFromASavedRoute() {
        MainActivity main = home("深圳市：已开通服务");
        View root = main.getWindow().getDecorView();
        // The end field opens the search with the key that marks its answer as the end address.
        click(main, R.id.tv_main_end);
        Intent intent = nextIntent(SearchChooseAddressActivity.class);
        assertEquals("call_end", intent.getStringExtra("CALL_CONFIRM_KEY"));
        SearchChooseAddressActivity search = launch(SearchChooseAddressActivity.class, intent);
        // The search's first load of 15 rows is waited for before typing, so the one-row result
        // comes from the typed text.
        row(search, R.id.recycler, 15, 0);
        type(search, R.id.et_choose_address, "华强");
        row(search, R.id.recycler, 1, 0).performClick();
        assertEquals("华强北", text(root, R.id.tv_main_end));

        AddCommonAddressBean route = new AddCommonAddressBean();
        route.setStartTitle("深圳站");
        route.setEndTitle("福田站");
        route.setThroughTitle1("万象城");
        // The route posted with code 1023 fills start, end and the first via field. The second via
        // field stays empty, which is why the joined text ends with a bar.
        EventBus.getDefault().post(new EventCenter<>(1023, route));
        assertEquals("深圳站|福田站|万象城|", String.join("|", text(root, R.id.tv_main_start), text(root, R.id.tv_main_end),
                text(root, R.id.tv_main_middle_one), text(root, R.id.tv_main_middle_two)));
    }

    @Test
    public void theMenuOpensEveryPage_andASavedProfileRefreshesTheUser() {
        MainActivity main = home("深圳市：已开通服务");
        ViewGroup menu = (ViewGroup) main.findViewById(R.id.ll_main_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            // Only tagged menu items are tapped. The tag is the page number as a string, and it
            // must reach ContainerActivity as Container_Key.
            if (item.getTag() != null) {
                item.performClick();
                assertEquals(Integer.parseInt((String) item.getTag()), nextIntent(ContainerActivity.class).getIntExtra("Container_Key", 0));
            }
        }
        click(main, R.id.tv_main_my_order);
        nextIntent(MyOrderActivity.class);
        click(main, R.id.tv_main_message);
        assertEquals(4, nextIntent(ContainerActivity.class).getIntExtra("Container_Key", 0));
        click(main, R.id.ll_main_user);
        ShadowActivity.IntentForResult personal = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, personal.intent.getIntExtra("Container_Key", 0));
        UserInfoBean saved = new UserInfoBean();
        saved.setUserId("1");
        saved.setTrueName("李四");
        // The new profile is stored before the result comes back. Result code 1998 must then make
        // both the home and UserController show the stored name.
        ShareProferenceUtil.seveBeanByFastJson(RuntimeEnvironment.getApplication(), ShareProferenceUtil.LOGIN_USERINFO_LABEL, saved);
        shadowOf(main).receiveResult(personal.intent, 1998, null);
        assertEquals("李四", text(main.getWindow().getDecorView(), R.id.tv_main_user_name));
        assertEquals("李四", UserController.getCurrentUserInfo().getTrueName());
    }
}
