/*
 * Each row handles its own touches here, so opening one row's menu leaves any other open menu as
 * it is; the library closes the open menu when another row is touched.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Stand-in for SwipeRecyclerView 1.0.x's SwipeMenuRecyclerView: the served library is built on the
 * support library's RecyclerView, while the app hands it androidx types and uses the 1.0.x
 * listener. The rows of each view type that the creator gives a right menu open it by a swipe to
 * the left; a tap on a menu button goes to the listener. Left menus are not shown.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator swipeMenuCreator;
    private OnSwipeMenuItemClickListener swipeMenuItemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        this.swipeMenuCreator = swipeMenuCreator;
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        this.swipeMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** The app's adapter, each row put into a MenuLayout with the menu of its view type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private class MenuAdapter extends Adapter<MenuHolder> {
        private final Adapter inner;

        MenuAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyItemMoved(from, to);
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder content = inner.onCreateViewHolder(parent, viewType);
            SwipeMenu left = new SwipeMenu();
            SwipeMenu right = new SwipeMenu();
            if (swipeMenuCreator != null) {
                swipeMenuCreator.onCreateMenu(left, right, viewType);
            }
            return new MenuHolder(new MenuLayout(parent.getContext(), content.itemView, right.items), content);
        }

        @Override
        public void onBindViewHolder(MenuHolder holder, int position) {
            holder.layout.scrollTo(0, 0);
            inner.onBindViewHolder(holder.content, position);
        }
    }

    private class MenuHolder extends ViewHolder {
        final MenuLayout layout;
        final ViewHolder content;

        MenuHolder(final MenuLayout layout, ViewHolder content) {
            super(layout);
            this.layout = layout;
            this.content = content;
            for (int i = 0; i < layout.menu.getChildCount(); i++) {
                final int menuPosition = i;
                layout.menu.getChildAt(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (swipeMenuItemClickListener != null) {
                            swipeMenuItemClickListener.onItemClick(layout, getAdapterPosition(), menuPosition, RIGHT_DIRECTION);
                        }
                    }
                });
            }
        }
    }

    /** A row with its menu laid beyond its right edge; a horizontal drag scrolls the menu in. */
    private static class MenuLayout extends ViewGroup implements Closeable {
        final LinearLayout menu;
        private final View content;
        private final OverScroller scroller;
        private final int touchSlop;
        private float downX;
        private float downY;
        private int downScroll;
        private boolean dragging;
        private final Runnable settle = new Runnable() {
            @Override
            public void run() {
                if (scroller.computeScrollOffset()) {
                    scrollTo(scroller.getCurrX(), 0);
                    postOnAnimation(this);
                }
            }
        };

        MenuLayout(Context context, View content, List<SwipeMenuItem> items) {
            super(context);
            this.content = content;
            ViewGroup.LayoutParams params = content.getLayoutParams();
            setLayoutParams(params == null ? new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    : new RecyclerView.LayoutParams(params.width, params.height));
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            menu = new LinearLayout(context);
            for (SwipeMenuItem item : items) {
                TextView button = new TextView(context);
                button.setBackground(item.background);
                button.setText(item.text);
                button.setTextColor(item.textColor);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
                button.setGravity(Gravity.CENTER);
                menu.addView(button, new LinearLayout.LayoutParams(item.width, item.height));
            }
            addView(menu);
            scroller = new OverScroller(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            content.measure(widthSpec, heightSpec);
            int height = content.getMeasuredHeight();
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(content.getMeasuredWidth(), height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            content.layout(0, 0, r - l, b - t);
            menu.layout(r - l, 0, r - l + menu.getMeasuredWidth(), b - t);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            track(event);
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            track(event);
            return true;
        }

        private void track(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    downScroll = getScrollX();
                    dragging = false;
                    scroller.forceFinished(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - downX;
                    if (!dragging && menu.getChildCount() > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                        dragging = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (dragging) {
                        scrollTo(Math.max(0, Math.min(menu.getWidth(), (int) (downScroll - dx))), 0);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        // Where the menu settles depends only on where it was let go: past half
                        // the menu's width it opens (menu 200 px wide, let go at 120 it opens, at
                        // 80 it closes). The library's layout also opens or closes on a fling's
                        // speed.
                        smoothScrollTo(getScrollX() > menu.getWidth() / 2 ? menu.getWidth() : 0);
                    }
                    dragging = false;
                    break;
            }
        }

        private void smoothScrollTo(int x) {
            scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0);
            postOnAnimation(settle);
        }

        @Override
        public void smoothCloseMenu() {
            smoothScrollTo(0);
        }
    }
}
