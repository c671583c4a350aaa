/*
 * Runs a two-step phone login inside a fragment. On the first press of the send button, the mobile
 * number and a device identifier go to the presenter, which calls the server. When the presenter
 * answers through setVerify, the citizen details and their OTP are kept and the screen switches to
 * OTP entry. On the second press, the typed OTP is compared locally, announcement counters in
 * shared preferences are updated, and the fragment is replaced by FeverFragActivity. Separately,
 * creating the view checks GPS and keeps sending the user to location settings until it is on.
 */
package com.elririo.coronago.HomePage;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elririo.coronago.FeverFragment.FeverFragActivity;
import com.elririo.coronago.MainFragment.MainFragActivity;
import com.elririo.coronago.Model.CitizenDetails;
import com.elririo.coronago.Model.countries;
import com.elririo.coronago.R;
import com.elririo.coronago.Session;
import com.elririo.coronago.Util.AppUtil;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Serves as the view side of HomePageContract. The presenter it builds calls back setVerify on
 * success or Msg with an error code.
 */
public class HomePageActivity extends Fragment  implements View.OnClickListener,HomePageContract.HomePageActivity {


    TextInputLayout textInputLayoutMobileNo,textInputLayoutPassword;
    HomePagePresenter homePagePresenter;
    InputMethodManager imm;
    Button buttonSend,buttonVerify;
    EditText edtMobileNo;
    EditText edtPassword;
    EditText etPassword;
    int count = 0;
    TextView notifyForNextPage;
    CitizenDetails citizenDetails;
    String msgs;
    String servermsgs = "";
    /**
     * Holds the OTP from the server's CitizenDetails. It stays empty until setVerify runs.
     */
    String serverOTP =  "";
    String imeiNO = "";
    String otp = "";
    TelephonyManager telephonyManager;
    private static final int REQUEST_CODE = 101;
    /**
     * Matches a ten-digit number whose first digit is 7, 8 or 9, optionally preceded by the
     * literal text 0/91.
     */
    Pattern p = Pattern.compile("(0/91)?[7-9][0-9]{9}");
    private Activity mContext;
    public Dialog dialog;
    Context context;

