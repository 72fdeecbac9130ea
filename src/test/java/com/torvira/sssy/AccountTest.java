/*
 * Robolectric tests that drive the account screens against the test server: each case signs in,
 * opens a page in ContainerActivity by its key or launches an activity directly, clicks and types,
 * then checks views, toasts, started intents, stored preferences and the server's own answers.
 * Helpers build the intents, read views and list counts, fake the area picker's EventBus reply,
 * reseed the server with longer lists and spend coupons through a direct order request. Several
 * cases switch the network off and on to check that a failed load shows the network error and can
 * be retried.
 */
package com.torvira.sssy;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.github.cytetec.library.base.BaseWebActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torvira.sssy.base.ContainerActivity;
import com.torvira.sssy.model.bean.AreaDetialsBean;
import com.torvira.sssy.model.bean.PickAreaBean;
import com.torvira.sssy.model.bean.UserInfoBean;
import com.torvira.sssy.net.RetrofitHelper;
import com.torvira.sssy.ui.activity.AdverActivity;
import com.torvira.sssy.ui.activity.ChargingStandardActivity;
import com.torvira.sssy.ui.activity.ChooseAreaActivity;
import com.torvira.sssy.ui.activity.CommonQuestionActivity;
import com.torvira.sssy.ui.activity.CommonQuestionDetialsActivity;
import com.torvira.sssy.ui.activity.FeedBackActivity;
import com.torvira.sssy.ui.activity.LoginActivity;
import com.torvira.sssy.util.ShareProferenceUtil;
import com.torvira.sssy.util.UserController;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account pages, each opened as the side menu does: ContainerActivity with its key.
 */
public class AccountTest extends AppTestBase {

    private Application app;

