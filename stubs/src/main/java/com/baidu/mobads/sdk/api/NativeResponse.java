// Stand-in for the Baidu Mobads ad SDK (ad service; not rebuilt).
// A plain image ad with a title and no image; registered views report exposure and take clicks.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeResponse {
    private final String adPlaceId;

    public enum MaterialType {
        NORMAL, VIDEO, HTML
    }

    public interface AdInteractionListener {
        void onAdClick();

        void onAdUnionClick();

        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();
    }

    NativeResponse(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        List<View> views = new ArrayList<>(clickViews);
        views.addAll(creativeViews);
        for (View view : views) {
            if (view != null) view.setOnClickListener(v -> listener.onAdClick());
        }
        // Exposure is posted right after registering, whether or not the views are on screen, and
        // the container is ignored; the SDK reports exposure when the ad is shown.
        BDAdConfig.MAIN.post(listener::onADExposed);
    }

    public MaterialType getMaterialType() {
        return MaterialType.NORMAL;
    }

    public String getTitle() {
        return "Baidu ad " + adPlaceId;
    }

    public String getDesc() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public String getBaiduLogoUrl() {
        return "";
    }

    public String getActButtonString() {
        return "";
    }

    public int getAdActionType() {
        return 1;
    }

    public String getAppVersion() {
        return "";
    }

    public String getPublisher() {
        return "";
    }

    public String getAppPrivacyLink() {
        return "";
    }

    public String getAppPermissionLink() {
        return "";
    }

    public String getAppFunctionLink() {
        return "";
    }

    public String getECPMLevel() {
        return "";
    }
}
