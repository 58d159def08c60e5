package com.dorvoria.forum.activity.infoflowmodule.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The title bars above info-flow modules.
 */
public class ModuleTopView {

    /** The classic title bar; a module without a title keeps it hidden. */
    public static class ClassicModuleTopView extends FrameLayout {

        public ClassicModuleTopView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
