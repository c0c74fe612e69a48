/*
 * Robolectric tests that run AdManager's static ad commands against the stub ad SDK inside a real
 * AppActivity lifecycle. They count AdManager's log lines to tell which commands reached the SDK.
 * Each command runs on the test thread, and then the main looper is drained so that posted work
 * finishes before the asserts. Common's ad flags are static and outlive a test, so restore() puts
 * them back after each one; -1 is the AD_FLAG a test sees when no login has set it.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @After
    public void restore() {
        Common.DEFAULT_AD_FLAG = 1;
        Common.AD_FLAG = -1;
    }

    private static void send(Runnable... commands) {
        for (Runnable command : commands) {
            command.run();
        }
        // Runs every task queued on the main looper, so callbacks posted by the commands have
        // happened before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts exact message matches under AdManager's tag, so the asserts compare running totals
     * over the whole test.
     */
    private static long logged(String message) {
        return ShadowLog.getLogsForTag(AdManager.TAG).stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void adCommandsReachTheAdSdkUntilAppActivityIsLeft() {
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        // Takes the content view's first child as the banner container whose visibility close and
        // show toggle.
        View bannerContainer = ((ViewGroup) app.get().findViewById(android.R.id.content)).getChildAt(0);
        send(AdManager::closeBannerStatic);
        assertEquals(View.INVISIBLE, bannerContainer.getVisibility());
        send(AdManager::showBannerStatic);
        assertEquals(View.VISIBLE, bannerContainer.getVisibility());
        assertEquals(1, logged("BannerAD onADReceive"));
        // All four commands count toward the interstitial's receive and open lines, one each,
        // giving totals of 4.
        send(AdManager::showInsertStatic, AdManager::showNativeStatic, AdManager::showNativeStaticHall, AdManager::showVideoStatic);
        assertEquals(4, logged("InsertAd onADReceive"));
        assertEquals(4, logged("InsertAd onADOpened"));

        app.pause().stop().destroy();
        // After the destroy, the totals stay at 1 and 4, which shows these commands no longer
        // reach the SDK.
        send(AdManager::showBannerStatic, AdManager::showInsertStatic);
        assertEquals(1, logged("BannerAD onADReceive"));
        assertEquals(4, logged("InsertAd onADReceive"));
    }

    @Test
    public void adFlagGatesBannerCloseAndInsertOnly() {
        // With the default at 0 and AD_FLAG still -1, banner, close and insert log nothing, while
        // native, hall and video still open 3 interstitials. Setting AD_FLAG to 1 then lets the
        // banner through, so a set AD_FLAG wins over the default.
        Common.DEFAULT_AD_FLAG = 0;
        Robolectric.buildActivity(AppActivity.class).setup();
        send(AdManager::showBannerStatic, AdManager::closeBannerStatic, AdManager::showInsertStatic);
        assertTrue(ShadowLog.getLogsForTag(AdManager.TAG).isEmpty());
        send(AdManager::showNativeStatic, AdManager::showNativeStaticHall, AdManager::showVideoStatic);
        assertEquals(3, logged("InsertAd onADOpened"));

        Common.AD_FLAG = 1;
        send(AdManager::showBannerStatic);
        assertEquals(1, logged("BannerAD onADReceive"));
    }
}
