/*
 * Fetches the district-wise counts once per getCoronaDetails call and passes a non-empty result to
 * the view.
 */
package com.elririo.coronago.GovtDataList;

import com.elririo.coronago.Model.DistrictWiseCount;
import com.elririo.coronago.apis.Apis;
import com.elririo.coronago.apis.DosDontApis;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GovtDataPresenter implements GovtDataContract.GovtDataPresenter {
    GovtDataContract.GovtDataActivity govtDataActivity;
    DosDontApis dosDontApis;

    public GovtDataPresenter(GovtDataContract.GovtDataActivity govtDataActivity) {
        this.govtDataActivity = govtDataActivity;
        dosDontApis=Apis.getLabel();
    }

    @Override
    public void getCoronaDetails() {
        dosDontApis.getCoronaDetails().enqueue(new Callback<ArrayList<DistrictWiseCount>>() {
            @Override
            public void onResponse(Call<ArrayList<DistrictWiseCount>> call, Response<ArrayList<DistrictWiseCount>> response) {
                try{
                    // An empty list never reaches the view, so the screen keeps whatever it showed
                    // before. A null body, as Retrofit gives for an error status, throws here and
                    // is caught below.
                    if (response.body().size()>0) {
                        govtDataActivity.setCoronaDetails(response.body());
                    }
                }catch(NullPointerException ne){
                    // The exception is only printed; the view gets no call in that case.
                    System.out.println(ne);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<DistrictWiseCount>> call, Throwable t) {

            }
        });
    }
}
