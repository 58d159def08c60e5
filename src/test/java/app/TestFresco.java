/*
 * Sets Fresco up for Robolectric tests. init takes the test application, builds an
 * ImagePipelineConfig whose memory, transcoding and decoding all stay in Java, and replaces any
 * pipeline a previous test left behind.
 */
package app;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;

import org.robolectric.RuntimeEnvironment;

/**
 * Fresco as MyApplication sets it up, but decoding with plain BitmapFactory: Robolectric's legacy
 * graphics ignore inBitmap, on which Fresco's own decoders rely.
 */
public class TestFresco {

    public static void init() {
        Context context = RuntimeEnvironment.getApplication();
        // Buffer memory and the Java transcoder keep the pipeline off native code; the decoder
        // hands each encoded image straight to BitmapFactory and wraps the bitmap with rotation 0,
        // passing the quality info through.
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .setDownsampleEnabled(true)
                .setImageDecoder((image, length, quality, options) -> new CloseableStaticBitmap(
                        BitmapFactory.decodeStream(image.getInputStream()), SimpleBitmapReleaser.getInstance(), quality, 0));
        // Native code is disabled both here and by the false passed last to initialize.
        builder.experiment().setNativeCodeDisabled(true);
        // Shutting down first lets init run before every test without colliding with an earlier
        // initialize.
        Fresco.shutDown();
        Fresco.initialize(context, builder.build(), null, false);
    }
}
