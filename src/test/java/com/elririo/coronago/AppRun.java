/*
 * A base for Robolectric tests that boots the backend and MainActivity before each test and stops
 * the backend after it. Its helpers act on whatever fragment is in R.id.phone_container, and they
 * run the main looper after actions because network answers are posted there from other threads.
 * The flow helpers build on each other: enterOtp feeds verify, verify and submitForm feed
 * saveCitizen, and login feeds openHospitalForm. The OTP is read from Session.message, which
 * enterOtp clears before asking and reads once the app has set it.
 */
package com.elririo.coronago;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.elririo.coronago.DashBoard.MainActivity;
import com.elririo.coronago.FeverFragment.FeverFragActivity;
import com.elririo.coronago.HomePage.HomePageActivity;
import com.elririo.coronago.HospitalForm.HospitalFormAcitivity;
import com.elririo.coronago.MainFragment.MainFragActivity;
import com.elririo.coronago.Model.AnnouncementMessage;
import com.elririo.coronago.NotifyPage.NotifyActivity;
import com.elririo.coronago.citizendashboard.CitizenDashboard;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Starts the stand-in and MainActivity for each test, and drives the app as a user would. */
public abstract class AppRun {
    protected Backend backend;
    protected MainActivity activity;
    protected ActivityController<MainActivity> controller;

