/*
 * Sends the hospital login request through the Retrofit API from Apis.getLabel and hands the
 * outcome back to the view given at construction.
 */
package com.elririo.coronago.HospitalDept;

import com.elririo.coronago.Model.UserDetails;
import com.elririo.coronago.apis.Apis;
import com.elririo.coronago.apis.DosDontApis;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HospitalPresenter implements HospitalContract.HospitalPresenter {
    HospitalContract.HospitalAcitivity hospitalAcitivity;
    DosDontApis dosDontApis;
    public HospitalPresenter(HospitalContract.HospitalAcitivity hospitalAcitivity){
        this.hospitalAcitivity=hospitalAcitivity;
        dosDontApis= Apis.getLabel();
    }

    @Override
    public void login(String username, String password) {
        dosDontApis.getLogin(username,password).enqueue(new Callback<UserDetails>() {
            @Override
            public void onResponse(Call<UserDetails> call, Response<UserDetails> response) {
                // A response with a body goes to setValue. A missing body, as with error status
                // codes, or a network failure goes to setMsg, so the view can close its dialog in
                // each case.
                if(response.body()!=null) {
                   hospitalAcitivity.setValue(response.body());
                }
                else{
                    hospitalAcitivity.setMsg();
                }
            }

            @Override
            public void onFailure(Call<UserDetails> call, Throwable t) {
            hospitalAcitivity.setMsg();
            }
        });
    }
}
