package app.permission;

import sdk.web.core.base.internal.permission.PermissionType;

public class PermissionNames {
    /** The key for a page's geolocation request. */
    public static String location = PermissionType.LOCATION;
}
