// Replacement for LoadSir's LoadService (com.kingja.loadsir): switches the states of one LoadLayout.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

public class LoadService {

    private final LoadLayout mLoadLayout;

    LoadService(LoadLayout loadLayout) {
        mLoadLayout = loadLayout;
    }

    public void showCallback(Class<? extends Callback> callback) {
        mLoadLayout.show(callback);
    }

    /** Shows the wrapped content again. */
    public void showSuccess() {
        mLoadLayout.show(null);
    }

    /** Hands that state's view to the transport (e.g. to set a message) before it shows. */
    public LoadService setCallBack(Class<? extends Callback> callback, Transport transport) {
        transport.order(mLoadLayout.getContext(), mLoadLayout.stateView(callback));
        return this;
    }

    public LoadLayout getLoadLayout() {
        return mLoadLayout;
    }
}
