/*
 * Declares the view's setMsg callback and the presenter's setSos request, which link
 * NotifyActivity and NotifyPresenter.
 */
package com.elririo.coronago.NotifyPage;

import com.elririo.coronago.Model.CitizenDetails;

public interface NotifyContract {

    interface NotifyActivity {

        void setMsg(int msg);


    }

    interface NotifayPresenter {
        void setSos(CitizenDetails citizenDetails);


    }
}
