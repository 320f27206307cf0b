package com.wellatro.ydknight.utils;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Image loading over Glide. A string may be a URL or a local file path; an empty one shows the
 * placeholder (or nothing).
 */
public class ImageLoaderUtil {

    public static void displayImage(String url, ImageView imageView) {
        into(Glide.with(imageView).load(TextUtils.isEmpty(url) ? null : url), imageView, 0);
    }

    public static void displayImage(File file, ImageView imageView) {
        into(Glide.with(imageView).load(file), imageView, 0);
    }

    public static void displayImage(String url, ImageView imageView, @DrawableRes int placeholder) {
        into(Glide.with(imageView).load(TextUtils.isEmpty(url) ? null : url), imageView, placeholder);
    }

    private static void into(RequestBuilder<?> request, ImageView imageView, @DrawableRes int placeholder) {
        // dontAnimate: CircleImageView targets cannot draw Glide's transition drawables.
        RequestOptions options = new RequestOptions().dontAnimate();
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        request.apply(options).into(imageView);
    }
}
