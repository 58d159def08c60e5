/*
 * Static helpers for the image bridge actions: copying files, joining and splitting comma lists of
 * paths, asking the media scanner to index a file, formatting byte counts, and downloading an
 * image through Glide. downloadImage blocks until the file is in Glide's cache and returns that
 * cache path; the save action then copies it elsewhere with copyFile. copyFile and downloadImage
 * report the failures they catch by returning false or null rather than throwing.
 */
package f.d0.a.a.b.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import app.webcore.jsbridge.handler.HostConfig;
import app.webcore.session.SessionManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class MediaUtils {

    /**
     * Returns true only after every byte of oldPath has been written to newPath, creating missing
     * parent folders and overwriting an existing target. A missing source, a null path or any I/O
     * error yields false, with the error printed.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        try {
            File oldFile = new File(oldPath);
            if (oldFile.exists()) {// 文件存在时
                File newFile = new File(newPath);
                if (!newFile.getParentFile().exists()) {
                    newFile.getParentFile().mkdirs();
                }
                try (InputStream inStream = new FileInputStream(oldPath); // 读入原文件
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    // Data moves in chunks the size of this buffer. read returns -1 at the end,
                    // and each pass writes only the bytes just read.
                    byte[] buffer = new byte[1444];
                    int length;
                    while ((length = inStream.read(buffer)) != -1) {
                        fs.write(buffer, 0, length);
                    }
                }
                return true;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 用作于将多张图片的路径采用逗号隔开进行拼接
     *
     * @param pathList List
     * @return 逗号分割
     */
    public static String joinWithComma(List<String> pathList) {
        return joinWith(pathList, ",");
    }

    public static String joinWith(List<String> pathList, String separator) {
        StringBuilder builder = null;
        if (pathList != null) {
            // Example: ["a","b","c"] with "," gives "a,b,c". A null or empty list gives "", and a
            // null element is appended as the text null.
            for (String path : pathList) {
                if (builder == null) {
                    builder = new StringBuilder();
                    builder.append(path);
                }
                else {
                    builder.append(separator);
                    builder.append(path);
                }
            }
        }
        return builder != null ? builder.toString() : "";
    }

    public static List<String> splitToList(String imageList) {
        List<String> pathList = new ArrayList<>();
        if (!TextUtils.isEmpty(imageList)) {
            // String.split drops trailing empty pieces but keeps inner ones: "a,,b," yields a, an
            // empty string and b.
            String[] splits = imageList.split(",");
            // The pieces are copied into an ArrayList, so the returned list can grow. Null or
            // empty input gives an empty list.
            pathList.addAll(Arrays.asList(splits));
        }
        return pathList;
    }

    /**
     * 是否是空的集合
     *
     * @param list List
     * @return 是空集合
     */
    public static <T> boolean isEmptyList(List<T> list) {
        return list == null || list.size() == 0;
    }

    /**
     * 刷新媒体数据库
     *
     * @param context Context
     * @param path    文件路径
     */
    public static void scanMediaFile(Context context, String path) {
        // Asks the media scanner to index the file so galleries can list it. The completion
        // listener is empty, so the caller does not wait for the scan.
        MediaScannerConnection.scanFile(context, new String[] {path}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String scannedPath, Uri uri) {
            }
        });
    }

    /**
     * 格式化文件大小
     *
     * @param fileS 文件字节大小
     * @return 包含单位的文件大小
     */
    @SuppressLint("DefaultLocale")
    public static String formatFileSize(long fileS) {
        String fileSizeString;
        // The thresholds are powers of 1024: 1073741824 is 1024 cubed and 1048576 is 1024 squared.
        // Example: 1536 bytes gives "1.50 KB", and 1023 gives "1023 B".
        if (fileS >= 1073741824L) {//大于1G的
            // Float division keeps two decimals. String.format uses the default locale, so the
            // decimal mark may be a comma.
            fileSizeString = String.format("%.2f GB", (float) fileS / 1073741824);
        }
        else if (fileS < 1073741824L && fileS >= 1048576L) {//大于1M小于1G的
            fileSizeString = String.format("%.2f MB", (float) fileS / 1048576);
        }
        else if (fileS < 1048576L && fileS >= 1024L) {//大于1k小于1M的
            fileSizeString = String.format("%.2f KB", (float) fileS / 1024);
        }
        else {//小于1k的
            fileSizeString = fileS + " B";
        }
        return fileSizeString;
    }

    /**
     * 下载图片采用Glide的同步方式，注意不能在主线程调用
     *
     * @param context Context
     * @param url     链接地址
     * @return 下载完后的文件路径
     */
    @SuppressLint("SimpleDateFormat")
    public static String downloadImage(Context context, String url) {
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        String cookie = SessionManager.getInstance().getCookie();
        // The session cookie goes only to URLs whose host matches the configured host, so other
        // hosts never receive it.
        if (!TextUtils.isEmpty(cookie) && isSessionHost(url)) {
            builder.addHeader("Cookie", cookie);
        }
        GlideUrl glideUrl = new GlideUrl(url, builder.build());
        // downloadOnly at original size fetches the raw file into Glide's disk cache without
        // decoding or scaling it.
        FutureTarget<File> target = Glide.with(context)
                .load(glideUrl)
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        String path = null;
        try {
            // get blocks the calling thread until the download ends. On interruption or failure,
            // path stays null.
            File cacheFile = target.get();
            path = cacheFile.getAbsolutePath();
        }
        catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return path;
    }

    private static boolean isSessionHost(String url) {
        String base = HostConfig.getInstance().getHost();
        if (TextUtils.isEmpty(base) || TextUtils.isEmpty(url)) {
            return false;
        }
        // Only hosts are compared, ignoring case, scheme and port, so http and https on the same
        // host both match.
        String targetHost = Uri.parse(url).getHost();
        String sessionHost = Uri.parse(base).getHost();
        return targetHost != null && targetHost.equalsIgnoreCase(sessionHost);
    }

}
