/*
 * Shows banner and interstitial ads through the com.qq.e ad SDK for one activity, using one shared
 * instance. initBannerAndInterstitial must run first. It keeps the context, builds the bottom
 * banner container and the interstitial, and creates the handler that the static show and close
 * methods post to. Those static entry points only send a message code. AdHandler then runs the
 * matching instance method on the handler's thread, so callers on any thread end up touching the
 * views on that one thread.
 */
package com.jalnedex;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class AdManager {
    public static final String TAG = "ADManager";

    //显示横幅广告
    private static final int SHOW_BANNER = 1009;
    //显示插页广告
    private static final int SHOW_INTERSTITIAL = 1010;
    //关闭横幅广告
    private static final int CLOSE_BANNER = 1011;
    //显示原生广告
    private static final int SHOW_NATIVEAD = 1013;
    //显示原生广告
    private static final int SHOW_NATIVEAD_HALL = 1014;
    //视频广告
    private static final int SHOW_VIDEOAD = 1015;

    /**
     * Static so the static entry points can reach it. It stays null until
     * initBannerAndInterstitial runs, so every *Static method needs that call first.
     */
    private static Handler handler = null;

    /**
     * Created on the first getInstance call and then returned for every later call.
     */
    private static AdManager adsManager;

    private UnifiedBannerView banner;
    private FrameLayout bannerContainer; //定义新的banner容器来展示广告，并使得整体布局居中
    private UnifiedInterstitialAD interstitial;

    /**
     * Context kept from initBannerAndInterstitial and reused by the handler when showing ads. It
     * must be an Activity, because the init methods cast it.
     */
    private Context ctx;

    public static AdManager getInstance(){
        if(adsManager == null){
            adsManager = new AdManager();
        }
        return adsManager;
    }



    /**
     * Maps message codes to actions. Both native-ad codes and the video code load the
     * interstitial, because no separate native or video ad exists in this class.
     */
    private class AdHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case SHOW_BANNER:
                    showBannar(ctx);
                    break;
                case SHOW_VIDEOAD:
                    showVideo();
                    break;
                case SHOW_INTERSTITIAL:
                case SHOW_NATIVEAD:
                case SHOW_NATIVEAD_HALL:
                    showInsert(ctx);
                    break;
                case CLOSE_BANNER:
                    closeBanner();
                    break;
            }
        }
    }

    /**
     * Posts only when Common.getAdFlag() is 1, so a flag of 0 silences banners. showNativeStatic,
     * showNativeStaticHall and showVideoStatic below skip this check and always post.
     */
    public static void showBannerStatic(){
        if (Common.getAdFlag() == 1) {
            Message msg = new Message();
            msg.what = AdManager.SHOW_BANNER;
            handler.sendMessage(msg);
        }
    }

    public static void showInsertStatic(){
        if (Common.getAdFlag() == 1) {
            Message msg = new Message();
            msg.what = AdManager.SHOW_INTERSTITIAL;
            handler.sendMessage(msg);
        }
    }

    public static void showNativeStatic(){
        Message msg = new Message();
        msg.what = AdManager.SHOW_NATIVEAD;
        handler.sendMessage(msg);
    }

    public static void showNativeStaticHall(){
        Message msg = new Message();
        msg.what = AdManager.SHOW_NATIVEAD_HALL;
        handler.sendMessage(msg);
    }

    public static void showVideoStatic(){
        Message msg = new Message();
        msg.what = AdManager.SHOW_VIDEOAD;
        handler.sendMessage(msg);
    }

    /**
     * Gated the same way as showBannerStatic, so with the flag at 0 this call posts nothing.
     */
    public static void closeBannerStatic(){
        if (Common.getAdFlag() == 1) {
            Message msg = new Message();
            msg.what = AdManager.CLOSE_BANNER;
            handler.sendMessage(msg);
        }
    }


    /**
     * Order matters: ctx is stored before the handler exists, so every message handled later finds
     * it set. The handler is bound to the calling thread's looper, so call this from a thread that
     * has one, such as the UI thread.
     */
    public void initBannerAndInterstitial(Context ctx){
        this.ctx = ctx;
        initBannar(ctx);
        initInsert(ctx);

        handler = new AdHandler();
    }

    public void initBannar(Context ctx){
        // The width of 850 is in pixels, not dp. The height wraps the banner, and the gravity pins
        // the container to the bottom centre, above the existing content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(850, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;//底部居中展示
        bannerContainer = new FrameLayout(ctx);
        ((Activity)ctx).addContentView(bannerContainer, params);

        // The banner is only created and attached here. No ad is requested until showBannar calls
        // loadAD.
        banner = new UnifiedBannerView(((Activity)ctx), Common.PLATFORM_AD_ID, Common.BANNER_ID, new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                Log.i(TAG,"BannerAD onADReceive");
            }

            @Override
            public void onADExposure() {
                Log.i(TAG,"BannerAD onADExposure");
            }

            @Override
            public void onADClosed() {
                Log.i(TAG,"BannerAD onADClosed");
            }

            @Override
            public void onADClicked() {
                Log.i(TAG,"BannerAD onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                Log.i(TAG,"BannerAD onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay() {
                Log.i(TAG,"BannerAD onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {
                Log.i(TAG,"BannerAD onADCloseOverlay");
            }

            @Override
            public void onNoAD(AdError error) {
                Log.i(TAG,"BannerNoADCode=" + error.getErrorCode());
            }
        });

        bannerContainer.addView(banner);
    }

    public void initInsert(Context ctx){
        // Like the banner, this only prepares the ad. The load happens in showInsert.
        interstitial = new UnifiedInterstitialAD(((Activity)ctx), Common.PLATFORM_AD_ID,Common.INTERSTITIAL_ID, new UnifiedInterstitialADListener() {

            @Override
            public void onNoAD(AdError adError) {
                Log.i(TAG,"InsertNoADCode=" + adError.getErrorCode());
            }

            @Override
            public void onADReceive() {
                // Showing the ad from the receive callback means each loadAD displays an ad as
                // soon as it arrives, so a load request also acts as a show request.
                interstitial.show();
                Log.i(TAG,"InsertAd onADReceive");
            }

            @Override
            public void onADOpened() {
                Log.i(TAG,"InsertAd onADOpened");
            }

            @Override
            public void onADExposure() {
                Log.i(TAG,"InsertAd onADExposure");
            }

            @Override
            public void onADClicked() {
                Log.i(TAG,"InsertAd onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                Log.i(TAG,"InsertAd onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                Log.i(TAG,"InsertAd onADClosed");
            }
        });

    }

    /**
     * INVISIBLE hides the container but keeps its layout space. The banner stays attached, so
     * showBannar can reuse it.
     */
    public void closeBanner(){
        Log.d(TAG, "on close banner");
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.INVISIBLE);
        }
    }

    public void showBannar(Context ctx){
        Log.d(TAG, "on show banner");
        // If init never ran, this returns early instead of touching a null container.
        if (bannerContainer == null) {
            Log.d(TAG, "on show banner bannerContainer is null");
            return;
        }

        bannerContainer.setVisibility(View.VISIBLE);
        // A fresh ad is requested on every show, not only the first one.
        banner.loadAD();
        Log.d(TAG, "on show banner end");
    }

    public void showInsert(Context ctx){
        Log.d(TAG, "on show insert");

        // Relies on initInsert having run. The ad appears later, through onADReceive.
        interstitial.loadAD();
    }

    public void showVideo(){
        showInsert(ctx);
    }

    /**
     * Releases both SDK objects. The null checks allow this to be called when init never ran. The
     * container view and the handler are left unchanged.
     */
    public void onDestroy() {
        if (banner!=null) {
            banner.destroy();
        }

        if(interstitial!=null){
            interstitial.destroy();
        }
    }
}
