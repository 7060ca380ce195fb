// Glide request under a shortened name: with, load, asBitmap, skipMemoryCache, override, centerCrop, into
package com.bumptech.glide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import com.bumptech.glide.request.target.Target;

public class h_2 {
    final RequestManager m;
    DrawableTypeRequest d;
    BitmapRequestBuilder r;
    h_2(RequestManager m) { this.m = m; }
    public static h_2 a(Activity a) { return new h_2(Glide.with(a)); }
    public h_2 a(Uri u) { d = m.load(u); return this; }
    public h_2 a(Integer res) { d = m.load(res); return this; }
    public h_2 h() { r = d.asBitmap(); return this; }
    public h_2 a(boolean skip) { r.skipMemoryCache(skip); return this; }
    public h_2 a(int w, int h) { r.override(w, h); return this; }
    public h_2 a() { r.centerCrop(); return this; }
    public void a(Target<Bitmap> t) { r.into(t); }
}
