/*
 * Wraps the SDK's native express ads as a NativeExpressCustomAdapter. doLoadAD requests
 * setting.getAdsNumbers() ads through an anonymous listener that forwards each SDK callback to a
 * matching ...EV method. onADLoadedEV keeps the non-null views in nativeAds, takes the price from
 * the first one and reports success. doShowAD then renders every kept view and hands their root
 * views to the setting, while render, exposure, click and close callbacks report back through the
 * base handlers or the setting. doDestroy destroys the views and clears nativeAds, so a later show
 * reports a render failure.
 */
package com.pribefen.ads.chanel.ylh;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.pribefen.ads.chanel.ylh.utils.YlhUtil;
import com.pribefen.android.core.nat.YFNativeExpressSetting;
import com.pribefen.android.custom.NativeExpressCustomAdapter;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFLog;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YlhNativeExpressAdapter
        extends NativeExpressCustomAdapter {

    /**
     * 是否视频静音模式
     */
    public boolean isVideoMute = false;

    private YFNativeExpressSetting setting;

    /**
     * Null until a load succeeds and again after doDestroy; when set, it holds only non-null
     * views.
     */
    public List<NativeExpressADView> nativeAds;

    public YlhNativeExpressAdapter(SoftReference<Activity> activityRef, YFNativeExpressSetting setting) {
        super(activityRef, setting);
        // If reading the setting throws, the exception is printed and isVideoMute keeps its false
        // default.
        try {
            this.setting = setting;
            isVideoMute = setting.isVideoMute();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void doDestroy() {
        // The loaded views are destroyed; dropping the list makes a later doShowAD take the
        // render-failed branch.
        if (nativeAds != null) {
            for (NativeExpressADView view : nativeAds) {
                view.destroy();
            }
            nativeAds = null;
        }
    }

    @Override
    public void doLoadAD() {
        // When YlhUtil.initAD returns false, the load stops before any SDK object is made.
        if (!YlhUtil.initAD(this)) return;
        // 宽度铺满，高度自适应
        ADSize size = new ADSize(-1, -2);
        // Every listener callback except onADLeftApplication is forwarded to an adapter method, so
        // SDK events reach the base class handlers in one place.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(getContext(), size, sdkSupplier.network.param.potId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                onADLoadedEV(list);
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                onRenderFailEV(view);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                onRenderSuccessEV(view);
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                onADExposureEV(view);
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                onADClickedEV(view);
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                onADClosedEV(view);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {

            }

            @Override
            public void onNoAD(AdError adError) {
                onNoADEV(adError);
            }
        });

        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(isVideoMute)
                .build();
        nativeExpressAD.setVideoOption(videoOption);
        // NOConfirm is passed as the download confirmation policy for ads that start an app
        // download.
        nativeExpressAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
        // The request count comes from the setting, and the views arrive later through onADLoaded.
        nativeExpressAD.loadAD(this.setting.getAdsNumbers());
        this.sendInterruptMsg();
    }

    @Override
    public void doShowAD() {
        try {
            // An empty or never-loaded list, including one cleared by doDestroy, is reported to
            // the setting as a render failure instead.
            if (nativeAds != null && !nativeAds.isEmpty()) {
                List<View> viewList = new ArrayList<>();
                for (NativeExpressADView view : nativeAds) {
                    if (isBidding()) {
                        // In bidding mode, each view sends its own win notification built from its
                        // own ECPM before it renders.
                        view.sendWinNotification(YlhUtil.getBiddingMap(view.getECPM()));
                    }
                    viewList.add(view.getRootView());
                    // render only starts rendering; its outcome arrives later through
                    // onRenderSuccess or onRenderFail, while the root views are already passed on
                    // as a success below.
                    view.render();
                }
                //广告成功回调
                if (this.setting != null) {
                    this.setting.adapterRenderSuccess(sdkSupplier, viewList);
                }
            } else {
                //展示失败回调
                if (this.setting != null) {
                    this.setting.adapterRenderFailed(sdkSupplier);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getAdnId() {
        return YFAdsConst.ReportAdnIdValue.YLH.getValue();
    }

    public void onADLoadedEV(List<NativeExpressADView> nativeExpressADViews) {
        YFLog.high(tag + "onADLoadedEV");
        // A null or empty list fails with parsed error 9901 before any view is inspected.
        boolean empty = nativeExpressADViews == null || nativeExpressADViews.isEmpty();
        if (empty) {
            handleFailed(YFAdError.parseErr("9901"));
            return;
        }
        // 全部为空才算失败
        empty = true;
        // Example: [null, v1, null, v2] finds v1 and continues, keeping [v1, v2] with v1's ECPM;
        // [null, null] fails with 9901.
        for (NativeExpressADView view : nativeExpressADViews) {
            if (view != null) {
                empty = false;
                break;
            }
        }

        if (empty) {
            handleFailed(YFAdError.parseErr("9901"));
            return;
        }
        // Only the non-null views are kept, so the first one gives the price and each one shows.
        nativeAds = new ArrayList<>(nativeExpressADViews);
        // removeAll with a singleton null strips every null entry from the copy and leaves the
        // list passed in unchanged.
        nativeAds.removeAll(Collections.singleton(null));

        setEcpm(nativeAds.get(0).getECPM());

        handleSucceed();
    }

    public void onRenderSuccessEV(View nativeExpressADView) {
        YFLog.high(tag + "onRenderSuccessEV");
    }

    public void onRenderFailEV(View nativeExpressADView) {
        YFLog.high(tag + "onRenderFailEV");
        // A render failure is reported twice: to the setting as a failed render and to the base
        // class as failure 9915.
        if (this.setting != null) {
            this.setting.adapterRenderFailed(sdkSupplier);
        }
        handleFailed(YFAdError.parseErr("9915"));
    }

    public void onADExposureEV(View nativeExpressADView) {
        YFLog.high(tag + "onADExposureEV");
        handleExposure();
    }

    public void onADClickedEV(View nativeExpressADView) {
        YFLog.high(tag + "onADClickedEV");
        handleClick();
    }

    public void onADClosedEV(View nativeExpressADView) {
        YFLog.high(tag + "onADClosedEV");
        if (this.setting != null) {
            this.setting.adapterDidClosed(sdkSupplier);
        }
    }

    public void onNoADEV(AdError adError) {
        YFLog.high(tag + "onNoADEV");
        // A null error falls back to code -1 with a default message.
        int code = -1;
        String message = "default onNoAD";
        if (adError != null) {
            code = adError.getErrorCode();
            message = adError.getErrorMsg();
        }
        handleFailed(code, message);
    }

}
