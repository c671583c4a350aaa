/*
 * Runs the dashboard's network requests and turns each Retrofit result into a call on the view.
 * getStatistics reports to setStatisticsData or setMsg, and getPublicAnnouncement reports to
 * setAnnouncement or setAnnouncementMsg. The view decides the order of the requests: it calls
 * getStatistics first and starts getPublicAnnouncement only after statistics arrive.
 */
package com.elririo.coronago.citizendashboard;

import android.content.Context;

import com.elririo.coronago.Model.AnnouncementMessage;
import com.elririo.coronago.Model.Statistics;
import com.elririo.coronago.apis.Apis;
import com.elririo.coronago.apis.DosDontApis;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CitizenDashboardPresenter implements CitizenDashboardContract.CitizenDashboardPresenter {
    Context context;
    CitizenDashboardContract.CitizenDashboardActivity citizenDashboardActivity;
    DosDontApis dosDontApis;

    public CitizenDashboardPresenter(Context context, CitizenDashboardContract.CitizenDashboardActivity citizenDashboardActivity) {
        this.context = context;
        this.citizenDashboardActivity = citizenDashboardActivity;
        // Builds the API client once for each presenter through Apis.getLabel.
        dosDontApis = Apis.getLabel();
    }

    @Override
    public void getStatistics() {
        // enqueue returns at once, and Retrofit delivers the callbacks on Android's main thread,
        // so the view can update its widgets in them.
        dosDontApis.getStatistics().enqueue(new Callback<Statistics>() {
            @Override
            public void onResponse(Call<Statistics> call, Response<Statistics> response) {
                // Only status 200 counts as success. Any other status, including other 2xx codes,
                // is reported as E.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        citizenDashboardActivity.setStatisticsData(response.body());
                    } else {
                        citizenDashboardActivity.setMsg("ND");
                    }
                } else {
                    citizenDashboardActivity.setMsg("E");
                }
            }

            @Override
            public void onFailure(Call<Statistics> call, Throwable t) {
                System.out.println();
                // The throwable is not passed on; the view only learns the code F.
                citizenDashboardActivity.setMsg("F");
            }
        });

    }

    @Override
    public void getPublicAnnouncement() {
        dosDontApis.getAnnouncementForCitizens().enqueue(new Callback<List<AnnouncementMessage>>() {
            @Override
            public void onResponse(Call<List<AnnouncementMessage>> call, Response<List<AnnouncementMessage>> response) {
                if (response.code() == 200) {
                    // An empty list is reported as ND, the same as a missing body, so
                    // setAnnouncement only ever receives a non-empty list.
                    if (response.body() != null && response.body().size() != 0) {
                        citizenDashboardActivity.setAnnouncement(response.body());
                    } else {
                        citizenDashboardActivity.setAnnouncementMsg("ND");
                    }
                } else {
                    citizenDashboardActivity.setAnnouncementMsg("E");
                }
            }

            @Override
            public void onFailure(Call<List<AnnouncementMessage>> call, Throwable t) {
                System.out.println();
                citizenDashboardActivity.setAnnouncementMsg("F");
            }
        });
    }
}
