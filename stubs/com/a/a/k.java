/**
 * Stand-in for the image library's request builder: keeps the model, options, listeners, transition
 * and size multiplier it is given, starting from its request manager's options; b() copies it.
 */
package com.a.a;

import android.content.Context;

import com.a.a.g.d;
import com.a.a.g.e;

import java.util.ArrayList;
import java.util.List;

public class k<TranscodeType> implements Cloneable {

    private final e_2 loader;
    private final l requests;
    private final Class<TranscodeType> transcodeClass;
    private final Context context;
    private Object model;
    private e options;
    private List<d<TranscodeType>> listeners = new ArrayList<>();
    private m<?, ? super TranscodeType> transition;
    private float sizeMultiplier = 1f;

    protected k(e_2 loader, l requests, Class<TranscodeType> transcodeClass, Context context) {
        this.loader = loader;
        this.requests = requests;
        this.transcodeClass = transcodeClass;
        this.context = context;
        this.options = requests.options;
    }

    /** A copy, of the same class, with its own options and listeners. */
    @SuppressWarnings("unchecked")
    public k<TranscodeType> b() {
        try {
            k<TranscodeType> copy = (k<TranscodeType>) super.clone();
            copy.listeners = new ArrayList<>(listeners);
            copy.options = options == null ? null : options.l();
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }

    public k<TranscodeType> b(float multiplier) {
        sizeMultiplier = multiplier;
        return this;
    }

    /** Sets the only listener. */
    public k<TranscodeType> d(d<TranscodeType> listener) {
        listeners.clear();
        return c(listener);
    }

    /** Adds a listener. */
    public k<TranscodeType> c(d<TranscodeType> listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    /** Applies the given options over the ones held, without changing either. */
    public k<TranscodeType> b(e options) {
        this.options = this.options == null ? options.l() : this.options.l().b(options);
        return this;
    }

    public k<TranscodeType> b(m<?, ? super TranscodeType> transition) {
        this.transition = transition;
        return this;
    }

    public k<TranscodeType> b(Integer resourceId) {
        this.model = resourceId;
        return this;
    }

    public k<TranscodeType> b(Object model) {
        this.model = model;
        return this;
    }
}
