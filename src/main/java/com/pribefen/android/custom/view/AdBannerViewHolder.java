package com.pribefen.android.custom.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribefen.ads.build.R;
import com.pribefen.android.model.template.BannerTemplateData;

/**
 * The views of the banner template (layout ad_banner_template).
 */
public class AdBannerViewHolder extends AdBaseViewHolder {
    public View onClickView;
    public View dyClickView;
    public TextView mDownload;
    public TextView adDes;
    public TextView titleDes;
    public ImageView imageBlur;
    public ImageView showImg;
    public ImageView adLogoIcon;
    public View dislikeBtn;
    public View mClose;
    public TextView complianceContent;
    private final View textBar;

    public AdBannerViewHolder(View root) {
        super(root);
        onClickView = root.findViewById(R.id.ad_click_view);
        dyClickView = root.findViewById(R.id.ad_dy_click_view);
        mDownload = root.findViewById(R.id.ad_download);
        adDes = root.findViewById(R.id.ad_des);
        titleDes = root.findViewById(R.id.ad_title_des);
        imageBlur = root.findViewById(R.id.ad_image_blur);
        showImg = root.findViewById(R.id.ad_show_img);
        adLogoIcon = root.findViewById(R.id.ad_logo_icon);
        dislikeBtn = root.findViewById(R.id.ad_dislike);
        mClose = root.findViewById(R.id.ad_close);
        complianceContent = root.findViewById(R.id.ad_compliance);
        textBar = root.findViewById(R.id.ad_text_bar);
    }

    /** A video plays in the media frame, an image shows in showImg; full hides the text bar. */
    public void showStyleView(Style style, boolean full) {
        boolean video = style == Style.TYPE_VIDEO;
        mediaViewFrame.setVisibility(video ? View.VISIBLE : View.GONE);
        onClickView.setVisibility(video ? View.VISIBLE : View.GONE);
        showImg.setVisibility(video ? View.GONE : View.VISIBLE);
        textBar.setVisibility(full ? View.GONE : View.VISIBLE);
    }

    public void updateShowView(Context context, BannerTemplateData templateData) {
        titleDes.setVisibility(templateData.isShowTitleAndDes() ? View.VISIBLE : View.GONE);
        mDownload.setVisibility(templateData.showDownloadBtn() ? View.VISIBLE : View.GONE);
        complianceContent.setVisibility(View.GONE);
    }
}
