package sdk.web.core.base.internal.permission;

import android.Manifest;

/**
 * The keys PermissionMiddleActivity is started with, and the runtime permissions each asks for.
 */
public class PermissionType {
    public static final String CAMERA = "camera";
    public static final String LOCATION = "location";
    public static final String RECORD_AUDIO = "record_audio";

    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] RECORD_AUDIO_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};
}
