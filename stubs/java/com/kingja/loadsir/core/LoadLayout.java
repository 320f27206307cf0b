// Replacement for LoadSir's LoadLayout (com.kingja.loadsir): a FrameLayout holding the wrapped
// content and the views of the states shown so far; exactly one of them is visible at a time.
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {

    private final View mContent;
    private final LoadSir mLoadSir;
    private final Callback.OnReloadListener mListener;
    private final Map<Class<? extends Callback>, View> mStateViews = new HashMap<>();

    LoadLayout(Context context, View content, LoadSir loadSir, Callback.OnReloadListener listener) {
        super(context);
        mContent = content;
        mLoadSir = loadSir;
        mListener = listener;
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the state of that class, or the content for null. */
    void show(final Class<? extends Callback> state) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    show(state);
                }
            });
            return;
        }
        View stateView = state == null ? null : stateView(state);
        mContent.setVisibility(state == null ? VISIBLE : GONE);
        for (View view : mStateViews.values()) {
            view.setVisibility(view == stateView ? VISIBLE : GONE);
        }
    }

    /** The view of that state, inflated (hidden) on first use. */
    View stateView(Class<? extends Callback> state) {
        View view = mStateViews.get(state);
        if (view == null) {
            view = mLoadSir.callback(state).createView(getContext(), this, mListener);
            view.setVisibility(GONE);
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mStateViews.put(state, view);
        }
        return view;
    }
}
