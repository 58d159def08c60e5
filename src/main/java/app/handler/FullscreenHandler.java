package app.handler;

/**
 * Closes a page's full-screen view, as back does.
 */
public interface FullscreenHandler {
    /** True when a full-screen view was showing and is now closed. */
    boolean exitFullscreen();
}
