/*
 * Shows district-wise counts in a vertical list and offers two buttons that open the create and
 * delete announcement screens. On view creation it builds a GovtDataPresenter with itself as the
 * view and asks it for the data; the presenter answers through setCoronaDetails, which binds the
 * list to the RecyclerView. Both buttons push their screen into R.id.phone_container on the back
 * stack, so Back returns here.
 */
package com.elririo.coronago.GovtDataList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elririo.coronago.Model.DistrictWiseCount;
import com.elririo.coronago.R;
import com.elririo.coronago.adapter.SetGovtDataAdapter;
import com.elririo.coronago.createannouncement.CreateAnnouncementActivity;
import com.elririo.coronago.deleteAnnouncement.DeleteAnnouncementFragment;

import java.util.ArrayList;

/**
 * The admin's screen after login: district-wise counts, and the way to the announcement screens.
 */
public class GovtDataActivity extends Fragment implements GovtDataContract.GovtDataActivity, View.OnClickListener {
    RecyclerView govtDataRecycler;
    GovtDataPresenter govtDataPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_govt_data, container, false);
        govtDataRecycler = view.findViewById(R.id.govtDataRecycler);
        // The layout manager is set before any adapter arrives, since the presenter's answer may
        // come at any later time.
        govtDataRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.findViewById(R.id.btnCreateAnnouncement).setOnClickListener(this);
        view.findViewById(R.id.btnDeleteAnnouncement).setOnClickListener(this);
        // A new presenter is made each time the view is created, so returning here by Back or
        // after recreation asks for the data again.
        govtDataPresenter = new GovtDataPresenter(this);
        govtDataPresenter.getCoronaDetails();
        return view;
    }

    @Override
    public void setCoronaDetails(ArrayList<DistrictWiseCount> districtWiseCountList) {
        // Each answer replaces the adapter as a whole instead of updating the old one.
        govtDataRecycler.setAdapter(new SetGovtDataAdapter(districtWiseCountList, getActivity()));
    }

    @Override
    public void onClick(View view) {
        Fragment newFragment;
        if (view.getId() == R.id.btnCreateAnnouncement) {
            newFragment = new CreateAnnouncementActivity();
        } else {
            newFragment = new DeleteAnnouncementFragment();
        }
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.phone_container, newFragment);
        // The back stack name is only a label: the drawer's Home item pops every entry regardless
        // of name.
        ft.addToBackStack(GovtDataActivity.class.getName());
        ft.commit();
    }
}
