/*
 * Ties AdManager to this activity's lifecycle: the banner and interstitial are set up with this
 * activity at creation, and AdManager is torn down in onDestroy before the activity's own
 * teardown.
 */
package com.jalnedex;

import android.app.Activity;
import android.os.Bundle;

/**
 * 游戏主页面：游戏引擎在这里绘制（不在本工程中），广告由AdManager管理
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.getInstance().initBannerAndInterstitial(this);
    }

    @Override
    protected void onDestroy() {
        AdManager.getInstance().onDestroy();
        super.onDestroy();
    }
}
