/*
 * Lays out one image view per attachment in a three-column grid, and loads each attachment's url
 * into its cell over a randomly chosen placeholder. setAttaches grows or trims the list of image
 * views to match the attachment count, then requests layout. onMeasure derives the cell size from
 * the measured width. onLayout then places the cells row by row, loads their images and wires each
 * tap to the album listener with that cell's index. photoViews and the child views are kept in the
 * same order, so index i names both a cell and the attachment shown in it.
 */
package com.dorvoria.forum.wedgit.AlbumLayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dorvoria.forum.entity.AttachesEntity;

import lib.core.util.StringUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import app.renvovex.PlaceholderDrawables;
import f.n.a.w.a.AlbumClickListener;
import app.renvovex.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AlbumLayout extends ViewGroup {

    public Context context;
    /**
     * 间隔
     */
    public final int spacing = DisplayUtils.dp2px(getContext(), 8);
    /**
     * 图片的宽
     */
    public int itemWidth;
    /**
     * 图片的高
     */
    public int itemHeight;

    /**
     * Mirrors the children added by setAttaches, in the same order; onMeasure and onLayout size
     * and place cells from this list.
     */
    public List<SimpleDraweeView> photoViews;
    /**
     * 图片 url
     */
    public List<AttachesEntity> attaches;
    /**
     * 图片点击事件
     */
    public AlbumClickListener albumClickListener;
    /**
     * 随机占位图片
     */
    public Random random;

    public AlbumLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        photoViews = new ArrayList<>();
    }

    /**
     * The placeholder and failure images are both set before the url check, so a cell with an
     * empty url still shows a placeholder.
     */
    public final void loadImage(SimpleDraweeView view, String url) {
        //添加占位图
        GenericDraweeHierarchy hierarchy = view.getHierarchy();

        if (random == null) {
            random = new Random();
        }

        // Picks one of the indices 0 to 6 in PlaceholderDrawables.drawables, so neighbouring cells
        // may show different placeholders.
        int placeholderIndex = random.nextInt(7);

        Drawable drawable = PlaceholderDrawables.drawables[placeholderIndex];
        hierarchy.setPlaceholderImage(drawable);
        hierarchy.setFailureImage(drawable);

        if (StringUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();

        //加载图片
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        // Handing over the view's current controller lets the builder reuse it rather than start
        // from nothing.
        builder.setOldController(view.getController());
        builder.setImageRequest(request);
        view.setController((PipelineDraweeController) builder.build());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        int top = 0;
        int right = left + itemWidth;
        int bottom = top + itemHeight;
        for (int i = 0; i < photoViews.size(); i++) {
            //设置图片的宽高
            SimpleDraweeView draweeView = photoViews.get(i);
            draweeView.measure(itemWidth, itemHeight);
            draweeView.layout(left, top, right, bottom);
            // Indices 2, 5, 8 and so on end a row: after them left returns to 0 and top moves down
            // by one row plus spacing. Other cells shift right by itemWidth + spacing, so with
            // itemWidth 317 and spacing 24 the columns start at 0, 341 and 682.
            if (i % 3 == 2) {
                //换行
                left = 0;
                top += itemHeight + spacing;
                right = left + itemWidth;
                bottom = top + itemHeight;
            } else {
                left += spacing + itemWidth;
                right = left + itemWidth;
            }
            // Images are requested on every layout pass, not only when attachments change;
            // attaches must have at least as many entries as photoViews, which setAttaches keeps.
            if (attaches.get(i) != null) {
                loadImage(draweeView, attaches.get(i).getUrl());
            }
            // A copy of i is captured because the loop variable keeps changing; the listener
            // reports this cell's index.
            int finalI = i;
            draweeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    albumClickListener.onAlbumClick(finalI);
                }
            });
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Three columns and two gaps share the width: a measured width of 1000 with spacing 24
        // gives itemWidth (1000 - 48) / 3 = 317 and itemHeight (int) (317 * 1.113) = 352.
        itemWidth = (getMeasuredWidth() - spacing * 2) / 3;
        itemHeight = (int) (itemWidth * 1.113f);
        // For n views there are (n - 1) / 3 + 1 rows with one spacing between rows: 4 views give 2
        // rows, so the height is 24 + 2 * 352 = 728.
        setMeasuredDimension(getMeasuredWidth(), (photoViews.size() - 1) / 3 * spacing + (((photoViews.size() - 1) / 3) + 1) * itemHeight);
    }

    /**
     * 设置图片的Url
     */
    public void setAttaches(List<AttachesEntity> attaches) {
        this.attaches = attaches;

        // Existing views are kept and reused; only the difference is created or removed, at the
        // end of the list.
        if (attaches != null && attaches.size() > photoViews.size()) {//与原list个数比如多，则添加view
            int addCount = attaches.size() - photoViews.size();
            for (int i = 0; i < addCount; i++) {
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
                photoViews.add(simpleDraweeView);
                addView(simpleDraweeView);
            }
        } else {//个数再等或少，则移除多余的view
            int oldSize = photoViews.size();
            int removeCount = photoViews.size() - (attaches == null ? 0 : attaches.size());
            for (int i = 0; i < removeCount; i++) {
                // Removing from the last index downward keeps the indices of the views still to be
                // removed valid, and keeps the children and photoViews in step.
                removeViewAt(oldSize - i - 1);
                photoViews.remove(oldSize - i - 1);
            }
        }
        // Measure and layout then run again, which places the cells and loads the new urls.
        requestLayout();
    }

    /**
     * 设置图片点击事件
     */
    public void setOnAlbumClickListener(AlbumClickListener listener) {
        this.albumClickListener = listener;
    }
}
