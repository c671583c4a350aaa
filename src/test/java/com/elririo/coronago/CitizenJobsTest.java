/*
 * Runs the citizen side end to end through the UI against the backend: the citizen dashboard's
 * statistics, donation and announcement dialogs, OTP checking, the self-report form for new and
 * known citizens with its checks, the SOS step, and the announcement counters kept in shared
 * preferences. Each test starts from the dashboard AppRun sets up, and several return to it with
 * popBackStack(null, 1), where 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE. Results are checked
 * on screen and in the backend's citizens, sosRequests and announcements.
 */
package com.elririo.coronago;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;


import com.elririo.coronago.FeverFragment.FeverFragActivity;
import com.elririo.coronago.HomePage.HomePageActivity;
import com.elririo.coronago.MainFragment.MainFragActivity;
import com.elririo.coronago.Model.CitizenDetails;
import com.elririo.coronago.NotifyPage.NotifyActivity;
import com.elririo.coronago.Util.AppUtil;
import com.elririo.coronago.citizendashboard.CitizenDashboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CitizenJobsTest extends AppRun {

    @Test
    public void dashboardLoadsStatisticsAndAnnouncementsAndOpensItsDialogs() throws Exception {
        // Role 2 is shown on the citizen dashboard and role 3 is not, so the badge below counts 1.
        announce(1, 2);
        announce(2, 3);
        click(R.id.llPublicCardView);
        waitForScreen(CitizenDashboard.class);
        SharedPreferences prefs = AppUtil.getSharedPreference(activity);
        // The statistics are stored as strings once their answer arrives, "120" under
        // covid_data_india and "0" under covid_data_mp.
        waitFor(() -> "120".equals(prefs.getString("covid_data_india", null)));
        assertEquals("0", prefs.getString("covid_data_mp", null));
        // Waited for, as the badge changes only after the announcements answer arrives.
        waitFor(() -> "1".equals(badge().getText().toString()));

        click(R.id.statistics);
        Dialog statistics = ShadowDialog.getLatestDialog();
        assertEquals("120", ((TextView) statistics.findViewById(R.id.countryTextCount)).getText().toString());
        closeDialog();
        // The dialog's own button dismisses it, which closeDialog relies on for the later dialogs.
        assertFalse(statistics.isShowing());
        click(R.id.donation);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        closeDialog();
        clickBell();
        Dialog announcements = ShadowDialog.getLatestDialog();
        // The idle lets the dialog bind its rows before the first one is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView first = announcements.findViewById(R.id.announcementData);
        assertEquals("Announcement 1", first.getText().toString());
        closeDialog();
        // With the dialog closed the new count is zero and the badge hides.
        assertEquals(View.GONE, badge().getVisibility());
    }

    @Test
    public void otpOpensTheSelfReportFormForTheVerifiedCitizen() throws Exception {
        FeverFragActivity form = verify("9876543210");
        // The form receives the verified citizen as a Serializable argument under "citizens".
        assertEquals("9876543210", ((CitizenDetails) form.getArguments().getSerializable("citizens")).getMobileNo());
        // a new citizen's form is not covered by a loading dialog
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void selfReportSavesANewCitizenAndAKnownOneIsPrefilledAndUpdated() throws Exception {
        verify("9876543210");
        submitForm();
        // The first citizen saved is found under key 1.
        CitizenDetails saved = backend.citizens.get(1);
        assertEquals("Asha", saved.getPatientName());
        // The checked fever box is saved as 1, and gender position 2 as gender id 2.
        assertEquals(1, saved.getIsFever());
        assertEquals(2, saved.getGenderId().intValue());

        // Back to the dashboard with the back stack emptied before the flow runs again.
        activity.getSupportFragmentManager().popBackStack(null, 1);
        verify("9876543210");
        // Moves the looper's clock six seconds ahead so tasks posted with a delay run; the known
        // citizen's prefill is checked only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("Asha", ((TextView) screen().getView().findViewById(R.id.edtPatientName)).getText().toString());
        assertTrue(((CheckBox) screen().getView().findViewById(R.id.checkboxHasFever)).isChecked());
        assertEquals("Female", ((Spinner) screen().getView().findViewById(R.id.spinnerGender)).getSelectedItem());
        type(R.id.edtAge, "35");
        check(R.id.checkboxDecleare);
        click(R.id.button_Next);
        waitForScreen(NotifyActivity.class);
        // Still one entry: the known citizen is updated, not added a second time.
        assertEquals(1, backend.citizens.size());
        assertEquals("35", backend.citizens.get(1).getAge());
    }

    @Test
    public void aKnownCitizensFormSurvivesListsComingLateABackBeforeThemAndATurnWithinTheDelay() throws Exception {
        saveCitizen("9876543210");
        enterOtp("9876543210");
        synchronized (backend) { // the stand-in answers the lists only after the delay and Back
            click(R.id.buttonSend);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            // The form is filled from the known citizen even though the lists have not been
            // answered yet.
            assertEquals("Asha", text(R.id.edtPatientName));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Back leaves the form while its list requests are still open; their answers then
            // arrive during idleAWhile, and the test passes only if that throws nothing.
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        idleAWhile();

        activity.getSupportFragmentManager().popBackStack(null, 1);
        verify("9876543210");
        // The activity is recreated while the form's delayed work is pending; after the delay the
        // form is found again, still filled.
        rotate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitForScreen(FeverFragActivity.class);
        assertEquals("Asha", text(R.id.edtPatientName));
    }

    @Test
    public void listsThatFailToLoadAreReportedAndTheFormStillRefusesToSave() throws Exception {
        enterOtp("9876543210");
        // Requests made from here on go to a path under "gone/", and the test expects both list
        // requests to fail with a toast each.
        System.setProperty("backend.url", backend.url() + "gone/");
        // Reset so the toast count starts at zero for the two failure toasts.
        ShadowToast.reset();
        click(R.id.buttonSend);
        waitForScreen(FeverFragActivity.class);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Problem while fetching data.", toast());
        type(R.id.edtContactNo, "9123456789");
        type(R.id.edtAge, "34");
        click(R.id.button_Next);
        // Contact number and age are valid, and with no gender list loaded the check stops at
        // gender.
        assertEquals(activity.getString(R.string.alert_select_gender), toast());
    }

    @Test
    public void sosIsSentForTheSavedCitizenAndCancelReturnsToTheDashboard() throws Exception {
        verify("9876543210");
        submitForm();
        // Only the nearby health center option is checked, so the request carries 1 for it and 0
        // for the emergency contact.
        check(R.id.checkboxNotification);
        click(R.id.button_Next);
        waitForScreen(MainFragActivity.class);
        assertEquals(1, backend.sosRequests.size());
        assertEquals(1, backend.sosRequests.get(0).getNotifynearbyhealthcenter());
        assertEquals(0, backend.sosRequests.get(0).getNotifymyemergencycontact());
        // After the SOS is sent the back stack is empty and the dashboard shows.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        // Cancel: back to the dashboard, nothing sent
        saveCitizen("9876543210");
        // The second flow ends with Cancel, so the SOS count stays at one.
        assertEquals(1, backend.sosRequests.size());
    }

    @Test
    public void eachCheckStopsAtTheFirstMistake() throws Exception {
        click(R.id.llPublicCardView);
        waitForScreen(CitizenDashboard.class);
        waitForLoading();
        click(R.id.reportCase);
        waitForScreen(HomePageActivity.class);
        // Nine digits, one short of the ten the check asks for.
        type(R.id.edtMobileNo, "987654321");
        click(R.id.buttonSend);
        assertEquals(activity.getString(R.string.alert_10_digit_mo_num), toast());
        type(R.id.edtMobileNo, "9876543210");
        Session.message = null;
        click(R.id.buttonSend);
        waitFor(() -> Session.message != null);
        // A digit appended makes the OTP wrong.
        type(R.id.edtPassword, Session.message.getOTP() + "1");
        click(R.id.buttonSend);
        assertEquals("OTP is not Correct.", toast());
        type(R.id.edtPassword, Session.message.getOTP());
        click(R.id.buttonSend);
        waitForScreen(FeverFragActivity.class);
        waitFor(() -> ((Spinner) screen().getView().findViewById(R.id.spinnerDistrict)).getCount() == 4
                && ((Spinner) screen().getView().findViewById(R.id.spinnerGender)).getCount() == 4);

        fillForm();
        // A nine-digit contact number fails the form's check.
        type(R.id.edtContactNo, "912345678");
        click(R.id.button_Next);
        assertEquals(activity.getString(R.string.alert_emergency_con_no), toast());
        type(R.id.edtContactNo, "9123456789");
        click(R.id.button_Next);
        assertEquals(activity.getString(R.string.alert_declaration), toast());
        // Nothing is saved while the declaration box is unchecked.
        assertTrue(backend.citizens.isEmpty());
        check(R.id.checkboxDecleare);
        click(R.id.button_Next);
        waitForScreen(NotifyActivity.class);
        // Next with no notify option checked is refused and sends nothing.
        click(R.id.button_Next);
        assertEquals(activity.getString(R.string.toast_atleast_notify_one), toast());
        assertTrue(backend.sosRequests.isEmpty());
    }

    @Test
    public void announcementCountersCountFromTheLastIdAndResetWhenTheDialogCloses() throws Exception {
        announce(1, 1);
        announce(2, 2);
        verify("9876543210");
        SharedPreferences prefs = AppUtil.getSharedPreference(activity);
        // On the first visit both announcements count as new and the last counted id is 2.
        assertEquals(2, prefs.getLong("c_last_announcment_count_id", -1));
        assertEquals(2, prefs.getLong("c_new_announcement_count", -1));

        announce(3, 2);
        activity.getSupportFragmentManager().popBackStack(null, 1);
        verify("9876543210");
        // Only id 3 is new, counted from the last id 2.
        assertEquals(1, prefs.getLong("c_new_announcement_count", -1));
        assertEquals(3, prefs.getLong("c_new_last_announcement_id", -1));
        waitFor(() -> "1".equals(badge().getText().toString()));
        clickBell();
        closeDialog();
        // Closing the dialog sets the new count to 0 and moves the last counted id to 3.
        assertEquals(0, prefs.getLong("c_new_announcement_count", -1));
        assertEquals(3, prefs.getLong("c_last_announcment_count_id", -1));
        assertEquals(View.GONE, badge().getVisibility());
    }
}