    /**
     * Runs before each test and again after a server reset: logs in through the API with an MD5
     * password, then sets the in-memory user, the saved JSON bean and the login flag, so both
     * UserController's cache and its reload path find a signed-in user.
     */
    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        UserInfoBean user = RetrofitHelper.getInstance().create().login("13800138000", App.stringToMD5("123456"))
                .toBlocking().first().getRes();
        UserController.saveLoginInfo(user);
        ShareProferenceUtil.seveBeanByFastJson(app, ShareProferenceUtil.LOGIN_USERINFO_LABEL, user);
        ShareProferenceUtil.setIsLogin(app, true);
    }

    private ContainerActivity open(int key) {
        // The "Container_Key" extra picks which page the container shows.
        return launch(ContainerActivity.class, new Intent(app, ContainerActivity.class).putExtra("Container_Key", key));
    }

    private Intent started(Class<? extends Activity> clazz) {
        // Takes the next started activity off the application's queue, consuming it, and fails if
        // its component is not the expected class.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(clazz.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static int count(View root, int id) {
        // Counts adapter items rather than laid-out children, so rows off screen are included.
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    /** Posts what ChooseAreaActivity sends back for a city and a district picked. */
    private static void picked(int code, String key, String city, String district) {
        Bundle bundle = new Bundle();
        // Gson parses leniently, which is why callers can pass JSON with unquoted keys and single
        // quotes.
        bundle.putSerializable(key, new Gson().fromJson(city, AreaDetialsBean.class));
        bundle.putSerializable("bean", new Gson().fromJson(district, PickAreaBean.class));
        EventBus.getDefault().post(new EventCenter<>(code, bundle));
    }

    @Test
    public void personalInfoLoadsTakesTheCityAndSaves() {
        // A photo URL is set on the cached user first, so the later save can be checked to keep
        // it.
        String photo = RetrofitHelper.IMG_URL + "upload/uHeadImg/1.jpg";
        UserController.getCurrentUserInfo().setPhoto(photo);
        ContainerActivity page = open(1);
        // Waits until the profile load fills the phone field before reading the other fields.
        waitFor("my info", () -> "13800138000".equals(text(page, R.id.tv_personal_tel)));
        assertEquals("张三", text(page, R.id.et_personal_name));
        assertEquals("深圳市南山区", text(page, R.id.tv_personal_area));
        click(page, R.id.all_personal_choose_city);
        // The area picker is started with this key set to "4", the same key picked() uses for the
        // reply.
        assertEquals("4", started(ChooseAreaActivity.class).getStringExtra("PersonalInfoFragment_BUNDLE_KEY"));
        picked(2025, "PersonalInfoFragment_BUNDLE_KEY", "{id:'330100',name:'杭州市'}", "{id:'330106',name:'西湖区'}");
        assertEquals("杭州市西湖区", text(page, R.id.tv_personal_area));
        // A single space counts as no name, so saving is refused with a toast.
        type(page, R.id.et_personal_name, " ");
        click(page, R.id.right_tv);
        waitForToast("请填写姓名");
        type(page, R.id.et_personal_name, "李四");
        click(page, R.id.right_tv);
        waitForToast("更新成功");
        assertEquals(photo, ShareProferenceUtil.getBeanByFastJson(app, ShareProferenceUtil.LOGIN_USERINFO_LABEL, UserInfoBean.class).getPhoto());
        // A successful save ends the page with this result code.
        assertEquals(1998, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());

        // A fresh page shows the new name and area, so they were stored and not only displayed.
        ContainerActivity again = open(1);
        waitFor("saved info", () -> "李四".equals(text(again, R.id.et_personal_name)));
        assertEquals("杭州市西湖区", text(again, R.id.tv_personal_area));
    }

    @Test
    public void anAlbumPictureIsUploadedShownFromTheImageHostAndSaved() {
        ContainerActivity page = open(1);
        waitFor("my info", () -> "张三".equals(text(page, R.id.et_personal_name)));
        // Tapping the header opens a menu dialog whose middle item is the album choice.
        click(page, R.id.ll_header);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("相册", text(menu.getWindow().getDecorView(), R.id.tv_menu_middle));
        menu.findViewById(R.id.tv_menu_middle).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, picture);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // An 8x8 PNG is registered as the content of a media Uri, so the page can read the picked
        // picture through the content resolver.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture.toByteArray()));
        ImageView header = (ImageView) page.findViewById(R.id.iv_personal_header);
        // The drawable before the result is kept to notice the change once the upload finishes and
        // the hosted image loads.
        Drawable before = header.getDrawable();
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor("the picture from the image host", () -> header.getDrawable() != before);
        click(page, R.id.right_tv);
        waitForToast("更新成功");
        String photo = ShareProferenceUtil.getBeanByFastJson(app, ShareProferenceUtil.LOGIN_USERINFO_LABEL, UserInfoBean.class).getPhoto();
        // The stored photo must now point into the upload folder on the image host; the message
        // argument shows the actual value on failure.
        assertTrue(photo, photo.startsWith(RetrofitHelper.IMG_URL + "upload/uHeadImg/"));
        UserInfoBean user = UserController.getCurrentUserInfo();
        // The server's own profile answer must agree with the saved bean, so the save reached the
        // server.
        assertEquals(photo, RetrofitHelper.getInstance().create().myInfo(user.getUserId(), user.getToken()).toBlocking().first().getRes().getPhoto());
    }

    @Test
    public void theCameraNeedsThePermissionAndItsPictureIsUploadedOrTheCancelReported() {
        ContainerActivity page = open(1);
        String[] requested = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions;
        int camera = Arrays.asList(requested).indexOf(Manifest.permission.CAMERA);
        // The package info is edited in place: blanking the CAMERA entry removes it from the
        // requested permissions for the first tap, and it is put back afterwards.
        requested[camera] = null;
        click(page, R.id.ll_header);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_menu_first).performClick();
        waitForToast("没有授予相机权限,请授予权限");
        requested[camera] = Manifest.permission.CAMERA;
        // The first round cancels the camera and the second returns a 40x40 bitmap; the cancel
        // toast is checked after both, and the dialog shown last is the upload's loading dialog.
        for (int result : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            click(page, R.id.ll_header);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_menu_first).performClick();
            ShadowActivity.IntentForResult take = shadowOf(page).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
            // Both rounds send back the same bitmap extra, so only the result code decides between
            // cancel and upload.
            shadowOf(page).receiveResult(take.intent, result,
                    new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        }
        waitForToast("已取消拍摄");
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor("upload", () -> !loading.isShowing());
        click(page, R.id.right_tv);
        waitForToast("更新成功");
        assertTrue(ShareProferenceUtil.getBeanByFastJson(app, ShareProferenceUtil.LOGIN_USERINFO_LABEL, UserInfoBean.class)
                .getPhoto().startsWith(RetrofitHelper.IMG_URL + "upload/uHeadImg/"));
    }

    @Test
    public void settingsShowTheVersionClearTheCacheCheckForUpdatesOpenTheAgreementAndLogOutToTheLoginScreen() throws Exception {
        ContainerActivity page = open(10);
        assertEquals("V1.0", text(page, R.id.tv_version));
        // A file in a subfolder shows that clearing removes folders too and leaves the cache
        // directory empty.
        File cached = new File(app.getCacheDir(), "pictures/a.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        click(page, R.id.ll_clear_rom);
        waitForToast("缓存已清除");
        assertEquals(0, app.getCacheDir().list().length);
        // With the seeded dictionary the check finds no newer version; after kyuserEdition is set
        // to 99 with a description, the same click shows the update dialog with that text.
        click(page, R.id.ll_version);
        waitForToast("已是最新版本");
        server.setDict("kyuserEdition", "99", "修复了已知问题");
        click(page, R.id.ll_version);
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("修复了已知问题", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        click(page, R.id.ll_user_agreement);
        // The agreement opens after an asynchronous step, so the test waits for a started activity
        // before consuming it.
        waitFor("agreement", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent web = started(BaseWebActivity.class);
        assertEquals("用户协议", web.getStringExtra(BaseWebActivity.BUNDLE_KEY_TITLE));
        assertEquals(RetrofitHelper.BASE_URL + "page/agreement.html", web.getStringExtra(BaseWebActivity.BUNDLE_KEY_URL));
        // With the network off, logging out shows the network error and leaves the button enabled
        // for another try.
        offline(true);
        click(page, R.id.btn_exit_login);
        waitForToast(app.getString(R.string.net_err));
        assertTrue(page.findViewById(R.id.btn_exit_login).isEnabled());
        offline(false);
        click(page, R.id.btn_exit_login);
        waitFor("logout", page::isFinishing);
        // After a real logout the login flag is cleared, and skipping the splash screen then leads
        // to the login screen.
        assertFalse(ShareProferenceUtil.getIsLogin(app));
        click(launch(AdverActivity.class, new Intent()), R.id.skip_real);
        next(LoginActivity.class);
    }

    @Test
    public void couponsLoadOnRefreshAndLoadMoreUntilTheLastPage() {
        ContainerActivity page = open(2);
        XRecyclerView list = (XRecyclerView) page.findViewById(R.id.coupon_list_recyclerview);
        // Three rows are shown; idle scroll events are repeated until the last-page toast appears,
        // and the count stays three.
        waitFor("coupons", () -> list.getChildCount() == 3);
        waitFor("the last page", () -> {
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            return "没有更多数据了".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /** Resets the server to its seed made up to 13 coupons, messages and activities, numbered on, and signs in again. */
    private void thirteenEach() throws IOException {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (String kind : new String[]{"coupons", "messages", "events"}) {
            JsonArray rows = seed.getAsJsonArray(kind);
            // Starting at size + 1 keeps the seeded rows and numbers the copies on: a seed of 3
            // coupons adds coupons4 to coupons13, and a list already at 13 or more gets none.
            for (int i = rows.size() + 1; i <= 13; i++) {
                // Each copy is parsed again from the first row's text, so setting its id and title
                // leaves the original row and earlier copies untouched.
                JsonObject row = new JsonParser().parse(rows.get(0).toString()).getAsJsonObject();
                row.addProperty("id", kind + i);
                row.addProperty("title", kind + i);
                rows.add(row);
            }
        }
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The property is set only around the reset and cleared in finally, so a failing reset
        // doesn't leave it for later tests.
        System.setProperty("sssy.data", file.getPath());
        try {
            server.reset();
        } finally {
            System.clearProperty("sssy.data");
        }
        // The reset drops the session, so the test logs in again.
        signIn();
    }

    /** Places an order with the coupon, which uses it up. */
    private static void useCoupon(String id) throws IOException {
        // A complete order request from the signed-in user's session and token, with fixed city
        // code, vehicle, distance and start and stop coordinates; only the coupon id varies.
        FormBody form = new FormBody.Builder().add("sessionId", UserController.getCurrentUserInfo().getUserId())
                .add("accessToken", UserController.getCurrentUserInfo().getToken()).add("cityCode", "0755")
                .add("carTypeId", "1").add("orderType", "1").add("totalMileage", "12000").add("couponTypeId", id)
                .add("pointStartLongitude", "114.1176").add("pointStartLatitude", "22.5317")
                .add("pointStopLongitude", "114.0295").add("pointStopLatitude", "22.6097").build();
        // The response is closed unread; only the change on the server matters.
        new OkHttpClient().newCall(new Request.Builder().url(RetrofitHelper.BASE_URL + "app/order/order").post(form).build())
                .execute().close();
    }

    @Test
    public void couponsEndAtAShortFirstPage_usedUpOnesLeaveTheList_aFailedPageIsAskedAgain() throws Exception {
        ContainerActivity page = open(2);
        XRecyclerView list = (XRecyclerView) page.findViewById(R.id.coupon_list_recyclerview);
        waitFor("coupons", () -> list.getChildCount() == 3);
        // The first page is already shorter than a full page, so one load-more attempt ends the
        // list.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // Spending all three coupons and refreshing must leave the list empty.
        for (String coupon : new String[]{"c1", "c2", "c3"}) {
            useCoupon(coupon);
        }
        list.refresh();
        waitFor("no coupons", () -> list.getAdapter().getItemCount() == 0);

        // With 13 coupons, page 1 holds 10 rows; a load-more while offline fails with the network
        // error, and the next one online brings rows 11 to 13.
        thirteenEach();
        list.refresh();
        waitFor("a full page", () -> list.getAdapter().getItemCount() == 10);
        offline(true);
        scrollToTheEnd(list);
        waitForToast(app.getString(R.string.net_err));
        offline(false);
        scrollToTheEnd(list);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void pointsShowTheTotalAndTheList() {
        ContainerActivity page = open(3);
        waitFor("points", () -> "30".equals(text(page, R.id.tv_integral_number)));
        assertEquals(2, count(page.getWindow().getDecorView(), R.id.point_rc));
    }

    @Test
    public void messagesHaveASystemAndAnActivityTabAndAnActivityOpensItsPage() {
        ContainerActivity page = open(4);
        TabLayout tabs = (TabLayout) page.findViewById(R.id.tab_message);
        assertEquals("系统消息", tabs.getTabAt(0).getText());
        assertEquals("活动消息", tabs.getTabAt(1).getText());
        // The message page is the container's first fragment, and its two tab pages are child
        // fragments in tab order.
        List<Fragment> pages = page.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
        RecyclerView system = (RecyclerView) pages.get(0).getView().findViewById(R.id.order_recyclerview);
        RecyclerView events = (RecyclerView) pages.get(1).getView().findViewById(R.id.order_recyclerview);
        ((ViewPager) page.findViewById(R.id.vp_message)).setCurrentItem(1);
        // Showing the second tab makes its list load; the system list is checked by adapter count
        // and the activity list by laid-out children, since one of those is clicked next.
        waitFor("both lists", () -> system.getAdapter().getItemCount() == 2 && events.getChildCount() == 2);
        assertEquals("春节期间平台正常接单，部分车型加收节日服务费", text(system, R.id.tv_sys_content));
        // The first activity row opens the web page with its title and the page URL from the
        // server.
        events.getChildAt(0).performClick();
        Intent web = started(BaseWebActivity.class);
        assertEquals("活动", web.getStringExtra(BaseWebActivity.BUNDLE_KEY_TITLE));
        assertEquals(RetrofitHelper.BASE_URL + "page/event2.html", web.getStringExtra(BaseWebActivity.BUNDLE_KEY_URL));
    }

    @Test
    public void messagesAndActivitiesPageOn_aFailedRefreshOrPageIsAskedAgain() throws Exception {
        thirteenEach();
        ContainerActivity page = open(4);
        List<Fragment> pages = page.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
        // For each tab, with 13 rows a list shows 10; a refresh and a load-more while offline both
        // fail, and back online the next load-more must still add page 2 for 13 rows.
        for (int tab = 0; tab < 2; tab++) {
            ((ViewPager) page.findViewById(R.id.vp_message)).setCurrentItem(tab);
            XRecyclerView list = (XRecyclerView) pages.get(tab).getView().findViewById(R.id.order_recyclerview);
            waitFor("page 1", () -> list.getAdapter().getItemCount() == 10);
            offline(true);
            list.refresh();
            scrollToTheEnd(list);
            offline(false);
            scrollToTheEnd(list);
            waitFor("page 2 after page 1", () -> list.getAdapter().getItemCount() == 13);
        }
    }

    @Test
    public void inviteShowsTheLinkAsAQrCodeSharesCopiesAndSavesIt() throws Exception {
        offline(true);
        // With the network off no code is built, and a long press on the code view opens no popup.
        open(5).findViewById(R.id.q_code).performLongClick();
        assertNull(shadowOf(app).getLatestPopupWindow());
        offline(false);
        ContainerActivity page = open(5);
        ImageView qCode = (ImageView) page.findViewById(R.id.q_code);
        // The page keeps the generated bitmap in the view's tag; the test decodes it with ZXing
        // and expects the share page link.
        waitFor("QR code", () -> qCode.getTag() != null);
        Bitmap qr = (Bitmap) qCode.getTag();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = RetrofitHelper.BASE_URL + "page/share.html";
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        // Sharing to WeChat fails because it isn't installed here; the SMS share starts an smsto:
        // intent with the link as its body and no toast, and the next share button reports
        // failure.
        click(page, R.id.ll_share_weixin);
        waitForToast("您还没有安装微信");
        click(page, R.id.ll_share_sms);
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("smsto:", sms.getDataString());
        assertEquals(link, sms.getStringExtra("sms_body"));
        click(page, R.id.ll_share_kongjian);
        waitForToast("QZONE 分享失败");
        click(page, R.id.ll_share_url);
        waitForToast("已复制到剪切板");
        assertEquals(link, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // A plain file named CoolImage where the save folder would go makes the first save fail;
        // once it is deleted, the second save creates the folder holding one non-empty image.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "CoolImage");
        assertTrue(folder.createNewFile());
        qCode.performLongClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_save_image).performClick();
        waitForToast("保存失败");
        assertTrue(folder.delete());
        qCode.performLongClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_save_image).performClick();
        waitForToast("已保存");
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void customerServiceCallsTheHotlineAndLinksToFaqChargesAndFeedback() {
        ContainerActivity page = open(9);
        // Waits for the hotline number from the server; confirming the call dialog then starts a
        // dial intent with it.
        waitFor("hotline", () -> "400-860-5566".equals(text(page, R.id.tv_center_tel)));
        click(page, R.id.ll_center_call);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_dialog_ok).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-860-5566", dial.getDataString());
        // On this screen the control with id ll_user_agreement opens the question list.
        click(page, R.id.ll_user_agreement);
        started(CommonQuestionActivity.class);
        click(page, R.id.ll_charging_standard);
        started(ChargingStandardActivity.class);
        click(page, R.id.ll_feed_back);
        started(FeedBackActivity.class);
    }

    @Test
    public void faqListsTheQuestionsAndARowOpensItsDetail() {
        CommonQuestionActivity faq = launch(CommonQuestionActivity.class, new Intent(app, CommonQuestionActivity.class));
        RecyclerView questions = (RecyclerView) faq.findViewById(R.id.common_question_rc);
        waitFor("questions", () -> questions.getChildCount() == 3);
        // The second row opens its detail page, whose title, intro and three entries come from the
        // server for that question.
        questions.getChildAt(1).performClick();
        CommonQuestionDetialsActivity detail = next(CommonQuestionDetialsActivity.class);
        waitFor("detail", () -> "费用是怎么计算的？".equals(text(detail, R.id.tv_title)));
        assertEquals("费用由起步价和超里程费组成：", text(detail, R.id.tv_profile));
        assertEquals(3, count(detail.getWindow().getDecorView(), R.id.question_rc));
    }

    @Test
    public void feedbackCountsTheTextChecksItAndSendsIt() {
        FeedBackActivity feedBack = launch(FeedBackActivity.class, new Intent(app, FeedBackActivity.class));
        click(feedBack, R.id.submit);
        waitForToast("请输入反馈内容");
        type(feedBack, R.id.give_your_device, "司机很准时");
        // The counter shows typed characters against the limit of 200: five characters give 5/200.
        assertEquals("5/200", text(feedBack, R.id.tv_length));
        type(feedBack, R.id.give_your_tel, "12345");
        click(feedBack, R.id.submit);
        waitForToast("请输入正确的手机号");
        type(feedBack, R.id.give_your_tel, "13900139000");
        // Resetting the server invalidates the saved token, so the submit is refused with the
        // session-expired toast until signIn logs in again.
        server.reset();
        click(feedBack, R.id.submit);
        waitForToast("登录已失效，请重新登录");
        signIn();
        click(feedBack, R.id.submit);
        waitForToast("感谢您的反馈");
        assertTrue(feedBack.isFinishing());
    }

    @Test
    public void chargingStandardHasATabPerVehicleAndFollowsTheCityPicked() {
        // The page starts from the located city, so the test waits for a city code before
        // launching it.
        waitFor("location", () -> App.cityCode != null);
        ChargingStandardActivity page = launch(ChargingStandardActivity.class, new Intent(app, ChargingStandardActivity.class));
        waitFor("standard", () -> text(page, R.id.tv_charging_standard).startsWith("深圳市　小面包车\n起步价：30元（含4公里）"));
        TabLayout tabs = (TabLayout) page.findViewById(R.id.tab_charging_standard);
        // Four vehicle tabs; moving to the third tab changes the vehicle in the text while the
        // city stays.
        assertEquals(4, tabs.getTabCount());
        assertEquals("中货车", tabs.getTabAt(3).getText());
        ((ViewPager) page.findViewById(R.id.vp_charging_standard)).setCurrentItem(2);
        waitFor("another vehicle", () -> text(page, R.id.tv_charging_standard).startsWith("深圳市　小货车"));
        click(page, R.id.right_tv);
        assertTrue(started(ChooseAreaActivity.class).hasExtra("CHARGING_STANDARD_KEY"));
        // Picking a city goes through the same EventBus reply as the area picker, here with code
        // 1009 and CHARGING_STANDARD_KEY; a served city updates the tariff, and a city without
        // service shows the not-open message.
        picked(1009, "CHARGING_STANDARD_KEY", "{id:'330100',name:'杭州市'}", "{id:'330106',name:'西湖区'}");
        waitFor("another city", () -> text(page, R.id.tv_charging_standard).startsWith("杭州市　小货车\n起步价：75元"));
        picked(1009, "CHARGING_STANDARD_KEY", "{id:'310000',name:'上海市'}", "{id:'310101',name:'黄浦区'}");
        waitFor("closed city", () -> "当前城市暂未开通服务".equals(text(page, R.id.tv_charging_standard)));
    }
}
