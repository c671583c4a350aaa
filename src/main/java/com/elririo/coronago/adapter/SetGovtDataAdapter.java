/*
 * Fills a RecyclerView with per-district case counts, one govtdata_adapter1 row per
 * DistrictWiseCount. Each row shows the district name and its confirmed, quarantined, cured and
 * suspected totals. The list passed to the constructor is kept as given, and getItems hands that
 * same object back, so changes made through either reference change what the adapter reports as
 * its size.
 */
package com.elririo.coronago.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elririo.coronago.Model.DistrictWiseCount;
import com.elririo.coronago.R;

import java.util.ArrayList;
import java.util.List;

public class SetGovtDataAdapter extends RecyclerView.Adapter<SetGovtDataAdapter.MyViewHolder> {
    ArrayList<DistrictWiseCount> districtWiseCounts;
    String delete = "delete";
    String cancel = "cancel";
    String status = "view";
    String text = "";
    String btnsts = "";
    int positions = 0;

    public SetGovtDataAdapter(ArrayList<DistrictWiseCount> districtWiseCounts, Context mContext) {
        this.districtWiseCounts = districtWiseCounts;
        this.mContext = mContext;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that edit it must notify the adapter
     * for the rows to change.
     */
    public List<DistrictWiseCount> getItems() {
        return districtWiseCounts;
    }

    private Context mContext;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.govtdata_adapter1, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final DistrictWiseCount districtWise=districtWiseCounts.get(position);
        // Excluding the holder from recycling keeps RecyclerView from reusing it for another
        // district while it is bound.
        holder.setIsRecyclable(false);
        holder.txtConfirmedValue.setText(districtWise.getTotalConfirmed());
        holder.txtQuarantinedValue.setText(districtWise.getTotalQuarantined());
        holder.txtCuredValue.setText(districtWise.getTotalCured());
        holder.txtSuspectValue.setText(districtWise.getTotalSuspected());
        holder.txtDistrictName.setText(districtWise.getDistrictName());
    }


    @Override
    public int getItemCount() {
        return districtWiseCounts.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txtSuspectValue;
        public TextView txtConfirmedValue;
        public TextView txtQuarantinedValue;
        public TextView txtCuredValue;
        public TextView txtDistrictName;
        int position;

        public MyViewHolder(View v) {
            super(v);
            txtSuspectValue = v.findViewById(R.id.txtSuspectValue);
            txtConfirmedValue = v.findViewById(R.id.txtConfirmedValue);
            txtQuarantinedValue = v.findViewById(R.id.txtQuarantinedValue);
            txtCuredValue = v.findViewById(R.id.txtCuredValue);
            txtDistrictName = v.findViewById(R.id.txtDistrictName);
        }

        /**
         * Left empty. The holder implements the listener, but its constructor attaches it to no
         * view, so tapping a row does nothing here.
         */
        @Override
        public void onClick(View view) {
        }
    }
}
