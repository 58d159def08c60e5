package com.getbase.floatingactionbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvoria.forum.R;

/**
 * Stand-in for the fork of the getbase floating actions menu that the app calls, which no registry
 * serves: a round add button (id fab_expand_menu_button) that, tapped, shows the added buttons in a
 * column above it, and hides them again; the update listener hears each change.
 */
public class FloatingActionsMenu extends LinearLayout {

    public interface OnFloatingActionsMenuUpdateListener {
        void onMenuExpanded();

        void onMenuCollapsed();
    }

    private final FloatingActionButton addButton;
    private boolean expanded;
    private int buttonSpacing;
    private OnFloatingActionsMenuUpdateListener listener;

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        addButton = new FloatingActionButton(context);
        addButton.setId(R.id.fab_expand_menu_button);
        addButton.setIconDrawable(context.getDrawable(android.R.drawable.ic_input_add));
        addButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        addView(addButton);
    }

    public void setAddButtonColorNormal(int color) {
        addButton.setColorNormal(color);
    }

    public void setAddButtonColorPressed(int color) {
        addButton.setColorPressed(color);
    }

    public void setButtonSpacing(int spacing) {
        buttonSpacing = spacing;
    }

    public void setOnFloatingActionsMenuUpdateListener(OnFloatingActionsMenuUpdateListener listener) {
        this.listener = listener;
    }

    /** Adds a button above the others, shown while the menu is expanded. */
    public void addButton(FloatingActionButton button) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.bottomMargin = buttonSpacing;
        button.setVisibility(expanded ? VISIBLE : GONE);
        addView(button, getChildCount() - 1, params);
    }

    public void expand() {
        if (!expanded) {
            setExpanded(true);
            if (listener != null) {
                listener.onMenuExpanded();
            }
        }
    }

    public void collapse() {
        if (expanded) {
            setExpanded(false);
            if (listener != null) {
                listener.onMenuCollapsed();
            }
        }
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != addButton) {
                getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
            }
        }
    }

    /** As the library: as tall as its buttons, whatever height its layout params ask. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }
}
