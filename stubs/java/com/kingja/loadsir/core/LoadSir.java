// Replacement for LoadSir (com.kingja.loadsir): register(target, listener) wraps an Activity's
// content or a View in a LoadLayout (taking the view's place in its parent, if it has one) and
// returns the LoadService that switches its states. States are the callbacks added to the builder.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadSir {

    private static volatile LoadSir sDefault;

    private final Map<Class<? extends Callback>, Callback> mCallbacks = new HashMap<>();
    private Class<? extends Callback> mDefaultCallback;

    private LoadSir() {
    }

    public static LoadSir getDefault() {
        if (sDefault == null) {
            synchronized (LoadSir.class) {
                if (sDefault == null) {
                    sDefault = new LoadSir();
                }
            }
        }
        return sDefault;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** target: an Activity (its content view is wrapped) or a View. */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        View content;
        if (target instanceof Activity) {
            ViewGroup root = ((Activity) target).findViewById(android.R.id.content);
            content = root.getChildAt(0);
        } else if (target instanceof View) {
            content = (View) target;
        } else {
            throw new IllegalArgumentException("LoadSir target must be an Activity or a View");
        }
        ViewParent parent = content.getParent();
        int index = 0;
        ViewGroup.LayoutParams params = content.getLayoutParams();
        if (parent instanceof ViewGroup) {
            index = ((ViewGroup) parent).indexOfChild(content);
            ((ViewGroup) parent).removeViewAt(index);
        }
        LoadLayout loadLayout = new LoadLayout(content.getContext(), content, this, onReloadListener);
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).addView(loadLayout, index, params);
        }
        LoadService loadService = new LoadService(loadLayout);
        if (mDefaultCallback != null) {
            loadService.showCallback(mDefaultCallback);
        }
        return loadService;
    }

    synchronized Callback callback(Class<? extends Callback> state) {
        return mCallbacks.get(state);
    }

    public static class Builder {

        private final Map<Class<? extends Callback>, Callback> mCallbacks = new HashMap<>();
        private Class<? extends Callback> mDefaultCallback;

        public Builder addCallback(Callback callback) {
            mCallbacks.put(callback.getClass(), callback);
            return this;
        }

        /** State shown right after register; without one the content shows. */
        public Builder setDefaultCallback(Class<? extends Callback> callback) {
            mDefaultCallback = callback;
            return this;
        }

        /** Makes these settings the ones getDefault() uses. */
        public void commit() {
            LoadSir loadSir = getDefault();
            synchronized (loadSir) {
                loadSir.mCallbacks.putAll(mCallbacks);
                loadSir.mDefaultCallback = mDefaultCallback;
            }
        }
    }
}
