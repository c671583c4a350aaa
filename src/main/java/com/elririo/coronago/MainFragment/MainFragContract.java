/*
 * Declares the empty view and presenter interfaces that the dashboard pair implements.
 */
package com.elririo.coronago.MainFragment;

public interface MainFragContract {
    interface MainFragActivity {

    }

    interface MainFragPresenter {

    }
}
