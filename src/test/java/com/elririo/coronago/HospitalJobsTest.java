package com.elririo.coronago;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.elririo.coronago.HospitalDept.HospitalActivity;
import com.elririo.coronago.HospitalForm.HospitalFormAcitivity;
import com.elririo.coronago.Model.CitizenDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HospitalJobsTest extends AppRun {

    private String text(int id) {
        return ((TextView) screen().getView().findViewById(id)).getText().toString();
    }

    @Test
    public void hospitalUserSearchesACitizenAndSavesTheNewStatus() throws Exception {
        saveCitizen("9876543210");
        login(R.id.llHospitalCardView, "hospital", "hospital123");
        waitForScreen(HospitalFormAcitivity.class);
        Spinner district = screen().getView().findViewById(R.id.spinnerDistrict);
        waitFor(() -> district.getCount() == 4);
        type(R.id.edtSearchMobile, "9876543210");
        click(R.id.btnMobileSearch);
        waitFor(() -> text(R.id.edtPatientName).equals("Asha"));
        assertEquals("34", text(R.id.edtAge));
        assertEquals("Bhopal", district.getSelectedItem());
        CheckBox confirmed = screen().getView().findViewById(R.id.chkbox3);
        assertFalse(confirmed.isChecked());
        confirmed.setChecked(true);
        type(R.id.edtAddress, "12 Lake Road");
        ((Spinner) screen().getView().findViewById(R.id.spinnerLastDistrict)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.button_Next);
        waitFor(() -> text(R.id.edtPatientName).isEmpty());
        CitizenDetails saved = backend.citizens.get(1);
        assertEquals(1, saved.getConfirmed().intValue());
        assertEquals("2", saved.getLastLocation());
        assertEquals(1, backend.citizens.size());
    }
}
