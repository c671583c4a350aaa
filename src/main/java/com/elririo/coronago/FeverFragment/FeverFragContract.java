/*
 * Pairs the two sides of the fever form: the presenter loads district and gender lists and saves a
 * citizen record, and the view receives those lists, the saved record or an error.
 */
package com.elririo.coronago.FeverFragment;

import com.elririo.coronago.Model.CitizenDetails;
import com.elririo.coronago.Model.District;
import com.elririo.coronago.Model.Gender;
import com.elririo.coronago.Model.LabelDetails;

import java.util.LinkedHashMap;
import java.util.List;

public interface FeverFragContract {
    interface FeverFragPresenter{
        void getDistrict(String language);
        LinkedHashMap<Integer, String> getDistrictId();
        void getGender(String language);
        LinkedHashMap<String, Integer> getGenderId();
        void saveTestDiseases(CitizenDetails citizenDetails);
    }
    interface FeverFragActivity{
        void setLabelValue(List<LabelDetails> labelDetails);
        void setDistrict(List<District> districts);
        /**
         * Called with no text when saving a citizen record fails; the list lookups use the String
         * overload instead.
         */
        void setMsg();
        void setGender(List<Gender> genderList);
        void setSubmit(CitizenDetails citizenDetails);
        void setMsg(String msg);
    }
}
