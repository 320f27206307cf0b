// Replacement for MaterialHeader (SmartRefreshHeader, com.scwang.smartrefresh.header): a round
// indeterminate spinner that floats over the top of the content while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends ProgressBar implements RefreshHeader {

    public MaterialHeader(Context context) {
        super(context, null, android.R.attr.progressBarStyle);
        setIndeterminate(true);
    }

    @Override
    public View getView() {
        return this;
    }
}
