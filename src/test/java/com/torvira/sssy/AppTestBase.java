package com.torvira.sssy;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torvira.sssy.util.UserController;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, which is reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Started once per class and shared by every test in it, so per-test state is cleared in
     * resetState rather than by starting a new server.
     */
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
    }

    @Before
    public void resetState() {
        server.reset();
        // Every test starts signed out; a test that needs a user signs in through the login screen
        // itself.
        UserController.saveLoginInfo(null);
        // Cleared so each test starts with this flag false, whatever an earlier test left in it.
        App.showActivity = false;
    }

    @After
    public void dropSubscribers() throws Exception {
        // EventBus builds its default instance lazily, so nulling it makes the next getDefault()
        // return a new bus. Activities from an earlier test then never receive posts from a later
        // one.
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper, in step with the clock, until the condition holds (10 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // This is a wall-clock deadline of 10000 ms. The condition is checked first, so one that
        // already holds returns without running the looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Advancing the looper clock by 20 ms and then sleeping 20 ms keeps delayed
            // main-thread messages roughly in step with background threads doing real network
            // work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * A field rather than a local, because the lambda below assigns it.
     */
    private static Intent pending;

    /** Waits for the next screen the app starts (the system's permission dialog aside) and checks its class. */
    public static Intent nextIntent(Class<? extends Activity> clazz) {
        waitFor(clazz.getSimpleName(), () -> {
            // Each poll takes one started intent off the queue, so a skipped permission request is
            // consumed and not seen again.
            pending = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return pending != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(pending.getAction());
        });
        // An intent without a component has its toString compared instead, so a failure shows what
        // was actually started.
        assertEquals(clazz.getName(), pending.getComponent() == null ? pending.toString()
                : pending.getComponent().getClassName());
        return pending;
    }

    /** Waits for the next screen the app starts and creates it. */
    public static <T extends Activity> T next(Class<T> clazz) {
        return Robolectric.buildActivity(clazz, nextIntent(clazz)).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> clazz, Intent intent) {
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** Taps the view; the looper then runs so that ButterKnife accepts the next tap. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Scrolls to the last row and lets the list settle there, which asks for the next page. */
    public static void scrollToTheEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // scrollToPosition jumps without a settling scroll, so the idle state that asks for the
        // next page is reported here directly.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    private static NetworkInfo network;

    /** Takes the network away, so that each request fails at once with the network message, or gives it back. */
    public static void offline(boolean off) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (off) {
            // The network is saved only when going off. Calls must pair offline(true) with
            // offline(false): a second offline(true) would save null and leave the network gone.
            network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(off ? null : network);
    }
}
