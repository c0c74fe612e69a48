/*
 * Startup activity that shows a splash ad while a platform login runs in the background, then
 * hands off to AppActivity. onCreate builds the splash screen, starts the SDK splash with this
 * activity as its listener, and launches the login on a separate thread. Navigation is driven
 * entirely by the listener callbacks: both a dismissal and a failed load start AppActivity and
 * finish this activity. A static reference lets other code close the activity through
 * finishActivity.
 */
package com.jalnedex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends Activity implements SplashADListener {
    /**
     * Set at the end of onCreate and cleared by finishActivity. Holding it statically lets code
     * without a reference to this activity close it.
     */
    private static Activity login = null;
    private static String TAG = "LoginActivity";
    /**
     * Does nothing when login is null, so repeated calls finish the activity only once.
     */
    public static void finishActivity(){
        if(login != null) {
            login.finish();
            login = null;
        }
    }
    private ViewGroup container;
    private ImageView splashHolder;
    private TextView text;
    private SplashAD splashAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_layout);
        container = this.findViewById(R.id.splash_container);
        splashHolder = this.findViewById(R.id.splashBg);
        text = this.findViewById(R.id.text_desc);
        text.setText(Common.SPLASH_AD_DESC);
        fetchSplashAD(this, container, Common.PLATFORM_AD_ID, Common.SPLASH_ID, this);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // The login runs off the UI thread, so its work does not block the splash. Any exception
        // is only logged, and the splash flow continues either way.
        new Thread() {
            public void run() {
                try {

                    PlatformLoginUtil.getInstance().login();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        }.start();
        login = this;
    }

    /**
     * 拉取开屏广告
     *
     * @param activity    展示广告的activity
     * @param adContainer 展示广告的大container
     * @param appId       应用ID
     * @param posId       广告位ID
     * @param adListener  广告状态监听器
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, String appId, String posId,
                               SplashADListener adListener) {
        // The SplashAD keeps this activity as its listener, so the callbacks below decide when to
        // leave the screen.
        splashAD = new SplashAD(activity, adContainer, appId, posId, adListener);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true; // 开屏期间屏蔽返回键和Home键
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onADDismissed() {
        Log.i(TAG, "SplashADDismissed");
        // next starts AppActivity and finishes this activity, so the splash does not stay on the
        // back stack.
        next();
    }

    /**
     * 跳转到主页面
     */
    private void next() {
        startActivity(new Intent(this, AppActivity.class));
        this.finish();
    }

    @Override
    public void onNoAD(AdError error) {
        Log.i(TAG, String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                error.getErrorMsg()));
        // Same handoff as next(), so a failed ad load never leaves the user on the splash.
        startActivity(new Intent(this, AppActivity.class));
        this.finish();
    }

    @Override
    public void onADPresent() {
        Log.i(TAG, "SplashADPresent");
        // Hides the placeholder background once the ad is on screen.
        splashHolder.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onADClicked() {
        Log.i(TAG, "SplashADClicked");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i(TAG, "SplashADTick " + millisUntilFinished + "ms");
    }

    @Override
    public void onADExposure() {
        Log.i(TAG, "SplashADExposure");
    }
}
