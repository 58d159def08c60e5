/*
 * Shows and hides the gradient overlay as a floating actions menu expands and collapses. Collapse
 * hides and disables the overlay immediately and plays a hide animation. Expand posts a
 * MenuShowTask that runs 100 ms later and reads this listener's view and context.
 */
package app.floatbutton;

import android.content.Context;
import android.view.View;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

public final class FloatMenuListener implements FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {
    public final FloatingActionsMenu menu;
    public final View view;
    public final Context context;

    public FloatMenuListener(FloatingActionsMenu menu, View overlay, Context context) {
        this.menu = menu;
        this.view = overlay;
        this.context = context;
    }

    @Override
    public void onMenuCollapsed() {
        view.setVisibility(View.GONE);
        view.setEnabled(false);
        view.setClickable(false);
        view.startAnimation(FloatAnimationHelper.overlayHideAnimation(context, 50));
    }

    @Override
    public void onMenuExpanded() {
        menu.postDelayed(new MenuShowTask(this), 100);
    }
}
