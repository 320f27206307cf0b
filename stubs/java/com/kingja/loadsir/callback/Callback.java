// Replacement for LoadSir's Callback (com.kingja.loadsir): one page state (loading, empty, error,
// ...) given by its layout. A tap on the state's view reloads.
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

    /** Inflates this state's view for a LoadLayout (not attached) and wires the reload tap. */
    public final View createView(Context context, ViewGroup parent, final OnReloadListener listener) {
        View view = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReload(v);
                }
            }
        });
        return view;
    }
}
