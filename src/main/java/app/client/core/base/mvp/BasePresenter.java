package app.client.core.base.mvp;

/**
 * A screen's presenter; the screen calls onDestroy when it is destroyed.
 */
public interface BasePresenter {
    void onDestroy();
}
