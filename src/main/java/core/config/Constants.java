package core.config;

/**
 * Values from the server's settings that the app reads everywhere.
 */
public class Constants {

    /** The Referer header that image requests send (init/index img_referer). */
    public static String imgReferer;
}
