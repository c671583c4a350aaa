/*
 * Checks that each of the three dashboard tiles opens its screen and that the drawer's Home item
 * brings back the dashboard with an empty back stack. The tiles and screens arrays are paired by
 * index, and each round waits for the loading dialog to close before choosing Home, since the
 * dialog covers the screen.
 */
package com.elririo.coronago;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.elririo.coronago.Government.GovernmentActivity;
import com.elririo.coronago.HospitalDept.HospitalActivity;
import com.elririo.coronago.MainFragment.MainFragActivity;
import com.elririo.coronago.citizendashboard.CitizenDashboard;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends AppRun {

    @Test
    public void eachTileOpensItsScreenAndHomeBringsTheDashboardBack() throws Exception {
        int[] tiles = {R.id.llPublicCardView, R.id.llHospitalCardView, R.id.llAdminCardView};
        Class<?>[] screens = {CitizenDashboard.class, HospitalActivity.class, GovernmentActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            waitForScreen(MainFragActivity.class);
            click(tiles[i]);
            // asSubclass gives the Fragment class type that waitForScreen needs, and throws
            // ClassCastException for a class that is not a Fragment.
            Class<? extends Fragment> expected = screens[i].asSubclass(Fragment.class);
            waitForScreen(expected);
            waitForLoading();
            NavigationView nav = activity.findViewById(R.id.nav_view);
            // performIdentifierAction reaches MainActivity.onNavigationItemSelected as a tap
            // would, popping the whole back stack.
            nav.getMenu().performIdentifierAction(R.id.nav_home, 0);
        }
        waitForScreen(MainFragActivity.class);
        assertTrue(activity.getSupportFragmentManager().getBackStackEntryCount() == 0);
    }
}
