// Replacement for AndPermission (com.yanzhenjie.permission): explains permissions the user refused before;
// it ends with executor.execute() (ask again) or executor.cancel().
package com.yanzhenjie.permission;

import android.content.Context;

import java.util.List;

public interface Rationale {
    void showRationale(Context context, List<String> permissions, RequestExecutor executor);
}
