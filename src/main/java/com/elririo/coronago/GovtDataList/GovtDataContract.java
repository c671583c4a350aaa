/*
 * Links the admin data screen and its presenter: the presenter fetches per-district counts and the
 * view receives the list.
 */
package com.elririo.coronago.GovtDataList;

import com.elririo.coronago.Model.DistrictWiseCount;

import java.util.ArrayList;

public interface GovtDataContract {
    interface GovtDataPresenter{
        void getCoronaDetails();
    }
    interface GovtDataActivity{
        void setCoronaDetails(ArrayList<DistrictWiseCount> districtWiseCountList);
    }
}
