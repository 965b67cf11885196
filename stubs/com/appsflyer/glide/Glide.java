// Stand-in for Glide repackaged under com.appsflyer.glide: hands on to the real Glide
// (com.github.bumptech.glide:glide), whose RequestManager does load(String).into(ImageView).
package com.appsflyer.glide;

import android.content.Context;

import com.bumptech.glide.RequestManager;

public class Glide {
    public static RequestManager with(Context context) {
        return com.bumptech.glide.Glide.with(context);
    }
}
