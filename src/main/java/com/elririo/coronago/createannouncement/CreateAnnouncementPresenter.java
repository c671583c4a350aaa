/*
 * Sends a new announcement to the server through DosDontApis and reports the outcome to the view,
 * the one given to the constructor.
 */
package com.elririo.coronago.createannouncement;

import android.content.Context;

import com.elririo.coronago.Model.AnnouncementMessage;
import com.elririo.coronago.apis.Apis;
import com.elririo.coronago.apis.DosDontApis;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateAnnouncementPresenter implements CreateAnnouncementContract.CreateAnnouncementPresenter {

    Context context;
    CreateAnnouncementContract.CreateAnnouncementActivity createAnnouncementActivity;
    DosDontApis dosDontApis;

    public CreateAnnouncementPresenter(Context context, CreateAnnouncementContract.CreateAnnouncementActivity createAnnouncementActivity) {
        this.context = context;
        this.createAnnouncementActivity = createAnnouncementActivity;
        this.dosDontApis = Apis.getLabel();
    }


    @Override
    public void getCreateAnnouncement(AnnouncementMessage announcementMessage) {

        // Runs asynchronously. Retrofit calls one of the two methods below when the request ends,
        // and each path makes exactly one view callback.
        dosDontApis.getAnnouncement(announcementMessage).enqueue(new Callback<AnnouncementMessage>() {
            @Override
            public void onResponse(Call<AnnouncementMessage> call, Response<AnnouncementMessage> response) {

                // Only HTTP 200 with a body counts as success. A 200 with an empty body and any
                // other status, including other 2xx codes, each report their own message.
                if (response.code() == 200) {
                    if (response.body() != null) {

                        createAnnouncementActivity.setAnnouncementStatus(response.body());

                    } else {
                        createAnnouncementActivity.setMsg("Unable to create Announcement.");
                    }

                } else {
                    createAnnouncementActivity.setMsg("Problem while creating Announcement.");
                }
            }

            @Override
            public void onFailure(Call<AnnouncementMessage> call, Throwable t) {
                System.out.println();
                createAnnouncementActivity.setMsg("Something went Wrong !!!");
            }
        });
    }

}
