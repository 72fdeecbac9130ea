/*
 * Tests the address search screen and the city and district picker by driving their views and
 * checking what they post on the default EventBus. Setup waits until the app has a city code and
 * the route task has a start point, then registers an Events collector, so each EventCenter posted
 * during a test is added to its list and last() reads the newest one. search() opens the search
 * screen with one opener key and always the same keyword and search word. row() waits for a
 * RecyclerView to reach a row count before handing back a row, and pickDistrict() taps a name in
 * the latest popup. One test stops the backend and starts it again in a finally block.
 */
package com.torvira.sssy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.github.cytetec.library.eventbus.EventCenter;
import com.torvira.sssy.map.lib.RouteTask;
import com.torvira.sssy.model.bean.AddressListBean;
import com.torvira.sssy.model.bean.AreaDetialsBean;
import com.torvira.sssy.model.bean.PickAreaBean;
import com.torvira.sssy.ui.activity.ChooseAreaActivity;
import com.torvira.sssy.ui.activity.SearchChooseAddressActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends AppTestBase {

    /**
     * Subscriber on the default EventBus that keeps every EventCenter in the order it arrives, so
     * the last element is always the newest post.
     */
    public static class Events {
        final List<EventCenter> got = new ArrayList<>();

        @Subscribe
        public void on(EventCenter e) {
            got.add(e);
        }
    }

    private final Events events = new Events();

    @Before
    public void locatedAndListening() {
        // Typing in the search screen depends on a start point: withoutAStartPointTypingOnlyWarns
        // shows that a null start point turns typing into a toast. Waiting here makes every other
        // test begin with one.
        waitFor("location fix", () -> App.cityCode != null
                && RouteTask.getInstance(RuntimeEnvironment.getApplication()).getStartPoint() != null);
        EventBus.getDefault().register(events);
    }

    private static SearchChooseAddressActivity search(String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchChooseAddressActivity.class);
        // Only the key and value that name the opener change between calls. The "keyword" and
        // "searchWord" extras are always 西湖区 and 杭州市.
        intent.putExtra(key, value).putExtra("keyword", "西湖区").putExtra("searchWord", "杭州市");
        return launch(SearchChooseAddressActivity.class, intent);
    }

    /** The row at the position once the list shows count rows. */
    private static View row(Activity activity, int listId, int count, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // Both conditions are needed. The adapter count can reach count before layout has bound a
        // holder at position, and findViewHolderForAdapterPosition gives null for a position that
        // is not bound. For example, row(screen, R.id.recycler, 1, 0) waits for typing to narrow
        // 15 rows to one and for that row to be laid out.
        waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void pickDistrict(String name) {
        // The district list is the content of the popup window the shadow application recorded
        // most recently, so this must follow the tap that opens it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView districts = (ListView) popup.getContentView();
        waitFor("districts", () -> districts.getAdapter().getCount() > 0);
        // Every item whose name matches is clicked, not only the first. performItemClick gets a
        // null view, with i as both position and id.
        for (int i = 0; i < districts.getAdapter().getCount(); i++) {
            if (((PickAreaBean) districts.getAdapter().getItem(i)).getName().equals(name)) {
                districts.performItemClick(null, i, i);
            }
        }
    }

    private EventCenter last() {
        // Throws if nothing has been posted since setup registered the collector, so it is only
        // called after a tap that is expected to post.
        return events.got.get(events.got.size() - 1);
    }

    @Test
    public void typingSearchesTheCityAndATapGivesTheAddressToTheOpener() {
        // Under confirm_key "start" the district label starts as App.distract and the list first
        // shows 15 rows. Typing 华强 narrows it to one row. Tapping that row posts code 1002
        // carrying an AddressListBean and finishes the screen.
        SearchChooseAddressActivity screen = search("confirm_key", "start");
        assertEquals(App.distract, text(screen.getWindow().getDecorView(), R.id.tv_district));
        row(screen, R.id.recycler, 15, 0);
        type(screen, R.id.et_choose_address, "华强");
        View hit = row(screen, R.id.recycler, 1, 0);
        assertEquals("华强北路", text(hit, R.id.tv_street));
        hit.performClick();
        assertEquals(1002, last().getEventCode());
        assertEquals("华强北", ((AddressListBean) last().getData()).getTitle());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pickingACityAndDistrictMakesTheSearchLookThere() {
        SearchChooseAddressActivity screen = search("confirm_key", "end");
        // The area tap opens ChooseAreaActivity with three city rows. The first two carry the
        // letter headers H and S, and the third hides its header because it shares S with the row
        // above.
        click(screen, R.id.ll_choose_area);
        ChooseAreaActivity area = next(ChooseAreaActivity.class);
        assertEquals(App.distract, text(area.getWindow().getDecorView(), R.id.tv_local_city));
        View hangzhou = row(area, R.id.choose_area_rc, 3, 0);
        assertEquals("H", text(hangzhou, R.id.tv_char));
        assertEquals("S", text(row(area, R.id.choose_area_rc, 3, 1), R.id.tv_char));
        assertEquals(View.GONE, row(area, R.id.choose_area_rc, 3, 2).findViewById(R.id.tv_char).getVisibility());

        View bar = area.findViewById(R.id.quick_index);
        RecyclerView cities = (RecyclerView) area.findViewById(R.id.choose_area_rc);
        // y = height × 18.5 / 26 falls halfway through the nineteenth of 26 equal bands of the
        // index bar. The test only checks that the city list starts a smooth scroll.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, bar.getHeight() * 18.5f / 26, 0));
        assertTrue(cities.getLayoutManager().isSmoothScrolling());

        // An empty list is passed straight to getCityIdSuccess before the city tap. The district
        // pick that follows must still finish the picker.
        area.getCityIdSuccess(new ArrayList<>());
        hangzhou.performClick();
        pickDistrict("西湖区");
        assertTrue(area.isFinishing());
        // Once the picker finishes, the search screen shows the picked district and searches
        // there. The list loads 15 rows again, and typing 广场 narrows it to four rows, the first at
        // 武林广场.
        assertEquals("西湖区", text(screen.getWindow().getDecorView(), R.id.tv_district));
        row(screen, R.id.recycler, 15, 0);
        type(screen, R.id.et_choose_address, "广场");
        assertEquals("武林广场", text(row(screen, R.id.recycler, 4, 0), R.id.tv_address));
    }

    @Test
    public void eachKeyGivesItsEventCodeAndItsOwnHeader() {
        // Each case is the opener key, its value, the expected event code, and whether the
        // common-address row shows. For example, CALL_CONFIRM_KEY with call_end expects code 1011
        // and the row visible.
        String[][] cases = {{"confirm_key", "middle_three", "1006", "GONE"}, {"CALL_CONFIRM_KEY", "call_end", "1011", "VISIBLE"},
                {"ORDER_CONFIRM_KEY", "order_middle_one", "1017", "GONE"}, {"EXPRESS_BUNDLE_KEY", "EXPRESS_BUNDLE_KEY", "1024", "VISIBLE"}};
        for (String[] c : cases) {
            SearchChooseAddressActivity screen = search(c[0], c[1]);
            // Visibility is reduced to two words, so INVISIBLE would count as "VISIBLE".
            assertEquals(c[3], screen.findViewById(R.id.ll_use_common_address).getVisibility() == View.GONE ? "GONE" : "VISIBLE");
            row(screen, R.id.recycler, 15, 0).performClick();
            assertEquals(Integer.parseInt(c[2]), last().getEventCode());
        }
        // The courier's search stays in the service area it was given: Hangzhou, no city change.
        SearchChooseAddressActivity express = search("EXPRESS_BUNDLE_KEY", "EXPRESS_BUNDLE_KEY");
        assertEquals("西湖区", text(express.getWindow().getDecorView(), R.id.tv_district));
        assertEquals("武林广场", text(row(express, R.id.recycler, 15, 0), R.id.tv_address));
        click(express, R.id.ll_choose_area);
        // A null next-started activity means the area tap on the courier search did not open the
        // picker.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(express, R.id.tv_choose_cancel);
        assertTrue(express.isFinishing());
    }

    @Test
    public void withoutAStartPointTypingOnlyWarns() {
        SearchChooseAddressActivity screen = search("confirm_key", "start");
        row(screen, R.id.recycler, 15, 0);
        // The start point is cleared only after the first 15 rows have loaded, so just the typed
        // search runs without one.
        RouteTask.getInstance(screen).setStartPoint(null);
        type(screen, R.id.et_choose_address, "华强");
        waitForToast("检查网络，Key等问题");
        // Still 15: the rows from before the typing stay, and no search result replaces them.
        assertEquals(15, ((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void eachOpenerGetsTheDistrictUnderItsOwnCodeAndKeys() {
        // Each pair is the key the picker is opened with and the event code its result must be
        // posted under. Every case taps the third city and picks 福田区, whose id is expected to be
        // 440304.
        String[][] cases = {{"CHARGING_STANDARD_KEY", "1009"}, {"SEARCH_BUNDLE_KEY", "1008"},
                {"EXPRESS_BUNDLE_KEY", "1021"}, {"PersonalInfoFragment_BUNDLE_KEY", "2025"}};
        for (String[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseAreaActivity.class).putExtra(c[0], "4");
            ChooseAreaActivity area = launch(ChooseAreaActivity.class, intent);
            row(area, R.id.choose_area_rc, 3, 2).performClick();
            pickDistrict("福田区");
            assertTrue(area.isFinishing());
            assertEquals(Integer.parseInt(c[1]), last().getEventCode());
            Bundle data = (Bundle) last().getData();
            assertEquals("440304", ((PickAreaBean) data.getSerializable("bean")).getId());
            // The city sits in a different place for each key. SEARCH_BUNDLE_KEY puts a string
            // under "search". EXPRESS_BUNDLE_KEY puts a string under its own key, holding the city
            // name 深圳市. Every other key holds an AreaDetialsBean whose id is 440300.
            Object city = c[0].equals("SEARCH_BUNDLE_KEY") ? data.getString("search")
                    : c[0].equals("EXPRESS_BUNDLE_KEY") ? data.getString(c[0])
                    : ((AreaDetialsBean) data.getSerializable(c[0])).getId();
            assertEquals(c[0].equals("EXPRESS_BUNDLE_KEY") ? "深圳市" : "440300", city);
        }
    }

    @Test
    public void aFailedCityListShowsTheNetworkMessage() {
        // With the server stopped, the picker's city list request fails and the net_err string
        // must appear as a toast.
        server.stop();
        try {
            launch(ChooseAreaActivity.class, new Intent().putExtra("SEARCH_BUNDLE_KEY", "SEARCH_BUNDLE_KEY"));
            waitForToast(RuntimeEnvironment.getApplication().getString(R.string.net_err));
        } finally {
            // A new server is assigned to the shared field even when the toast wait throws, so
            // later tests still have a running backend.
            server = backend.BackendServer.start();
        }
    }
}
