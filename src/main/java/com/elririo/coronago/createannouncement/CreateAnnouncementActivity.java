/*
 * Collects an announcement from an admin form, checks it, and sends it to the server through
 * CreateAnnouncementPresenter. onCreateView binds the widgets, fills both date fields with today's
 * date, fills the role spinner from a string array and records each selection in roleSelectedData.
 * All clickable widgets route to onClick. The submit button validates the form, builds an
 * AnnouncementMessage and starts the request behind a progress dialog, while the date widgets open
 * pickers whose picks are checked against the other date field with AppUtil.CompareDates. The
 * presenter answers through setAnnouncementStatus or setMsg, which hide that dialog; success also
 * leaves the screen.
 */
package com.elririo.coronago.createannouncement;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.elririo.coronago.Model.AnnouncementMessage;
import com.elririo.coronago.R;
import com.elririo.coronago.Session;
import com.elririo.coronago.Util.AppUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A Fragment that acts as the view side of CreateAnnouncementContract and as the single click
 * listener for the submit button, the date rows, the date fields and the date icons.
 */
public class CreateAnnouncementActivity extends Fragment implements View.OnClickListener,  CreateAnnouncementContract.CreateAnnouncementActivity {

    EditText edtName, edtDesignation, edtAnnouncementMsg;
    Spinner spinnerRole;
    LinearLayout fromDateLayout, toDateLayout;
    EditText edtFromdate, edtTodate;
    ImageView imgFromdate, imgTodate;

    InputMethodManager imm;


    CreateAnnouncementPresenter createAnnouncementPresenter;



    /**
     * Text of the spinner item last selected. Submit compares it, ignoring case, with "Select",
     * "All" and "Citizen". Only the spinner's selection callback sets it.
     */
    String roleSelectedData;
    /**
     * Today's date as yyyy-MM-dd, captured when the view is created. Both date fields start with
     * it, and the from-date is reset to it when a pick is rejected.
     */
    String defaultDate;

    Button button_submit;





