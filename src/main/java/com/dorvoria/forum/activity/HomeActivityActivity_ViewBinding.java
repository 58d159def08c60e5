/*
 * Gives HomeActivityActivity its five annotated view fields, which the activity uses right after
 * ButterKnife.bind(this) in onCreateContent. Each lookup is required, so a layout that lacks one
 * of the ids or holds a different view type fails at bind time rather than later in initViews.
 */
package com.dorvoria.forum.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.dorvoria.forum.R;

import butterknife.internal.Utils;

/**
 * Finds the activity's views by id on construction, and unbind() clears them again.
 */
public class HomeActivityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() is detected.
   */
  public HomeActivityActivity target;

  @UiThread
  public HomeActivityActivity_ViewBinding(HomeActivityActivity target, View source) {
    this.target = target;

    // The quoted field name only appears in the error raised when the id is missing or has another
    // view type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivityActivity target = this.target;
    // unbind() may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object is still
    // reachable.
    target.mRecyclerView = null;
    target.swiperefreshlayout = null;
    target.btn_back = null;
    target.toolbar = null;
    target.tvTitle = null;
  }
}
