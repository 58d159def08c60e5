package web.shell.core.kit.base.permission;

import sdk.web.core.base.internal.permission.PermissionType;

public class PermissionConstants {
    /** The permission a page's file input needs first: the camera, for the capture choice. */
    public static String permission = PermissionType.CAMERA;
}
