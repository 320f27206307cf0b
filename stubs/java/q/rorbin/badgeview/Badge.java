// Replacement for BadgeView's Badge (q.rorbin.badgeview): a count badge over a target view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    Badge bindTarget(View targetView);

    /** 0 hides the badge, a negative number shows a dot, above 99 shows "99+". */
    Badge setBadgeNumber(int badgeNumber);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    /** Distance of the badge from the target's top-right corner. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setShowShadow(boolean showShadow);
}
