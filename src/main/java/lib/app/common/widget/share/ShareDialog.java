/*
 * Builds a bottom sheet from a Builder, wires its buttons in the constructor, and fills the title
 * and link only when showShare runs, so copy always copies the link the latest showShare chose.
 * Refresh closes the sheet before handing control to the listener set through
 * setOnShareDialogClickListener; with no listener set, refresh only closes it.
 */
package lib.app.common.widget.share;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvoria.forum.R;
import com.dorvoria.forum.entity.webview.LocalShareEntity;
import com.dorvoria.forum.entity.webview.ShareEntity;

import lib.app.common.widget.listener.OnShareDialogClickListener;

/**
 * The share sheet: the shared title, copy link, refresh (when shown) and cancel.
 */
public class ShareDialog extends Dialog {

    public final int type;
    public final boolean webShare;
    /**
     * Decides in the constructor whether the refresh row is laid out at all: GONE, not merely
     * hidden.
     */
    public final boolean showRefresh;
    /**
     * Public and null until a listener is set; the refresh click checks for null before calling
     * it.
     */
    public OnShareDialogClickListener listener;
    /**
     * Set by showShare and read when copy is clicked, so it holds the link of the most recent
     * showShare call.
     */
    public String link;

    public ShareDialog(Builder builder) {
        super(builder.context);
        this.type = builder.type;
        this.webShare = builder.webShare;
        this.showRefresh = builder.showRefresh;
        setContentView(R.layout.dialog_share);
        // Pins the sheet's window to the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.tv_share_refresh).setVisibility(showRefresh ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_share_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the link on the system clipboard under the label "link", confirms with a
                // short toast, then closes the sheet.
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
                Toast.makeText(getContext(), R.string.share_link_copied, Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
        findViewById(R.id.tv_share_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first, so the reload the listener starts runs with the sheet already
                // gone.
                dismiss();
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Shows the share; the dialog's own actions use the local link when there is one. */
    public void showShare(ShareEntity shareEntity, LocalShareEntity localShareEntity) {
        // A local share's url wins over the server share's link, and shareEntity.link is used only
        // when there is no local share. The title always comes from shareEntity, so shareEntity
        // must not be null.
        link = localShareEntity != null ? localShareEntity.url : shareEntity.link;
        ((TextView) findViewById(R.id.tv_share_title)).setText(shareEntity.title);
        show();
    }

    /** As showShare; the third argument (a ready picture to share) is not used by this sheet. */
    public void show(ShareEntity shareEntity, LocalShareEntity localShareEntity, Object picture) {
        showShare(shareEntity, localShareEntity);
    }

    public void setOnShareDialogClickListener(OnShareDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Collects the options: context and type are fixed at construction, and both flags stay false
     * unless set.
     */
    public static class Builder {
        public final Context context;
        public final int type;
        public boolean webShare;
        public boolean showRefresh;

        public Builder(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        /**
         * Returns this so calls chain, e.g. new Builder(context,
         * type).setShowRefresh(true).build().
         */
        public Builder setWebShare(boolean webShare) {
            this.webShare = webShare;
            return this;
        }

        public Builder setShowRefresh(boolean showRefresh) {
            this.showRefresh = showRefresh;
            return this;
        }

        /**
         * Each call makes a new dialog from the builder's current values.
         */
        public ShareDialog build() {
            return new ShareDialog(this);
        }
    }
}
