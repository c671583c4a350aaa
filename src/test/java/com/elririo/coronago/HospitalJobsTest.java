/*
 * Robolectric tests of the hospital user's form: login limited to the hospital account, looking up
 * a citizen by mobile number, saving a changed status or a new person, and the order of field
 * checks. They also cover surviving failed or late list loads, and the announcement badge and
 * bell. Results are read from the backend's citizen map, the shared preferences and the admin's
 * district screen.
 */
package com.elririo.coronago;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elririo.coronago.GovtDataList.GovtDataActivity;
import com.elririo.coronago.HospitalDept.HospitalActivity;
import com.elririo.coronago.HospitalForm.HospitalFormAcitivity;
import com.elririo.coronago.Model.CitizenDetails;
import com.elririo.coronago.Util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HospitalJobsTest extends AppRun {

    private Spinner spinner(int id) {
        return screen().getView().findViewById(id);
    }

    @Test
    public void hospitalLoginOpensTheFormAndOnlyForAHospitalUser() throws Exception {
        login(R.id.llHospitalCardView, "admin", "admin123");
        waitFor(() -> "Invalid Credentials".equals(toast()));
        assertTrue(screen() instanceof HospitalActivity);
        ShadowToast.reset();
        type(R.id.edtPassword, "wrong");
        click(R.id.buttonLogin);
        waitFor(() -> "Invalid Credentials".equals(toast()));
        type(R.id.edtUserName, "hospital");
        type(R.id.edtPassword, "hospital123");
        click(R.id.buttonLogin);
        waitForScreen(HospitalFormAcitivity.class);
        // The hospital user's id; saves from the form carry it as CreatedBy.
        assertEquals(2, Session.CreatedBy);
    }

    @Test
    public void hospitalUserSearchesACitizenAndSavesTheNewStatus() throws Exception {
        saveCitizen("9876543210");
        // A mobile lookup serializes the stored object itself, so flagging it here shows up in the
        // next search.
        backend.citizens.get(1).setQuarantined(1);
        openHospitalForm();
        type(R.id.edtSearchMobile, "9876543210");
        click(R.id.btnMobileSearch);
        waitFor(() -> text(R.id.edtPatientName).equals("Asha"));
        assertEquals("34", text(R.id.edtAge));
        assertEquals("9123456789", text(R.id.edtEmerContact));
        assertEquals("462001", text(R.id.edtPincode));
        assertEquals("Bhopal", spinner(R.id.spinnerDistrict).getSelectedItem());
        assertEquals("Female", spinner(R.id.spinnerGender).getSelectedItem());
        CheckBox quarantined = screen().getView().findViewById(R.id.chkbox1);
        assertTrue(quarantined.isChecked());
        // A flag that is already set is shown checked and locked, so the form cannot clear it;
        // clearing the form unlocks it again.
        assertFalse(quarantined.isEnabled());
        ((CheckBox) screen().getView().findViewById(R.id.chkbox3)).setChecked(true);
        type(R.id.edtAddress, "12 Lake Road");
        spinner(R.id.spinnerLastDistrict).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.button_Next);
        waitFor(() -> text(R.id.edtPatientName).isEmpty());
        assertTrue(quarantined.isEnabled());
        CitizenDetails saved = backend.citizens.get(1);
        // The loaded citizen's record is updated, not copied. chkbox3 is the confirmed flag,
        // last-district position 2 is saved as LastLocation "2", and CreatedBy 2 is the hospital
        // user.
        assertEquals(1, backend.citizens.size());
        assertEquals(1, saved.getConfirmed().intValue());
        assertEquals("2", saved.getLastLocation());
        assertEquals(2, saved.getCreatedBy().intValue());

        // The admin's view then counts this citizen as confirmed in the first district row.
        activity.getSupportFragmentManager().popBackStack(null, 1);
        login(R.id.llAdminCardView, "admin", "admin123");
        waitForScreen(GovtDataActivity.class);
        RecyclerView rows = screen().getView().findViewById(R.id.govtDataRecycler);
        waitFor(() -> rows.getChildCount() == 3);
        assertEquals("1", ((TextView) rows.getChildAt(0).findViewById(R.id.txtConfirmedValue)).getText().toString());
    }

    /** A person the form has not loaded, typed in and saved; the form clears. */
    private void saveNewPerson(String mobileNo) throws InterruptedException {
        type(R.id.edtSearchMobile, mobileNo);
        type(R.id.edtPatientName, "Ravi");
        type(R.id.edtAge, "40");
        spinner(R.id.spinnerGender).setSelection(1);
        spinner(R.id.spinnerDistrict).setSelection(3);
        type(R.id.edtPincode, "482001");
        spinner(R.id.spinnerLastDistrict).setSelection(3);
        type(R.id.edtEmerContact, "9123456789");
        type(R.id.edtAddress, "5 Hill Street");
        check(R.id.chkbox1);
        // Runs the spinner and checkbox callbacks before the save click reads them.
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.button_Next);
        waitFor(() -> text(R.id.edtPatientName).isEmpty());
    }

    @Test
    public void aNewPersonSavedAfterAStoredCitizenGetsANewRecord() throws Exception {
        saveCitizen("9876543210");
        openHospitalForm();
        type(R.id.edtSearchMobile, "9876543210");
        click(R.id.btnMobileSearch);
        waitFor(() -> text(R.id.edtPatientName).equals("Asha"));
        check(R.id.chkbox3);
        type(R.id.edtAddress, "12 Lake Road");
        spinner(R.id.spinnerLastDistrict).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.button_Next);
        waitFor(() -> text(R.id.edtPatientName).isEmpty());
        saveNewPerson("9000012345");
        // No citizen has this number, so the lookup answers 404 and the form reports a mismatch;
        // that number is then saved as a new person.
        type(R.id.edtSearchMobile, "9000054321");
        click(R.id.btnMobileSearch);
        waitFor(() -> "Data Mismatch.".equals(toast()));
        saveNewPerson("9000054321");
        // After saving a loaded citizen the form does not reuse that id, so each new person gets
        // the next id. Asha keeps only the confirmed flag, and the new person's location flag is
        // 0, which the backend's save gives any absent flag.
        assertEquals(3, backend.citizens.size());
        CitizenDetails first = backend.citizens.get(1), added = backend.citizens.get(2);
        assertEquals("Asha", first.getPatientName());
        assertEquals("9876543210", first.getMobileNo());
        assertEquals(1, first.getConfirmed().intValue());
        assertEquals(0, first.getQuarantined().intValue());
        assertEquals("9000012345", added.getMobileNo());
        assertEquals(0, added.getIallowtheapptoaccessmylocation().intValue());
        assertEquals("9000054321", backend.citizens.get(3).getMobileNo());
    }

    @Test
    public void listsThatFailToLoadLeaveTheFormWorkingAndItStillRefusesToSave() throws Exception {
        saveCitizen("9876543210");
        // Backend.seed is private, and Seed's list fields are package-private in another package,
        // so both need setAccessible; seed.getType() is Seed, and the lists are nulled on this
        // backend's own instance.
        Field seed = Backend.class.getDeclaredField("seed");
        seed.setAccessible(true);
        for (String list : new String[]{"genders", "districts"}) {
            Field lists = seed.getType().getDeclaredField(list);
            lists.setAccessible(true);
            lists.set(seed.get(backend), null); // the stand-in answers 404 for both lists
        }
        login(R.id.llHospitalCardView, "hospital", "hospital123");
        waitForScreen(HospitalFormAcitivity.class);
        // Lets the failed list requests finish before typing.
        idleAWhile();
        type(R.id.edtAge, "40");
        click(R.id.button_Next);
        // With no gender list the gender check refuses the save once age passes; searching still
        // fills the form from the stored citizen.
        assertEquals(activity.getString(R.string.alert_select_gender), toast());
        type(R.id.edtSearchMobile, "9876543210");
        click(R.id.btnMobileSearch);
        waitFor(() -> text(R.id.edtPatientName).equals("Asha"));
    }

    @Test
    public void theFormLeftBeforeItsListsArriveTakesThemWithoutFailing() throws Exception {
        openHospitalForm();
        // Holding the backend's monitor blocks its synchronized request handler.
        synchronized (backend) { // the stand-in answers the lists only after Back
            rotate(); // the form is made again and asks for its lists again
            assertTrue(screen() instanceof HospitalFormAcitivity);
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The late answers arrive for a form no longer shown; the hospital login screen is
        // expected to remain.
        idleAWhile();
        assertTrue(screen() instanceof HospitalActivity);
    }

    @Test
    public void searchNeedsTenDigitsAndAnUnknownNumberIsAMismatch() throws Exception {
        openHospitalForm();
        // An empty number gets the mobile alert; five digits get the emergency-contact alert,
        // which the form also uses for a short number; ten digits with no stored citizen get a 404
        // and "Data Mismatch.".
        click(R.id.btnMobileSearch);
        assertEquals(activity.getString(R.string.alert_mo_no), toast());
        type(R.id.edtSearchMobile, "98765");
        click(R.id.btnMobileSearch);
        assertEquals(activity.getString(R.string.alert_emergency_con_no), toast());
        type(R.id.edtSearchMobile, "9876543210");
        click(R.id.btnMobileSearch);
        waitFor(() -> "Data Mismatch.".equals(toast()));
    }

    @Test
    public void saveChecksEachFieldInTheCodesOrder() throws Exception {
        openHospitalForm();
        // fill[i] supplies the field whose alert is alerts[i], so both arrays must keep the same
        // order: each click is refused for the first empty field, which is then filled before the
        // next click.
        Runnable[] fill = {
                () -> type(R.id.edtAge, "40"),
                () -> spinner(R.id.spinnerGender).setSelection(1),
                () -> spinner(R.id.spinnerDistrict).setSelection(3),
                () -> type(R.id.edtPincode, "482001"),
                () -> spinner(R.id.spinnerLastDistrict).setSelection(3),
                () -> type(R.id.edtEmerContact, "9123456789"),
                () -> type(R.id.edtSearchMobile, "9000000001"),
                () -> type(R.id.edtAddress, "5 Hill Street")};
        int[] alerts = {R.string.alert_age, R.string.alert_select_gender, R.string.alert_spinner_district, R.string.alert_pincode,
                R.string.alert_last_loc, R.string.alert_emergency_con_no, R.string.alert_mo_no, R.string.alert_address};
        for (int i = 0; i < fill.length; i++) {
            click(R.id.button_Next);
            assertEquals(activity.getString(alerts[i]), toast());
            fill[i].run();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The patient name is never typed, yet the ninth click saves, so the name is not among the
        // checked fields.
        assertTrue(backend.citizens.isEmpty());
        click(R.id.button_Next);
        waitFor(() -> backend.citizens.size() == 1);
        // District position 3 is sent as DistrictID 3.
        assertEquals(3, backend.citizens.get(1).getDistrictID());
    }

    @Test
    public void theBadgeCountsFromTheFirstLoginsBaseAndTheBellShowsTheLoginsAnnouncements() throws Exception {
        // The base id and new-announcement count live in shared preferences under the keys read
        // below.
        announce(1, 1);
        announce(2, 3);
        announce(3, 2);
        openHospitalForm();
        SharedPreferences prefs = AppUtil.getSharedPreference(activity);
        assertEquals(2, prefs.getLong("hos_last_announcment_count_id", -1));
        assertEquals(2, prefs.getLong("hos_new_announcement_count", -1));
        waitFor(() -> "2".equals(badge().getText().toString()));

        announce(4, 3);
        announce(5, 1);
        activity.getSupportFragmentManager().popBackStack(null, 1);
        openHospitalForm();
        // The second login keeps the first login's base of 2 while the count rises to 3 after two
        // more announcements; the bell lists four of the five.
        assertEquals(2, prefs.getLong("hos_last_announcment_count_id", -1));
        assertEquals(3, prefs.getLong("hos_new_announcement_count", -1));
        waitFor(() -> "3".equals(badge().getText().toString()));
        clickBell();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.announcementRecycler);
        assertEquals(4, list.getAdapter().getItemCount());
        closeDialog();
        assertEquals(0, prefs.getLong("hos_new_announcement_count", -1));
        assertEquals(View.GONE, badge().getVisibility());
    }
}
