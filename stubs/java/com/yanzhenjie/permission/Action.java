// Replacement for AndPermission (com.yanzhenjie.permission): the granted / denied callback.
package com.yanzhenjie.permission;

import java.util.List;

public interface Action {
    void onAction(List<String> permissions);
}
