/*
 * Lists announcements with a delete icon on each row and passes the tapped message to a
 * DeleteAnnouncementAdapterListener; the adapter removes nothing by itself. Rows are filled like
 * the plain announcement list, with the signature panel shown only when name and designation are
 * both non-empty. The list is held by reference, so for rows to disappear, the caller has to
 * change that list and notify the adapter.
 */
package com.elririo.coronago.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elririo.coronago.Model.AnnouncementMessage;
import com.elririo.coronago.R;
import com.elririo.coronago.deleteAnnouncement.DeleteAnnouncementAdapterListener;

import java.util.List;

public class DeleteAnnouncementDataAdapter extends RecyclerView.Adapter<DeleteAnnouncementDataAdapter.MyViewHolder> {
    List<AnnouncementMessage> announcementMessageList;
    private Context mContext;
    private DeleteAnnouncementAdapterListener deleteAnnouncementAdapterListener;

    public DeleteAnnouncementDataAdapter(Context mContext, List<AnnouncementMessage> announcementMessageList, DeleteAnnouncementAdapterListener deleteAnnouncementAdapterListener) {
        this.announcementMessageList = announcementMessageList;
        this.mContext = mContext;
        this.deleteAnnouncementAdapterListener = deleteAnnouncementAdapterListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(mContext).inflate(R.layout.delete_announcement_layout, parent, false);
        return new MyViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(DeleteAnnouncementDataAdapter.MyViewHolder holder, final int position) {

        final AnnouncementMessage announcementMessage = announcementMessageList.get(position);

        // Marks this holder as not recyclable, so RecyclerView does not hand it to another
        // position while it stays in use.
        holder.setIsRecyclable(false);

        holder.announcementData.setText(announcementMessageList.get(position).getAnnouncement());
        if (!announcementMessageList.get(position).getName().isEmpty() && !announcementMessageList.get(position).getDesignation().isEmpty()) {
            holder.signaturePanel.setVisibility(View.VISIBLE);
            holder.announcerName.setText(announcementMessageList.get(position).getName());
            holder.announcerDesignation.setText(announcementMessageList.get(position).getDesignation());
        } else {
            holder.signaturePanel.setVisibility(View.GONE);
        }
        // The click reads the list at the position captured at bind time. It therefore reports
        // whatever item sits at that index when the tap happens.
        holder.deleteAnnouncementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteAnnouncementAdapterListener.onItemClick(announcementMessageList.get(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        return announcementMessageList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * These initializers run after super(itemView) returns, so itemView is already set when
         * each findViewById call runs.
         */
        TextView announcementData = itemView.findViewById(R.id.announcementData);
        TextView announcerName = itemView.findViewById(R.id.announcerName);
        TextView announcerDesignation = itemView.findViewById(R.id.announcerDesignation);
        LinearLayout signaturePanel = itemView.findViewById(R.id.signaturePanel);
        ImageView deleteAnnouncementButton = itemView.findViewById(R.id.deleteAnnouncementButton);

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