    /**
     * Request code that onActivityResult matches to recognise a return from the location settings
     * screen.
     */
    private static final int REQUEST_ENABLE_GPS = 516;

    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (; start < end; start++) {
                if (!Pattern.compile("1234567890").matcher(String.valueOf(source.charAt(start))).matches()) {
                    return "";
                }
            }
            return null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstState) {
        super.onCreate(savedInstState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_otp,container,false);
        // getIMEINO runs before the presenter exists, so any device id it reads is already in
        // Session when the first send happens.
        imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        getIMEINO();
        homePagePresenter = new HomePagePresenter(this);
        edtMobileNo = view.findViewById(R.id.edtMobileNo);
        edtPassword = view.findViewById(R.id.edtPassword);
        notifyForNextPage = view.findViewById(R.id.notifyForNextPage);
        textInputLayoutMobileNo = view.findViewById(R.id.textInputLayoutMobileNo);
        textInputLayoutPassword = view.findViewById(R.id.textInputLayoutPassword);
        // The password layout wraps the OTP field. It and the notice stay hidden until setVerify
        // reveals them, so the screen starts with only the mobile field and the button.
        textInputLayoutPassword.setVisibility(View.GONE);
        notifyForNextPage.setVisibility(View.GONE);

        buttonSend = view.findViewById(R.id.buttonSend);
        buttonSend.setOnClickListener(this);

        LocationManager manager = (LocationManager)getActivity().getSystemService( Context.LOCATION_SERVICE );


        // When GPS is already on, only a toast is shown and no dialog appears.
        if ( manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
            Toast.makeText(getContext(), R.string.gps_confirmation,Toast.LENGTH_SHORT).show();
        }
        else {
            // Because the dialog cannot be cancelled, the user must pick NO, which backs out of
            // this screen, or YES, which opens location settings.
            final Dialog alertDialog = new Dialog(getActivity());
            alertDialog.setCancelable(false);
            Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setContentView(R.layout.dialog_general_option_two);
            TextView title = alertDialog.findViewById(R.id.textView109Title);
            TextView msg = alertDialog.findViewById(R.id.textView110Message);
            Button button1Ok = alertDialog.findViewById(R.id.button7Ok);
            button1Ok.setText("YES");
            Button button2Cancel = alertDialog.findViewById(R.id.button7Cancel);
            button2Cancel.setText("NO");

            title.setText("Alert");
            msg.setText(Html.fromHtml(getString(R.string.gps_alert_dialog)));

            button2Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    getActivity().onBackPressed();

                }
            });
            button1Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    openGpsEnableSetting();

                }
            });
            alertDialog.show();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    String numbers;
    @Override
    public void onClick(View view) {
        if ((view.getId() == R.id.buttonSend)) {
            // A prompt appears only when both fields are empty, and its text depends on the
            // current step. If either field has text, processing continues.
            if (edtMobileNo.getText().toString().isEmpty()&&edtPassword.getText().toString().isEmpty()) {
                if(buttonSend.getText().toString().equalsIgnoreCase("Verify OTP")){
                    Toast.makeText(getActivity(), getString(R.string.please_enter_otp),Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(getActivity(), getString(R.string.enter_mo_mo),Toast.LENGTH_LONG).show();

                }
            } else {
                p.matcher(edtMobileNo.getText().toString());
                if (buttonSend.getText().toString().equalsIgnoreCase("Verify OTP")) {
                    // The OTP check is purely local against the value the server sent; no request
                    // is made. The comparison ignores case.
                    if (edtPassword.getText().toString().equalsIgnoreCase( otp)) {
                        edtPassword.setText("");
                        citizenDetails.getCitizenDetailsId().intValue();
                        FeverFragActivity messageActivity = new FeverFragActivity();
                        Bundle bundle = new Bundle();
                        // The next fragment receives the citizen details as a Serializable under
                        // the key "citizens".
                        bundle.putSerializable("citizens", citizenDetails);
                        messageActivity.setArguments(bundle);
                        SharedPreferences pref = AppUtil.getSharedPreference(getContext());
                        long lastAnnouncementIdStored = pref.getLong(getString(R.string.c_last_announcment_count_id), 0);
                        // On a first login (stored id 0) with a message list, the latest id is
                        // saved as the baseline, and the new-message count becomes the list size.
                        if (0 == lastAnnouncementIdStored && citizenDetails.getAnnouncementMessages() != null) {
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putLong(getString(R.string.c_last_announcment_count_id), citizenDetails.getLastAnnouncementId());
                            editor.putLong(getString(R.string.c_new_announcement_count), citizenDetails.getAnnouncementMessages().size());
                            // commit writes synchronously, so the counters are on disk before the
                            // next fragment reads them.
                            editor.commit();
                        } else {
                            // Otherwise the count is the id difference: a stored 40 and a server
                            // id of 45 give 5. If the stored value is 0 and the list is null, the
                            // whole id becomes the count. This branch writes
                            // c_new_last_announcement_id and leaves the stored baseline key
                            // unchanged.
                            long newAnnouncementCount = citizenDetails.getLastAnnouncementId() - lastAnnouncementIdStored;
                            if (0 != newAnnouncementCount) {
                                SharedPreferences.Editor editor = pref.edit();
                                editor.putLong(getString(R.string.c_new_announcement_count), newAnnouncementCount);
                                editor.putLong(getString(R.string.c_new_last_announcement_id), citizenDetails.getLastAnnouncementId());
                                editor.commit();
                            } else {
                                SharedPreferences.Editor editor = pref.edit();
                                editor.putLong(getString(R.string.c_new_announcement_count), 0);
                                editor.putLong(getString(R.string.c_new_last_announcement_id), citizenDetails.getLastAnnouncementId());
                                editor.commit();
                            }
                        }


                        // Replaces this fragment in phone_container and adds the change to the
                        // back stack under MainFragActivity's class name, so back returns here.
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.phone_container, messageActivity);
                        fragmentTransaction.addToBackStack(MainFragActivity.class.getName());
                        fragmentTransaction.commit();

                    } else {
                        Toast.makeText(getActivity(), "OTP is not Correct.", Toast.LENGTH_LONG).show();
                    }

                } else {
                    // The send step accepts exactly 10 characters and nothing else.
                    if (edtMobileNo.getText().toString().length() != 10) {
                        Toast.makeText(getActivity(), getString(R.string.alert_10_digit_mo_num), Toast.LENGTH_LONG).show();

                    } else {
                        edtMobileNo.clearFocus();
                        imm.hideSoftInputFromWindow(edtMobileNo.getWindowToken(), 0);
                        // This progress dialog is hidden later by setVerify or Msg, whichever the
                        // presenter calls.
                        AppUtil.showProgressDialog(true, getActivity(), getResources().getString(R.string.pd_wait_for_data));

                        // The number is kept in Session for other screens, because the field is
                        // cleared once the OTP step starts.
                        Session.mobileno = edtMobileNo.getText().toString();

                        // Falls back to the Android ID when no IMEI could be read
                        String ime;
                        if (Session.imeino == null) {
                            ime = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                        }else{
                            ime = Session.imeino;
                        }

                        // The call is asynchronous; the result arrives later through setVerify or
                        // Msg.
                        homePagePresenter.getVerify(edtMobileNo.getText().toString(), ime);

                        System.out.println();
                    }
                }
            }
        }
    }



    @Override
    public void setStatus(ArrayList<countries> countries) {

    }


    @Override
    public void setVerify(CitizenDetails citizenDetails) {
        AppUtil.showProgressDialog(false, getActivity(), getResources().getString(R.string.pd_loading_data));
            this.citizenDetails = citizenDetails;
            Session.message=citizenDetails;
            otp = citizenDetails.getOTP();
            edtMobileNo.setText("");
            textInputLayoutMobileNo.setVisibility(View.GONE);
            textInputLayoutPassword.setVisibility(View.VISIBLE);
            notifyForNextPage.setVisibility(View.VISIBLE);
            // onClick compares this label, ignoring case, to pick the verify step.
            buttonSend.setText("Verify OTP");
    }

    @Override
    public void getIMEINO() {

        // If READ_PHONE_STATE is not granted, the permission is requested and no id is read on
        // this pass. Session.imeino then keeps its previous value, and onClick falls back to the
        // Android ID when that value is null.
        telephonyManager = (TelephonyManager) (getActivity()).getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE);
        } else {
            // A chained assignment stores the same id in imeiNO, Session.imeino and
            // Session.sosimeino.
            Session.imeino = imeiNO = telephonyManager.getDeviceId();
            Session.sosimeino = imeiNO;
            System.out.println();
        }
    }

    @Override
    public void Msg(int msg) {
        AppUtil.showProgressDialog(false, getActivity(), getResources().getString(R.string.pd_loading_data));
        if (msg == 1) {
                Toast.makeText(getActivity(), getString(R.string.alert_something_went_wrong), Toast.LENGTH_LONG).show();
        }else if(msg == 2){
            Toast.makeText(getActivity(), getString(R.string.connection_time_out), Toast.LENGTH_LONG).show();
        } else if(msg == 3){
            Toast.makeText(getActivity(), getString(R.string.alert_something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    private void openGpsEnableSetting() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, REQUEST_ENABLE_GPS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes other than REQUEST_ENABLE_GPS are passed to super and otherwise ignored.
        switch (requestCode) {
            case REQUEST_ENABLE_GPS:
                // Keep sending the user to the settings until GPS is on
                LocationManager manager1 = (LocationManager) getActivity().getSystemService( Context.LOCATION_SERVICE );
                if (!manager1.isProviderEnabled( LocationManager.GPS_PROVIDER )) {
                    openGpsEnableSetting();
                }

                break;
        }
    }

}
