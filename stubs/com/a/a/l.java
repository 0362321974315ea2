/**
 * Stand-in for the image library's request manager: keeps the options given to a(e), which new
 * builders start from, and makes builders through its own overridable methods.
 */
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.a.a.g.e;

public class l {

    protected final e_2 a;
    protected final Context b;
    private final com.a.a.d.h lifecycle;
    private final com.a.a.d.m treeNode;
    e options;

    public l(e_2 loader, com.a.a.d.h lifecycle, com.a.a.d.m treeNode, Context context) {
        this.a = loader;
        this.lifecycle = lifecycle;
        this.treeNode = treeNode;
        this.b = context;
    }

    protected void a(e options) {
        this.options = options;
    }

    public k<Drawable> b(Integer resourceId) {
        return c().b(resourceId);
    }

    public k<Drawable> c() {
        return b(Drawable.class);
    }

    public k<Bitmap> d() {
        return b(Bitmap.class);
    }

    public <R> k<R> b(Class<R> resourceClass) {
        return new k<>(a, this, resourceClass, b);
    }
}