    public CreateAnnouncementActivity() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_create_notification, container, false);

        edtName=view.findViewById(R.id.edtName);
        edtDesignation=view.findViewById(R.id.edtDesignation);

        spinnerRole=view.findViewById(R.id.spinnerRole);

        fromDateLayout=view.findViewById(R.id.fromDateLayout);
        toDateLayout=view.findViewById(R.id.toDateLayout);

        edtFromdate=view.findViewById(R.id.edtFromdate);
        edtTodate=view.findViewById(R.id.edtTodate);

        imgFromdate=view.findViewById(R.id.imgFromdate);
        imgTodate=view.findViewById(R.id.imgTodate);

        edtAnnouncementMsg=view.findViewById(R.id.edtAnnouncementMsg);

        button_submit=view.findViewById(R.id.button_submit);



        fromDateLayout.setOnClickListener(this);
        toDateLayout.setOnClickListener(this);

        imgFromdate.setOnClickListener(this);
        imgTodate.setOnClickListener(this);

        edtTodate.setOnClickListener(this);
        edtFromdate.setOnClickListener(this);

        button_submit.setOnClickListener(this);

        // Formats today with the same yyyy-MM-dd pattern the pickers build by hand, so default and
        // picked dates reach AppUtil.CompareDates in one format.
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        defaultDate = dateFormat.format(c.getTime());
        Log.v("Date","CurrentDate Format : "+ defaultDate);

        edtFromdate.setText(defaultDate);
        edtTodate.setText(defaultDate);

        // The presenter gets this fragment as its callback target and calls setAnnouncementStatus
        // or setMsg when the request finishes.
        createAnnouncementPresenter = new CreateAnnouncementPresenter(getActivity(), this);



        // Entries come from the announcement_users array. The submit branch maps "All" to role id
        // 1, "Citizen" to 2, and any other entry except "Select" to 3.
        ArrayAdapter<String> roleAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.announcement_users));
        spinnerRole.setAdapter(roleAdapter);
        spinnerRole.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the item's text, not its position, so the role mapping in onClick depends
                // on the exact wording of the array entries.
                roleSelectedData=spinnerRole.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });



        return  view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // This fragment is the listener for every registered widget, so the view id picks the
        // branch; the row, field and icon for one date all open the same picker.
        switch (view.getId()) {

            case R.id.button_submit:
                // The role is checked before the message; either failure shows a toast and sends
                // nothing.
                if(roleSelectedData.equalsIgnoreCase("Select")){
                    Toast.makeText(getActivity(),"Please select Role Type.",Toast.LENGTH_LONG).show();

                }else if(edtAnnouncementMsg.getText().toString().isEmpty()){
                    Toast.makeText(getActivity(),"Please enter Announcement Message.",Toast.LENGTH_LONG).show();

                }else {

                    AnnouncementMessage announcementMessage = new AnnouncementMessage();


                    // Name and designation are optional, and an empty field is sent as an empty
                    // string.
                    if(!edtName.getText().toString().isEmpty()) {
                        announcementMessage.setName(edtName.getText().toString());
                    }else {
                        announcementMessage.setName("");

                    }

                    if(!edtDesignation.getText().toString().isEmpty()) {
                        announcementMessage.setDesignation(edtDesignation.getText().toString());
                    }else {
                        announcementMessage.setDesignation("");

                    }

                    announcementMessage.setAnnouncement(edtAnnouncementMsg.getText().toString());

                    // Both dates are sent as the text shown in the fields, in yyyy-MM-dd form from
                    // defaultDate or a picker.
                    announcementMessage.setFromDate(edtFromdate.getText().toString());

                    announcementMessage.setToDate(edtTodate.getText().toString());

                    announcementMessage.setCreatedBy(Session.GovtAdminLoginId);


                    // "All" gives 1, "Citizen" gives 2, and any other item gives 3; "Select" never
                    // reaches here because validation stops it first.
                    if(roleSelectedData.equalsIgnoreCase("All")){
                        announcementMessage.setRoleTypeId(1);

                    }else if(roleSelectedData.equalsIgnoreCase("Citizen")){
                        announcementMessage.setRoleTypeId(2);

                    }else {
                        announcementMessage.setRoleTypeId(3);
                    }

                    // The request is enqueued, not awaited, so the progress dialog shown next
                    // stays until setAnnouncementStatus or setMsg hides it.
                    createAnnouncementPresenter.getCreateAnnouncement(announcementMessage);
                    AppUtil.showProgressDialog(true, getActivity(), "Creating Announcement, Please wait ...");
                }

                break;

            case R.id.fromDateLayout:
            case R.id.edtFromdate:
            case R.id.imgFromdate:

                // The picker opens on today from a fresh Calendar, not on the date already in the
                // field. mMonth keeps Calendar's zero-based month, which DatePickerDialog expects.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                String dateFromSelected = "";
                                // The picker reports zero-based months, so one is added before
                                // formatting.
                                monthOfYear = monthOfYear + 1;
                                System.out.println();

                                // Pads month and day to two digits to match yyyy-MM-dd. For
                                // example, year 2021, picker month 2 and day 5 give 2021-03-05,
                                // and picker month 11 with day 25 gives 2021-12-25.
                                if (dayOfMonth <= 9) {
                                    dateFromSelected = year + "-" + (monthOfYear <= 9 ? "0" + monthOfYear : "" + monthOfYear) + "-" + "0" + dayOfMonth;
                                } else {
                                    dateFromSelected = year + "-" + (monthOfYear <= 9 ? "0" + monthOfYear : "" + monthOfYear) + "-" + dayOfMonth;
                                }
                                // The pick is kept only when AppUtil.CompareDates accepts it with
                                // the current to-date as its second argument; otherwise the
                                // from-date falls back to today.
                                if (AppUtil.CompareDates(dateFromSelected, edtTodate.getText().toString())) {
                                    edtFromdate.setText(dateFromSelected);
                                } else {
                                    Toast.makeText(getActivity(), "You can not select from date after to date.", Toast.LENGTH_LONG).show();
                                    edtFromdate.setText(defaultDate);

                                }

                            }
                        }, mYear, mMonth, mDay);

                // Days before the current time are disabled, so this picker cannot set a past
                // date.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.show();
                break;
            case R.id.toDateLayout:
            case R.id.edtTodate:
            case R.id.imgTodate:

                final Calendar d = Calendar.getInstance();
                mYear = d.get(Calendar.YEAR);
                mMonth = d.get(Calendar.MONTH);
                mDay = d.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerToDateDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                String dateToSelected = "";
                                monthOfYear = monthOfYear + 1;

                                System.out.println();

                                if (dayOfMonth <= 9) {
                                    dateToSelected = year + "-" + (monthOfYear <= 9 ? "0" + monthOfYear : "" + monthOfYear) + "-" + "0" + dayOfMonth;
                                } else {
                                    dateToSelected = year + "-" + (monthOfYear <= 9 ? "0" + monthOfYear : "" + monthOfYear) + "-" + dayOfMonth;
                                }
                                // The arguments keep the same order as in the from-date check: the
                                // existing from-date first and the new to-date second.
                                if (AppUtil.CompareDates(edtFromdate.getText().toString(), dateToSelected)) {
                                    edtTodate.setText(dateToSelected);
                                } else {
                                    Toast.makeText(getActivity(), "You can not Select to date after from date.", Toast.LENGTH_LONG).show();
                                    // A rejected pick resets to the from-date, the earliest to-date
                                    // allowed, so the range is never inverted.
                                    edtTodate.setText(edtFromdate.getText().toString());
                                }

                            }
                        }, mYear, mMonth, mDay);

                datePickerToDateDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerToDateDialog.show();
                break;

        }
    }

    /**
     * Called by the presenter on a 200 response with a body. It hides the progress dialog,
     * confirms with a toast and leaves this screen through the activity's back handling.
     */
    @Override
    public void setAnnouncementStatus(AnnouncementMessage announcementMessage) {
        // A screen left while the request was in flight has no activity to report to.
        if (!isAdded()) {
            return;
        }

            AppUtil.showProgressDialog(false, getActivity(), "Creating Announcement, Please wait ...");

        Toast.makeText(getActivity(),"Announcement Created.",Toast.LENGTH_LONG).show();

        getActivity().onBackPressed();

    }

    @Override
    public void setMsg(String msg) {
        if (!isAdded()) {
            return;
        }

        AppUtil.showProgressDialog(false, getActivity(), "Creating Announcement, Please wait ...");
        Toast.makeText(getActivity(),msg,Toast.LENGTH_LONG).show();
    }


    /**
     * Year, month and day handed to whichever date picker opens; they are recomputed from today on
     * each open, so nothing carries over between clicks.
     */
    private int mYear, mMonth, mDay;
}
