/*
 * Pairs the hospital form screen with its presenter. The presenter loads districts and genders,
 * looks up a citizen by mobile number and saves citizen details, then reports back through the set
 * callbacks, the numeric setMsg codes or Msg.
 */
package com.elririo.coronago.HospitalForm;

import com.elririo.coronago.Model.CitizenDetails;
import com.elririo.coronago.Model.District;
import com.elririo.coronago.Model.Gender;

import java.util.LinkedHashMap;
import java.util.List;

public interface HospitalFormContract {
    public interface HospitalFormAcitivity{
        public void setDistrict(List<District> dist);
        public void setGender(List<Gender> gender);
        public  void setsaveDetails();
        public void setCitizens(CitizenDetails citizenDetails);
        public void setMsg(int msg);

        void Msg();
    }
    public interface HospitalFormPresenter{
        public void getDistrict(String lang);
        /**
         * Returns the lookup map filled from the latest district response.
         */
        public LinkedHashMap<Integer, String> getDistrictId();
        public void getGender(String lang);
        public LinkedHashMap<String,Integer> getGenderId();
        public void saveDetails(CitizenDetails citizenDetails);
        public  void searchMobileNo(String mobileNo);
    }
}
