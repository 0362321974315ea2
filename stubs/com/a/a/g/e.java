/**
 * Stand-in for the image library's request options: each setter keeps its value under a key and
 * returns this; b(e) takes over the values the other options set, l() copies.
 */
package com.a.a.g;

import android.graphics.Bitmap;

import com.a.a.c.h;
import com.a.a.c.m;
import com.a.a.c.d.a.j;
import com.a.a.i_2;

import java.util.HashMap;
import java.util.Map;

public class e implements Cloneable {

    private Map<Object, Object> values = new HashMap<>();

    private e set(Object key, Object value) {
        values.put(key, value);
        return this;
    }

    public e b(float multiplier) {
        return set("sizeMultiplier", multiplier);
    }

    public e b(int width, int height) {
        return set("width", width).set("height", height);
    }

    public e b(com.a.a.c.b.i strategy) {
        return set("diskCacheStrategy", strategy);
    }

    public e b(j downsampleStrategy) {
        return set("downsample", downsampleStrategy);
    }

    public e b(h priority) {
        return set("priority", priority);
    }

    public <T> e b(com.a.a.c.i<T> option, T value) {
        return set(option, value);
    }

    public e b(m<Bitmap> transformation) {
        return set("transform", transformation);
    }

    public e b(e options) {
        values.putAll(options.values);
        return this;
    }

    public e b(i_2 key) {
        return set("signature", key);
    }

    public e b(Class<?> resourceClass) {
        return set("resourceClass", resourceClass);
    }

    public e c(int resourceId) {
        return set("errorId", resourceId);
    }

    public e c(boolean enabled) {
        return set("animate", enabled);
    }

    public e d(int resourceId) {
        return set("placeholderId", resourceId);
    }

    public e d(boolean skip) {
        return set("skipMemoryCache", skip);
    }

    /** Center crop. */
    public e g() {
        return set("transform", "centerCrop");
    }

    /** Fit center. */
    public e h() {
        return set("transform", "fitCenter");
    }

    /** No caching at all. */
    public e i() {
        return set("noCache", true);
    }

    /** No animation. */
    public e j() {
        return set("animate", false);
    }

    /** No transformation. */
    public e k() {
        return set("transform", null);
    }

    /** A copy, of the same class, with its own values. */
    public e l() {
        try {
            e copy = (e) super.clone();
            copy.values = new HashMap<>(values);
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }
}
