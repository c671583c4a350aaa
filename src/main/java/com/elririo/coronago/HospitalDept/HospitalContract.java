/*
 * Login contract: the presenter takes credentials, and the view receives either the user details
 * or a failure notice.
 */
package com.elririo.coronago.HospitalDept;

import com.elririo.coronago.Model.UserDetails;

public interface HospitalContract {
    public interface HospitalPresenter{
         public void login(String username, String password);
    }
    public interface HospitalAcitivity{
         public void setValue(UserDetails userDetails);
         void getIMEINO();
         void setMsg();
    }
}
