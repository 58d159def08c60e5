package lib.app.common.widget.listener;

public interface OnShareDialogClickListener {
    /** The dialog's refresh action: load the shared page again. */
    void onRefresh();
}
