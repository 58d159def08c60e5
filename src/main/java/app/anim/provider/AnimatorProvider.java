/*
 * Contract for supplying the animators to run on a given view.
 */
package app.anim.provider;

import android.animation.Animator;
import android.view.View;

/**
 * 动画获取接口。
 */
public interface AnimatorProvider {
    Animator[] createAnimators(View view);
}
