/*
 * Shows a screen where the user ticks one or both notify options and sends a citizen record with
 * those choices to the server. onCreateView inflates the layout, blocks the back key and wires the
 * buttons and checkboxes. It also requests or reads the device id and copies each field of the
 * CitizenDetails passed under the argument key "citizen" into this fragment's fields. The checkbox
 * listener keeps chkbox1value and chkbox2value at 0 or 1. Next rebuilds a CitizenDetails from the
 * stored fields plus these flags and hands it to NotifyPresenter. The presenter then calls setMsg,
 * which either returns to MainFragActivity or shows an error toast.
 */
package com.elririo.coronago.NotifyPage;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elririo.coronago.MainFragment.MainFragActivity;
import com.elririo.coronago.Model.CitizenDetails;
import com.elririo.coronago.R;
import com.elririo.coronago.Session;

public class NotifyActivity extends Fragment implements NotifyContract.NotifyActivity, View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * Request code passed with the READ_PHONE_STATE permission request in getIMEINO.
     */
    private static final int REQUEST_CODE = 101;
    /**
     * Set to 1 or 0 by onCheckedChanged as checkboxLocation is ticked or cleared; onClick sends it
     * as the notify-my-emergency-contact value.
     */
    int chkbox1value = 0;
    /**
     * Mirrors checkboxNotification as 1 or 0; onClick sends it as the notify-nearby-health-center
     * value.
     */
    int chkbox2value = 0;
    Button button_Next;
    Button button_Cancel;
    CheckBox checkboxLocation;
    CheckBox checkboxNotification;
    /**
     * Replaced with a fresh instance on each Next tap that passes the checkbox test.
     */
    CitizenDetails citizenDetails;
    /**
     * Filled by getIMEINO only when READ_PHONE_STATE is already granted; otherwise it keeps its
     * empty initial value.
     */
    String imeiNO = "";
    TelephonyManager telephonyManager;

    NotifyPresenter notifyPresenter;
    /**
     * Replaced in onCreateView by the object stored under "citizen". onClick calls getAddress on
     * it, so the arguments must carry a CitizenDetails under that key.
     */
    CitizenDetails object = new CitizenDetails();
    /**
     * These fields hold copies of the incoming citizen's values, taken in onCreateView and written
     * back unchanged into the record that Next sends. The one exception is LanguageType, which
     * Next overrides.
     */
    String PatientName;
    String MobileNo;
    String Age;
    Integer Confirmed;
    Integer Cured;
    Integer Suspected;
    Integer Quarantined;
    Integer CityId;
    int DistrictId;
    int GenderId;
    Integer Iallowtheapptoaccessmylocation;
    int Iallowpopupnotifications;
    String Emergencycontactnumber;
    String LastLocation;
    String OTP;
    String LanguageType;
    double Latitude, Longitude;
    String IMEINo;
    int id;
    Integer CreatedBy;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_sos, container, false);

        // The root view must be focusable and hold focus to receive key events; otherwise the
        // back-key listener set below never runs.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Swallow the back key so this screen is left only through its buttons
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {


                        // Returning true consumes the back key-down, so the default back handling
                        // does not run for it.
                        return true;

                    }
                }
                // Every other key, and every non-down action, is left to normal handling.
                return false;
            }
        });
        // The presenter keeps this fragment as the target of its setMsg callback.
        notifyPresenter = new NotifyPresenter(this);

        button_Next = view.findViewById(R.id.button_Next);
        button_Cancel = view.findViewById(R.id.button_Cancel);
        checkboxLocation = view.findViewById(R.id.checkboxLocation);
        checkboxNotification = view.findViewById(R.id.checkboxNotification);
        button_Next.setOnClickListener(this);
        button_Cancel.setOnClickListener(this);
        // Runs before the arguments are read. When the permission is missing, it only fires the
        // permission request, and imeiNO stays empty for this view.
        getIMEINO();


        checkboxLocation.setOnCheckedChangeListener(this);
        checkboxNotification.setOnCheckedChangeListener(this);

        // Expects arguments holding a Serializable under "citizen". The cast throws
        // ClassCastException if that entry is any type other than CitizenDetails.
        Bundle bundle = getArguments();
        object = (CitizenDetails) bundle.getSerializable("citizen");
        // If no entry is stored under "citizen", the fields keep their defaults: null for strings
        // and boxed Integers, 0 for ints and 0.0 for the coordinates.
        if (object != null) {
            id = object.getCitizenDetailsId();
            PatientName = object.getPatientName();
            MobileNo = object.getMobileNo();
            Age = object.getAge();
            IMEINo = object.getIMEINo();
            LanguageType = object.getLanguageType();
            Emergencycontactnumber = object.getEmergencycontactnumber();
            LastLocation = object.getLastLocation();
            OTP = object.getOTP();
            Latitude = object.getLatitude();
            Longitude = object.getLongitude();
            CityId = object.getCityId();
            GenderId = object.getGenderId();
            Iallowtheapptoaccessmylocation = object.getIallowtheapptoaccessmylocation();
            Iallowpopupnotifications = object.getIallowpopupnotifications();
            Cured = object.getCured();
            Suspected = object.getSuspected();
            Confirmed = object.getConfirmed();
            Quarantined = object.getQuarantined();
            CreatedBy = object.getCreatedBy();
            DistrictId = object.getDistrictID();
        }

        return view;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_Cancel:
                // Cancel returns to MainFragActivity with empty arguments. The popBackStack call
                // is queued before the commit, so every back-stack entry is removed before the
                // replacement shows. The replace is not added to the back stack.
                MainFragActivity navFragment = new MainFragActivity();
                Bundle navBundle = new Bundle();
                navFragment.setArguments(navBundle);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.phone_container, navFragment);
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                fragmentTransaction.commit();
                break;
            case R.id.button_Next:
                // Passes when at least one box is ticked, since the three pairs cover every
                // combination except 0 and 0. The 0 and 0 case shows the toast instead.
                if ((chkbox1value == 1 && chkbox2value == 0) || (chkbox1value == 0 && chkbox2value == 1) || (chkbox1value == 1 && chkbox2value == 1)) {
                    citizenDetails = new CitizenDetails();
                    citizenDetails.setCitizenDetailsId(id);
                    citizenDetails.setPatientName(PatientName);
                    citizenDetails.setMobileNo(MobileNo);
                    citizenDetails.setAge(Age);
                    // Uses Session.imeino when it is set, and otherwise the ANDROID_ID from
                    // Settings.Secure, so the record carries some device identifier either way.
                    if (Session.imeino == null) {
                        citizenDetails.setIMEINo(Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
                    } else {
                        citizenDetails.setIMEINo(Session.imeino);
                    }
                    // The language is always sent as "E", whatever LanguageType held in the
                    // incoming record.
                    citizenDetails.setLanguageType("E");
                    citizenDetails.setEmergencycontactnumber(Emergencycontactnumber);
                    citizenDetails.setLastLocation(LastLocation);
                    citizenDetails.setOTP(OTP);
                    citizenDetails.setLatitude(Latitude);
                    citizenDetails.setLongitude(Longitude);
                    citizenDetails.setCityId(CityId);
                    citizenDetails.setGenderId(GenderId);
                    citizenDetails.setIallowtheapptoaccessmylocation(Iallowtheapptoaccessmylocation);
                    citizenDetails.setIallowpopupnotifications(Iallowpopupnotifications);
                    citizenDetails.setCured(Cured);
                    citizenDetails.setSuspected(Suspected);
                    citizenDetails.setConfirmed(Confirmed);
                    citizenDetails.setQuarantined(Quarantined);
                    citizenDetails.setCreatedBy(CreatedBy);
                    citizenDetails.setDistrictID(DistrictId);
                    citizenDetails.setAddress(object.getAddress());
                    // Sends the checkbox flags as 0 or 1 ints: the location box fills the
                    // emergency-contact value and the notification box fills the
                    // nearby-health-center value.
                    citizenDetails.setNotifymyemergencycontact(chkbox1value);
                    citizenDetails.setNotifynearbyhealthcenter(chkbox2value);
                    // The request runs asynchronously; the screen changes only when the presenter
                    // later calls setMsg.
                    notifyPresenter.setSos(citizenDetails);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.toast_atleast_notify_one), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Keeps each flag at exactly 0 or 1 to match its checkbox, so the pair test in onClick can
        // compare against those two values only.
        switch (compoundButton.getId()) {
            case R.id.checkboxLocation:
                if (b) {
                    chkbox1value = 1;
                } else {
                    chkbox1value = 0;
                }
                break;
            case R.id.checkboxNotification:
                if (b) {
                    chkbox2value = 1;
                } else {
                    chkbox2value = 0;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setMsg(int msg) {
        // Code 1 comes only from a response whose record has a positive id. It shows the success
        // toast and, like Cancel, clears the back stack and shows MainFragActivity. Any other
        // code, which is 2 from the presenter, shows the error toast and stays on this screen.
        if (msg == 1) {
            Toast.makeText(getActivity(), getString(R.string.sucessfully_submitted), Toast.LENGTH_LONG).show();
            MainFragActivity navFragment = new MainFragActivity();
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.phone_container, navFragment);
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentTransaction.commit();
        } else {
            Toast.makeText(getActivity(), getString(R.string.alert_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    public void getIMEINO() {
        telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);

        // Without READ_PHONE_STATE, the method requests it and returns at once. The id is read
        // only when this method runs again after the permission is granted, such as the next time
        // the view is created.
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE);
            return;
        }
        // Reached only with READ_PHONE_STATE granted. The id is also stored in Session.sosimeino
        // so code outside this fragment can read it.
        imeiNO = telephonyManager.getDeviceId();
        Session.sosimeino = imeiNO;
        System.out.println();
    }

    public void onBackPressed() {

    }

}
