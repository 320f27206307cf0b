// Replacement for LoadSir's Callback (com.kingja.loadsir): one page state (loading, empty, error,
// ...) given by its layout. A tap on the state's view reloads unless onReloadEvent consumes it.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    public Callback() {
    }

    /** Layout id of this state's view. */
    protected abstract int onCreateView();

    /** Return true to handle a tap on this state's view here instead of reloading. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Inflates this state's view for a LoadLayout (not attached) and wires the reload tap. */
    public final View createView(Context context, ViewGroup parent, final OnReloadListener listener) {
        View view = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onReloadEvent(v.getContext(), v) && listener != null) {
                    listener.onReload(v);
                }
            }
        });
        return view;
    }
}
