/*
 * A notice list whose last row is always a footer, so it has one more row than there are notices.
 * footerState selects one of four footer displays: loading, load more, no more and retry. In the
 * retry display, tapping sends message 1103 to the owner's handler. setFooterState stores the new
 * state and rebinds only the last row.
 */
package com.dorvoria.forum.classify.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorvoria.forum.R;
import com.dorvoria.forum.entity.chat.ClassifyNoticeEntity;

import java.util.ArrayList;
import java.util.List;

public class ClassifyNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts at 1103, the loading display; values other than 1103–1106 leave the footer views as
     * they were last set.
     */
    public int footerState = 1103;
    public Context context;
    /**
     * Receives an empty message with what 1103 when retry is tapped.
     */
    public Handler handler;
    public List<ClassifyNoticeEntity> notices;
    public LayoutInflater inflater;

    public ClassifyNoticeAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        notices = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        // Five notices give 6 rows, with the footer at position 5; an empty list still has the
        // footer at position 0.
        return notices.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position before the last is a notice row (1204), and the last one is the footer
        // (1203).
        if (position < getItemCount() - 1) {
            return 1204;
        }
        return 1203;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 1203 inflates a notice row.
        if (viewType == 1203) {
            View view = inflater.inflate(R.layout.item_footer, parent, false);
            return new FooterViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_classify_notice, parent, false);
            return new NoticeViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the footer row is bound here.
        if (holder instanceof FooterViewHolder) {
            bindFooter(holder);
        }
    }

    //绑定FooterView,根据不同的状态来显示footer显示的内容
    public final void bindFooter(RecyclerView.ViewHolder holder) {
        // The holder must be a FooterViewHolder, otherwise the cast throws ClassCastException.
        FooterViewHolder viewHolder = (FooterViewHolder) holder;
        switch (footerState) {
            // 1103: only the progress bar is shown.
            case 1103:
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.loadMoreText.setVisibility(View.GONE);
                viewHolder.noMoreText.setVisibility(View.GONE);
                viewHolder.retryText.setVisibility(View.GONE);
                break;
            // 1104: only the load-more text is shown.
            case 1104:
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.loadMoreText.setVisibility(View.VISIBLE);
                viewHolder.noMoreText.setVisibility(View.GONE);
                viewHolder.retryText.setVisibility(View.GONE);
                break;
            // 1105: only the no-more text is shown.
            case 1105:
                viewHolder.loadMoreText.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.noMoreText.setVisibility(View.VISIBLE);
                viewHolder.retryText.setVisibility(View.GONE);
                break;
            // 1106: only the retry text is shown, and it becomes tappable.
            case 1106:
                viewHolder.loadMoreText.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.noMoreText.setVisibility(View.GONE);
                viewHolder.retryText.setVisibility(View.VISIBLE);
                viewHolder.retryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only posts the message; the footer stays in the retry display until
                        // setFooterState is called again.
                        handler.sendEmptyMessage(1103);
                    }
                });
                break;
        }
    }

    //这个的意义就是用来更新FooterView的状态，因为FooterView 绑定Holder是在Adapter里面的所以需要调用Adapter来刷新
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        // The footer is always the last row, so getItemCount() - 1 rebinds exactly it; with 3
        // notices that is position 3.
        notifyItemChanged(getItemCount() - 1);
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView noMoreText;
        public TextView retryText;
        public TextView loadMoreText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            LinearLayout layout = itemView.findViewById(R.id.ll_footer);
            // Each of the four footer views is looked up once here and reused by every bindFooter
            // call.
            progressBar = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            noMoreText = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            retryText = (TextView) itemView.findViewById(R.id.tv_footer_again);
            loadMoreText = (TextView) itemView.findViewById(R.id.tv_footer_loadmore);
        }
    }

    public class NoticeViewHolder extends RecyclerView.ViewHolder {

        public NoticeViewHolder(View itemView) {
            super(itemView);

            SimpleDraweeView draweeView = (SimpleDraweeView) itemView.findViewById(R.id.smv_header);
            TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            TextView tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            TextView tv_date = (TextView) itemView.findViewById(R.id.tv_time);

        }
    }

}
