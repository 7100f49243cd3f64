package com.pribefen.android.custom.view;

import android.view.View;
import android.view.ViewGroup;

import com.pribefen.ads.build.R;

/**
 * The views of an ad template that every style has: its root and the frame a video plays in.
 */
public class AdBaseViewHolder {
    public ViewGroup viewGroup;
    public ViewGroup mediaViewFrame;

    public AdBaseViewHolder(View root) {
        viewGroup = (ViewGroup) root;
        mediaViewFrame = root.findViewById(R.id.ad_media_frame);
    }

    public enum Style {
        TYPE_VIDEO, TYPE_IMG
    }
}
