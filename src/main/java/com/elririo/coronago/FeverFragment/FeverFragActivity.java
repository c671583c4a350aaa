/*
 * Fragment form that collects a patient's details and symptom flags, checks them, and hands a
 * CitizenDetails to FeverFragPresenter to save. onCreateView wires the widgets, asks the presenter
 * for gender and district lists (answered through setGender and setDistrict), and, when the
 * arguments carry a stored record, fills the form after a delay. GoogleService is started from
 * CheckGpsStatus and its location broadcasts reach the receiver registered in onResume; the first
 * fix is reverse-geocoded into fields that onClick copies into the saved object. On a successful
 * save, setSubmit swaps in NotifyActivity with the saved record. The toolbar also shows an
 * announcement badge whose count lives in shared preferences and is cleared from the announcement
 * dialog.
 */
package com.elririo.coronago.FeverFragment;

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
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elririo.coronago.DashBoard.MainActivity;
import com.elririo.coronago.GoogleService;
import com.elririo.coronago.Model.CitizenDetails;
import com.elririo.coronago.Model.District;
import com.elririo.coronago.Model.Gender;
import com.elririo.coronago.Model.LabelDetails;
import com.elririo.coronago.Model.TestDetails;
import com.elririo.coronago.NotifyPage.NotifyActivity;
import com.elririo.coronago.R;
import com.elririo.coronago.Session;
import com.elririo.coronago.Util.AppUtil;
import com.elririo.coronago.adapter.AnnouncementAdapter;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

public class FeverFragActivity extends Fragment implements CompoundButton.OnCheckedChangeListener, FeverFragContract.FeverFragActivity, View.OnClickListener {

