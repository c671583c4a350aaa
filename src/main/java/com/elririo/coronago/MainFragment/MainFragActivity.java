/*
 * Shows a dashboard with three groups of entry points (public, hospital and government), each
 * reachable from an image, a linear layout or a card view. onCreateView inflates the layout,
 * creates a presenter bound to this fragment, looks up the nine views and registers this fragment
 * as the click listener for all of them. onClick maps the tapped view's id to one of three private
 * loaders. Each loader swaps the content of phone_container for a new fragment and pushes the
 * transaction onto the back stack, so Back returns to this dashboard.
 */
package com.elririo.coronago.MainFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elririo.coronago.Government.GovernmentActivity;
import com.elririo.coronago.HospitalDept.HospitalActivity;
import com.elririo.coronago.R;
import com.elririo.coronago.citizendashboard.CitizenDashboard;

/**
 * Implements the contract's view interface so the presenter can hold it through that interface. It
 * also acts as the single click listener for every tappable view.
 */
public class MainFragActivity extends Fragment implements View.OnClickListener, MainFragContract.MainFragActivity {

    /**
     * Rebuilt on every onCreateView, so a recreated view gets a fresh presenter that holds this
     * fragment.
     */
    MainFragPresenter mainFragPresenter;

    private LinearLayout llpublic;
    private LinearLayout llhospital;
    private LinearLayout llgovernment;


    private CardView llPublicCardView;
    private CardView llHospitalCardView;
    private CardView llAdminCardView;

    ImageView imgpublic, imghospital, imggovernment;

    Context context;
    String servermsgs = "";
    String serverOTP = "";
    String imeiNO = "";
    String otp = "";
    String msgs, numbers;
    TelephonyManager telephonyManager;

    private static final int REQUEST_CODE = 101;
    private Activity mContext;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.dashboardfragment, container, false);
        // Passing this gives the presenter its MainFragContract.MainFragActivity reference.
        mainFragPresenter = new MainFragPresenter(this);

        llpublic = view.findViewById(R.id.llpublic);
        llhospital = view.findViewById(R.id.llhospital);
        llgovernment = view.findViewById(R.id.llgovernment);

        llPublicCardView = view.findViewById(R.id.llPublicCardView);
        llHospitalCardView = view.findViewById(R.id.llHospitalCardView);
        llAdminCardView = view.findViewById(R.id.llAdminCardView);

        imgpublic = view.findViewById(R.id.imgpublic);
        imghospital = view.findViewById(R.id.imghospital);
        imggovernment = view.findViewById(R.id.imggovernment);


        // All nine views share this listener, and onClick tells them apart only by view id, so a
        // new view needs a new case there.
        imgpublic.setOnClickListener(this);
        imghospital.setOnClickListener(this);
        imggovernment.setOnClickListener(this);

        llpublic.setOnClickListener(this);
        llhospital.setOnClickListener(this);
        llgovernment.setOnClickListener(this);


        llPublicCardView.setOnClickListener(this);
        llHospitalCardView.setOnClickListener(this);
        llAdminCardView.setOnClickListener(this);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    @Override
    public void onClick(View view) {
        // Three ids lead to each screen through fall-through cases. For example, tapping
        // llHospitalCardView falls through to the hospital case and calls loadNextHospitalScreen.
        switch (view.getId()) {
            case R.id.imgpublic:
            case R.id.llpublic:
            case R.id.llPublicCardView:
                loadNextCitizenScreen();
                break;

            case R.id.imghospital:
            case R.id.llhospital:
            case R.id.llHospitalCardView:
                loadNextHospitalScreen();
                break;

            case R.id.imggovernment:
            case R.id.llgovernment:
            case R.id.llAdminCardView:
                loadNextGovernmentScreen();
                break;


            // Ids not listed above do nothing.
            default:
                break;
        }
    }


    /**
     * Needs the fragment to be attached, because getActivity() is dereferenced directly. It
     * replaces whatever fragment currently occupies phone_container with a new CitizenDashboard.
     */
    private void loadNextCitizenScreen() {
        Fragment newFragment = new CitizenDashboard();
        // Gives the new fragment an empty argument bundle, so getArguments() on it returns a
        // non-null Bundle.
        newFragment.setArguments(new Bundle());
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.phone_container, newFragment);
        // Records the transaction under this class's name. Back then pops it and restores the
        // dashboard, and popBackStack can target that name.
        ft.addToBackStack(MainFragActivity.class.getName());
        // commit only schedules the transaction. Calling it after the activity has saved its state
        // throws IllegalStateException.
        ft.commit();
    }

    /**
     * Same transaction pattern as the citizen loader, with a HospitalActivity fragment placed in
     * phone_container.
     */
    private void loadNextHospitalScreen() {
        Fragment newFragment = new HospitalActivity();
        newFragment.setArguments(new Bundle());
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.phone_container, newFragment);
        ft.addToBackStack(MainFragActivity.class.getName());
        ft.commit();
    }

    /**
     * Same transaction pattern again, with a GovernmentActivity fragment; all three loaders share
     * the container id and back-stack name.
     */
    private void loadNextGovernmentScreen() {
        Fragment newFragment = new GovernmentActivity();
        newFragment.setArguments(new Bundle());
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.phone_container, newFragment);
        ft.addToBackStack(MainFragActivity.class.getName());
        ft.commit();
    }

}
