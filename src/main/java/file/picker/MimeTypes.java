/*
 * Wildcard image and video MIME strings that PickerDialogBuilder compares against to pick its
 * button labels.
 */
package file.picker;

public class MimeTypes {
    public static String imageMime = "image/*";
    public static String videoMime = "video/*";
}
