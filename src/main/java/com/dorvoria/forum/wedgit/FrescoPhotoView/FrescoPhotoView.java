/*
 * Shows one url's image in a PhotoView, painting a black screen with a pulsing white circle until
 * the decoded bitmap arrives. Construction runs init, which builds the paint, the one-thread
 * executor and the ImageSaver; reload then marks the view as loading and asks the Fresco pipeline
 * for the decoded image. The subscriber runs on that executor, copies the finished bitmap and
 * posts to the UI thread. There the view sets the copy, turns loading off, finds the url's file in
 * Fresco's main disk cache and installs a long-click that hands the file and url to the saver.
 * While loading is true, onDraw starts the animator on its first pass and draws the circle at
 * circleRadius after that.
 */
package com.dorvoria.forum.wedgit.FrescoPhotoView;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dorvoria.forum.wedgit.photoview.PhotoView;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableBitmap;
import f.n.a.w.m0.ImageSaver;
import app.renvovex.DisplayUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FrescoPhotoView extends PhotoView {
   public Context context;
   public String url;
   public ExecutorService executor;

   public Paint paint;
   /**
    * Starts true so that the first draw, before any result arrives, already paints the loading
    * screen.
    */
   public boolean loading = true;
   public float circleRadius = 0;
   public ImageSaver saver;
   public ObjectAnimator circleAnim;

   public FrescoPhotoView(Context context, AttributeSet attrs) {
      this(context, attrs, "");
   }

   public FrescoPhotoView(Context context, AttributeSet attrs, String url) {
      this(context, attrs, 0, url);
   }

   public FrescoPhotoView(Context context, AttributeSet attrs, int defStyleAttr,
                          String url) {
      super(context, attrs, defStyleAttr);
      this.context = context;
      this.url = url;
      init();
   }

   public final void init() {
      paint = new Paint();
      paint.setColor(Color.WHITE);
      paint.setAntiAlias(true);
      setBackgroundColor(Color.BLACK);
      // One background thread runs the subscriber callbacks in order, and view updates are posted
      // back to the UI thread. The thread ends once idle for a second, so views do not each keep
      // one.
      ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
      pool.allowCoreThreadTimeOut(true);
      executor = pool;
      saver = new ImageSaver(getContext());
      reload();
   }

   public final void reload() {
      showLoading();
      loadImage(context, Uri.parse(url));
   }

   public void loadImage(Context context, Uri bitmapUri) {

      fetchBitmap(context, bitmapUri, new BaseDataSubscriber<CloseableReference<CloseableBitmap>>() {
         @Override
         public void onNewResultImpl(DataSource<CloseableReference<CloseableBitmap>> dataSource) {
            // Only a finished data source is used; results that arrive earlier return here without
            // touching the view.
            if (!dataSource.isFinished()) {
               return;
            }
            CloseableReference<CloseableBitmap> result = dataSource.getResult();
            if (result != null) {
               // Both references are closed in the finally block whether or not a bitmap was
               // found, so the view is given a copy that the pipeline cannot recycle.
               CloseableReference<CloseableBitmap> clone = result.clone();
               try {
                  final Bitmap bitmap = clone.get().getUnderlyingBitmap();

                  if (bitmap != null && !bitmap.isRecycled()) {
                     final Bitmap copy = bitmap.copy(bitmap.getConfig(), false);
                     // post only queues the Runnable, so by the time it runs the finally block
                     // below has closed both references; the copy, made here on the executor
                     // thread, is the only bitmap the UI thread touches.
                     FrescoPhotoView.this.post(new Runnable() {
                        @Override
                        public void run() {
                           FrescoPhotoView.this.setImageBitmap(copy);
                           getAttacher().update();
                           hideLoading();
                           // The key is built from the url with the default cache key factory, so
                           // it matches what the pipeline stored for this url in its main disk
                           // cache; a missing entry comes back null.
                           ImageRequest request = ImageRequest.fromUri(url);
                           CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, this);
                           FileBinaryResource fileResource = (FileBinaryResource) ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
                           // None when the file is not on disk (a renamed one is no longer the
                           // cache's): the saver then reads the url.
                           File file = fileResource == null ? null : fileResource.getFile();
                           if (file != null) {
                              String filename = file.getName();
                              // Swaps the last three characters of the cached file name in its
                              // folder, for example "a1.cnt" becomes "a1.jpg".
                              String prefix = filename.substring(0, filename.length() - 3);
                              File f = new File(file.getParentFile(), prefix + "jpg");
                              // If renameTo fails, the original cache file is kept and passed on.
                              file = file.renameTo(f) ? f : file;
                           }
                           final File saved = file;
                           // Each successful load replaces the long-click listener; returning
                           // false leaves the long click unconsumed.
                           getAttacher().setOnLongClickListener(new OnLongClickListener() {
                              @Override
                              public boolean onLongClick(View v) {
                                 saver.setImage(saved, url);
                                 saver.show();
                                 return false;
                              }
                           });
                        }
                     });
                  }
               } finally {
                  result.close();
                  clone.close();
               }
            }
         }

         @Override
         public void onFailureImpl(DataSource<CloseableReference<CloseableBitmap>> dataSource) {
            // Only the data source is closed: loading stays true, so the circle keeps pulsing
            // until reload is called again and succeeds.
            dataSource.close();
         }
      });

   }

   public void fetchBitmap(Context context, Uri uri, DataSubscriber subscriber) {
      // Passing executor makes every subscriber callback run on this view's single pool thread
      // rather than on the thread that delivers the result.
      Fresco.getImagePipeline().fetchDecodedImage(ImageRequestBuilder
              .newBuilderWithSource(uri)
              .build(), context).subscribe(subscriber, executor);
   }


   public void showLoading() {
      loading = true;
      // The redraw lets onDraw start the circle animation.
      invalidate();
   }

   public final void startCircleAnimation() {
      // The radius goes from a twentieth of the screen width down to a fortieth and back over 1.5
      // seconds, repeating without end: on a screen 1080 pixels wide that is 54, 27, then 54
      // pixels.
      circleAnim = ObjectAnimator.ofFloat(this, "circle", DisplayUtils.getScreenWidth(context) / 20.0f, DisplayUtils.getScreenWidth(context) / 40.0f, DisplayUtils.getScreenWidth(context) / 20.0f)
              .setDuration(1500);
      circleAnim.setRepeatCount(ObjectAnimator.INFINITE);
      circleAnim.start();
      circleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
         @Override
         public void onAnimationUpdate(ValueAnimator animation) {
            // Each frame stores the radius and redraws, and that is how the circle in onDraw
            // pulses.
            circleRadius = (float) animation.getAnimatedValue();
            invalidate();
         }
      });
   }

   public final void hideLoading() {
      loading = false;
      // With loading false, onDraw neither paints the overlay nor starts a new animator.
      stopCircleAnimation();
   }

   public final void stopCircleAnimation() {
      if (circleAnim != null) {
         circleAnim.cancel();
         // Clearing the field lets the next draw while loading create a fresh animator.
         circleAnim = null;
      }
   }

   /**
    * The next draw while loading starts the animation again once the view is back in a window.
    */
   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      stopCircleAnimation();
   }

   @Override
   public void onDraw(Canvas canvas) {
      try {
         // A RuntimeException from the superclass draw is caught and dropped, so the loading
         // overlay below still paints.
         super.onDraw(canvas);
      } catch (RuntimeException e) {
      }

      if (loading) {
         paint.setColor(Color.BLACK);
         // The black rectangle and the circle's center are sized from the screen, not the view,
         // starting at the view's top-left corner.
         canvas.drawRect(0, 0, DisplayUtils.getScreenWidth(context), DisplayUtils.getScreenHeight(context), paint);
         // The first draw while no animator runs starts one, and later draws paint the circle.
         if (circleAnim == null) {
            startCircleAnimation();
         } else {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(0.5f * DisplayUtils.getScreenWidth(context), 0.5f * DisplayUtils.getScreenHeight(context), circleRadius, paint);
         }
      }
   }
}
