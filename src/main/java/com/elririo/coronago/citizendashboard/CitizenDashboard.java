/*
 * Citizen home screen, shown as a fragment inside MainActivity. It offers cards for statistics,
 * reporting a case and a donation dialog, plus a toolbar badge that counts announcements. When its
 * view is created, it asks CitizenDashboardPresenter for statistics. The presenter answers through
 * setStatisticsData or setMsg. setStatisticsData stores the counts in shared preferences and then
 * requests public announcements, which come back through setAnnouncement or setAnnouncementMsg.
 * The statistics dialog reads the stored counts, while the stored announcement list and its count
 * drive the badge and the announcement dialog.
 */
package com.elririo.coronago.citizendashboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elririo.coronago.DashBoard.MainActivity;
import com.elririo.coronago.HomePage.HomePageActivity;
import com.elririo.coronago.MainFragment.MainFragActivity;
import com.elririo.coronago.Model.AnnouncementMessage;
import com.elririo.coronago.Model.Statistics;
import com.elririo.coronago.R;
import com.elririo.coronago.Util.AppUtil;
import com.elririo.coronago.adapter.AnnouncementAdapter;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CitizenDashboard extends Fragment implements View.OnClickListener, CitizenDashboardContract.CitizenDashboardActivity {
    private MainActivity mainActivity;
    private ActionBarDrawerToggle toggle;
    private CardView statistics, reportCase, donation;
    private ImageView reportCaseImage;
    private TextView reportCaseText;
    public Dialog dialog;
    private Toolbar toolbar;
    private NavigationView navigationView;
    private DrawerLayout drawer;
    private CitizenDashboardPresenter citizenDashboardPresenter;
    /**
     * Count shown on the badge. It is set from the size of the announcement list and reset to 0
     * when the announcement dialog is closed.
     */
    private int mNotificationCount = 0;
    /**
     * Stays null until onCreateOptionsMenu has inflated the menu, which is why setupBadge checks
     * it before use.
     */
    private TextView textNotificationCount;
    /**
     * Starts as an empty list and is replaced by the list the presenter delivers.
     */
    private List<AnnouncementMessage> announcementMessages = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must be a MainActivity. Any other activity makes this cast throw a
        // ClassCastException.
        mainActivity = (MainActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked and the notification item with
        // its badge does not appear.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_citizen_dashboard, container, false);
        // Creates a new presenter each time the view is built, passing the activity as the context
        // and this fragment as the callback target.
        citizenDashboardPresenter = new CitizenDashboardPresenter(getActivity(), this);
        this.toolbar = mainActivity.findViewById(R.id.toolbar);
        // Syncs MainActivity's static toggle here; onResume later replaces this.toggle with a new
        // toggle of its own.
        MainActivity.toggle.syncState();
        this.toggle = MainActivity.toggle;
        this.drawer = mainActivity.findViewById(R.id.drawer_layout);
        this.navigationView = mainActivity.findViewById(R.id.nav_view);

        setupToolbar();
        statistics = view.findViewById(R.id.statistics);
        reportCase = view.findViewById(R.id.reportCase);
        donation = view.findViewById(R.id.donation);
        reportCaseImage = view.findViewById(R.id.reportCaseImage);
        reportCaseText = view.findViewById(R.id.reportCaseText);
        reportCase.setOnClickListener(this);
        donation.setOnClickListener(this);
        statistics.setOnClickListener(this);
        // The request runs asynchronously, so its callback arrives after the progress dialog below
        // has been shown, and the callback hides it.
        citizenDashboardPresenter.getStatistics();
        AppUtil.showProgressDialog(true, getActivity(), getString(R.string.pd_loading_data));
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.donation:
                showDonationDialog(getActivity());
                break;
            case R.id.statistics:
                showStatisticsDialog(getActivity());
                break;

            // The image and text ids share this branch, but in this class only the reportCase card
            // is registered with this listener.
            case R.id.reportCase:
            case R.id.reportCaseImage:
            case R.id.reportCaseText:
                // Swaps a HomePageActivity fragment into phone_container. Adding the transaction
                // to the back stack lets Back return to this dashboard.
                FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
                HomePageActivity homePageFragment = new HomePageActivity();
                Bundle bundle = new Bundle();
                homePageFragment.setArguments(bundle);
                trans.replace(R.id.phone_container, homePageFragment);
                trans.addToBackStack(MainFragActivity.class.getName());
                trans.commit();
                break;
        }

    }

    /**
     * The dialog is not cancelable, so only its button closes it. Each call replaces the shared
     * dialog field.
     */
    private void showDonationDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.cm_relief_fund);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btn = dialog.findViewById(R.id.btndialog);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Shows the counts cached by setStatisticsData. If no statistics have been stored yet, both
     * fields show the empty default string.
     */
    public void showStatisticsDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setCancelable(false);
        // The layout is inflated without a parent because the dialog becomes its container in
        // setContentView.
        View rootView = getLayoutInflater().inflate(R.layout.statistics_dashboard, null);

        SharedPreferences preferences = AppUtil.getSharedPreference(getActivity());
        String indiaTotal = preferences.getString(getString(R.string.covid_data_india), "");
        String mpTotal = preferences.getString(getString(R.string.covid_data_mp), "");

        TextView countryCount = rootView.findViewById(R.id.countryTextCount);
        TextView mpCount = rootView.findViewById(R.id.mpTextCount);
        countryCount.setText(indiaTotal);
        mpCount.setText(mpTotal);

        dialog.setContentView(rootView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btn = dialog.findViewById(R.id.btndialog);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();


    }


    private void setupToolbar() {
        mainActivity.setSupportActionBar(toolbar);

    }

    /**
     * Hides the badge when the count is 0. Otherwise it shows the count capped at 99, so 150
     * announcements display as "99". Does nothing before the menu exists.
     */
    private void setupBadge() {
        if (textNotificationCount != null) {
            if (mNotificationCount == 0) {
                if (textNotificationCount.getVisibility() != View.GONE) {
                    textNotificationCount.setVisibility(View.GONE);
                }
            } else {
                textNotificationCount.setText(String.valueOf(Math.min(mNotificationCount, 99)));
                if (textNotificationCount.getVisibility() != View.VISIBLE) {
                    textNotificationCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Lists the stored announcements. Closing the dialog clears the badge count but keeps the
     * list, so tapping the bell again shows the same messages.
     */
    public void showDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.anouncement_data);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btn = dialog.findViewById(R.id.btndialog);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mNotificationCount = 0;
                setupBadge();
            }
        });

        RecyclerView announcementRecycler = dialog.findViewById(R.id.announcementRecycler);
        AnnouncementAdapter announcementAdapter = new AnnouncementAdapter(getActivity(), announcementMessages);
        announcementRecycler.setAdapter(announcementAdapter);
        announcementRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        dialog.show();

    }

    @Override
    public void onResume() {
        super.onResume();


        // Builds a fresh toggle bound to the activity's drawer and toolbar on every resume.
        toggle = new ActionBarDrawerToggle(
                getActivity(), drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // MainActivity must implement the navigation item listener, because drawer item clicks are
        // passed to it.
        navigationView.setNavigationItemSelectedListener(mainActivity);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The toggle added in onResume is taken off again, so resumes do not pile up listeners.
        drawer.removeDrawerListener(toggle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {


            case R.id.action_notification:

                // With no stored announcements, a toast is shown instead of an empty dialog.
                // Returning true marks the click as handled.
                if (announcementMessages == null || announcementMessages.size() == 0) {
                    Toast.makeText(getActivity(), "There is no new announcement.", Toast.LENGTH_LONG).show();
                } else {
                    showDialog(getActivity());
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any items already in the menu before inflating the notification menu, so the
        // bell item is not duplicated.
        menu.clear();
        inflater.inflate(R.menu.menu_notification, menu);
        super.onCreateOptionsMenu(menu, inflater);
        final MenuItem menuItem = menu.findItem(R.id.action_notification);
        // A custom action view does not pass its taps to onOptionsItemSelected by itself, so the
        // listener below forwards them.
        View actionView = menuItem.getActionView();
        textNotificationCount = actionView.findViewById(R.id.notification_badge);

        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });
    }

    /**
     * Only reached on an HTTP 200 with a body. The announcement request is chained here, so
     * announcements are fetched only after statistics succeed.
     */
    @Override
    public void setStatisticsData(Statistics statistics) {
        if (statistics != null) {
            AppUtil.showProgressDialog(false, getActivity(), getString(R.string.pd_loading_data));

            SharedPreferences preference = AppUtil.getSharedPreference(getActivity());
            SharedPreferences.Editor editor = preference.edit();
            editor.putString(getString(R.string.covid_data_india), statistics.getCountryCount());
            editor.putString(getString(R.string.covid_data_mp), statistics.getStateCount());
            // Writes synchronously, so the counts are stored before the announcement request
            // begins.
            editor.commit();
            citizenDashboardPresenter.getPublicAnnouncement();
            AppUtil.showProgressDialog(true, getActivity(), getString(R.string.pd_loading_data));
        } else {
            citizenDashboardPresenter.getPublicAnnouncement();
            AppUtil.showProgressDialog(true, getActivity(), getString(R.string.pd_loading_data));
        }
    }

    /**
     * The codes come from the presenter: ND means a 200 response with no body, E means a response
     * other than 200, and F means the call failed. Each code gets its own toast, and any other
     * value only hides the progress dialog.
     */
    @Override
    public void setMsg(String msg) {
        if (msg.equalsIgnoreCase("ND")) {
            AppUtil.showProgressDialog(false, getActivity(), getString(R.string.pd_loading_data));
            AppUtil.showToast(getActivity(), getString(R.string.alert_no_data_available));
        } else if (msg.equalsIgnoreCase("E")) {
            AppUtil.showProgressDialog(false, getActivity(), getString(R.string.pd_loading_data));
            AppUtil.showToast(getActivity(), getString(R.string.alert_error_loading_data));
        } else if (msg.equalsIgnoreCase("F")) {
            AppUtil.showProgressDialog(false, getActivity(), getString(R.string.pd_loading_data));
            AppUtil.showToast(getActivity(), getString(R.string.alert_something_went_wrong));
        } else {
            AppUtil.showProgressDialog(false, getActivity(), getString(R.string.pd_loading_data));
        }
    }

    /**
     * Stores the list reference and sets the badge count from its size. For example, 3 messages
     * show "3". A null or empty list changes nothing.
     */
    @Override
    public void setAnnouncement(List<AnnouncementMessage> announcementMessages1) {
        if (announcementMessages1 != null && announcementMessages1.size() != 0) {
            AppUtil.showProgressDialog(false, getActivity(), getString(R.string.pd_loading_data));
            this.announcementMessages = announcementMessages1;
            mNotificationCount = announcementMessages1.size();
            setupBadge();
        }
    }

    /**
     * Uses the same codes as setMsg, but ND here reports that there is no new announcement.
     */
    @Override
    public void setAnnouncementMsg(String msg) {
        if (msg.equalsIgnoreCase("ND")) {
            AppUtil.showProgressDialog(false, getActivity(), getString(R.string.pd_loading_data));
            AppUtil.showToast(getActivity(), getString(R.string.alert_no_new_announcement_available));
        } else if (msg.equalsIgnoreCase("E")) {
            AppUtil.showProgressDialog(false, getActivity(), getString(R.string.pd_loading_data));
            AppUtil.showToast(getActivity(), getString(R.string.alert_error_loading_data));
        } else if (msg.equalsIgnoreCase("F")) {
            AppUtil.showProgressDialog(false, getActivity(), getString(R.string.pd_loading_data));
            AppUtil.showToast(getActivity(), getString(R.string.alert_something_went_wrong));
        } else {
            AppUtil.showProgressDialog(false, getActivity(), getString(R.string.pd_loading_data));
        }
    }
}
