/*
 * Extends e so that the option methods shown here return ImageOptions instead of e, which keeps
 * chained calls typed. Each named method calls the inherited single-letter method through super
 * and casts the result. Each inherited single-letter method is overridden to forward to its named
 * counterpart, so callers holding only an e reference still reach the named methods. The super
 * calls inside the named methods stop this forwarding from looping.
 */
package com.branenia.Utils;

import android.graphics.Bitmap;

import com.a.a.c.m;
import com.a.a.g.e;
import com.a.a.i_2;

public final class ImageOptions extends e implements Cloneable {
    public final ImageOptions copy() {
        return (ImageOptions) super.l();
    }

    public final ImageOptions sizeMultiplier(float multiplier) {
        return (ImageOptions) super.b(multiplier);
    }

    public final ImageOptions placeholderResource(int resourceId) {
        return (ImageOptions) super.d(resourceId);
    }

    public final ImageOptions override(int width, int height) {
        return (ImageOptions) super.b(width, height);
    }

    public final ImageOptions diskCacheStrategy(com.a.a.c.b.i strategy) {
        return (ImageOptions) super.b(strategy);
    }

    public final ImageOptions downsample(com.a.a.c.d.a.j downsampleStrategy) {
        return (ImageOptions) super.b(downsampleStrategy);
    }

    public final ImageOptions priority(com.a.a.c.h priority) {
        return (ImageOptions) super.b(priority);
    }

    /**
     * The type parameter ties value to option here, but the raw override b(i, Object) below drops
     * that check and forwards any value.
     */
    public final <T> ImageOptions withOption(com.a.a.c.i<T> option, T value) {
        return (ImageOptions) super.b(option, value);
    }

    public final ImageOptions transform(m<Bitmap> transformation) {
        return (ImageOptions) super.b(transformation);
    }

    /**
     * ImageRequests uses this on a fresh ImageOptions to turn an incoming plain e into an
     * ImageOptions.
     */
    public final ImageOptions apply(e options) {
        return (ImageOptions) super.b(options);
    }

    public final ImageOptions signature(i_2 key) {
        return (ImageOptions) super.b(key);
    }

    public final ImageOptions resourceClass(Class<?> resourceClass) {
        return (ImageOptions) super.b(resourceClass);
    }

    public final ImageOptions skipMemoryCache(boolean skip) {
        return (ImageOptions) super.d(skip);
    }

    /**
     * Each override below only forwards to its named method, whose super call reaches the
     * inherited logic. Replacing super with a plain call in those named methods would recurse
     * without end.
     */
    @Override
    public e b(float multiplier) {
        return sizeMultiplier(multiplier);
    }

    @Override
    public e b(int width, int height) {
        return override(width, height);
    }

    @Override
    public e b(com.a.a.c.b.i strategy) {
        return diskCacheStrategy(strategy);
    }

    @Override
    public e b(com.a.a.c.d.a.j downsampleStrategy) {
        return downsample(downsampleStrategy);
    }

    @Override
    public e b(com.a.a.c.h priority) {
        return priority(priority);
    }

    @Override
    public e b(com.a.a.c.i option, Object value) {
        return withOption(option, value);
    }

    public final ImageOptions noTransform() {
        return (ImageOptions) super.k();
    }

    @Override
    public e b(m transformation) {
        return transform(transformation);
    }

    @Override
    public e b(e options) {
        return apply(options);
    }

    public final ImageOptions errorResource(int resourceId) {
        return (ImageOptions) super.c(resourceId);
    }

    public final ImageOptions useAnimation(boolean enabled) {
        return (ImageOptions) super.c(enabled);
    }

    @Override
    public e c(int resourceId) {
        return errorResource(resourceId);
    }

    @Override
    public e b(i_2 key) {
        return signature(key);
    }

    @Override
    public e c(boolean enabled) {
        return useAnimation(enabled);
    }

    public final ImageOptions noAnimation() {
        return (ImageOptions) super.j();
    }

    /**
     * Cloneable is declared, but clone() returns copy(), so cloning goes through the inherited l()
     * rather than Object.clone.
     */
    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public e b(Class resourceClass) {
        return resourceClass(resourceClass);
    }

    public final ImageOptions fitCenter() {
        return (ImageOptions) super.h();
    }

    @Override
    public e d(int resourceId) {
        return placeholderResource(resourceId);
    }

    @Override
    public e d(boolean skip) {
        return skipMemoryCache(skip);
    }

    /**
     * The no-argument methods g, h, i, j and k map to centerCrop, fitCenter, noCache, noAnimation
     * and noTransform respectively.
     */
    @Override
    public e g() {
        return centerCrop();
    }

    @Override
    public e h() {
        return fitCenter();
    }

    @Override
    public e i() {
        return noCache();
    }

    @Override
    public e j() {
        return noAnimation();
    }

    @Override
    public e k() {
        return noTransform();
    }

    @Override
    public e l() {
        return copy();
    }

    public final ImageOptions noCache() {
        return (ImageOptions) super.i();
    }

    public final ImageOptions centerCrop() {
        return (ImageOptions) super.g();
    }
}
