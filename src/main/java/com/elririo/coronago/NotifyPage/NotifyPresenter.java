/*
 * Sends a citizen's notify request through the DosDontApis client from Apis.getLabel() and reports
 * the outcome to the view as a code. The code is 1 when the response body carries a positive
 * CitizenDetailsId. It is 2 for a missing body, an id of 0 or less, or a failed call.
 */
package com.elririo.coronago.NotifyPage;

import com.elririo.coronago.Model.CitizenDetails;
import com.elririo.coronago.apis.Apis;
import com.elririo.coronago.apis.DosDontApis;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotifyPresenter implements NotifyContract.NotifayPresenter {
    NotifyContract.NotifyActivity notifyActivity;
    DosDontApis dosDontApis;

    public NotifyPresenter(NotifyContract.NotifyActivity notifyActivity) {
        this.notifyActivity = notifyActivity;
        dosDontApis = Apis.getLabel();

    }

    @Override
    public void setSos(CitizenDetails citizen) {
        System.out.println();
        // enqueue runs the call asynchronously. On Android, Retrofit delivers onResponse and
        // onFailure on the main thread, so setMsg can show toasts and change fragments directly.
        dosDontApis.getSos(citizen).enqueue(new Callback<CitizenDetails>() {
            @Override
            public void onResponse(Call<CitizenDetails> call, Response<CitizenDetails> response) {
                // Retrofit's body() is null for non-2xx responses, so HTTP errors also end as code
                // 2.
                if (response.body() != null) {
                    if (response.body().getCitizenDetailsId() > 0) {
                        notifyActivity.setMsg(1);
                    } else {
                        notifyActivity.setMsg(2);
                    }
                } else {
                    notifyActivity.setMsg(2);
                }
            }

            @Override
            public void onFailure(Call<CitizenDetails> call, Throwable t) {
                notifyActivity.setMsg(2);
            }
        });
    }

}
