/*
 * Offers a one-item dialog and, when it is chosen, copies an image into the app's external
 * pictures folder on a background thread. It then toasts the target path, or the failure text, on
 * the main thread. The click reads the file and url fields when tapped, so setImage must run
 * before the user taps.
 */
package f.n.a.w.m0;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * The long-press menu of a photo: "保存图片" copies the image (its cached file, or else the url's
 * bytes) into the app's pictures folder.
 */
public class ImageSaver {

    public Context context;
    public File file;
    public String url;

    public ImageSaver(Context context) {
        this.context = context;
    }

    public void setImage(File file, String url) {
        this.file = file;
        this.url = url;
    }

    public void show() {
        new AlertDialog.Builder(context).setItems(new String[]{"保存图片"}, (dialog, which) -> save(file, url)).show();
    }

    private void save(File source, String from) {
        new Thread(() -> {
            // The file name is the url's last path segment, so ".../a/b.png" saves as "b.png";
            // with no segment it falls back to "image.jpg". An existing file of that name is
            // overwritten.
            String name = Uri.parse(from).getLastPathSegment();
            File target = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name == null ? "image.jpg" : name);
            String message = "图片已保存到" + target.getPath();
            // The cached file wins when it exists; otherwise the bytes are downloaded from the url
            // on this background thread.
            try (InputStream in = source != null && source.exists() ? new FileInputStream(source) : new URL(from).openStream();
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                message = "保存失败";
            }
            // The lambda below needs an effectively final copy, since message may be reassigned in
            // the catch.
            String text = message;
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
        }).start();
    }
}
