/*
 * Puts images into an ImageView. Remote URLs go through Glide, which ties each request to the
 * view's lifecycle, and loadBlurImage adds a blur of the given radius. A local resource id is set
 * directly, without Glide.
 */
package com.pribefen.android.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Loads ad images into views.
 */
public class ViewUtils {

    public static void loadBlurImage(String url, ImageView imageView, int radius) {
        Glide.with(imageView).load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation(radius))).into(imageView);
    }

    public static void loadImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void loadImageByLocal(int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }
}
