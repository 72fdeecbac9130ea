/*
 * Launches SplashActivity and follows the chain of activities it starts: the guide on a first run,
 * then the advert, then login. The tests also cover a pending update dialog, a stopped server and
 * a refused storage permission. Every test but the permission one grants storage access first.
 */
package com.torvira.sssy;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torvira.sssy.ui.activity.AdverActivity;
import com.torvira.sssy.ui.activity.GuideActivity;
import com.torvira.sssy.ui.activity.LoginActivity;
import com.torvira.sssy.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class StartupTest extends AppTestBase {

    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Without this grant the splash asks for storage access. The refused-permission test leaves it
     * out and answers the request itself.
     */
    private void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    @Test
    public void firstRunShowsTheGuideThenTheAdvertThenLogin_secondRunSkipsTheGuide() {
        grantStorage();
        launch(SplashActivity.class, null);
        GuideActivity guide = next(GuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePages);
        View nextButton = guide.findViewById(R.id.next);
        // The next button stays hidden until the pager reaches index 2, the third guide page.
        assertEquals(View.INVISIBLE, nextButton.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, nextButton.getVisibility());
        click(guide, R.id.next);
        next(AdverActivity.class);
        next(LoginActivity.class);

        // A second launch goes straight to the advert, so the first run's completed guide must be
        // remembered between launches.
        launch(SplashActivity.class, null);
        next(AdverActivity.class);
    }

    @Test
    public void aNewerVersionIsShownAndClosingItGoesOn() {
        grantStorage();
        // Edition "99" is set high so that it reads as newer than the installed app. The text
        // given with it becomes the dialog's message.
        server.setDict("kyuserEdition", "99", "修复了已知问题");
        launch(SplashActivity.class, null);
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("修复了已知问题", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(GuideActivity.class);
    }

    @Test
    public void withoutTheServerTheSplashStillGoesOn() {
        grantStorage();
        // The finally block starts a new server and stores it in the shared field, so later tests
        // still have a backend even if this one fails.
        server.stop();
        try {
            launch(SplashActivity.class, null);
            next(GuideActivity.class);
        } finally {
            server = backend.BackendServer.start();
        }
    }

    @Test
    public void refusedStoragePermissionShowsTheToastAndGoesOn() {
        SplashActivity splash = launch(SplashActivity.class, null);
        // Calls the permission callback directly, with both storage permissions denied, in place
        // of a real system prompt.
        splash.onRequestPermissionsResult(SplashActivity.REQUEST_CODE_ASK_PERMISSIONS, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitForToast("获取权限失败,无法获得更新信息");
        next(GuideActivity.class);
    }

    @Test
    public void skippingTheAdvertOpensLoginWhenNobodyIsSignedIn() {
        AdverActivity adver = launch(AdverActivity.class, new Intent());
        click(adver, R.id.skip_real);
        next(LoginActivity.class);
    }
}
