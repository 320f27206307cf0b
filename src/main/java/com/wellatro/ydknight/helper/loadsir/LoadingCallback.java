package com.wellatro.ydknight.helper.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.wellatro.ydknight.R;

/**
 * LoadSir page state; the view for this state is inflated from layout_loading.
 */
public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }
}
