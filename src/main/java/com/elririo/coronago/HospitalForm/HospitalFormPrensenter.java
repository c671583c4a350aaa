/*
 * Loads the form's reference data and sends citizen lookups and saves through the Retrofit API
 * from Apis.getLabel, reporting each result to the view given at construction. District and gender
 * responses are also kept as lookup maps, which the view reads back through getDistrictId and
 * getGenderId once setDistrict or setGender has fired. Failures map to numeric setMsg codes: 1 for
 * a failed save, 2 for a missing list and 3 for a server error on districts, while lookup failures
 * go to Msg.
 */
package com.elririo.coronago.HospitalForm;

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

public class HospitalFormPrensenter implements HospitalFormContract.HospitalFormPresenter {
    /**
     * District id to name, in response order; a repeated id keeps the last name.
     */
    private LinkedHashMap<Integer, String> distList;
    /**
     * Gender name to id, the reverse direction of distList.
     */
    private LinkedHashMap<String,Integer> genderlists;
    DosDontApis dosDontApis;
    HospitalFormContract.HospitalFormAcitivity hospitalFormAcitivity;

    public HospitalFormPrensenter( HospitalFormContract.HospitalFormAcitivity hospitalFormAcitivity){
        this.hospitalFormAcitivity=hospitalFormAcitivity;
        dosDontApis= Apis.getLabel();
    }
    @Override
    public void getDistrict(String lang) {
        // The map is replaced before the request, so getDistrictId returns an empty map until the
        // response arrives, and null if getDistrict was never called.
        distList = new LinkedHashMap<>();
        System.out.println();
        dosDontApis.getAllDistrict("E").enqueue(new Callback<List<District>>() {
            @Override
            public void onResponse(Call<List<District>> call, Response<List<District>> response) {
                // error responses carry no body
                if (response.body() != null && response.body().size() > 0 ) {
                    for(int i = 0;i<response.body().size();i++){
                        distList.put(response.body().get(i).getDistrictID(), response.body().get(i).getDistrictName());
                    }
                    hospitalFormAcitivity.setDistrict(response.body());
                }else if (response.code() == 500){
                    hospitalFormAcitivity.setMsg(3);
                }else{
                    hospitalFormAcitivity.setMsg(2);
                }
            }

            @Override
            public void onFailure(Call<List<District>> call, Throwable t) {
                System.out.println();
            }
        });
    }

    @Override
    public LinkedHashMap<Integer, String> getDistrictId() {
        return distList;
    }

    @Override
    public void getGender(String lang) {
        genderlists = new LinkedHashMap<>();
        dosDontApis.getAllGender("E").enqueue(new Callback<List<Gender>>() {
            @Override
            public void onResponse(Call<List<Gender>> call, Response<List<Gender>> response) {
                // error responses carry no body
                if (response.body() == null) {
                    hospitalFormAcitivity.setMsg(2);
                    return;
                }
                // An empty list still reaches setGender with an empty map; unlike districts, no
                // error code is raised for it.
                for ( int i =0;i<response.body().size();i++){
                    genderlists.put(response.body().get(i).getGenderName(), response.body().get(i).getGenderId());
                }
                hospitalFormAcitivity.setGender(response.body());
            }

            @Override
            public void onFailure(Call<List<Gender>> call, Throwable t) {
                System.out.println();
            }
        });
    }

    @Override
    public LinkedHashMap<String,Integer>  getGenderId() {
        return genderlists;
    }
    @Override
    public void searchMobileNo(String mobileNo) {
        System.out.println();
        dosDontApis.getMobileno(mobileNo).enqueue(new Callback<CitizenDetails>() {
            @Override
            public void onResponse(Call<CitizenDetails> call, Response<CitizenDetails> response) {
                // A found citizen goes to setCitizens; a missing body and a network failure both
                // call Msg.
                if(response.body()!=null) {
                    hospitalFormAcitivity.setCitizens(response.body());
                }
                else{
                    hospitalFormAcitivity.Msg();
                }
            }
            @Override
            public void onFailure(Call<CitizenDetails> call, Throwable t) {
                hospitalFormAcitivity.Msg();
            }
        });
    }
    @Override
    public void saveDetails(CitizenDetails citizenDetails) {
        System.out.println();
        dosDontApis.setDetails(citizenDetails).enqueue(new Callback<CitizenDetails>() {
            @Override
            public void onResponse(Call<CitizenDetails> call, Response<CitizenDetails> response) {
                // Only the presence of a body is checked; its content is not read before
                // setsaveDetails.
                if(response.body()!=null) {
                    hospitalFormAcitivity.setsaveDetails();
                }
                else{
                    hospitalFormAcitivity.setMsg(1);
                }
            }
            @Override
            public void onFailure(Call<CitizenDetails> call, Throwable t) {
                hospitalFormAcitivity.setMsg(1);
            }
        });
    }
}
