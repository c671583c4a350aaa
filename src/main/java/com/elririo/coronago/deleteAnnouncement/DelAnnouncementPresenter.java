/*
 * Loads the announcement list and deletes single announcements through DosDontApis, turning each
 * response into view calls. Outcomes other than success are passed as short codes. ND means an
 * empty result, and E means a NullPointerException was caught while handling the response. W means
 * a status other than 200, F means the request failed, and SWR means a delete came back with
 * announcement id 0. The view decodes these codes in setMsg and setDeleteAnnouncementMsg.
 */
package com.elririo.coronago.deleteAnnouncement;

import android.content.Context;

import com.elririo.coronago.Model.AnnouncementMessage;
import com.elririo.coronago.apis.Apis;
import com.elririo.coronago.apis.DosDontApis;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DelAnnouncementPresenter implements DelAnnouncementContract.DelAnnouncementPresenter {

    Context context;
    DelAnnouncementContract.DelAnnouncementActivity delAnnouncementActivity;
    DosDontApis dosDontApis;

    public DelAnnouncementPresenter(Context context, DelAnnouncementContract.DelAnnouncementActivity delAnnouncementActivity) {
        this.context = context;
        this.delAnnouncementActivity = delAnnouncementActivity;
        this.dosDontApis = Apis.getLabel();
    }

    @Override
    public void getAnnouncementByAdmin() {

        dosDontApis.getAnnouncementByAdmin().enqueue(new Callback<List<AnnouncementMessage>>() {
            @Override
            public void onResponse(Call<List<AnnouncementMessage>> call, Response<List<AnnouncementMessage>> response) {

                if (response.code() == 200) {
                    try {
                        // A null or empty list still reaches setAnnouncementByAdmin, so the view
                        // can clear its rows, and it is followed by ND.
                        if (response.body() != null && response.body().size() > 0) {

                            delAnnouncementActivity.setAnnouncementByAdmin(response.body());

                        } else {
                            delAnnouncementActivity.setAnnouncementByAdmin(response.body());
                            delAnnouncementActivity.setMsg("ND");
                        }
                    } catch (NullPointerException e) {
                        System.out.println(e);
                        delAnnouncementActivity.setMsg("E");
                    }
                } else {
                    delAnnouncementActivity.setMsg("W");
                }
            }

            @Override
            public void onFailure(Call<List<AnnouncementMessage>> call, Throwable t) {
                delAnnouncementActivity.setMsg("F");
            }
        });
    }

    @Override
    public void deleteAnnouncement(int AnnouncementId, int UserId) {


        // Sends the announcement id with the admin's user id; every branch below leads the view to
        // a callback that hides its progress dialog.
        dosDontApis.deleteAnnouncement(AnnouncementId, UserId).enqueue(new Callback<AnnouncementMessage>() {
            @Override
            public void onResponse(Call<AnnouncementMessage> call, Response<AnnouncementMessage> response) {

                if (response.code() == 200) {
                    try {
                        if (response.body() != null) {

                            // A successful delete is recognized by a non-zero announcement id in
                            // the returned body; id 0 is reported as SWR.
                            if (response.body().getAnnouncementId() != 0) {
                                delAnnouncementActivity.setAnnouncementResponse(response.body());

                            } else {
                                delAnnouncementActivity.setDeleteAnnouncementMsg("SWR");

                            }
                        } else {
                            delAnnouncementActivity.setDeleteAnnouncementMsg("ND");
                        }
                    } catch (NullPointerException e) {
                        System.out.println(e);
                        delAnnouncementActivity.setDeleteAnnouncementMsg("E");
                    }
                } else {
                    delAnnouncementActivity.setDeleteAnnouncementMsg("W");
                }
            }

            @Override
            public void onFailure(Call<AnnouncementMessage> call, Throwable t) {
                delAnnouncementActivity.setDeleteAnnouncementMsg("F");
            }
        });
    }
}
