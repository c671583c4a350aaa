/*
 * Collects a citizen's details (name, age, gender, districts, pin code, contact numbers, address
 * and four status check boxes) and passes them to a presenter to save, after checking the fields
 * in a fixed order. A 10-digit mobile search asks the presenter for an existing record; the
 * presenter answers through setCitizens, which fills the form and keeps the record's id, gps and
 * popup values for the next save. Gender and district lists arrive through setGender and
 * setDistrict, and the id maps taken from the presenter turn spinner text back into ids. A started
 * location service broadcasts coordinates, which the receiver rounds, reverse-geocodes and stores
 * so the save can send them with the geocoded address. The toolbar shows a capped announcement
 * badge read from shared preferences, and closing the announcement dialog writes the counters
 * back.
 */
package com.elririo.coronago.HospitalForm;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elririo.coronago.DashBoard.MainActivity;
import com.elririo.coronago.GoogleService;
import com.elririo.coronago.Model.CitizenDetails;
import com.elririo.coronago.Model.District;
import com.elririo.coronago.Model.Gender;
import com.elririo.coronago.R;
import com.elririo.coronago.Session;
import com.elririo.coronago.Util.AppUtil;
import com.elririo.coronago.adapter.AnnouncementAdapter;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Acts as the presenter's view through HospitalFormContract.HospitalFormAcitivity, and as the
 * click listener for the two buttons and the check listener for the four status boxes.
 */
public class HospitalFormAcitivity extends Fragment implements CompoundButton.OnCheckedChangeListener, HospitalFormContract.HospitalFormAcitivity, View.OnClickListener {
    private Button button_Next;
    private Button btnMobileSearch;
    private EditText edtSearchMobile;
    private EditText edtPatientName;
    private EditText edtAge;
    private EditText edtEmerContact;
    private EditText edtAddress;
    private CheckBox checkboxDecleare;
    private CheckBox chkbox1;
    private CheckBox chkbox2;
    private CheckBox chkbox3;
    private CheckBox chkbox4;
    private Spinner spinnerDistrict;
    private Spinner spinnerGender;
    private Spinner spinnerLastDistrict;
    private ArrayAdapter<String> dataAdapter;
    private ArrayAdapter<String> dataAdapter1;
    private ArrayAdapter<String> dataAdapter2;
    /**
     * Every data request (genders, districts, mobile search, save) goes through this presenter,
     * which reports back through the contract methods below.
     */
    private HospitalFormContract.HospitalFormPresenter hospitalFormPresenter;
    /**
     * Read from shared preferences in onCreateView; the announcement dialog's close button stores
     * it as the read marker when it differs from the stored one.
     */
    private long latestAnnouncementId;
    private Pattern p = Pattern.compile("(0/91)?[7-9][0-9]{9}");
    private String[] districtList;
    private String[] genderlists;
    /**
     * Maps district id to district name; replaced by the presenter's map in onCreateView and
     * searched by value in the spinner listeners and by key in setCitizens.
     */
    LinkedHashMap<Integer, String> getDistrictId = new LinkedHashMap<>();
    /**
     * Maps gender name to gender id, the reverse direction of getDistrictId; replaced by the
     * presenter's map in onCreateView.
     */
    LinkedHashMap<String, Integer> getGenderId = new LinkedHashMap<>();
    /**
     * genderId and selectedDistrictId stay 0 until a spinner listener matches a non-placeholder
     * item, and keep their last value after that.
     */
    int genderId = 0, selectedDistrictId = 0, check = 0;
    /**
     * Id of the last-location district, sent at save as its decimal text, for example 7 becomes
     * "7".
     */
    int LastDistId;
    /**
     * Filled by setCitizens from a loaded record; only age, patientName, emrContactNo and
     * citizenPinCode are written back into the form.
     */
    private String age = "", patientName = "", emrContactNo = "", imeinos = "", languageType = "",citizenPinCode = "";
    /**
     * Both start at 0.0, since longitude's initializer first assigns 0.0 to latitude.
     */
    private Double latitude, longitude = latitude = 0.0;

