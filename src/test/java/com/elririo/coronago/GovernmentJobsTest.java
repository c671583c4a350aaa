/*
 * Robolectric tests that work the government admin's screens by clicking and typing while the app
 * talks to an in-process HTTP backend, whose in-memory maps the tests seed and read directly.
 * Helpers open the create or delete screen, choose a role or a date and add citizens. Tests then
 * check toasts, the screen shown, Session fields and the stored records.
 */
package com.elririo.coronago;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elririo.coronago.Government.GovernmentActivity;
import com.elririo.coronago.GovtDataList.GovtDataActivity;
import com.elririo.coronago.Model.CitizenDetails;
import com.elririo.coronago.citizendashboard.CitizenDashboard;
import com.elririo.coronago.createannouncement.CreateAnnouncementActivity;
import com.elririo.coronago.deleteAnnouncement.DeleteAnnouncementFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class GovernmentJobsTest extends AppRun {

    private void adminLogin() throws InterruptedException {
        login(R.id.llAdminCardView, "admin", "admin123");
        waitForScreen(GovtDataActivity.class);
    }

    private void openCreate() throws InterruptedException {
        click(R.id.btnCreateAnnouncement);
        waitForScreen(CreateAnnouncementActivity.class);
    }

    /**
     * Position 0 means no role and gets "Please select Role Type."; positions 1 to 3 are sent as
     * RoleTypeId 1 to 3. The idle runs the spinner's selection callback, which Robolectric
     * delivers through the main looper.
     */
    private void role(int position) {
        ((Spinner) screen().getView().findViewById(R.id.spinnerRole)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pick(int field, LocalDate date) {
        click(field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, hence getMonthValue() - 1: an April date goes in as
        // month 3.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date callback set the field or show its refusal toast before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openDelete() throws InterruptedException {
        click(R.id.btnDeleteAnnouncement);
        waitForScreen(DeleteAnnouncementFragment.class);
    }

    private CitizenDetails citizen(int districtId, int confirmed, int quarantined) {
        CitizenDetails c = new CitizenDetails();
        c.setDistrictID(districtId);
        c.setConfirmed(confirmed);
        c.setQuarantined(quarantined);
        c.setCured(0);
        c.setSuspected(1);
        // Stored without an HTTP save, so the backend fills in no defaults; keys follow the map
        // size, giving 1, 2, 3 on an empty map.
        backend.citizens.put(backend.citizens.size() + 1, c);
        return c;
    }

    @Test
    public void onlyTheAdminRoleLogsIn() throws Exception {
        // The hospital account exists, since HospitalJobsTest logs in with it, so this refusal
        // comes from the admin screen turning away other users.
        login(R.id.llAdminCardView, "hospital", "hospital123");
        waitFor(() -> "Invalid Credentials".equals(toast()));
        // Clears recorded toasts so the next wait needs a fresh refusal, not the first one.
        ShadowToast.reset();
        type(R.id.edtPassword, "wrong");
        click(R.id.buttonLogin);
        waitFor(() -> "Invalid Credentials".equals(toast()));
        assertTrue(screen() instanceof GovernmentActivity);
        type(R.id.edtUserName, "admin");
        type(R.id.edtPassword, "admin123");
        click(R.id.buttonLogin);
        waitForScreen(GovtDataActivity.class);
        // The admin's id, which its announcements later carry as CreatedBy.
        assertEquals(1, Session.GovtAdminLoginId);
    }

    @Test
    public void districtWiseCountsShowOneRowADistrict() throws Exception {
        citizen(2, 1, 0);
        citizen(2, 1, 1);
        citizen(3, 0, 1);
        adminLogin();
        RecyclerView rows = screen().getView().findViewById(R.id.govtDataRecycler);
        // The backend builds a row for each seed district, even one without citizens, so three
        // rows appear though only two districts are used.
        waitFor(() -> rows.getChildCount() == 3);
        View indore = rows.getChildAt(1);
        assertEquals("Indore", ((TextView) indore.findViewById(R.id.txtDistrictName)).getText().toString());
        // District 2's sums over its two citizens: confirmed 1+1=2, quarantined 0+1=1, suspected
        // 1+1=2, cured 0.
        assertEquals("2", ((TextView) indore.findViewById(R.id.txtConfirmedValue)).getText().toString());
        assertEquals("1", ((TextView) indore.findViewById(R.id.txtQuarantinedValue)).getText().toString());
        assertEquals("2", ((TextView) indore.findViewById(R.id.txtSuspectValue)).getText().toString());
        assertEquals("0", ((TextView) indore.findViewById(R.id.txtCuredValue)).getText().toString());
    }

    @Test
    public void anAnnouncementCreatedByTheAdminReachesItsAudience() throws Exception {
        adminLogin();
        openCreate();
        // RoleTypeId 1 is the All audience, which the backend gives to hospital logins and
        // citizens alike while today lies between the from date, left at today, and the to date.
        role(1);
        type(R.id.edtAnnouncementMsg, "Wash your hands");
        type(R.id.edtName, "R. Sen");
        type(R.id.edtDesignation, "Collector");
        pick(R.id.imgTodate, LocalDate.now().plusDays(3));
        click(R.id.button_submit);
        waitForScreen(GovtDataActivity.class);
        assertEquals("Announcement Created.", toast());
        assertEquals(1, backend.announcements.get(1).getCreatedBy());
        assertEquals(LocalDate.now().plusDays(3).toString(), backend.announcements.get(1).getToDate());

        // Flag 1 is POP_BACK_STACK_INCLUSIVE; with a null name the whole back stack goes,
        // returning to the first screen.
        activity.getSupportFragmentManager().popBackStack(null, 1);
        openHospitalForm();
        assertEquals("Wash your hands", Session.am.get(0).getAnnouncement());
        activity.getSupportFragmentManager().popBackStack(null, 1);
        waitForScreen(com.elririo.coronago.MainFragment.MainFragActivity.class);
        click(R.id.llPublicCardView);
        waitForScreen(CitizenDashboard.class);
        waitFor(() -> "1".equals(badge().getText().toString()));
    }

    @Test
    public void createRefusesNoRoleAnEmptyMessageAndAFromDateAfterTheToDate() throws Exception {
        adminLogin();
        openCreate();
        type(R.id.edtAnnouncementMsg, "Wash your hands");
        // The role is checked before the message, so this submit gets the role toast even though
        // the message is filled.
        click(R.id.button_submit);
        assertEquals("Please select Role Type.", toast());
        role(3);
        type(R.id.edtAnnouncementMsg, "");
        click(R.id.button_submit);
        assertEquals("Please enter Announcement Message.", toast());
        String today = LocalDate.now().toString();
        // A from date two days ahead lies after the default to date, so it is refused and the
        // field keeps today.
        pick(R.id.imgFromdate, LocalDate.now().plusDays(2));
        assertEquals("You can not select from date after to date.", toast());
        assertEquals(today, text(R.id.edtFromdate));
        pick(R.id.imgTodate, LocalDate.now().plusDays(5));
        pick(R.id.imgFromdate, LocalDate.now().plusDays(3));
        // +1 lies before the accepted from date of +3, so it is refused and the to field is
        // expected to show +3.
        pick(R.id.imgTodate, LocalDate.now().plusDays(1));
        assertEquals("You can not Select to date after from date.", toast());
        assertEquals(LocalDate.now().plusDays(3).toString(), text(R.id.edtTodate));
        assertTrue(backend.announcements.isEmpty());
    }

    @Test
    public void anAnnouncementSentJustBeforeTheDeviceTurnsIsCreated() throws Exception {
        adminLogin();
        openCreate();
        role(1);
        type(R.id.edtAnnouncementMsg, "Wash your hands");
        // The backend's request handler is synchronized on this object, so holding its monitor
        // keeps the save unanswered until the activity has been recreated.
        synchronized (backend) { // the answer comes after the turn
            click(R.id.button_submit);
            rotate();
        }
        waitFor(() -> backend.announcements.size() == 1);
        idleAWhile();
        assertTrue(screen() instanceof CreateAnnouncementActivity);
    }

    @Test
    public void eachRoleLabelIsSentAsItsRoleTypeId() throws Exception {
        adminLogin();
        for (int position = 1; position <= 3; position++) {
            // Each submit returns to the data screen, so the create screen is reopened every
            // round; ids rise by one from 1, so round n's record has key n.
            openCreate();
            role(position);
            type(R.id.edtAnnouncementMsg, "Message " + position);
            click(R.id.button_submit);
            waitForScreen(GovtDataActivity.class);
            assertEquals(position, backend.announcements.get(position).getRoleTypeId());
        }
    }

    @Test
    public void theAdminDeletesAnAnnouncementAndTheListReloadsWithoutIt() throws Exception {
        announce(1, 1);
        announce(2, 2);
        adminLogin();
        openDelete();
        RecyclerView list = screen().getView().findViewById(R.id.main_recycler);
        waitFor(() -> list.getChildCount() == 2);
        // Deletes the first row and confirms. showedToast scans every toast shown so far, so a
        // later toast cannot hide the success message.
        list.getChildAt(0).findViewById(R.id.deleteAnnouncementButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button7Ok).performClick();
        waitFor(() -> ShadowToast.showedToast("Announcement Deleted Successfully."));
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Announcement 2", ((TextView) list.getChildAt(0).findViewById(R.id.announcementData)).getText().toString());
        assertEquals(1, backend.announcements.size());
    }

    @Test
    public void deletingAnAnnouncementThatIsGoneIsReportedAsAFailure() throws Exception {
        announce(1, 1);
        adminLogin();
        openDelete();
        RecyclerView list = screen().getView().findViewById(R.id.main_recycler);
        waitFor(() -> list.getChildCount() == 1);
        // The delete now names an id the backend no longer has. The backend answers with an empty
        // announcement and status 200, not 404, and the app is expected to show the generic
        // failure toast.
        backend.announcements.clear();
        list.getChildAt(0).findViewById(R.id.deleteAnnouncementButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button7Ok).performClick();
        waitFor(() -> activity.getString(R.string.alert_something_went_wrong).equals(toast()));
    }
}
