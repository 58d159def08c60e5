package app.callback;

/**
 * Told when AppSettings has loaded (or failed to load) the server's settings.
 */
public interface LoadCallback {
    void onBaseSettingReceived(boolean isSuccess);
}