    @Before
    public void startApp() throws Exception {
        // boot runs before the activity is built, so the app's first requests already go to this
        // backend's url.
        backend = Launcher.boot();
        // setup() drives the activity through create, start and resume; the dashboard's fragment
        // transaction may still be pending, which is why tests wait for screens.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** The device turned: MainActivity is destroyed and made again from its saved state. */
    protected void rotate() {
        // recreate saves the state, destroys the activity and builds a new instance, so the field
        // must be read again or tests would act on the destroyed one.
        controller.recreate();
        activity = controller.get();
    }

    /** Lets answers arrive that change nothing on the screen. */
    protected void idleAWhile() throws InterruptedException {
        // Fifty rounds of ten milliseconds give background threads about half a second to post
        // their answers, with no condition checked.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds (network answers arrive from OkHttp's threads). */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of ten milliseconds, about five seconds of real time; each round first
        // runs the tasks posted to the main looper, so answers delivered from OkHttp's threads are
        // handled.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a condition that turned true in the last round is
        // not reported as a timeout.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** A user waits while the (non-cancelable) progress dialog covers the screen. */
    protected void waitForLoading() throws InterruptedException {
        // Done when no dialog has been shown or the latest one is hidden; earlier dialogs are not
        // looked at.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    protected Fragment screen() {
        // Null while the container is empty or a transaction is pending; waitForScreen copes, as
        // isInstance(null) is false.
        return activity.getSupportFragmentManager().findFragmentById(R.id.phone_container);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T waitForScreen(Class<T> type) throws InterruptedException {
        waitFor(() -> type.isInstance(screen()));
        // The cast holds because the wait just above confirmed the type.
        return (T) screen();
    }

    protected void click(int id) {
        // Throws NullPointerException if the current screen has no view with this id; the idle
        // then runs what the click posted, such as fragment transactions.
        screen().getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike click, this does not run the main looper afterwards.
     */
    protected void type(int id, String text) {
        ((EditText) screen().getView().findViewById(id)).setText(text);
    }

    /** The citizen flow from the dashboard to the OTP asked for and typed in, not yet sent. */
    protected void enterOtp(String mobileNo) throws Exception {
        waitForScreen(MainFragActivity.class);
        click(R.id.llPublicCardView);
        waitForScreen(CitizenDashboard.class);
        waitForLoading();
        click(R.id.reportCase);
        waitForScreen(HomePageActivity.class);
        type(R.id.edtMobileNo, mobileNo);
        // Cleared so the wait below sees the answer to this request and not one left by an earlier
        // run of the flow.
        Session.message = null;
        click(R.id.buttonSend);
        waitFor(() -> Session.message != null);
        // The OTP goes into edtPassword; sending it is left to the caller, which clicks buttonSend
        // again.
        type(R.id.edtPassword, Session.message.getOTP());
    }

    /** The citizen flow from the dashboard to the self-report form: the OTP asked for and entered. */
    protected FeverFragActivity verify(String mobileNo) throws Exception {
        enterOtp(mobileNo);
        click(R.id.buttonSend);
        FeverFragActivity form = waitForScreen(FeverFragActivity.class);
        Spinner gender = form.getView().findViewById(R.id.spinnerGender);
        Spinner district = form.getView().findViewById(R.id.spinnerDistrict);
        // The form is ready once both spinners hold four entries each, the count the tests expect
        // after the gender and district lists have loaded.
        waitFor(() -> gender.getCount() == 4 && district.getCount() == 4);
        return form;
    }

    protected void check(int id) {
        ((CheckBox) screen().getView().findViewById(id)).setChecked(true);
    }

    /**
     * Spinners are set by position: gender 2 and district 1; CitizenJobsTest reads the saved
     * gender id back as 2 and the spinner's item as "Female".
     */
    protected void fillForm() {
        type(R.id.edtPatientName, "Asha");
        type(R.id.edtContactNo, "9123456789");
        type(R.id.edtAge, "34");
        ((Spinner) screen().getView().findViewById(R.id.spinnerGender)).setSelection(2);
        ((Spinner) screen().getView().findViewById(R.id.spinnerDistrict)).setSelection(1);
        type(R.id.edtPincode, "462001");
        check(R.id.checkboxHasFever);
        // Runs what the selections and the checkbox posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void openHospitalForm() throws InterruptedException {
        // Tests using this expect these credentials to lead to HospitalFormAcitivity.
        login(R.id.llHospitalCardView, "hospital", "hospital123");
        waitForScreen(HospitalFormAcitivity.class);
        Spinner lastDistrict = screen().getView().findViewById(R.id.spinnerLastDistrict);
        Spinner gender = screen().getView().findViewById(R.id.spinnerGender);
        // As in verify, four entries in each spinner mark the lists as loaded.
        waitFor(() -> lastDistrict.getCount() == 4 && gender.getCount() == 4);
    }

    /** From the dashboard: a tile, then the login screen it opens. */
    protected void login(int tile, String userName, String password) throws InterruptedException {
        waitForScreen(MainFragActivity.class);
        click(tile);
        // A second idle lets the login screen opened by the tile settle before its fields are
        // typed into.
        shadowOf(Looper.getMainLooper()).idle();
        type(R.id.edtUserName, userName);
        type(R.id.edtPassword, password);
        click(R.id.buttonLogin);
    }

    /** The filled self-report form saved, on to the SOS screen. */
    protected void submitForm() throws InterruptedException {
        fillForm();
        // The declaration box is needed to save: without it the form stops with alert_declaration.
        check(R.id.checkboxDecleare);
        click(R.id.button_Next);
        waitForScreen(NotifyActivity.class);
    }

    /** The citizen flow up to a saved self-report, back on the dashboard. */
    protected void saveCitizen(String mobileNo) throws Exception {
        verify(mobileNo);
        submitForm();
        // Cancel on the notify screen leads back to the dashboard without sending anything.
        click(R.id.button_Cancel);
        waitForScreen(MainFragActivity.class);
    }

    /**
     * Puts an announcement straight into the backend's map, valid only today since its from and to
     * dates are both today's date; in CitizenJobsTest roles 1 and 2 reach the citizen's counters
     * and badge while role 3 does not.
     */
    protected void announce(int id, int roleTypeId) {
        AnnouncementMessage a = new AnnouncementMessage();
        a.setAnnouncementId(id);
        a.setRoleTypeId(roleTypeId);
        a.setAnnouncement("Announcement " + id);
        a.setName("");
        a.setDesignation("");
        a.setFromDate(LocalDate.now().toString());
        a.setToDate(LocalDate.now().toString());
        // A put with an id already present replaces that announcement.
        backend.announcements.put(id, a);
    }

    protected TextView badge() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The badge sits inside the action view of the toolbar's notification item, not in the
        // fragment's view.
        return toolbar.getMenu().findItem(R.id.action_notification).getActionView().findViewById(R.id.notification_badge);
    }

    protected void clickBell() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Clicking the action view opens the announcements dialog, which tests then read from
        // ShadowDialog.
        toolbar.getMenu().findItem(R.id.action_notification).getActionView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void closeDialog() {
        // Throws NullPointerException if no dialog has been shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.btndialog).performClick();
    }

    protected String text(int id) {
        return ((TextView) screen().getView().findViewById(id)).getText().toString();
    }

    protected String toast() {
        // Null when no toast has been shown since the last reset.
        return ShadowToast.getTextOfLatestToast();
    }
}
