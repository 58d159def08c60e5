package sdk.web.core.base.internal.permission;

import android.Manifest;

/**
 * The keys PermissionMiddleActivity is started with, and the runtime permissions each asks for;
 * the page actions' permission requests take the same keys, and DEFAULT (none) and STORAGE.
 */
public class PermissionType {
    public static final String DEFAULT = "default";
    public static final String STORAGE = "storage";
    public static final String CAMERA = "camera";
    public static final String LOCATION = "location";
    public static final String RECORD_AUDIO = "record_audio";

    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] RECORD_AUDIO_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
