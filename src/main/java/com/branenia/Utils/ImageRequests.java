/*
 * Extends l so that its builder methods return TypedRequestBuilder and every option object it
 * stores is an ImageOptions. Overrides of the inherited b, c and d forward to named methods, which
 * call super and cast the result, so callers get typed builders through either name.
 */
package com.branenia.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.a.a.d.h;
import com.a.a.d.m;
import com.a.a.e_2;
import com.a.a.g.e;
import com.a.a.k;
import com.a.a.l;

public class ImageRequests extends l {
    public ImageRequests(e_2 loader, h lifecycle, m treeNode, Context context) {
        super(loader, lifecycle, treeNode, context);
    }

    // Stored options are always ImageOptions; foreign options get wrapped
    @Override
    protected void a(e options) {
        if (options instanceof ImageOptions) {
            super.a(options);
        } else {
            // This passes the options through a fresh ImageOptions' apply instead of casting them,
            // so a plain e is accepted rather than raising ClassCastException.
            super.a(new ImageOptions().apply(options));
        }
    }

    public <ResourceType> TypedRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        // Passes the inherited fields a and b as the builder's first and last constructor
        // arguments, with this as the owning requests object.
        return new TypedRequestBuilder<>(a, this, resourceClass, b);
    }

    public TypedRequestBuilder<Drawable> loadResource(Integer resourceId) {
        return (TypedRequestBuilder<Drawable>) super.b(resourceId);
    }

    public TypedRequestBuilder<Drawable> asDrawable() {
        return (TypedRequestBuilder<Drawable>) super.c();
    }

    @Override
    public k b(Integer resourceId) {
        return loadResource(resourceId);
    }

    @Override
    public k b(Class resourceClass) {
        return asType(resourceClass);
    }

    @Override
    public k d() {
        return asBitmap();
    }

    public TypedRequestBuilder<Bitmap> asBitmap() {
        return (TypedRequestBuilder<Bitmap>) super.d();
    }

    @Override
    public k c() {
        return asDrawable();
    }

}