    EditText edtPatientName, edtContactNo, edtAge, edtPincode;
    Spinner spinnerGender, spinnerDistrict;
    Pattern p = Pattern.compile("(0/91)?[7-9][0-9]{9}");
    Button button_Next;
    CheckBox checkboxDecleare, checkboxTravel, checkboxHasFever, checkboxShortness, checkboxCough;
    LinkedHashMap<Integer, String> getCityId = new LinkedHashMap<Integer, String>();
    /**
     * Display name to gender id, used by the gender spinner listener and the prefill step;
     * replaced in onCreateView by the presenter's map.
     */
    LinkedHashMap<String, Integer> getGenderId = new LinkedHashMap<>();
    /**
     * District id to display name, the reverse direction of getGenderId, so lookups by name walk
     * the values.
     */
    LinkedHashMap<Integer, String> getdistrictId = new LinkedHashMap<Integer, String>();
    /**
     * Stays 0 until a gender spinner pick matches a map entry; onClick copies it into the saved
     * object as is.
     */
    int genderId = 0;
    int DistrictId = 0;
    /**
     * 1 while the declaration box is ticked; onClick refuses to save for any other value.
     */
    int check = 0;
    String imeiNO = "";
    int bloodTest = 1;
    CitizenDetails citizenDetails = new CitizenDetails();
    FeverFragPresenter feverFragPresenter;
    int citizenId = 0;
    /**
     * Each of these four holds 0 or 1, mirrored from its checkbox by onCheckedChanged and sent as
     * the symptom flags.
     */
    int chkboxTravel = 0;
    int chkboxHasFever = 0;
    int chkboxCough = 0;
    int chkShortness = 0;
    public Dialog dialog;
    /**
     * Static, so the object built in onClick is still reachable when setSubmit runs after the
     * presenter answers.
     */
    private static CitizenDetails object;
    private Toolbar toolbar;
    /**
     * Unread announcement count loaded from preferences; drives the badge and is reset to 0 when
     * the dialog is closed.
     */
    long mNotificationCount = 0;
    MainActivity mainActivity;
    protected MenuItem mSendMenuItem;
    TextView textNotificationCount;
    ActionBarDrawerToggle toggle;
    DrawerLayout drawer;
    NavigationView navigationView;
    /**
     * 0 means no location fix yet; onClick tests lastlat against 0.0 to decide whether to attach
     * location data.
     */
    double lastlat = 0;
    double lastlong = 0;
    String latitudes = "";
    String longitudes = "";
    /**
     * Becomes 1 after the first broadcast with a latitude, so only that fix is geocoded and later
     * ones are ignored.
     */
    int counter = 0;
    int save = 0;
    String district = "";
    String pinCode = "";
    String result = "";
    /**
     * Newest announcement id read from preferences; stored as the last seen id when the
     * announcement dialog is closed.
     */
    private long latestAnnouncementId;
    /**
     * Request code passed with the location permission request; the result is delivered to the
     * activity, not to this fragment.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;

    String[] citylists;
    String[] genderlists;
    String[] districtlists;
    ArrayList<TestDetails> testDetails;

    TelephonyManager telephonyManager;
    InputMethodManager imm;

    ArrayAdapter<String> dataAdapter1;
    ArrayAdapter<String> dataAdapter2;
    Locale mLocale;
    private boolean mAlreadyStartedService = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be MainActivity; any other activity makes this cast throw
        // ClassCastException.
        mainActivity = (MainActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which adds the notification badge to the
        // shared toolbar.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fever_frag, container, false);
        SharedPreferences settings = AppUtil.getSharedPreference(getActivity());

        // Both values come from the app's shared preferences and default to 0 when never written.
        mNotificationCount = settings.getLong(getString(R.string.c_new_announcement_count), 0);
        this.latestAnnouncementId = settings.getLong(getString(R.string.c_new_last_announcement_id), 0);
        toolbar = mainActivity.findViewById(R.id.toolbar);
        // Uses MainActivity's static toggle here; onResume builds a fresh toggle for the drawer.
        toggle = MainActivity.toggle;
        toggle.syncState();
        drawer = mainActivity.findViewById(R.id.drawer_layout);
        navigationView = mainActivity.findViewById(R.id.nav_view);
        setupToolbar();

        // Must exist before the getGender and getDistrict calls below and before the maps are read
        // back from it.
        feverFragPresenter = new FeverFragPresenter(this);

        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        edtPatientName = view.findViewById(R.id.edtPatientName);
        edtContactNo = view.findViewById(R.id.edtContactNo);
        edtAge = view.findViewById(R.id.edtAge);
        spinnerGender = view.findViewById(R.id.spinnerGender);
        spinnerDistrict = view.findViewById(R.id.spinnerDistrict);
        button_Next = view.findViewById(R.id.button_Next);
        checkboxDecleare = view.findViewById(R.id.checkboxDecleare);
        checkboxTravel = view.findViewById(R.id.checkboxTravel);
        checkboxHasFever = view.findViewById(R.id.checkboxHasFever);
        checkboxShortness = view.findViewById(R.id.checkboxShortness);
        checkboxCough = view.findViewById(R.id.checkboxCough);

        // Genders are asked for in the session language while districts are always asked for with
        // "E"; the lists come back through setGender and setDistrict.
        feverFragPresenter.getGender(Session.language);
        feverFragPresenter.getDistrict("E");

        edtPincode = view.findViewById(R.id.edtPincode);


        button_Next.setOnClickListener(this);
        // The arguments must carry a "citizens" entry; a missing bundle or entry fails at the
        // getCitizenDetailsId call further down.
        citizenDetails = (CitizenDetails) getArguments().getSerializable("citizens");

        // Each of the three editor listeners clears focus and hides the keyboard on Done, then
        // returns false so the editor's default Done handling still runs.
        edtAge.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    edtAge.clearFocus();
                    imm.hideSoftInputFromWindow(edtAge.getWindowToken(), 0);
                }
                return false;
            }
        });
        edtPatientName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    edtPatientName.clearFocus();
                    imm.hideSoftInputFromWindow(edtPatientName.getWindowToken(), 0);
                }
                return false;
            }
        });
        edtContactNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    edtContactNo.clearFocus();
                    imm.hideSoftInputFromWindow(edtContactNo.getWindowToken(), 0);
                }
                return false;
            }
        });

        // Registered before the delayed prefill runs, so its setChecked calls also update the 0/1
        // flag fields.
        checkboxDecleare.setOnCheckedChangeListener(this);
        checkboxTravel.setOnCheckedChangeListener(this);
        checkboxHasFever.setOnCheckedChangeListener(this);
        checkboxCough.setOnCheckedChangeListener(this);
        checkboxShortness.setOnCheckedChangeListener(this);

        // Maps the picked name back to an id, ignoring case. The "select" placeholder leaves
        // genderId unchanged, and with duplicate names the last matching entry wins.
        spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String spinnerName = (String) adapterView.getItemAtPosition(i);
                if (!spinnerName.equalsIgnoreCase("select")) {
                    for (Map.Entry<String, Integer> entry : getGenderId.entrySet()) {
                        if (entry.getKey().equalsIgnoreCase(spinnerName)) {
                            genderId = entry.getValue();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Same lookup as the gender spinner, but this map is keyed by id, so the id is taken from
        // the entry whose name matches.
        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String spinnerName = (String) adapterView.getItemAtPosition(i);
                if (!spinnerName.equalsIgnoreCase("select")) {
                    for (Map.Entry<Integer, String> entry : getdistrictId.entrySet()) {
                        if (entry.getValue().equalsIgnoreCase(spinnerName)) {
                            DistrictId = entry.getKey();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Both listeners above and the delayed prefill read these fields, so they are taken from
        // the presenter before either can run.
        getGenderId = feverFragPresenter.getGenderId();
        getdistrictId = feverFragPresenter.getDistrictId();
        // A non-zero id means the form edits a stored record and must be prefilled; 0 means a new
        // entry.
        citizenId = citizenDetails.getCitizenDetailsId();
        if (citizenId != 0) {
            AppUtil.showProgressDialog(true, getActivity(), getResources().getString(R.string.pd_loading_data));
            // Fill the form with the stored details once the spinner data has had time to load
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The id is read again when the task runs, after the 6000 ms delay, instead of
                    // using the value checked before posting. A fragment that has left its activity
                    // by then has nothing to fill.
                    citizenId = citizenDetails.getCitizenDetailsId();
                    if (citizenId != 0 && isAdded()) {
                        String patientName = citizenDetails.getPatientName();
                        String emergContactNo = citizenDetails.getEmergencycontactnumber();
                        String age = citizenDetails.getAge();
                        int districtId = citizenDetails.getDistrictID();
                        int genderId = citizenDetails.getGenderId();
                        String pincode = citizenDetails.getPinCode();
                        if (citizenDetails.getIsTravelledRecently() == 1) {
                            checkboxTravel.setChecked(true);
                        } else {
                            checkboxTravel.setChecked(false);
                        }
                        if (citizenDetails.getIsFever() == 1) {
                            checkboxHasFever.setChecked(true);
                        } else {
                            checkboxHasFever.setChecked(false);
                        }
                        if (citizenDetails.getIsCough() == 1) {
                            checkboxCough.setChecked(true);
                        } else {
                            checkboxCough.setChecked(false);
                        }
                        if (citizenDetails.getIsShortnessofBreath() == 1) {
                            checkboxShortness.setChecked(true);
                        } else {
                            checkboxShortness.setChecked(false);
                        }

                        edtPatientName.setText(patientName);
                        edtContactNo.setText(emergContactNo);
                        edtAge.setText(age);
                        edtPincode.setText(pincode);

                        int position1 = 0;
                        int position2 = 0;
                        String gender = "";
                        String district = "";

                        // Reverse lookups from the stored ids to display names; an id with no
                        // entry leaves the name as "", which then matches no adapter item.
                        for (Map.Entry<Integer, String> entry : getdistrictId.entrySet()) {
                            if (entry.getKey().intValue() == districtId) {
                                district = entry.getValue();
                            }
                        }
                        for (Map.Entry<String, Integer> entry : getGenderId.entrySet()) {
                            if (entry.getValue().intValue() == genderId) {
                                gender = entry.getKey();
                            }
                        }
                        // getPosition matches by exact string, so a stored id shows only if its
                        // name is in the adapter text. A list the presenter has not answered
                        // within the delay is left for the user to choose from.
                        if (dataAdapter2 != null) {
                            position2 = dataAdapter2.getPosition(district);
                            spinnerDistrict.setSelection(position2);
                        }
                        if (dataAdapter1 != null) {
                            position1 = dataAdapter1.getPosition(gender);
                            spinnerGender.setSelection(position1);
                        }

                        // Stores the record's device and mobile identifiers in Session for use
                        // elsewhere in the app.
                        Session.sosimeino = citizenDetails.getIMEINo();
                        Session.sosmobileno = citizenDetails.getMobileNo();
                        // Closes the progress dialog opened before the delay, but only on this
                        // path; if the check above fails the dialog stays open.
                        AppUtil.showProgressDialog(false, getActivity(), getResources().getString(R.string.pd_loading_data));
                    }
                }
            }, 6000);
        }
        setHasOptionsMenu(true);

        // Starts the location service or asks for permission, so a fix can arrive before the user
        // taps Next.
        CheckGpsStatus();
        return view;
    }

    /**
     * Returns true only when both fine and coarse location are granted; either missing one sends
     * CheckGpsStatus to requestPermissions.
     */
    private boolean checkPermissions() {
        int permissionState = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION);

