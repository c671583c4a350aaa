/*
 * Login screen for hospital staff, built as a fragment. It inflates the shared login layout and
 * reads the device id into Session when the view is created. On a button click it passes the typed
 * credentials to a HospitalPresenter while a progress dialog shows. The presenter answers through
 * setValue or setMsg. setValue refuses role 1, records announcement counters in shared preferences
 * and swaps in the HospitalFormAcitivity fragment, while setMsg reports a failed login; both paths
 * close the progress dialog.
 */
package com.elririo.coronago.HospitalDept;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elririo.coronago.HospitalForm.HospitalFormAcitivity;
import com.elririo.coronago.Model.UserDetails;
import com.elririo.coronago.R;
import com.elririo.coronago.Session;
import com.elririo.coronago.Util.AppUtil;

public class HospitalActivity extends Fragment implements  HospitalContract.HospitalAcitivity {
    /**
     * Stays empty until the phone-state permission is granted and getIMEINO gets past its
     * permission check.
     */
    String imeiNO ="";
    TextView loginHeaderText;
    EditText edtUserName;
    EditText edtPassword;
    Button buttonLogin;
    HospitalPresenter hospitalPresenter;
    TelephonyManager telephonyManager;
    private static final int REQUEST_CODE = 101;
    InputMethodManager imm;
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
        View v = inflater.inflate(R.layout.activity_login, container, false);
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The presenter keeps this fragment as its view, so every login result comes back to
        // setValue or setMsg here.
        hospitalPresenter = new HospitalPresenter(this);
        edtUserName=v.findViewById(R.id.edtUserName);
        edtPassword=v.findViewById(R.id.edtPassword);
        buttonLogin=v.findViewById(R.id.buttonLogin);
        loginHeaderText = v.findViewById(R.id.loginHeaderText);
        loginHeaderText.setText(getString(R.string.hospital_login));
        // Runs on every view creation; while the permission is missing it only raises the
        // permission prompt and reads no id.
        getIMEINO();
        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when both fields have text; otherwise the click does
                // nothing.
                if (!edtUserName.getText().toString().isEmpty() && !edtPassword.getText().toString().isEmpty()){
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    hospitalPresenter.login(edtUserName.getText().toString(),edtPassword.getText().toString());
                    // The login call is queued asynchronously and Retrofit delivers its callback
                    // on the main thread, so this dialog is open before setValue or setMsg closes
                    // it.
                    AppUtil.showProgressDialog(true, getActivity(), getResources().getString(R.string.pd_loading_data));
                }
            }
        });
        edtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    edtPassword.clearFocus();
                    imm.hideSoftInputFromWindow(edtPassword.getWindowToken(), 0);
                }
                // Returning false leaves the default handling of the action in place after the
                // keyboard is hidden.
                return false;
            }
        });
        return v;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void setValue(UserDetails userDetails) {
        // Role 1 gets the same message as a failed login; any other role goes on to the form.
        if(userDetails.getUserRole()!=1) {
            // Session carries the user id and announcement list on to the next screen.
            Session.CreatedBy =userDetails.getUserId();
            Session.am=userDetails.getAnnouncementMessage();
            SharedPreferences sharedPreferences = AppUtil.getSharedPreference(getContext());
            HospitalFormAcitivity hospitalFormFragment = new HospitalFormAcitivity();
            Bundle args = new Bundle();
            // A value of 0 means no baseline announcement id has been stored on this device yet.
            long lastAnnouncementIdStored = sharedPreferences.getLong(getString(R.string.hos_last_announcment_count_id),0);
            // First login with announcements: store the server's last id as the baseline and count
            // every message in the list as new.
            if(0L == lastAnnouncementIdStored && userDetails.getAnnouncementMessage()!=null){
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong(getString(R.string.hos_last_announcment_count_id),userDetails.getLastAnnouncementId());
                editor.putLong(getString(R.string.hos_new_announcement_count),userDetails.getAnnouncementMessage().size());
                editor.commit();
            }else {
                // The count is the gap between the server's last id and the stored baseline, e.g.
                // stored 5 and server 8 gives 3. Only the first branch writes the baseline key, so
                // later logins keep measuring from that first id and record the latest id under a
                // separate key.
                long newAnnouncementCount = userDetails.getLastAnnouncementId() - lastAnnouncementIdStored;
                if(newAnnouncementCount!=0) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putLong(getString(R.string.hos_new_announcement_count), newAnnouncementCount);
                    editor.putLong(getString(R.string.hos_new_last_announcement_id), userDetails.getLastAnnouncementId());
                    editor.commit();
                }else{
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putLong(getString(R.string.hos_new_announcement_count), 0L);
                    editor.putLong(getString(R.string.hos_new_last_announcement_id), userDetails.getLastAnnouncementId());
                    editor.commit();
                }
            }
            hospitalFormFragment.setArguments(args);
            // Replacing the content of phone_container and adding a back-stack entry lets Back
            // return to this login screen.
            final FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.phone_container, hospitalFormFragment);
            transaction.addToBackStack(HospitalFormAcitivity.class.getName());
            transaction.commit();
        } else {
            Toast.makeText(getActivity(), "Invalid Credentials", Toast.LENGTH_LONG).show();
        }
        // Runs on both branches so the dialog opened by the click is always closed.
        AppUtil.showProgressDialog(false, getActivity(), getResources().getString(R.string.pd_loading_data)); }

    @Override
    public void getIMEINO() {
        telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE);
            return;
        }
        // Reached only with the permission granted; the id is kept both in this field and in
        // Session.hospimeino.
        Session.hospimeino=imeiNO=telephonyManager.getDeviceId();
        System.out.println();
    }

    @Override
    public void setMsg() {
        AppUtil.showProgressDialog(false, getActivity(), getResources().getString(R.string.pd_loading_data));
        Toast.makeText(getActivity(), "Invalid Credentials", Toast.LENGTH_LONG).show();
    }
}
