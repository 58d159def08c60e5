package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for the AndroidX data-binding runtime's ViewDataBinding (not served): a layout's views
 * and the variables a screen gives it. The app's binding classes are written by hand.
 */
public abstract class ViewDataBinding {

    private final View root;
    private LifecycleOwner lifecycleOwner;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /** True when the layout has the variable. */
    public abstract boolean setVariable(int variableId, Object value);

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }
}
