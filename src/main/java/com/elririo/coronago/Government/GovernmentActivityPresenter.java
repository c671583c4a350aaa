/*
 * Sends the admin login request and forwards the outcome to the view.
 */
package com.elririo.coronago.Government;

import com.elririo.coronago.Model.UserDetails;
import com.elririo.coronago.apis.Apis;
import com.elririo.coronago.apis.DosDontApis;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GovernmentActivityPresenter implements GovernmentActivityContract.GovernmentActivityPresenter {
    GovernmentActivityContract.GovernmentActivity governmentActivity;
    DosDontApis dosDontApis;
    public GovernmentActivityPresenter(GovernmentActivityContract.GovernmentActivity governmentActivity) {
        this.governmentActivity = governmentActivity;
        dosDontApis=Apis.getLabel();
    }

    @Override
    public void login(String userName, String password) {
        // The call is asynchronous, so login returns at once and the result arrives only through
        // this callback.
        dosDontApis.getGovtLogin(userName,password).enqueue(new Callback<UserDetails>() {
            @Override
            public void onResponse(Call<UserDetails> call, Response<UserDetails> response) {
                // Any non-null body goes to setValue, whatever its role; the view decides whether
                // the role grants access. A null body, as Retrofit gives for an error status, and
                // a network failure both reach setMsg.
                if (response.body()!=null) {
                    governmentActivity.setValue(response.body());
                }else{
                    governmentActivity.setMsg();
                }
            }

            @Override
            public void onFailure(Call<UserDetails> call, Throwable t) {
                governmentActivity.setMsg();
            }
        });
    }
}
