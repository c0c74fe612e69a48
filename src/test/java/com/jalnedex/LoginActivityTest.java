/*
 * Robolectric tests of LoginActivity's launch flow: the splash ad, the hand-off to AppActivity,
 * key handling, and the login that fills Common's flags. The splash stub posts its callbacks on
 * the main looper, so the tests step through the splash by advancing the looper clock. The login's
 * result is observed by polling ShadowLog. restore() resets the static SPLASH_ID and flags so that
 * one test cannot leak into the next.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import host.GameServer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Captured when each test's instance is created, so restore() can put back the id that
     * noSplashAdOpensAppActivity blanks.
     */
    private final String splashId = Common.SPLASH_ID;

    @After
    public void restore() {
        Common.SPLASH_ID = splashId;
        Common.AD_FLAG = -1;
        Common.MODULE_FLAG = -1;
    }

    private static LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void assertOpensAppActivity(LoginActivity activity) {
        // The next started intent must target AppActivity, and the splash activity must already be
        // finishing.
        assertEquals(AppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Polls up to 200 times at 50 ms, about 10 seconds, and returns the first message of the given
     * level under the tag. On timeout it returns an empty message, so the caller's assertion fails
     * instead of hanging.
     */
    private static String awaitLog(String tag, int type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (ShadowLog.LogItem log : ShadowLog.getLogsForTag(tag)) {
                if (log.type == type) {
                    return log.msg;
                }
            }
            Thread.sleep(50);
        }
        return "";
    }

    @Test
    public void splashAdShowsThenOpensAppActivity() {
        LoginActivity activity = start();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.splashBg).getVisibility());
        // The stub dismisses at 5000 ms. At 4 s of looper time the splash is still open, and the
        // extra second reaches the dismiss, which opens AppActivity.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertOpensAppActivity(activity);
    }

    @Test
    public void noSplashAdOpensAppActivity() {
        // With an empty id, the stub reports onNoAD with code 1. The log line checks that code,
        // and AppActivity opens without any clock advance.
        Common.SPLASH_ID = "";
        LoginActivity activity = start();
        assertOpensAppActivity(activity);
        assertTrue(ShadowLog.getLogsForTag("LoginActivity").stream().anyMatch(log -> log.msg.startsWith("LoadSplashADFail, eCode=1,")));
    }

    @Test
    public void backAndHomeKeysAreSwallowedDuringTheSplash() {
        LoginActivity activity = start();
        // Back and Home return true, meaning they are consumed; any other key returns false, and
        // the activity stays open.
        for (int key : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME}) {
            assertTrue(activity.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
        }
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void finishActivityFinishesTheSplash() {
        LoginActivity activity = start();
        LoginActivity.finishActivity();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginSetsTheFlagsFromTheServersAnswer() throws Exception {
        // Binds on the port named by the http.proxyPort system property, so the login request,
        // routed through the JVM's proxy settings, lands here. That property must be set, because
        // unboxing a missing value throws. Flags of 0 and 0 are distinct from the unset -1.
        HttpServer server = GameServer.start(Integer.getInteger("http.proxyPort"), 0, 0);
        try {
            start();
            // Login logs its INFO line only after writing both flags, so waiting for that line
            // orders the asserts after the write.
            awaitLog("PlatformLoginUtil", Log.INFO);
        } finally {
            // Stops the server in finally, so the port is freed even when the wait throws.
            server.stop(0);
        }
        assertEquals(0, Common.AD_FLAG);
        assertEquals(0, Common.MODULE_FLAG);
        assertEquals(0, Common.getAdFlag());
        assertEquals(0, Common.getModuleFlag());
    }

    @Test
    public void failedLoginLeavesTheFlagsUnset() throws Exception {
        start();
        // No server is listening, so the connection is refused; LoginActivity logs the
        // ConnectException, and both flags keep -1.
        assertTrue(awaitLog("LoginActivity", Log.ERROR).contains("ConnectException"));
        assertEquals(-1, Common.AD_FLAG);
        assertEquals(-1, Common.MODULE_FLAG);
    }
}
