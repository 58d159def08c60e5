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

import f.h.a.FileBinaryResource;
import f.h.b.a.CacheKey;
import f.h.d.h.CloseableReference;
import f.h.e.BaseDataSubscriber;
import f.h.e.DataSource;
import f.h.e.DataSubscriber;
import f.h.g.a.a.Fresco;
import f.h.j.d.DefaultCacheKeyFactory;
import f.h.j.f.ImagePipelineFactory;
import f.h.j.k.b_2;
import f.n.a.w.m0.ImageSaver;
import f.n.a.w.u.ScreenSize;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Full-screen photo that fetches the decoded image for url. It draws a pulsing circle while
 * loading and offers saving on long press.
 */
public class FrescoPhotoView extends PhotoView {
   public Context context;
   public String url;
   public ExecutorService executor;

   public Paint paint;
   public boolean loading = true;
   public float circleRadius = 0;
   public ImageSaver saver;

   public FrescoPhotoView(Context context, AttributeSet attrs) {
      this(context, null, "");
   }

   public FrescoPhotoView(Context context, AttributeSet attrs, String url) {
      this(context, null, 0, url);
   }

   public FrescoPhotoView(Context context, AttributeSet attrs, int defStyleAttr,
                          String url) {
      super(context, attrs, defStyleAttr);
      this.context = context;
      // url must be set before init, because init starts the fetch.
      this.url = url;
      init();
   }

   public final void init() {
      paint = new Paint();
      paint.setColor(Color.WHITE);
      paint.setAntiAlias(true);
      setBackgroundColor(Color.BLACK);
      // One background thread runs the subscriber callbacks in order, and view updates are posted
      // back to the UI thread.
      executor = Executors.newSingleThreadExecutor();
      saver = new ImageSaver(getContext());
      reload();
   }

   public final void reload() {
      showLoading();
      loadImage(context, Uri.parse(url));
   }

   public void loadImage(Context context, Uri bitmapUri) {

      fetchBitmap(context, bitmapUri, new BaseDataSubscriber<CloseableReference<b_2>>() {
         @Override
         public void f(DataSource<CloseableReference<b_2>> dataSource) {
            if (!dataSource.b()) {
               return;
            }
            CloseableReference<b_2> result = dataSource.e();
            if (result != null) {
               // Both references are closed in the finally block whether or not a bitmap was
               // found.
               CloseableReference<b_2> clone = result.v_4();
               try {
                  final Bitmap bitmap = clone.w0().J();

                  if (bitmap != null && !bitmap.isRecycled()) {
                     FrescoPhotoView.this.post(new Runnable() {
                        @Override
                        public void run() {
                           FrescoPhotoView.this.setImageBitmap(bitmap);
                           getAttacher().update();
                           hideLoading();
                           ImageRequest request = ImageRequest.fromUri(url);
                           CacheKey cacheKey = DefaultCacheKeyFactory.f().d(request, this);
                           FileBinaryResource fileResource = (FileBinaryResource) ImagePipelineFactory.k().m().b(cacheKey);
                           File file = fileResource.c();
                           String filename = file.getName();
                           // Swaps the last three characters of the cached file name, for example
                           // "a1.cnt" becomes "a1.jpg".
                           String prefix = filename.substring(0, filename.length() - 3);
                           File f = new File(prefix + "jpg");
                           file.renameTo(f);
                           getAttacher().setOnLongClickListener(new OnLongClickListener() {
                              @Override
                              public boolean onLongClick(View v) {
                                 saver.setImage(file, url);
                                 saver.show();
                                 // Returning false leaves the long press unconsumed.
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
         public void e(DataSource<CloseableReference<b_2>> dataSource) {
            dataSource.c();
         }
      });

   }

   public void fetchBitmap(Context context, Uri uri, DataSubscriber subscriber) {
      Fresco.b().h(ImageRequestBuilder
              .newBuilderWithSource(uri)
              .a(), context).subscribe(subscriber, executor);
   }


   public void showLoading() {
      loading = true;
      invalidate();
   }

   public final void startCircleAnimation() {
      // The radius goes from width/20 to width/40 and back every 1500 ms, repeating forever. A
      // 1080 px width gives 54, 27, 54.
      ObjectAnimator circleAnim = ObjectAnimator.ofFloat(this, "circle", ScreenSize.getScreenWidth(context) / 20.0f, ScreenSize.getScreenWidth(context) / 40.0f, ScreenSize.getScreenWidth(context) / 20.0f)
              .setDuration(1500);
      circleAnim.setRepeatCount(ObjectAnimator.INFINITE);
      circleAnim.start();
      circleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
         @Override
         public void onAnimationUpdate(ValueAnimator animation) {
            circleRadius = (float) animation.getAnimatedValue();
            invalidate();
         }
      });
   }

   /**
    * No invalidate here; the redraw comes from the setImageBitmap call just before this one.
    */
   public final void hideLoading() {
      loading = false;
   }

   @Override
   public void onDraw(Canvas canvas) {
      // Exceptions from the base drawing are swallowed so the loading overlay still draws.
      try {
         super.onDraw(canvas);
      } catch (RuntimeException e) {
      }

      if (loading) {
         paint.setColor(Color.BLACK);
         // Uses screen size, not view size, for the black cover and the circle's centre.
         canvas.drawRect(0, 0, ScreenSize.getScreenWidth(context), ScreenSize.getScreenHeight(context), paint);
         // The radius is 0 only before the first animation frame, so the first draw starts the
         // animator and later draws paint the circle.
         if (circleRadius == 0) {
            startCircleAnimation();
         } else {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(0.5f * ScreenSize.getScreenWidth(context), 0.5f * ScreenSize.getScreenHeight(context), circleRadius, paint);
         }
      }
   }
}
