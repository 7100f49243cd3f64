package com.pribefen.android.model.template;

/**
 * How the banner template is drawn and which of its parts take clicks.
 */
public class BannerTemplateData {
    public boolean ctaClick = true;
    public boolean titleDesClick = true;
    public boolean mute = true;
    public boolean showTitleAndDes = true;
    public boolean showDownload = true;

    public boolean isCtaClick() {
        return ctaClick;
    }

    public boolean isTitleDesClick() {
        return titleDesClick;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isShowTitleAndDes() {
        return showTitleAndDes;
    }

    public boolean showDownloadBtn() {
        return showDownload;
    }
}