    /**
     * Values copied from a loaded record in setCitizens; the four status flags decide which check
     * boxes are ticked and locked.
     */
    private int districtId = 0, genderids = 0, popup = 0, gps = 0, id = 0, Quarantined = 0, Confirmed = 0, Suspected = 0, Cured = 0, lastLocation = 0;
    /**************************SEttings part**********************************/
    DrawerLayout drawer;
    Toolbar toolbar;
    NavigationView navigationView;
    ActionBarDrawerToggle toggle;
    TextView textNotificationCount;
    MainActivity mainActivity;
    /**************************SEttings part end**********************************/

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The host must be MainActivity, otherwise this cast throws ClassCastException; the
        // toolbar, drawer, navigation view and content resolver all come from it.
        mainActivity = (MainActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is not called and the notification item
        // never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private String latitudes, longitudes;
    /**
     * chkbox1value to chkbox4value hold 0 or 1, kept in step with the boxes by onCheckedChanged
     * and sent as the status flags at save.
     */
    int radiobuttoncheck = 0, chkbox1value = 0, chkbox2value = 0, chkbox3value = 0, chkbox4value = 0;
    RadioButton rb;
    CitizenDetails citizenDetails, setcitizenDetails;

    private static final int REQUEST_CODE = 101;
    int counter = 0;
    EditText edtPincode;
    /**
     * save is not read or written anywhere in the code shown here.
     */
    int save = 0;
    /**
     * Rounded coordinates from the latest location broadcast; they stay 0 until the first
     * broadcast arrives and are sent as they are at save.
     */
    double lastlat = 0, lastlong = 0;

    /**
     * Passed with the permission request so the result can be matched to it.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    /**
     * Per-instance flag: the first CheckGpsStatus call with permissions starts the service, and
     * any later one opens location settings instead.
     */
    private boolean mAlreadyStartedService = false;
    /**
     * New-announcement count shown on the badge; set back to 0 when the announcement dialog is
     * closed.
     */
    long mNotificationCount = 0;
    String[] citylists;

    /**
     * Holds the dialog most recently built by showDialog.
     */
    public Dialog dialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View root = inflater.inflate(R.layout.activity_hospitalform, container, false);

        SharedPreferences sharedPreference = AppUtil.getSharedPreference(getActivity());
        // Both keys come from string resources and default to 0 when nothing is stored yet.
        mNotificationCount = sharedPreference.getLong(getString(R.string.hos_new_announcement_count), 0);
        latestAnnouncementId = sharedPreference.getLong(getString(R.string.hos_new_last_announcement_id), 0);

        /*******************Settings part**************************************************/

        toolbar = mainActivity.findViewById(R.id.toolbar);
        // The drawer toggle is a static field of MainActivity here; onResume replaces this field
        // with a new toggle.
        toggle = MainActivity.toggle;
        toggle.syncState();
        drawer = mainActivity.findViewById(R.id.drawer_layout);
        // Navigation view
        navigationView = mainActivity.findViewById(R.id.nav_view);
        setupToolbar();
        /*******************Settings part end*******************************************/
        hospitalFormPresenter = new HospitalFormPrensenter(this);
        edtPatientName = root.findViewById(R.id.edtPatientName);
        edtSearchMobile = root.findViewById(R.id.edtSearchMobile);
        edtEmerContact = root.findViewById(R.id.edtEmerContact);
        edtAge = root.findViewById(R.id.edtAge);

        spinnerGender = root.findViewById(R.id.spinnerGender);
        spinnerDistrict = root.findViewById(R.id.spinnerDistrict);
        edtAddress = root.findViewById(R.id.edtAddress);
        spinnerLastDistrict = root.findViewById(R.id.spinnerLastDistrict);
        button_Next = root.findViewById(R.id.button_Next);
        btnMobileSearch = root.findViewById(R.id.btnMobileSearch);
        checkboxDecleare = root.findViewById(R.id.checkboxDecleare);
        edtPincode = root.findViewById(R.id.edtPincode);

        chkbox1 = root.findViewById(R.id.chkbox1);
        chkbox2 = root.findViewById(R.id.chkbox2);
        chkbox3 = root.findViewById(R.id.chkbox3);
        chkbox4 = root.findViewById(R.id.chkbox4);
        // All four boxes share one listener, which tells them apart by view id.
        chkbox1.setOnCheckedChangeListener(this);
        chkbox2.setOnCheckedChangeListener(this);
        chkbox3.setOnCheckedChangeListener(this);
        chkbox4.setOnCheckedChangeListener(this);
        button_Next.setOnClickListener(this);
        btnMobileSearch.setOnClickListener(this);
        // Genders are asked for in the session language, while districts are always asked for with
        // "E", the same language code the save sends.
        hospitalFormPresenter.getGender(Session.language);
        hospitalFormPresenter.getDistrict("E");
        spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The listener turns the shown text back into an id by scanning the map; the
                // placeholder is skipped, so it leaves genderId as it was.
                String item = (String) parent.getItemAtPosition(position);
                if (!item.equalsIgnoreCase("select")) {
                    // There is no break, so if two names match ignoring case the last entry in the
                    // map's order wins.
                    for (Map.Entry<String, Integer> entry : getGenderId.entrySet()) {
                        if (entry.getKey().equalsIgnoreCase(item)) {
                            genderId = entry.getValue();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // District names are compared ignoring case with map values, and the key of the
                // last match becomes selectedDistrictId.
                String item = (String) parent.getItemAtPosition(position);
                if (!item.equalsIgnoreCase("select")) {
                    for (Map.Entry<Integer, String> entry : getDistrictId.entrySet()) {
                        if (entry.getValue().equalsIgnoreCase(item)) {
                            selectedDistrictId = entry.getKey();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerLastDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same lookup as the district spinner, but it stores LastDistId; both spinners are
                // filled from the same name array.
                String item = (String) parent.getItemAtPosition(position);
                if (!item.equalsIgnoreCase("select")) {
                    for (Map.Entry<Integer, String> entry : getDistrictId.entrySet()) {
                        if (entry.getValue().equalsIgnoreCase(item)) {
                            LastDistId = entry.getKey();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The spinner listeners and setCitizens search whatever maps these fields hold when they
        // run.
        getGenderId = hospitalFormPresenter.getGenderId();
        getDistrictId = hospitalFormPresenter.getDistrictId();
        // Starts the location service if both location permissions are granted, otherwise asks for
        // them.
        CheckGpsStatus();

        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off the user is asked to enable it; choosing NO in that dialog
        // leaves the screen.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGpsAlertDialog();

        } else {
            Toast.makeText(getContext(), getString(R.string.gps_confirmation), Toast.LENGTH_SHORT).show();
        }


        return root;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnMobileSearch:
                // A search needs exactly 10 characters; anything else shows a toast and sends
                // nothing. The wrong-length case reuses the emergency-contact message.
                if (!edtSearchMobile.getText().toString().isEmpty()) {
                    if (edtSearchMobile.getText().toString().length() == 10) {
                        hospitalFormPresenter.searchMobileNo(edtSearchMobile.getText().toString());
                        // The progress dialog shown here is closed by setCitizens or by setMsg(1).
                        AppUtil.showProgressDialog(true, getActivity(), getResources().getString(R.string.pd_loading_data));
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.alert_emergency_con_no), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.alert_mo_no), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.button_Next:
                // A fresh object each click, so nothing from an earlier attempt is carried over.
                setcitizenDetails = new CitizenDetails();
                p.matcher(edtEmerContact.getText().toString());
                p.matcher(edtSearchMobile.getText().toString());
                // Checks run in this order, and only the first failure shows a toast. Gender and
                // district are compared with R.string.select, while last district is compared with
                // the literal "select", ignoring case; a spinner whose list never loaded counts as
                // not chosen. Contact and mobile numbers need at least 10 characters and have no
                // upper limit. The address needs at least 5 characters.
                if (edtAge.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.alert_age), Toast.LENGTH_LONG).show();
                } else if (spinnerGender.getSelectedItem() == null || spinnerGender.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.select))) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.alert_select_gender), Toast.LENGTH_LONG).show();
                } else if (spinnerDistrict.getSelectedItem() == null || spinnerDistrict.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.select))) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.alert_spinner_district), Toast.LENGTH_LONG).show();
                } else if (edtPincode.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.alert_pincode), Toast.LENGTH_LONG).show();
                } else if (spinnerLastDistrict.getSelectedItem() == null || spinnerLastDistrict.getSelectedItem().toString().equalsIgnoreCase("select")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.alert_last_loc), Toast.LENGTH_LONG).show();
                }else if (edtEmerContact.getText().toString().equalsIgnoreCase("") || edtEmerContact.getText().toString().length() < 10) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.alert_emergency_con_no), Toast.LENGTH_LONG).show();
                } else if (edtSearchMobile.getText().toString().equalsIgnoreCase("") || edtSearchMobile.getText().toString().length() < 10) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.alert_mo_no), Toast.LENGTH_LONG).show();
                } else if (edtAddress.getText().toString().isEmpty() || edtAddress.getText().toString().length() < 5) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.alert_address), Toast.LENGTH_LONG).show();
                } else {

                    // Patient name is not checked and may be sent empty.
                    setcitizenDetails.setPatientName(edtPatientName.getText().toString());
                    setcitizenDetails.setMobileNo(edtSearchMobile.getText().toString());
                    // Coordinates from the last broadcast, or 0 and 0 if none has arrived since
                    // the fragment was created.
                    setcitizenDetails.setLatitude(lastlat);
                    setcitizenDetails.setLongitude(lastlong);
                    setcitizenDetails.setLanguageType("E");
                    // Session.hospimeino is used when set; otherwise the device's ANDROID_ID is
                    // read from the host's content resolver.
                    if (Session.hospimeino == null) {
                        String android_id = Settings.Secure.getString(mainActivity.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        setcitizenDetails.setIMEINo(android_id);
                    }else {
                        setcitizenDetails.setIMEINo(Session.hospimeino);
                    }
                    // gps, popup and id are set by setCitizens and put back to 0 by setsaveDetails
                    // and Msg. For a record that was never loaded they are 0, and id 0 is what a new
                    // record gets.
                    setcitizenDetails.setIallowtheapptoaccessmylocation(gps);
                    setcitizenDetails.setIallowpopupnotifications(popup);
                    setcitizenDetails.setDistrictID(selectedDistrictId);
                    setcitizenDetails.setAge(edtAge.getText().toString());
                    setcitizenDetails.setCitizenDetailsId(id);
                    setcitizenDetails.setEmergencycontactnumber(edtEmerContact.getText().toString());
                    // Box 3 maps to Confirmed, 4 to Cured, 2 to Suspected and 1 to Quarantined,
                    // the same pairing setCitizens uses when ticking them.
                    setcitizenDetails.setConfirmed(chkbox3value);
                    setcitizenDetails.setCured(chkbox4value);
                    setcitizenDetails.setSuspected(chkbox2value);
                    setcitizenDetails.setQuarantined(chkbox1value);
                    setcitizenDetails.setGenderId(genderId);
                    // Stored as text; setCitizens turns it back into a number with
                    // Integer.parseInt.
                    setcitizenDetails.setLastLocation(String.valueOf(LastDistId));
                    setcitizenDetails.setCreatedBy(Session.CreatedBy);
                    setcitizenDetails.setAddress(edtAddress.getText().toString());
                    setcitizenDetails.setPinCode(edtPincode.getText().toString());
                    // Filled by the geocoder in the receiver; it is an empty string until an
                    // address has been resolved.
                    setcitizenDetails.setHospitalAddress(result);
                    hospitalFormPresenter.saveDetails(setcitizenDetails);
                    // The progress dialog is closed by setsaveDetails, Msg or setMsg(1).
                    AppUtil.showProgressDialog(true, getActivity(), getResources().getString(R.string.pd_loading_data));
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void setGender(List<Gender> genders) {
        // A form left before the answer arrives has nothing to fill.
        if (!isAdded()) {
            return;
        }
        // The array is one longer than the list, with the placeholder in slot 0; for example 3
        // genders give a length of 4 with names in slots 1 to 3.
        genderlists = new String[genders.size() + 1];
        genderlists[0] = "Select";
        for (int i = 0; i < genders.size(); i++) {
            genderlists[i + 1] = genders.get(i).getGenderName();
        }
        // dataAdapter2 is kept so setCitizens can turn a gender name into a spinner position.
        dataAdapter2 = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, genderlists);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerGender.setAdapter(dataAdapter2);
    }

    @Override
    public void setMsg(int msg) {
        // Only code 1 is handled; any other value leaves the progress dialog open and shows
        // nothing.
        if (msg == 1) {
            AppUtil.showProgressDialog(false, getActivity(), getResources().getString(R.string.pd_loading_data));
            Toast.makeText(getActivity(), getString(R.string.alert_try_after_few_seconds), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void setDistrict(List<District> district) {
        if (!isAdded()) {
            return;
        }

        // Same layout as the gender list: "Select" in slot 0, and district names from slot 1
        // onward in the order given.
        districtList = new String[district.size() + 1];
        districtList[0] = "Select";
        for (int i = 0; i < district.size(); i++) {
            districtList[i + 1] = district.get(i).getDistrictName();
        }
        // Two adapters over one array give both district spinners the same names, so a name's
        // position is the same in each.
        dataAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, districtList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDistrict.setAdapter(dataAdapter);
        dataAdapter1 = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, districtList);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLastDistrict.setAdapter(dataAdapter1);

    }

    @Override
    public void setCitizens(CitizenDetails citizens) {
        // The progress dialog is closed first, whether or not a record was found.
        AppUtil.showProgressDialog(false, getActivity(), getResources().getString(R.string.pd_loading_data));
        if (citizens != null) {
            String district = "", gender = "";
            String lastLocationName = "";
            this.age = citizens.getAge();
            this.districtId = citizens.getDistrictID();
            this.genderids = citizens.getGenderId();
            this.patientName = citizens.getPatientName();
            this.emrContactNo = citizens.getEmergencycontactnumber();
            this.id = citizens.getCitizenDetailsId();
            this.popup = citizens.getIallowpopupnotifications();
            this.gps = citizens.getIallowtheapptoaccessmylocation();
            this.imeinos = citizens.getIMEINo();
            this.languageType = citizens.getLanguageType();
            this.latitude = citizens.getLatitude();
            this.longitude = citizens.getLongitude();
            this.Quarantined = citizens.getQuarantined();
            this.Confirmed = citizens.getConfirmed();
            this.Suspected = citizens.getSuspected();
            this.Cured = citizens.getCured();
            this.citizenPinCode = citizens.getPinCode();
            // getLastLocation must hold integer text, as the save writes it; null or other text
            // throws NumberFormatException here and stops the fill.
            this.lastLocation = Integer.parseInt(citizens.getLastLocation());

            edtAge.setText(age);
            // A non-zero flag ticks the box and disables it, so the status stays in place.
            // setChecked fires onCheckedChanged, which sets the matching chkboxNvalue to 1 for the
            // next save.
            if (Quarantined != 0) {
                chkbox1.setChecked(true);
                chkbox1.setEnabled(false);
            }
            if (Confirmed != 0) {
                chkbox3.setChecked(true);
                chkbox3.setEnabled(false);
            }
            if (Suspected != 0) {
                chkbox2.setChecked(true);
                chkbox2.setEnabled(false);
            }
            if (Cured != 0) {
                chkbox4.setChecked(true);
                chkbox4.setEnabled(false);
            }
            // Null fields leave the current text in place rather than clearing it.
            if (patientName != null) {
                edtPatientName.setText(patientName);
            }
            if (age != null) {
                edtAge.setText(age);
            }
            if (emrContactNo != null) {
                edtEmerContact.setText(emrContactNo);

            }

            // Maps the stored id to a name through getDistrictId, then to a spinner position. When
            // several entries match, the last one wins. A list that never loaded is left unset.
            if (districtId > 0 && dataAdapter != null) {
                for (Map.Entry<Integer, String> entry : getDistrictId.entrySet()) {
                    // The Integer key is unboxed for the comparison with the int districtId, so
                    // ids are compared by value.
                    if (entry.getKey() == districtId) {
                        district = entry.getValue();
                    }
                }
                int spinnerPosition = dataAdapter.getPosition(district);
                spinnerDistrict.setSelection(spinnerPosition);

            }

            edtAddress.setText(citizens.getAddress());
            // Gender uses the same id-to-name-to-position lookup, searching map values because
            // getGenderId is keyed by name.
            if (genderids > 0 && dataAdapter2 != null) {
                for (Map.Entry<String, Integer> entry : getGenderId.entrySet()) {
                    if(entry.getValue()==genderids){
                        gender = entry.getKey();
                    }
                }
                int spinnerPosition = dataAdapter2.getPosition(gender);
                spinnerGender.setSelection(spinnerPosition);
            }

                // A null pin code clears the field, so a pin code typed before the search does not
                // remain.
                if (citizenPinCode != null) {
                    edtPincode.setText(citizenPinCode);
                } else {
                    edtPincode.setText("");
                }

                // The last-location spinner is set the same way, using its own adapter for the
                // position.
                if (lastLocation > 0 && dataAdapter1 != null) {
                    for (Map.Entry<Integer, String> entry : getDistrictId.entrySet()) {
                        if (entry.getKey() == lastLocation) {
                            lastLocationName = entry.getValue();
                        }
                    }
                    int spinnerPosition = dataAdapter1.getPosition(lastLocationName);
                    spinnerLastDistrict.setSelection(spinnerPosition);
                }

            // A record that has a mobile number locks the search field, so the loaded number is
            // the one the save sends; setsaveDetails unlocks it.
            if (citizens.getMobileNo() != null) {
                edtSearchMobile.setEnabled(false);
            } else {
                edtSearchMobile.setEnabled(true);
            }
        } else {
            AppUtil.showProgressDialog(false, getActivity(), getResources().getString(R.string.pd_loading_data));
            // A null record counts as no match.
            Toast.makeText(getActivity(), "There is no data matched.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void setsaveDetails() {
        AppUtil.showProgressDialog(false, getActivity(), getResources().getString(R.string.pd_loading_data));
        edtPatientName.setText("");
        edtSearchMobile.setText("");
        edtSearchMobile.setEnabled(true);
        edtEmerContact.setText("");
        edtAge.setText("");
        edtPincode.setText("");
        edtAddress.setText("");
        // Position 0 is the "Select" placeholder. The listeners skip it, so genderId,
        // selectedDistrictId and LastDistId keep their old values, but validation needs a new
        // choice before the next save, and that choice updates them.
        spinnerDistrict.setSelection(0);
        spinnerLastDistrict.setSelection(0);
        spinnerGender.setSelection(0);
        // Unchecking fires onCheckedChanged, which sets each chkboxNvalue back to 0; re-enabling
        // undoes the locking done by setCitizens.
        chkbox1.setChecked(false);
        chkbox2.setChecked(false);
        chkbox3.setChecked(false);
        chkbox4.setChecked(false);
        chkbox1.setEnabled(true);
        chkbox2.setEnabled(true);
        chkbox3.setEnabled(true);
        chkbox4.setEnabled(true);
        // Clearing these keeps the next save from reusing the loaded record's id and consent
        // values.
        id = gps = popup = 0;
        Toast.makeText(getActivity(), getString(R.string.data_saved_successfully), Toast.LENGTH_LONG).show();
    }

    @Override
    public void Msg() {
        AppUtil.showProgressDialog(false, getActivity(), getResources().getString(R.string.pd_loading_data));
        // After a mismatch the loaded id and consent values are dropped, but the form fields stay
        // as they are.
        id = gps = popup = 0;
        Toast.makeText(getActivity(), "Data Mismatch.", Toast.LENGTH_LONG).show();
    }

    /**
     * Fired both for user taps and for setChecked calls from setCitizens and setsaveDetails, so
     * the stored values follow the boxes in every case.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.chkbox1:
                if (isChecked) {
                    chkbox1value = 1;
                } else {
                    chkbox1value = 0;
                }

                break;
            case R.id.chkbox2:
                if (isChecked) {
                    chkbox2value = 1;
                } else {
                    chkbox2value = 0;
                }
                break;
            case R.id.chkbox3:
                if (isChecked) {
                    chkbox3value = 1;
                } else {
                    chkbox3value = 0;
                }
                break;
            case R.id.chkbox4:
                if (isChecked) {
                    chkbox4value = 1;
                } else {
                    chkbox4value = 0;
                }
                break;
        }
    }

    /**
     * Receives location broadcasts from the service; registered in onResume, also registered in
     * onActivityResult when GPS comes on, and unregistered in onDestroy.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra keys must match the ones the service puts; a missing extra gives null, and
            // Double.parseDouble then throws NullPointerException.
            latitudes = intent.getStringExtra("latutide");
            longitudes = intent.getStringExtra("longitude");
            // Rounds to at most six decimals and then parses again; for example 12.34567891
            // formats as "12.345679".
            latitudes = df.format(Double.parseDouble(latitudes));
            longitudes = df.format(Double.parseDouble(longitudes));

            lastlat = Double.parseDouble(latitudes);
            lastlong = Double.parseDouble(longitudes);
            mLocale = new Locale("en");
            Geocoder geocoder = new Geocoder(context, mLocale);
            try {
                // Asks for at most one address; an IOException is logged and district, pinCode and
                // result keep their previous values.
                List<Address> addresses = geocoder.getFromLocation(lastlat, lastlong, 1);
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    StringBuilder sb = new StringBuilder();
                    // The address lines are joined with nothing between them.
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        sb.append(address.getAddressLine(i)).append("");
                    }

                    district  = address.getSubAdminArea();
                    pinCode = address.getPostalCode();
                    // result is what the save sends as the hospital address.
                    result = sb.toString();
                }
            } catch (IOException e) {
                Log.e("HFA:", "Unable connect to Geocoder", e);
            }
        }

    };
    private static final int REQUEST_ENABLE_GPS = 516;


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onResume.
        getActivity().unregisterReceiver(broadcastReceiver);

    }


    @Override
    public void onResume() {
        super.onResume();

        // A new toggle each resume; onPause removes it from the drawer again.
        toggle = new ActionBarDrawerToggle(getActivity(), drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // Navigation item clicks are handled by the host activity.
        navigationView.setNavigationItemSelectedListener(mainActivity);
        // Only broadcasts with the service's str_receiver action reach the receiver.
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter(GoogleService.str_receiver));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The toggle added in onResume is taken off again, so resumes do not pile up listeners.
        drawer.removeDrawerListener(toggle);
    }

    /**
     * Static, so every instance shares one formatter; the pattern keeps at most six fraction
     * digits and drops trailing zeros.
     */
    private static DecimalFormat df = new DecimalFormat("###.######");

    public void CheckGpsStatus() {
        if (checkPermissions()) {
            if (!mAlreadyStartedService) {
                Intent intent = new Intent(mainActivity, GoogleService.class);
                mainActivity.startService(intent);
                mAlreadyStartedService = true;
            } else {
                // Reached only once the service has already been started by this instance.
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

            }
        } else {
            requestPermissions();
        }
    }

    private boolean checkPermissions() {

        int permissionState = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionState1 = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both fine and coarse location must be granted; either one missing counts as not granted.
        return (permissionState == PackageManager.PERMISSION_GRANTED && permissionState1 == PackageManager.PERMISSION_GRANTED);

    }

    private void requestPermissions() {
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(mainActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION);
        boolean shouldProvideRationale1 =
                ActivityCompat.shouldShowRequestPermissionRationale(mainActivity,
                        Manifest.permission.ACCESS_COARSE_LOCATION);
        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" checkbox.
        if (shouldProvideRationale || shouldProvideRationale1) {


            // The snackbar stays until OK is tapped, and the permission request is sent only then.
            showSnackbar(R.string.permission_rationale,
                    android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request permission
                            ActivityCompat.requestPermissions(mainActivity,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                    REQUEST_PERMISSIONS_REQUEST_CODE);

                        }
                    });
        } else {

            // The request is made on the host activity, so the result goes to that activity's
            // permission callback.
            ActivityCompat.requestPermissions(mainActivity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);

        }
    }

    private void showSnackbar(final int mainTextStringId, final int actionStringId,
                              View.OnClickListener listener) {
        // The snackbar is anchored to the activity's content view.
        Snackbar.make(getActivity().findViewById(android.R.id.content),
                getString(mainTextStringId),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(actionStringId), listener).show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only the notification item from this fragment's menu.
        menu.clear();
        inflater.inflate(R.menu.menu_notification, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem menuItem = menu.findItem(R.id.action_notification);
        View actionView = menuItem.getActionView();
        // The badge lives in the item's action view, and setupBadge does nothing while this field
        // is null.
        textNotificationCount = actionView.findViewById(R.id.notification_badge);
        if (0 == mNotificationCount) {
            mNotificationCount = 0;
        }
        setupBadge();
        // An item with its own action view does not pass taps to onOptionsItemSelected on its own,
        // so this listener forwards them.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_notification: {

                // With announcements in Session.am the dialog opens in both cases, and a zero
                // count also shows a toast; with Session.am null only a toast is shown.
                if (mNotificationCount == 0 && Session.am != null) {
                    Toast.makeText(getActivity(), "There is no new announcement, showing earlier announcement.", Toast.LENGTH_LONG).show();
                    showDialog(getActivity());
                } else if (Session.am != null) {
                    showDialog(getActivity());
                } else {
                    Toast.makeText(getActivity(), "There is no new announcement", Toast.LENGTH_LONG).show();
                }
                break;
            }
            default:
                // Other items go to the default handling, which decides the return value.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void setupToolbar() {

        mainActivity.setSupportActionBar(toolbar);
    }

    private void setupBadge() {
        if (textNotificationCount != null) {
            if (mNotificationCount == 0) {
                // Visibility is changed only when it differs from the current value.
                if (textNotificationCount.getVisibility() != View.GONE) {
                    textNotificationCount.setVisibility(View.GONE);
                }
            } else {
                // The count is capped for display; for example 150 shows as "99".
                textNotificationCount.setText(String.valueOf(Math.min(mNotificationCount, 99)));
                if (textNotificationCount.getVisibility() != View.VISIBLE) {
                    textNotificationCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Each call replaces the dialog field. The close button dismisses whichever dialog that
     * field holds at that moment.
     */
    public void showDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.anouncement_data);
        // The dialog fills the window over a transparent background.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button dialogButton = dialog.findViewById(R.id.btndialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SharedPreferences sharedPreference = AppUtil.getSharedPreference(getContext());
                long lastUserReadAnnouncementId = sharedPreference.getLong(getString(R.string.hos_last_announcment_count_id), 0);
                // Both branches reset the new count to 0 and hide the badge. Only the first also
                // moves the stored read marker to latestAnnouncementId.
                if (lastUserReadAnnouncementId != latestAnnouncementId) {
                    SharedPreferences.Editor editor = sharedPreference.edit();
                    editor.putLong(getString(R.string.hos_last_announcment_count_id), latestAnnouncementId);
                    editor.putLong(getString(R.string.hos_new_announcement_count), 0);
                    editor.commit();
                    mNotificationCount = 0;
                    setupBadge();
                } else {
                    SharedPreferences.Editor editor = sharedPreference.edit();
                    editor.putLong(getString(R.string.hos_new_announcement_count), 0);
                    editor.putLong(getString(R.string.hos_last_announcment_count_id), lastUserReadAnnouncementId);
                    editor.commit();
                    mNotificationCount = 0;
                    setupBadge();
                }
            }
        });
        RecyclerView recyclerView = dialog.findViewById(R.id.announcementRecycler);
        // The list shows Session.am; onOptionsItemSelected opens the dialog only when that is not
        // null.
        recyclerView.setAdapter(new AnnouncementAdapter(getActivity(), Session.am));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        dialog.show();
    }

    private void openGpsEnableSetting() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Started for a result so onActivityResult can check the GPS provider again when the user
        // returns.
        startActivityForResult(intent, REQUEST_ENABLE_GPS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ENABLE_GPS: {
                LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                // While GPS is still off the settings screen opens again, so the user keeps
                // returning to it until GPS is on.
                if (!(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))) {
                    openGpsEnableSetting();
                } else {
                    // With GPS on, the receiver is registered so location broadcasts can reach it.
                    getActivity().registerReceiver(broadcastReceiver, new IntentFilter(GoogleService.str_receiver));
                }

            }
            break;
        }
    }


    /**
     * district and pinCode are written by the receiver's geocoding, and result is read by the
     * save.
     */
    String district = "", pinCode = "", result = "";
    Locale mLocale;


    // Asks the user to turn on GPS; declining leaves the screen.
    private void showGpsAlertDialog() {


        Dialog dialog = new Dialog(getActivity());
        // Not cancelable, so the dialog closes only through YES or NO.
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_general_option_two);
        TextView txtTitle = dialog.findViewById(R.id.textView109Title);
        TextView txtMessage = dialog.findViewById(R.id.textView110Message);
        Button btnOk = dialog.findViewById(R.id.button7Ok);
        btnOk.setText("YES");
        Button btnCancel = dialog.findViewById(R.id.button7Cancel);
        btnCancel.setText("NO");
        txtTitle.setText("Alert");
        // The message resource is read as HTML.
        txtMessage.setText(Html.fromHtml(getString(R.string.gps_alert_dialog)));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Choosing NO dismisses the dialog and sends a back press to the host activity.
                getActivity().onBackPressed();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Choosing YES opens location settings for a result, and onActivityResult checks
                // again on return.
                openGpsEnableSetting();
            }
        });

        dialog.show();

    }

}
