package com.torvira.sssy;

import android.Manifest;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvira.sssy.ui.activity.AdverActivity;
import com.torvira.sssy.ui.activity.GuideActivity;
import com.torvira.sssy.ui.activity.LoginActivity;
import com.torvira.sssy.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the app from SplashActivity with the backend stand-in up and prints each
 * screen it reaches, turning the guide's pages like a first-time user, until the login screen.
 * Run with the README's start command; it is not part of the test run.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        // Storage is granted up front so the splash screen does not wait on a permission answer
        // partway through the walk.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        print(launch(SplashActivity.class, null));
        GuideActivity guide = print(next(GuideActivity.class));
        ((ViewPager) guide.findViewById(R.id.guidePages)).setCurrentItem(2);
        // The line above turns to page 2, where the next button becomes visible.
        click(guide, R.id.next);
        print(next(AdverActivity.class));
        print(next(LoginActivity.class));
    }

    private static <T extends Activity> T print(T activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
        return activity;
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view is skipped with all its children, so only what a user would see is
        // printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            // An empty text view prints its hint instead; a view with neither adds nothing.
            CharSequence text = ((TextView) view).length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint();
            if (text != null) {
                texts.append(" [").append(text).append(']');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
