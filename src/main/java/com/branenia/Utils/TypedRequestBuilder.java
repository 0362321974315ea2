/*
 * Extends the builder k so that each chained call returns TypedRequestBuilder with the same
 * TranscodeType. Named methods call the inherited single-letter method through super and cast the
 * result. Overrides of those single-letter methods forward to the named ones, so code holding a k
 * still takes the typed path. The constructor is package-private, so instances are built inside
 * this package, as ImageRequests.asType does.
 */
package com.branenia.Utils;

import android.content.Context;

import com.a.a.e_2;
import com.a.a.g.d;
import com.a.a.g.e;
import com.a.a.k;
import com.a.a.l;
import com.a.a.m;

public class TypedRequestBuilder<TranscodeType> extends k<TranscodeType> implements Cloneable {

    TypedRequestBuilder(e_2 loader, l requests, Class<TranscodeType> transcodeClass, Context context) {
        super(loader, requests, transcodeClass, context);
    }

    public TypedRequestBuilder<TranscodeType> copy() {
        return (TypedRequestBuilder<TranscodeType>) super.b();
    }

    public TypedRequestBuilder<TranscodeType> sizeMultiplier(float multiplier) {
        return (TypedRequestBuilder<TranscodeType>) super.b(multiplier);
    }


    /**
     * listener goes through the inherited d, while addListener goes through c, so the two names
     * reach different inherited methods.
     */
    public TypedRequestBuilder<TranscodeType> listener(d<TranscodeType> listener) {
        return (TypedRequestBuilder<TranscodeType>) super.d(listener);
    }

    public TypedRequestBuilder<TranscodeType> apply(e options) {
        return (TypedRequestBuilder<TranscodeType>) super.b(options);
    }

    public TypedRequestBuilder<TranscodeType> transition(m<?, ? super TranscodeType> transition) {
        return (TypedRequestBuilder<TranscodeType>) super.b(transition);
    }


    public TypedRequestBuilder<TranscodeType> placeholderResource(Integer resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.b(resourceId);
    }

    public TypedRequestBuilder<TranscodeType> load(Object model) {
        // model is typed Object, so even an Integer passed here reaches super.b(Object), not the
        // b(Integer) overload that placeholderResource uses.
        return (TypedRequestBuilder<TranscodeType>) super.b(model);
    }

    @Override
    public k b() {
        return copy();
    }

    @Override
    public k b(float multiplier) {
        return sizeMultiplier(multiplier);
    }

    @Override
    public k b(e options) {
        return apply(options);
    }

    @Override
    public k b(m transition) {
        return transition(transition);
    }

    @Override
    public k b(Integer resourceId) {
        return placeholderResource(resourceId);
    }


    @Override
    public k b(Object model) {
        return load(model);
    }

    @Override
    public k c(d listener) {
        return addListener(listener);
    }

    /**
     * clone() returns copy(), so cloning uses the inherited b() instead of Object.clone.
     */
    @Override
    public Object clone() {
        return copy();
    }


    public TypedRequestBuilder<TranscodeType> addListener(d<TranscodeType> listener) {
        return (TypedRequestBuilder<TranscodeType>) super.c(listener);
    }

    @Override
    public k d(d listener) {
        return listener(listener);
    }
}
