/*
 * Shows the layout's error view on any load error and hides it on reset, ignoring the code,
 * message and URL. Both calls do nothing until setLayout supplies a layout.
 */
package web.ui;

import android.app.Activity;

import com.valvoza.shop.webcore.core.uicontroller.WebParentLayout;

public class DefaultWebUiController extends WebUiController {

    public WebParentLayout layout;

    public DefaultWebUiController(Activity activity) {
        super(activity);
    }

    @Override
    public void reset() {
        if (layout != null) {
            layout.hideErrorLayout();
        }
    }

    @Override
    public void onError(int code, String message, String failUrl) {
        if (layout != null) {
            layout.showErrorLayout();
        }
    }


    @Override
    public void setLayout(WebParentLayout layout) {
        this.layout = layout;
    }
}
