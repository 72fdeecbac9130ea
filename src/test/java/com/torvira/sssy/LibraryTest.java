/*
 * Checks the bundled helper libraries one at a time. These are the Volley and OkHttp request
 * helpers and the JSON parsers against the backend server, the video thumbnail, player and storage
 * helpers, RxBus, the loading dialog and composite view, and gallery picking with upload through
 * TakePhotoUtil. Request helpers report through Outcome, which records the last callback and the
 * thread it ran on; await runs the main looper until a callback has come. Photo uploads reply
 * through a main-looper Handler whose message is kept, and the stored file is then fetched back
 * from the server's image address.
 */
package com.torvira.sssy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belbeza.ARequestCallback;
import com.belbeza.ARequestResult;
import com.belbeza.JsonParser;
import com.belbeza.MyParseDate;
import com.belbeza.OkHttpRequest;
import com.belbeza.VolleyRequest;
import com.github.cytetec.library.loading.LoadingDialogForWDots;
import com.github.cytetec.library.progress.CircularProgressBar;
import com.github.cytetec.library.utils.ResourceUtil;
import com.github.cytetec.library.utils.TakePhotoUtil;
import com.github.cytetec.library.widgets.BaseCompositeViewNoBind;
import com.net.JunRequest;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.rx.RxBus;
import com.torvira.sssy.model.bean.SystemDictInfoBean;
import com.torvira.sssy.model.bean.UserInfoBean;
import com.torvira.sssy.net.RetrofitHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LibraryTest extends AppTestBase {

    /** What a request helper handed to its callback. */
    static class Outcome implements ARequestCallback {
        /**
         * kind stays null until a callback fires, and each callback overwrites all four fields, so
         * one Outcome serves one request.
         */
        String kind;
        int flag;
        Object value;
        boolean onMain;

        @Override public void onSuccess(int flag, Object result) { set("success", flag, result); }
        @Override public void onFail(int flag, String msg) { set("fail", flag, msg); }
        @Override public void onError(int flag, String errCode) { set("error", flag, errCode); }

        private void set(String kind, int flag, Object value) {
            this.kind = kind;
            this.flag = flag;
            this.value = value;
            // Recorded so a test can require the helper to deliver on the main thread.
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        Outcome await() {
            waitFor("callback", () -> kind != null);
            return this;
        }
    }

    @Test
    public void volleyLoginHandsTheUserOrTheRefusalOrNetErr() {
        Outcome ok = new Outcome();
        // The password goes in as its App.stringToMD5 digest, and flag 7 must come back unchanged
        // in the callback.
        VolleyRequest.login_reuqest(ok, UserInfoBean.class, "13800138000", App.stringToMD5("123456"), null, null, 7);
        ok.await();
        assertEquals("success", ok.kind);
        assertEquals(7, ok.flag);
        assertEquals("1", ((UserInfoBean) ok.value).getUserId());
        assertFalse(((UserInfoBean) ok.value).getToken().isEmpty());

        Outcome refused = new Outcome();
        VolleyRequest.login_reuqest(refused, UserInfoBean.class, "13800138000", App.stringToMD5("654321"), null, null, 8);
        // A wrong password still reaches the callback, with the server's message as the value.
        assertEquals("密码错误", refused.await().value);

        offline(true);
        Outcome offline = new Outcome();
        VolleyRequest.login_reuqest(offline, UserInfoBean.class, "13800138000", App.stringToMD5("123456"), null, null, 9);
        // kind is read without await, so with no active network the helper must call back before
        // login_reuqest returns.
        assertEquals("error", offline.kind);
        assertEquals("网络连接失败，请检查网络", offline.value);
    }

    @Test
    public void dictionaryEntryComesBackByKeyOnTheMainThread() {
        // The server's dictionary entry is set first, so the value and description read back are
        // known.
        server.setDict("kyuserEdition", "3", "新版本");
        Outcome ok = new Outcome();
        OkHttpRequest.getDictByKey(1, ok, SystemDictInfoBean.class, "kyuserEdition");
        SystemDictInfoBean dict = (SystemDictInfoBean) ok.await().value;
        assertTrue(ok.onMain);
        assertEquals("3", dict.getValue());
        assertEquals("新版本", dict.getDescription());

        Outcome unknown = new Outcome();
        // An unknown key comes back as fail, not error, and keeps its flag.
        OkHttpRequest.getDictByKey(2, unknown, SystemDictInfoBean.class, "noSuchKey");
        assertEquals("fail", unknown.await().kind);
        assertEquals(2, unknown.flag);
    }

    /**
     * Public fields and a default constructor are all these classes give the parser; the field
     * names match the JSON keys.
     */
    public static class Item {
        public String name;
        public int count;
    }

    public static class Order {
        public String id;
        public double amount;
        public Item first;
        public List<Item> items;
    }

    @Test
    public void jsonParserFillsFieldsNestedObjectsAndLists() {
        // One object nested by field and a list of the same type. Reading get(1).name needs the
        // list elements to come back as Item, not as generic maps.
        Order order = (Order) JsonParser.parseJsonObject(Order.class,
                "{\"id\":\"A1\",\"amount\":12.5,\"first\":{\"name\":\"箱\",\"count\":2},"
                        + "\"items\":[{\"name\":\"箱\",\"count\":2},{\"name\":\"柜\",\"count\":1}]}");
        assertEquals("A1", order.id);
        assertEquals(12.5, order.amount, 0);
        assertEquals(2, order.first.count);
        assertEquals(2, order.items.size());
        assertEquals("柜", order.items.get(1).name);
    }

    /**
     * Boxed Double, boolean and long fields. price arrives as the whole number 30, and time is
     * above the int range, so it only fits if parsed as a long.
     */
    public static class Trip {
        public Double price;
        public boolean paid;
        public long time;
    }

    @Test
    public void jsonParserKeepsWholeNumbersBooleansAndLongs() {
        Trip trip = (Trip) JsonParser.parseJsonObject(Trip.class, "{\"price\":30,\"paid\":true,\"time\":1500000000000}");
        assertEquals(30, trip.price, 0);
        assertTrue(trip.paid);
        assertEquals(1500000000000L, trip.time);
    }

    @Test
    public void anIntegerResultComesBackAndAResultThatIsNoObjectIsAnError() {
        Outcome count = new Outcome();
        // The reply envelope has ok, message and res; res 3 asked for as Integer must come back
        // boxed as 3.
        JunRequest.ParseData(count, "{\"ok\":true,\"message\":\"\",\"res\":3}", Integer.class, 1);
        assertEquals("success", count.kind);
        assertEquals(3, count.value);

        Outcome item = new Outcome();
        // An empty string where an object is expected makes ParseData call onError, and
        // MyParseDate gives the same body status 2.
        JunRequest.ParseData(item, "{\"ok\":true,\"message\":\"\",\"res\":\"\"}", Item.class, 2);
        assertEquals("error", item.kind);
        ARequestResult arr = new ARequestResult();
        new MyParseDate().ParseData(arr, "{\"ok\":true,\"message\":\"\",\"res\":\"\"}", Item.class);
        assertEquals(2, arr.status);
    }

    @Test
    public void videoThumbnailTakesTheAskedSizeAndPathsKeepTheirParts() {
        String url = "http://127.0.0.1/v.mp4";
        // Registers a 640 by 480 frame for the url at time 1. The thumbnail must come back at the
        // asked 96 by 96, not at the frame's aspect ratio.
        ShadowMediaMetadataRetriever.addFrame(url, 1, Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888));
        Bitmap thumb = ResourceUtil.createVideoThumbnail(url, 96, 96);
        assertEquals(96, thumb.getWidth());
        assertEquals(96, thumb.getHeight());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Uri video = Uri.parse("content://media/external/video/media/7");
        ResourceUtil.intentPlayer(activity, video);
        assertEquals(video, shadowOf(activity).getNextStartedActivity().getData());

        // With external storage unmounted, the app directory falls back to a folder named after
        // the package inside the cache directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertEquals(new File(activity.getCacheDir(), activity.getPackageName()).getPath(), ResourceUtil.getAppDir(activity));
    }

    @Test
    public void rxBusDeliversToEverySubscriberUntilItLeaves() {
        List<Object> a = new ArrayList<>();
        List<Object> b = new ArrayList<>();
        // Two subscriptions on the one shared bus. The checks run without waiting, so send
        // delivers before it returns, and a subscription that has left gets nothing more.
        Subscription sa = RxBus.getDafault().toObservalbe().subscribe(a::add);
        Subscription sb = RxBus.getDafault().toObservalbe().subscribe(b::add);
        RxBus.getDafault().send("one");
        sa.unsubscribe();
        RxBus.getDafault().send(2);
        sb.unsubscribe();
        assertEquals(1, a.size());
        assertEquals("[one, 2]", b.toString());
    }

    @Test
    public void loadingDialogShowsTheProgressAndCompositeViewInflatesItsLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialogForWDots dialog = new LoadingDialogForWDots(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        // dots is read right after show, so the progress view must exist once the dialog is
        // showing.
        assertTrue(dialog.dots instanceof CircularProgressBar);

        // The anonymous subclass only supplies the layout. findViewById works right after
        // construction, so the layout is inflated by the constructor.
        BaseCompositeViewNoBind view = new BaseCompositeViewNoBind(activity) {
            @Override
            protected int initLayout() {
                return R.layout.loading_dialog_waitingdots;
            }
        };
        assertTrue(view.findViewById(R.id.loading_progress) instanceof CircularProgressBar);
    }

    @Test
    public void photoPickedFromTheGalleryIsUploaded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TakePhotoUtil.xiangce(activity, false);
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
        // An 8 by 8 PNG in the cache directory serves as the picked image, and its bytes are later
        // compared with what the server stored.
        File photo = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        final Message[] reply = new Message[1];
        Handler handler = keepingReplyIn(reply);
        TakePhotoUtil.getBitMapForResult(activity, TakePhotoUtil.TYPE_XIANGCE, new Intent().setData(Uri.fromFile(photo)), "1", handler);
        waitFor("upload", () -> reply[0] != null);
        // what 0 is the success reply, and obj is the stored path that is appended to
        // RetrofitHelper.IMG_URL to fetch the file back.
        assertEquals(0, reply[0].what);
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        try (InputStream in = new URL(RetrofitHelper.IMG_URL + reply[0].obj).openStream()) {
            // Copies one byte at a time until read returns -1.
            for (int c; (c = in.read()) >= 0; ) stored.write(c);
        }
        // The stored bytes must equal the file, so the upload sends the PNG unchanged.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), stored.toByteArray());
    }

    /** A handler on the main looper that keeps the last message it gets in reply[0]. */
    private static Handler keepingReplyIn(final Message[] reply) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles a message once handleMessage returns, so a Message.obtain
                // copy is kept instead of msg itself.
                reply[0] = Message.obtain(msg);
            }
        };
    }

    @Test
    public void cancelledPickOrCropStartsNothingAndAContentPickIsUploaded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An earlier capture is still in temp.png; the pick and then the crop are cancelled.
        Files.write(new File(StorageUtils.getCacheDirectory(activity), "temp.png").toPath(), new byte[]{1, 2, 3});
        TakePhotoUtil.xiangce(activity, true);
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
        final Message[] reply = new Message[1];
        Handler handler = keepingReplyIn(reply);
        // Null data at both crop steps is a cancelled crop. Neither step may start another screen,
        // even with the old temp.png in place.
        TakePhotoUtil.getBitMapForResult(activity, TakePhotoUtil.TYPE_CUT, null, "1", handler);
        TakePhotoUtil.getBitMapForResult(activity, TakePhotoUtil.TYPE_CUT_RESULT, null, "1", handler);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The picker hands a content Uri.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // A documents-provider Uri with no file path behind it. Its bytes come from the supplier
        // registered on the shadow resolver, which gives a fresh stream on each open.
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A5");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        TakePhotoUtil.getBitMapForResult(activity, TakePhotoUtil.TYPE_XIANGCE, new Intent().setData(picked), "1", handler);
        waitFor("upload", () -> reply[0] != null);
        assertEquals(0, reply[0].what);
        try (InputStream in = new URL(RetrofitHelper.IMG_URL + reply[0].obj).openStream()) {
            // For a content pick, only a non-empty stored file is checked.
            assertTrue(in.read() >= 0);
        }
    }
}
