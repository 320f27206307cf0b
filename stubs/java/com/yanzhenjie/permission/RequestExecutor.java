// Replacement for AndPermission (com.yanzhenjie.permission): goes on with or drops a paused request.
package com.yanzhenjie.permission;

public interface RequestExecutor {
    /** Asks the system for the permissions. */
    void execute();

    /** Asks nothing; the request ends with the permissions as they stand. */
    void cancel();
}
