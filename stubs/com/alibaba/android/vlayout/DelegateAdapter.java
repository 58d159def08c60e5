/*
 * Sub-adapters only supply rows and holders in this stub: onCreateLayoutHelper is never called,
 * unlike vlayout, whose setAdapters collects each sub-adapter's LayoutHelper for its layout
 * manager.
 */
package com.alibaba.android.vlayout;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for vlayout's DelegateAdapter (not served): one RecyclerView adapter over sub-adapters,
 * their rows one after another. Each row keeps its sub-adapter's own view type (as vlayout does with
 * hasConsistItemType), so sub-adapters that report one type share its holders; a sub-adapter's
 * notifyDataSetChanged refreshes the whole list, its notifyItemChanged only its own rows.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A sub-adapter: its rows, view types and holders, and the LayoutHelper for its rows. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        public abstract LayoutHelper onCreateLayoutHelper();

        /** Binds the row at position of this adapter; offsetTotal is its position in the whole list. */
        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        }
    }

    private final List<Adapter> adapters = new ArrayList<>();
    private final Map<Adapter, RecyclerView.AdapterDataObserver> observers = new IdentityHashMap<>();
    private final SparseArray<Adapter> typeAdapters = new SparseArray<>();

    /**
     * Both arguments are ignored: view types always pass through unchanged, as vlayout does only
     * with hasConsistItemType true.
     */
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
    }

    public void setAdapters(List<Adapter> list) {
        clear();
        for (Adapter adapter : list) {
            // Only changed notices are forwarded here; vlayout also forwards inserted, removed and
            // moved ranges, offset by the sub-adapter's start.
            RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(offsetOf(adapter) + positionStart, itemCount);
                }
            };
            adapter.registerAdapterDataObserver(observer);
            observers.put(adapter, observer);
            adapters.add(adapter);
        }
        notifyDataSetChanged();
    }

    private int offsetOf(Adapter adapter) {
        int offset = 0;
        for (int i = 0; adapters.get(i) != adapter; i++) {
            offset += adapters.get(i).getItemCount();
        }
        return offset;
    }

    public void clear() {
        for (Map.Entry<Adapter, RecyclerView.AdapterDataObserver> entry : observers.entrySet()) {
            entry.getKey().unregisterAdapterDataObserver(entry.getValue());
        }
        observers.clear();
        adapters.clear();
    }

    public void removeAdapter(Adapter adapter) {
        List<Adapter> rest = new ArrayList<>(adapters);
        rest.remove(adapter);
        setAdapters(rest);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int offset = 0;
        for (Adapter adapter : adapters) {
            if (position < offset + adapter.getItemCount()) {
                int type = adapter.getItemViewType(position - offset);
                typeAdapters.put(type, adapter);
                return type;
            }
            offset += adapter.getItemCount();
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return typeAdapters.get(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int offset = 0;
        for (Adapter adapter : adapters) {
            if (position < offset + adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, position - offset);
                adapter.onBindViewHolderWithOffset(holder, position - offset, position);
                return;
            }
            offset += adapter.getItemCount();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        Adapter adapter = typeAdapters.get(holder.getItemViewType());
        if (adapter != null) {
            adapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        Adapter adapter = typeAdapters.get(holder.getItemViewType());
        if (adapter != null) {
            adapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        Adapter adapter = typeAdapters.get(holder.getItemViewType());
        if (adapter != null) {
            adapter.onViewRecycled(holder);
        }
    }
}
