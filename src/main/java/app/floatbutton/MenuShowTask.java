/*
 * Runs when the 100 ms delay posted on expand ends. It plays the overlay show animation, then
 * makes the overlay visible, clickable and enabled so that a tap on it can collapse the menu.
 */
package app.floatbutton;

import android.view.View;

public class MenuShowTask implements Runnable {
    public final FloatMenuListener listener;
    public MenuShowTask(FloatMenuListener listener) { this.listener = listener; }
    @Override
    public void run() {
        listener.view.startAnimation(FloatAnimationHelper.overlayShowAnimation(listener.context, 50));
        listener.view.setVisibility(View.VISIBLE);
        listener.view.setClickable(true);
        listener.view.setEnabled(true);
    }
}
