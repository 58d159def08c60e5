/*
 * Abstract base for objects that react to page resets and load errors. A WebParentLayout is handed
 * in through attach, which forwards it to the subclass's setLayout while holding the instance
 * lock.
 */
package web.ui;

import android.app.Activity;

import com.valvoza.shop.webcore.core.uicontroller.WebParentLayout;

import java.lang.ref.WeakReference;

public abstract class WebUiController {

    public WebUiController(Activity activity) {
        new WeakReference<>(activity);
    }

    public synchronized void attach(WebParentLayout layout) {
        setLayout(layout);
    }

    public abstract void reset();

    public abstract void onError(int code, String message, String failUrl);

    public abstract void setLayout(WebParentLayout layout);
}
