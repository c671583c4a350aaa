/*
 * Links the login screen and its presenter: login sends credentials, and the view gets either the
 * returned user or a failure.
 */
package com.elririo.coronago.Government;

import com.elririo.coronago.Model.UserDetails;

public interface GovernmentActivityContract {
    interface GovernmentActivityPresenter{
        void login(String userName,String password);
    }
    interface GovernmentActivity{
        void setValue(UserDetails userDetails);
        void setMsg();
    }
}
