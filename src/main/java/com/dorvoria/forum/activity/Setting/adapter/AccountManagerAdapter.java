/*
 * Shows a header row and then one row per stored account, marking the one whose uid equals
 * currentUid. Adapter position p maps to list index p - 1, and setCurrentAccount, removeAccount
 * and onBindViewHolder all rely on that mapping. setAccounts keeps the caller's list itself, and
 * getAccounts returns that same list. hasChanged reports a switch or a removal since setAccounts.
 */
package com.dorvoria.forum.activity.Setting.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.forum.R;
import com.miterix.dbhelper.model.UserLoginEntity;

import core.common.account.user.UserDataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored accounts under a header row (view type 0): one row each (view type 1), the current
 * one marked. Positions are adapter positions, the header's included.
 */
public class AccountManagerAdapter extends RecyclerView.Adapter<AccountManagerAdapter.ViewHolder> {

    private final Activity activity;
    private List<UserLoginEntity> accounts = new ArrayList<>();
    private int currentUid;
    /**
     * The list size at setAccounts; hasChanged compares with it, which also catches removals made
     * through the list that getAccounts returns.
     */
    private int loadedCount;
    private boolean changed;

    public AccountManagerAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setAccounts(List<UserLoginEntity> accounts) {
        this.accounts = accounts;
        loadedCount = accounts.size();
        currentUid = UserDataUtils.getInstance().getUid();
        notifyDataSetChanged();
    }

    public List<UserLoginEntity> getAccounts() {
        return accounts;
    }

    /** The row of the current account, or -1. */
    public int getCurrentAccountPosition() {
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.get(i).getUid() == currentUid) {
                // The +1 skips the header: if the current account is at list index 2, its row is
                // 3.
                return i + 1;
            }
        }
        return -1;
    }

    public void setCurrentAccount(int position) {
        // Position 0 is the header and would index -1, so only account rows may be passed.
        currentUid = accounts.get(position - 1).getUid();
        changed = true;
        notifyDataSetChanged();
    }

    public void removeAccount(int position) {
        accounts.remove(position - 1);
        changed = true;
        notifyItemRemoved(position);
    }

    /** Whether an account was removed or switched to since the list was set. */
    public boolean hasChanged() {
        return changed || accounts.size() != loadedCount;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // With no accounts the list still holds the header, so the count is 1.
        return accounts.size() + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header layout has no text2, so current is null in header holders; onBindViewHolder
        // never touches it at position 0.
        int layout = viewType == 0 ? android.R.layout.simple_list_item_1 : android.R.layout.simple_list_item_2;
        return new ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position == 0) {
            holder.name.setText(R.string.account_manager_header);
        } else {
            holder.name.setText(accounts.get(position - 1).getUsername());
            // Each row scans the list for the current uid; other rows get an empty mark so a
            // reused holder does not keep an old one.
            holder.current.setText(position == getCurrentAccountPosition() ? activity.getString(R.string.account_manager_current) : "");
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView current;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
            current = itemView.findViewById(android.R.id.text2);
        }
    }
}
