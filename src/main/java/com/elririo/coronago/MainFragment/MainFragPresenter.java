/*
 * Presenter for the dashboard fragment. The constructor stores the view it is given and fetches a
 * DosDontApis instance from Apis.getLabel(). It declares no other methods, and listofotp is never
 * assigned here.
 */
package com.elririo.coronago.MainFragment;

import com.elririo.coronago.Model.OTPGen;
import com.elririo.coronago.apis.Apis;
import com.elririo.coronago.apis.DosDontApis;

import java.util.ArrayList;

public class MainFragPresenter implements MainFragContract.MainFragPresenter {
    ArrayList<OTPGen> listofotp;

    DosDontApis dosDontApis;

    MainFragContract.MainFragActivity mainFragActivity;

    /**
     * Called from the fragment's onCreateView with the fragment itself as the view.
     */
    public MainFragPresenter(MainFragContract.MainFragActivity mainFragActivity) {
        this.mainFragActivity = mainFragActivity;
        dosDontApis = Apis.getLabel();

    }
}
