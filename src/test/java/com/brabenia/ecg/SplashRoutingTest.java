/*
 * Checks where the launcher activity sends the user, given what AppConfig and UserMrg hold. With
 * no token the user goes to LoginActivity, with a token and an empty birthday to InfoActivity
 * carrying the stored userId, and with a token and a birthday to MainActivity. Each test writes
 * the stored state and then calls launch, which returns the intent the splash started.
 */
package com.brabenia.ecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.brabenia.ecg.base.util.StackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

// J1: the launcher's splash routes by the stored login state and leaves the stack.
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    private Intent launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the manifest's launch intent rather than being named, so
        // the test follows whichever activity is the launcher.
        Activity splash = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // 1200 ms of looper time lets any routing the splash posted within that time run. After
        // that the splash must be finishing and must no longer be StackManager's current activity.
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        assertNotSame(splash, StackManager.getStackManager().currentActivity());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void noTokenGoesToLogin() throws Exception {
        AppConfig.clearToken();
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void tokenWithoutBirthdayGoesToProfile() throws Exception {
        AppConfig.saveToken("token-1");
        UserMrg.saveUserId("42");
        UserMrg.saveBirthDay("");
        Intent next = launch();
        assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("userId"));
    }

    @Test
    public void tokenWithBirthdayGoesToMain() throws Exception {
        AppConfig.saveToken("token-1");
        UserMrg.saveBirthDay("1990-01-01");
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
