/*
 * Sends the mobile number and device id to the verification endpoint, using the API client from
 * Apis.getLabel(), and routes the asynchronous reply to the view. A body goes to setVerify, an
 * empty body to Msg(3), a transport failure to Msg(2), and a NullPointerException thrown while
 * handling the response to Msg(1).
 */
package com.elririo.coronago.HomePage;

import com.elririo.coronago.Model.CitizenDetails;
import com.elririo.coronago.apis.Apis;
import com.elririo.coronago.apis.DosDontApis;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePagePresenter implements HomePageContract.HomePagePresenter {

    ArrayList<CitizenDetails> listofotp;
    HomePageContract.HomePageActivity homePageActivity ;
    DosDontApis dosDontApis;

    public HomePagePresenter(HomePageContract.HomePageActivity homePageActivity) {
        this.homePageActivity = homePageActivity;
        dosDontApis = Apis.getLabel();
    }

    @Override
    public void getVerify(String MobileNo, String IMEINO) {
        listofotp = new ArrayList<>();
        System.out.println();
        // Retrofit's enqueue returns at once. On Android its callbacks run on the main thread by
        // default, which lets the view update widgets directly.
        dosDontApis.getVerifyNo(MobileNo,IMEINO).enqueue(new Callback<CitizenDetails >() {
            @Override
            public void onResponse(Call<CitizenDetails > call, Response<CitizenDetails > response) {

                try {
                    if(response.body() == null){
                        homePageActivity.Msg(3);
                    }
                    else{
                        homePageActivity.setVerify(response.body());
                    }
                }catch (NullPointerException ex) {
                    System.out.print("NullPointerException Caught");
                    homePageActivity.Msg( 1);
                }
            }
            @Override
            public void onFailure(Call<CitizenDetails > call, Throwable t) {
                homePageActivity.Msg(2);
            }
        });
    }


}
