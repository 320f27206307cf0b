// Replacement for SmartRefreshLayout (com.scwang.smartrefresh): the layout as listeners see it; the
// app's listeners only receive it, so it has no methods here.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
