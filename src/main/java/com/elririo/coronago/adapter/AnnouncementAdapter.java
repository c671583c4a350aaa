/*
 * Binds a list of announcement messages into a RecyclerView, one announcement_layout row per item.
 * The constructor stores the caller's list directly, so the row count follows later changes to it,
 * although the adapter itself sends no change notifications. Each row always shows the
 * announcement text, plus a signature panel only when the announcer's name and designation are
 * both present.
 */
package com.elririo.coronago.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elririo.coronago.Model.AnnouncementMessage;
import com.elririo.coronago.R;

import java.util.List;

public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.MyViewHolder> {
    private List<AnnouncementMessage> announcementMessageList;
    private LayoutInflater inflater;

    public AnnouncementAdapter(Context context, List<AnnouncementMessage> announcementMessageList) {
        this.inflater = LayoutInflater.from(context);
        this.announcementMessageList = announcementMessageList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.announcement_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.announcementData.setText(announcementMessageList.get(position).getAnnouncement());

        // Both fields must be non-empty. For example, a name with an empty designation hides the
        // whole panel. Visibility is set in both branches because a recycled holder may still
        // carry the previous row's state.
        if (!announcementMessageList.get(position).getName().isEmpty() && !announcementMessageList.get(position).getDesignation().isEmpty()) {
            holder.signaturePanel.setVisibility(View.VISIBLE);
            holder.announcerName.setText(announcementMessageList.get(position).getName());
            holder.announcerDesignation.setText(announcementMessageList.get(position).getDesignation());
        } else {
            holder.signaturePanel.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return announcementMessageList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView announcementData, announcerName, announcerDesignation;
        LinearLayout signaturePanel;

        public MyViewHolder(View view) {
            super(view);
            announcementData = view.findViewById(R.id.announcementData);
            announcerName = view.findViewById(R.id.announcerName);
            announcerDesignation = view.findViewById(R.id.announcerDesignation);
            signaturePanel = view.findViewById(R.id.signaturePanel);
        }
    }
}