        int permissionState2 = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION);


        return permissionState == PackageManager.PERMISSION_GRANTED &&
                permissionState2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * On the first call with permission granted, starts GoogleService and sets the flag. A later
     * call on the same fragment opens the system location settings instead. Without permission it
     * asks for it.
     */
    public void CheckGpsStatus() {

        if (checkPermissions()) {
            if (!mAlreadyStartedService) {
                Intent intent = new Intent(getContext(), GoogleService.class);
                getActivity().startService(intent);
                mAlreadyStartedService = true;
            } else {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        } else {
            requestPermissions();
        }
    }

    /**
     * Receives the fixes that GoogleService broadcasts; registered in onResume and unregistered in
     * onDestroyView.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The extra keys must match the sender's spelling exactly; "latutide" is used as
            // written.
            latitudes = intent.getStringExtra("latutide");
            longitudes = intent.getStringExtra("longitude");
            // A broadcast without a latitude is skipped and does not count toward the single
            // geocoded fix.
            if (latitudes != null) {
                if (counter == 0) {
                    // Both extras must be numeric text; a non-numeric value makes parseDouble
                    // throw here.
                    lastlat = Double.parseDouble(latitudes);
                    lastlong = Double.parseDouble(longitudes);
                    mLocale = new Locale("en");
                    Geocoder gcd = new Geocoder(context, mLocale);
                    try {
                        // Asks for at most one address in English; an empty or null list leaves
                        // district, pinCode and result unchanged.
                        List<Address> addresses = gcd.getFromLocation(lastlat, lastlong, 1);

                        if (addresses != null && addresses.size() > 0) {
                            Address returnAddress = addresses.get(0);

                            StringBuilder strReturnedAddress = new StringBuilder("");

                            for (int i = 0; i <= returnAddress.getMaxAddressLineIndex(); i++) {
                                strReturnedAddress.append(returnAddress.getAddressLine(i)).append("");
                            }
                            district = returnAddress.getSubAdminArea();
                            pinCode = returnAddress.getPostalCode();
                            // result becomes the address lines joined together, then locality,
                            // postal code, admin area and country separated by spaces; this text
                            // is saved as the address.
                            result = strReturnedAddress.append(returnAddress.getLocality()).append(" ").append(returnAddress.getPostalCode())
                                    .append(" ").append(returnAddress.getAdminArea()).
                                            append(" ").append(returnAddress.getCountryName()).toString();


                        }

                    } catch (IOException e) {

                    }
                    // Increments even when geocoding failed or found nothing, so no later fix is
                    // tried.
                    counter++;
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_Next) {
            // A new empty list on every tap; nothing later in onClick fills it.
            testDetails = new ArrayList<>();
            p.matcher(edtContactNo.getText().toString());
            // Checks run in screen order. The first failure shows its toast and stops, so only one
            // message appears per tap. The contact number is checked only for being empty or under
            // 10 characters. A spinner whose list never loaded counts as not chosen.
            if (edtContactNo.getText().toString().equalsIgnoreCase("") || edtContactNo.getText().toString().length() < 10) {
                Toast.makeText(getActivity(), getResources().getString(R.string.alert_emergency_con_no), Toast.LENGTH_LONG).show();
            } else if (edtAge.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), getResources().getString(R.string.alert_enter_age), Toast.LENGTH_LONG).show();
            } else if (spinnerGender.getSelectedItem() == null || spinnerGender.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.select))) {
                Toast.makeText(getActivity(), getResources().getString(R.string.alert_select_gender), Toast.LENGTH_LONG).show();
            } else if (spinnerDistrict.getSelectedItem() == null || spinnerDistrict.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.select))) {
                Toast.makeText(getActivity(), getResources().getString(R.string.alert_spinner_district), Toast.LENGTH_LONG).show();
            } else if (edtPincode.getText().toString().isEmpty() ||
                    edtPincode.getText().toString().length() < 6) {
                Toast.makeText(getActivity(), getResources().getString(R.string.alert_pincode), Toast.LENGTH_LONG).show();
            } else if (check != 1) {
                Toast.makeText(getActivity(), getResources().getString(R.string.alert_declaration), Toast.LENGTH_LONG).show();

            } else {
                // Built fresh on each valid tap, so values from an earlier attempt are not carried
                // over.
                object = new CitizenDetails();
                object.setAge(edtAge.getText().toString());
                object.setDistrictID(DistrictId);
                object.setGenderId(genderId);
                object.setEmergencycontactnumber(edtContactNo.getText().toString());
                // With a fix, location consent and coordinates are attached. Without one the user
                // sees a toast, but the save still goes ahead without location fields.
                if (lastlat != 0.0) {
                    object.setIallowtheapptoaccessmylocation(1);
                    object.setLatitude(lastlat);
                    object.setLongitude(lastlong);
                    object.setAddress(result);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.wait_few_secs), Toast.LENGTH_LONG).show();
                }
                object.setIallowpopupnotifications(1);
                // Uses the session's IMEI when set, otherwise falls back to the device's
                // ANDROID_ID.
                if (Session.imeino == null)
                    object.setIMEINo
                            (Settings.Secure.getString(mainActivity.getContentResolver(),
                                    Settings.Secure.ANDROID_ID));
                else
                    object.setIMEINo(Session.imeino);
                object.setLanguageType("E");
                object.setMobileNo(Session.mobileno);
                object.setPatientName(edtPatientName.getText().toString());
                object.setIsTravelledRecently(chkboxTravel);
                object.setIsFever(chkboxHasFever);
                object.setIsCough(chkboxCough);
                object.setIsShortnessofBreath(chkShortness);

                // When editing a stored record, its id and status fields are copied over so the
                // saved object keeps them.
                if (citizenDetails != null && citizenDetails.getCitizenDetailsId() != 0) {
                    object.setCitizenDetailsId(citizenDetails.getCitizenDetailsId());
                    object.setLastLocation(citizenDetails.getLastLocation());
                    object.setCityId(citizenDetails.getCityId());
                    object.setCured(citizenDetails.getCured());
                    object.setSuspected(citizenDetails.getSuspected());
                    object.setQuarantined(citizenDetails.getQuarantined());
                    object.setConfirmed(citizenDetails.getConfirmed());
                    object.setCreatedBy(citizenDetails.getCreatedBy());
                }
                object.setPinCode(edtPincode.getText().toString());
                feverFragPresenter.saveTestDiseases(object);

                // The progress dialog opened here is closed by setSubmit on success or by the
                // no-argument setMsg on failure.
                AppUtil.showProgressDialog(true, getActivity(), getResources().getString(R.string.pd_loading_data));
            }
        }
    }

    @Override
    public void setGender(List<Gender> genderList) {
        // A form left before the answer arrives has nothing to fill.
        if (!isAdded()) {
            return;
        }
        // One slot longer than the list, with index 0 holding the "Select" placeholder; for
        // example two genders give an array of three.
        genderlists = new String[genderList.size() + 1];
        genderlists[0] = "Select";
        for (int i = 0; i < genderList.size(); i++) {
            genderlists[i + 1] = genderList.get(i).getGenderName();
        }
        dataAdapter1 = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, genderlists);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerGender.setAdapter(dataAdapter1);
    }

    /**
     * Shows a message passed in by the presenter, skipped when the fragment is no longer attached.
     */
    @Override
    public void setMsg(String msg) {
        if (!isAdded()) {
            return;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setDistrict(List<District> districtList) {
        if (!isAdded()) {
            return;
        }
        // Same layout as the gender list: "Select" at 0, then each district name at i + 1.
        districtlists = new String[districtList.size() + 1];
        districtlists[0] = "Select";
        for (int i = 0; i < districtList.size(); i++) {
            districtlists[i + 1] = districtList.get(i).getDistrictName();
        }
        dataAdapter2 = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, districtlists);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDistrict.setAdapter(dataAdapter2);
    }

    @Override
    public void setLabelValue(List<LabelDetails> labelDetailsList) {

    }

    /**
     * Save succeeded: copies the new id from the presenter's record into the static object and
     * passes it under "citizen" to NotifyActivity.
     */
    @Override
    public void setSubmit(CitizenDetails savedCitizen) {
        AppUtil.showProgressDialog(false, getActivity(), getResources().getString(R.string.pd_loading_data));
        Toast.makeText(getActivity(), getString(R.string.data_saved_successfully), Toast.LENGTH_SHORT).show();
        NotifyActivity notifyActivity = new NotifyActivity();
        Bundle args = new Bundle();
        object.setCitizenDetailsId(savedCitizen.getCitizenDetailsId());
        args.putSerializable("citizen", object);
        notifyActivity.setArguments(args);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Replaces this form in phone_container and adds it to the back stack, so Back returns to
        // the form.
        fragmentTransaction.replace(R.id.phone_container, notifyActivity);
        fragmentTransaction.addToBackStack(NotifyActivity.class.getName());
        fragmentTransaction.commit();
    }

    /**
     * Failure path: closes the progress dialog from onClick and asks the user to retry later.
     */
    @Override
    public void setMsg() {
        AppUtil.showProgressDialog(false, getActivity(), getResources().getString(R.string.pd_loading_data));
        Toast.makeText(getActivity(), getString(R.string.try_after_few_secs), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turns each box's state into 0 or 1 in the matching field; ids not listed here are
        // ignored.
        switch (buttonView.getId()) {
            case R.id.checkboxDecleare:
                if (isChecked) {
                    check = 1;
                } else {
                    check = 0;
                }
                break;
            case R.id.checkboxTravel:
                if (isChecked) {
                    chkboxTravel = 1;
                } else {
                    chkboxTravel = 0;
                }
                break;
            case R.id.checkboxHasFever:
                if (isChecked) {
                    chkboxHasFever = 1;
                } else {
                    chkboxHasFever = 0;
                }
                break;
            case R.id.checkboxCough:
                if (isChecked) {
                    chkboxCough = 1;
                } else {
                    chkboxCough = 0;
                }
                break;
            case R.id.checkboxShortness:
                if (isChecked) {
                    chkShortness = 1;
                } else {
                    chkShortness = 0;
                }
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        // Clears items already in the menu so the activity's entries and this fragment's do not
        // stack on the shared toolbar.
        menu.clear();
        inflater.inflate(R.menu.menu_notification, menu);
        super.onCreateOptionsMenu(menu, inflater);
        final MenuItem menuItem = menu.findItem(R.id.action_notification);
        // The badge's custom action view takes the tap, so it is forwarded to
        // onOptionsItemSelected by hand.
        View actionView = menuItem.getActionView();
        textNotificationCount = actionView.findViewById(R.id.notification_badge);
        if (0 == mNotificationCount) {
            mNotificationCount = 0;
        }
        setupBadge();
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_notification) {

            // Old announcements only: warns that none are new, then shows them. New ones: shows
            // them. No announcements on the record: a toast only.
            if (mNotificationCount == 0 && citizenDetails.getAnnouncementMessages() != null) {
                Toast.makeText(getActivity(), getString(R.string.no_new_announcement_showing_earlier), Toast.LENGTH_LONG).show();
                showDialog(getActivity());
            } else if (citizenDetails.getAnnouncementMessages() != null) {
                showDialog(getActivity());
            } else {
                Toast.makeText(getActivity(), getString(R.string.no_new_announcement), Toast.LENGTH_LONG).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        mainActivity.setSupportActionBar(toolbar);
    }

    /**
     * Hides the badge at 0; otherwise shows the count capped at 99, for example 150 shows as "99".
     * Visibility is only set when it differs.
     */
    private void setupBadge() {
        if (textNotificationCount != null) {
            if (mNotificationCount == 0) {
                if (textNotificationCount.getVisibility() != View.GONE) {
                    textNotificationCount.setVisibility(View.GONE);
                }
            } else {
                textNotificationCount.setText(String.valueOf(Math.min(mNotificationCount, 99)));
                if (textNotificationCount.getVisibility() != View.VISIBLE) {
                    textNotificationCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void showDialog(Activity activity) {
        dialog = new Dialog(activity);
        // Not cancelable, so only the button closes it and runs the preference update below.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.anouncement_data);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The window is transparent, so only the layout's own background is visible.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button btndialog = dialog.findViewById(R.id.btndialog);
        btndialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                SharedPreferences settings = AppUtil.getSharedPreference(getContext());
                long lastAnnouncementID = settings.getLong(getString(R.string.c_last_announcment_count_id), 0);
                // Either branch stores a last seen id and resets the stored count to 0. The first
                // records the newest id, the second writes back the same id. commit writes
                // synchronously before the badge is refreshed.
                if (lastAnnouncementID != latestAnnouncementId) {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putLong(getString(R.string.c_last_announcment_count_id), latestAnnouncementId);
                    editor.putLong(getString(R.string.c_new_announcement_count), 0);
                    editor.commit();
                    mNotificationCount = 0;
                    setupBadge();

                } else {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putLong(getString(R.string.c_new_announcement_count), 0);
                    editor.putLong(getString(R.string.c_last_announcment_count_id), lastAnnouncementID);
                    editor.commit();
                    mNotificationCount = 0;
                    setupBadge();
                }
            }
        });

        RecyclerView announcementRecycler = dialog.findViewById(R.id.announcementRecycler);
        // Lists the announcements carried on the record the form was opened with, one per row.
        AnnouncementAdapter announcementAdapter = new AnnouncementAdapter(getActivity(), citizenDetails.getAnnouncementMessages());
        announcementRecycler.setAdapter(announcementAdapter);
        announcementRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        dialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // A new toggle is built on each resume and removed again in onPause.
        toggle = new ActionBarDrawerToggle(getActivity(), drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // Drawer menu taps are handled by MainActivity.
        navigationView.setNavigationItemSelectedListener(mainActivity);
        // Register for location updates from the location service
        ContextCompat.registerReceiver(getActivity(), broadcastReceiver,
                new IntentFilter(GoogleService.str_receiver), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The toggle added in onResume is taken off again, so resumes do not pile up listeners.
        drawer.removeDrawerListener(toggle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onResume, so no fixes arrive after the view is gone.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    private void requestPermissions() {
        // True for either permission makes the rationale snackbar appear before asking.
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION);

        boolean shouldProvideRationale2 =
                ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION);

        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" checkbox.
        if (shouldProvideRationale || shouldProvideRationale2) {
            showSnackbar(R.string.permission_rationale,
                    android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request permission
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                    REQUEST_PERMISSIONS_REQUEST_CODE);
                        }
                    });
        } else {
            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the permission
            // previously and checked "Never ask again".
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * The snackbar stays until its action is tapped or it is swiped away, and it is anchored to
     * the activity's content view.
     */
    private void showSnackbar(final int mainTextStringId, final int actionStringId,
                              View.OnClickListener listener) {
        Snackbar.make(getActivity().findViewById(android.R.id.content),
                getString(mainTextStringId),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(actionStringId), listener).show();
    }
}
