/*
 * Tests the app's use of device features under Robolectric: location permission requests and their
 * rationale, the dialog shown when GPS is off, location fixes flowing from GoogleService into the
 * citizen and hospital forms, the manifest's SMS receiver, and the drawer toggle on several
 * screens. gpsFix checks that a form asked for GoogleService, creates that service and pushes a
 * fix through the shadow LocationManager; the AppRun helpers drive the screens around it.
 */
package com.elririo.coronago;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.elririo.coronago.HomePage.HomePageActivity;
import com.elririo.coronago.HospitalDept.HospitalActivity;
import com.elririo.coronago.Model.CitizenDetails;
import com.elririo.coronago.citizendashboard.CitizenDashboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest extends AppRun {
    /**
     * Both location permissions, granted or checked together.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** The system's part: it creates the service the form started, and the GPS gets a fix. */
    private void gpsFix(double latitude, double longitude) {
        // Takes the next queued service start; throws NullPointerException if the form started
        // none.
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(GoogleService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not create a started service by itself; creating it runs its onCreate,
        // which registers for GPS updates so simulateLocation reaches it.
        Robolectric.setupService(GoogleService.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        // The idle delivers the service's broadcast to the forms' receivers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLocationFixReachesBothFormsAndIsSaved() throws Exception {
        // Granted before the form opens, so the form starts the service instead of asking.
        shadowOf(activity.getApplication()).grantPermissions(LOCATION);
        verify("9876543210");
        gpsFix(23.2599333, 77.4126);
        submitForm();
        CitizenDetails saved = backend.citizens.get(1);
        assertEquals(23.2599333, saved.getLatitude(), 0);
        assertEquals(77.4126, saved.getLongitude(), 0);
        // The permission grant is saved as 1 on the citizen.
        assertEquals(1, saved.getIallowtheapptoaccessmylocation().intValue());

        activity.getSupportFragmentManager().popBackStack(null, 1);
        openHospitalForm();
        gpsFix(23.2599333, 77.4126);
        type(R.id.edtSearchMobile, "9876543210");
        click(R.id.btnMobileSearch);
        // The search fills the form from the saved citizen; a non-empty age shows it has arrived.
        waitFor(() -> ((TextView) screen().getView().findViewById(R.id.edtAge)).length() > 0);
        type(R.id.edtAddress, "12 Lake Road");
        ((Spinner) screen().getView().findViewById(R.id.spinnerLastDistrict)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.button_Next);
        // The age field empties after the save, which marks the save as done.
        waitFor(() -> ((TextView) screen().getView().findViewById(R.id.edtAge)).length() == 0);
        // The hospital save keeps six decimal places, so 23.2599333 is stored as 23.259933.
        assertEquals(23.259933, backend.citizens.get(1).getLatitude(), 0);
    }

    @Test
    public void withoutPermissionTheFormsAskAndAfterADenialShowTheRationale() throws Exception {
        verify("9876543210");
        // Without a grant, the form asks for both location permissions.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).containsAll(Arrays.asList(LOCATION)));
        activity.getSupportFragmentManager().popBackStack(null, 1);
        // After a denial the rationale flag is true, so the form shows the rationale snackbar
        // instead of asking again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION[0], true);
        verify("9876543210");
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.permission_rationale), snackbar.getText().toString());

        activity.getSupportFragmentManager().popBackStack(null, 1);
        openHospitalForm();
        shadowOf(Looper.getMainLooper()).idle();
        // Only that the hospital form shows a snackbar is checked, not its text.
        assertNotNull(activity.findViewById(com.google.android.material.R.id.snackbar_text));
    }

    @Test
    public void withTheGpsOffTheOtpScreenAndTheHospitalFormAskToTurnItOn() throws Exception {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider reports itself disabled from here on.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(R.id.llPublicCardView);
        waitForScreen(CitizenDashboard.class);
        waitForLoading();
        click(R.id.reportCase);
        waitForScreen(HomePageActivity.class);
        // The dialog's OK button opens the system's location settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.button7Ok).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        activity.getSupportFragmentManager().popBackStack(null, 1);
        openHospitalForm();
        // Cancel on the hospital form's dialog leads back to HospitalActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.button7Cancel).performClick();
        waitForScreen(HospitalActivity.class);
    }

    @Test
    public void theSmsReceiverDeclaredInTheManifestTakesARealPdu() {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // Exactly one receiver in the manifest answers SMS_RECEIVED.
        assertEquals(1, shadowOf(activity.getApplication()).getReceiversForIntent(sms).size());
        // a GSM SMS-DELIVER from +31641600986: "How are you?"
        String hex = "07911326040000F0040B911346610089F60000208062917314080CC8F71D14969741F977FD07";
        // Each pair of hex digits is parsed base 16 into one byte, so 2n digits give n bytes.
        byte[] pdu = new byte[hex.length() / 2];
        for (int i = 0; i < pdu.length; i++) {
            pdu[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        // SMS broadcasts carry their PDUs as an array under "pdus".
        sms.putExtra("pdus", new Object[]{pdu});
        activity.sendBroadcast(sms);
        // No assertion follows: the test passes if the receiver handles the PDU without throwing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertTheToggleOpensTheDrawer() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ArrayList<View> toggle = new ArrayList<>();
        // The toggle's button is found by its content description, which ActionBarDrawerToggle
        // sets from navigation_drawer_open while the drawer is closed.
        toolbar.findViewsWithText(toggle, activity.getString(R.string.navigation_drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        // the drawer slides in as it is drawn
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll advances the drawer's settling so isDrawerOpen reports it open.
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The drawer closes without animation and the back stack is emptied, so the next check
        // starts from the dashboard.
        drawer.closeDrawer(GravityCompat.START, false);
        activity.getSupportFragmentManager().popBackStack(null, 1);
    }

    @Test
    public void theToggleOpensTheDrawerOnTheCitizenAndHospitalScreens() throws Exception {
        click(R.id.llPublicCardView);
        waitForScreen(CitizenDashboard.class);
        waitForLoading();
        assertTheToggleOpensTheDrawer();
        // verify begins at the dashboard, which the previous check has just restored.
        verify("9876543210");
        assertTheToggleOpensTheDrawer();
        openHospitalForm();
        assertTheToggleOpensTheDrawer();
    }
}
