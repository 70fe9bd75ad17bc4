// Stand-in for the badgeview library's QBadgeView: keeps its target and number; it adds no view
// to the target's layout and draws nothing, so the look settings are accepted and dropped.
package q.rorbin.badgeview;

import android.content.Context;
import android.view.View;

public class QBadgeView extends View implements Badge {
    private View target;
    private int number;

    public QBadgeView(Context context) {
        super(context);
    }

    @Override
    public Badge bindTarget(View view) {
        target = view;
        return this;
    }

    @Override
    public View getTargetView() {
        return target;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return number;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        return this;
    }

    @Override
    public Badge stroke(int color, float width, boolean isDpValue) {
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        return this;
    }
}
