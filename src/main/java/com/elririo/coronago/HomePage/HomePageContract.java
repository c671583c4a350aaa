/*
 * Defines the two-way link between the login fragment and its presenter. The fragment requests
 * verification, and the presenter answers through setVerify or numeric Msg codes.
 */
package com.elririo.coronago.HomePage;

import com.elririo.coronago.Model.CitizenDetails;
import com.elririo.coronago.Model.countries;

import java.util.ArrayList;

public interface HomePageContract {
    interface HomePagePresenter{
        void getVerify(String MobileNo, String IMEINO);
    }

    interface HomePageActivity{
        void setStatus(ArrayList<countries> statusMessage);
        void setVerify(CitizenDetails message);

        void getIMEINO();

        void Msg(int msg);

    }
}
