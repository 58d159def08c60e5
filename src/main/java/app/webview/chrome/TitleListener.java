/*
 * Receives page titles after the chrome clients have filtered them.
 */
package app.webview.chrome;

public interface TitleListener {
    void onReceiveTitle(String title);
}
