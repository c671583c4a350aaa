/*
 * Loads district and gender lookup lists and submits citizen details through Retrofit, reporting
 * each outcome to the view it was built with. Every request is enqueued, so results reach the view
 * later through callbacks, never as return values. While handling a lookup response it also fills
 * an id map that the view can read back through getDistrictId or getGenderId once the matching
 * callback has run.
 */
package com.elririo.coronago.FeverFragment;

import com.elririo.coronago.Model.CitizenDetails;
import com.elririo.coronago.Model.District;
import com.elririo.coronago.Model.Gender;
import com.elririo.coronago.apis.Apis;
import com.elririo.coronago.apis.DosDontApis;

import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeverFragPresenter implements FeverFragContract.FeverFragPresenter {
    FeverFragContract.FeverFragActivity feverFragActivity;
    DosDontApis dosDontApis;
    /**
     * District id to name, in the order the server returned them; replaced by a new empty map on
     * each getDistrict call.
     */
    private LinkedHashMap<Integer, String> districtList;
    /**
     * Gender name to id; a repeated name keeps the last id seen.
     */
    private LinkedHashMap<String,Integer> genderlists;
    private LinkedHashMap<Integer, String> cityList;

    public FeverFragPresenter(FeverFragContract.FeverFragActivity feverFragActivity) {
        this.feverFragActivity = feverFragActivity;
        dosDontApis= Apis.getLabel();
    }

    @Override
    public void getDistrict(String language) {
        // The map is reset before the request, so getDistrictId returns an empty map until
        // onResponse runs, and entries from an earlier call are not mixed in.
        districtList = new LinkedHashMap<>();
        System.out.println();

        dosDontApis.getAllDistrict("E").enqueue(new Callback<List<District>>() {
            @Override
            public void onResponse(Call<List<District>> call, Response<List<District>> response) {
                if (response.code()==200) {
                    // A 200 with an empty list is reported as missing data rather than passed on,
                    // so setDistrict always gets at least one district.
                    if (response.body().size() > 0) {
                        for (int i=0; i<response.body().size(); i++){
                            // A repeated district id overwrites the earlier name but keeps its
                            // first position in iteration order.
                            districtList.put(response.body().get(i).getDistrictID(), response.body().get(i).getDistrictName());
                        }
                        feverFragActivity.setDistrict(response.body());
                    } else {
                        feverFragActivity.setMsg("No Data Available for district.");
                    }
                } else {
                    feverFragActivity.setMsg("Problem while fetching data.");
                }

            }

            @Override
            public void onFailure(Call<List<District>> call, Throwable t) {
                System.out.println();
                feverFragActivity.setMsg("Problem while fetching data !!!");
            }
        });

    }

    @Override
    public LinkedHashMap<Integer, String> getDistrictId() {
        // Null until getDistrict has been called at least once.
        return districtList;
    }

    @Override
    public void getGender(String language) {
        genderlists = new LinkedHashMap<>();

        dosDontApis.getAllGender("E").enqueue(new Callback<List<Gender>>() {
            @Override
            public void onResponse(Call<List<Gender>> call, Response<List<Gender>> response) {
                // error responses carry no body
                if (response.body() == null) {
                    feverFragActivity.setMsg("Problem while fetching data.");
                    return;
                }
                for (int i=0; i<response.body().size(); i++){
                    // Keyed by name with the id as value, the reverse of the district map.
                    genderlists.put(response.body().get(i).getGenderName(), response.body().get(i).getGenderId());
                }
                feverFragActivity.setGender(response.body());
            }
            @Override
            public void onFailure(Call<List<Gender>> call, Throwable t) {
                System.out.println();
                feverFragActivity.setMsg("Problem while fetching data !!!");
            }
        });


    }

    @Override
    public LinkedHashMap<String, Integer> getGenderId() {
        return genderlists;
    }

    @Override
    public void saveTestDiseases(CitizenDetails citizenDetails) {
        System.out.println();

        dosDontApis.SaveCitizenDetails(citizenDetails).enqueue(new Callback<CitizenDetails>() {
            @Override
            public void onResponse(Call<CitizenDetails> call, Response<CitizenDetails> response) {
                if (response.body()!=null) {
                    // The save counts as done only when the server returns a record with a
                    // positive id; for example, an id of 0 and a missing body both end in the
                    // no-text setMsg.
                    if (response.body().getCitizenDetailsId()>0) {
                        feverFragActivity.setSubmit(response.body());
                    } else {
                        feverFragActivity.setMsg();
                    }
                } else {
                    feverFragActivity.setMsg();
                }
            }

            @Override
            public void onFailure(Call<CitizenDetails> call, Throwable t) {
                feverFragActivity.setMsg();
            }
        });
    }
}
