package com.elririo.coronago;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elririo.coronago.GovtDataList.GovtDataActivity;
import com.elririo.coronago.Model.AnnouncementMessage;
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

    @Test
    public void adminSeesCountsCreatesAndDeletesAnAnnouncement() throws Exception {
        login(R.id.llAdminCardView, "admin", "admin123");
        waitForScreen(GovtDataActivity.class);
        RecyclerView rows = screen().getView().findViewById(R.id.govtDataRecycler);
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 3);

        click(R.id.btnCreateAnnouncement);
        waitForScreen(CreateAnnouncementActivity.class);
        ((Spinner) screen().getView().findViewById(R.id.spinnerRole)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        type(R.id.edtAnnouncementMsg, "Wash your hands");
        type(R.id.edtName, "R. Sen");
        type(R.id.edtDesignation, "Collector");
        click(R.id.imgTodate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate to = LocalDate.now().plusDays(3);
        picker.updateDate(to.getYear(), to.getMonthValue() - 1, to.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(to.toString(), ((TextView) screen().getView().findViewById(R.id.edtTodate)).getText().toString());
        click(R.id.button_submit);
        waitForScreen(GovtDataActivity.class);
        assertEquals("Announcement Created.", toast());
        AnnouncementMessage created = backend.announcements.get(1);
        assertEquals(2, created.getRoleTypeId());
        assertEquals(1, created.getCreatedBy());

        click(R.id.btnDeleteAnnouncement);
        waitForScreen(DeleteAnnouncementFragment.class);
        RecyclerView list = screen().getView().findViewById(R.id.main_recycler);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.deleteAnnouncementButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button7Ok).performClick();
        waitFor(() -> ShadowToast.showedToast("Announcement Deleted Successfully."));
        assertTrue(backend.announcements.isEmpty());
        waitFor(() -> list.getChildCount() == 0);
    }
}
