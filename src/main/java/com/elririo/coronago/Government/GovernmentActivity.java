/*
 * Shows the admin login form as a Fragment and hands the entered credentials to
 * GovernmentActivityPresenter, which calls back into setValue or setMsg. A click starts a login
 * only when both fields have text; it then hides the keyboard and shows a progress dialog that
 * both callbacks dismiss. A login that returns role 1 records the user id in Session and swaps
 * GovtDataActivity into the phone container, keeping this screen on the back stack.
 */
package com.elririo.coronago.Government;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elririo.coronago.GovtDataList.GovtDataActivity;
import com.elririo.coronago.Model.UserDetails;
import com.elririo.coronago.R;
import com.elririo.coronago.Session;
import com.elririo.coronago.Util.AppUtil;

public class GovernmentActivity extends Fragment implements GovernmentActivityContract.GovernmentActivity {
    EditText edtUserName;
    EditText edtPassword;
    Button buttonLogin;
    InputMethodManager imm;
    /**
     * Constants
     */

    private static final int REQUEST_CODE = 101;

    TelephonyManager telephonyManager;
    String imeiNO="";
    GovernmentActivityPresenter governmentActivityPresenter;
    TextView loginHeaderText;

    public GovernmentActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_login, container, false);
        // Kept for the click handler, which hides the keyboard before starting the request.
        imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        governmentActivityPresenter=new GovernmentActivityPresenter(this);
        edtUserName=view.findViewById(R.id.edtUserName);
        edtPassword=view.findViewById(R.id.edtPassword);
        buttonLogin=view.findViewById(R.id.buttonLogin);
        loginHeaderText=view.findViewById(R.id.loginHeaderText);
        loginHeaderText.setText(getString(R.string.admin_login));

        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent only when both fields have text; otherwise the click does
                // nothing.
                if (!edtUserName.getText().toString().isEmpty() &&
                        !edtPassword.getText().toString().isEmpty()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    governmentActivityPresenter.login(edtUserName.getText().toString(),edtPassword.getText().toString());
                    // The dialog is shown after login() returns; this still works because enqueue
                    // does not block and Retrofit delivers the callback to the main thread later,
                    // so setValue or setMsg find the dialog already up.
                    AppUtil.showProgressDialog(true,getActivity(),getResources().getString(R.string.pd_loading_data));

                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setValue(UserDetails userDetails) {
        // Any role other than 1 is treated as a failed login; for example, a body with role 2
        // shows the same Invalid Credentials toast as a server error.
        if (userDetails.getUserRole()==1) {
            // Stored in the static Session field before the data screen is shown.
            Session.GovtAdminLoginId = userDetails.getUserId();
            GovtDataActivity govtDataActivity = new GovtDataActivity();
            Bundle bundle = new Bundle();
            govtDataActivity.setArguments(bundle);
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.phone_container, govtDataActivity);
            // Adding to the back stack under this class name lets the back button return to the
            // login form.
            fragmentTransaction.addToBackStack(GovernmentActivity.class.getName());
            fragmentTransaction.commit();
        }else{
            Toast.makeText(getActivity(),"Invalid Credentials",Toast.LENGTH_LONG).show();
        }
        // Runs on both branches so the dialog from the click handler is closed whether or not the
        // role matched.
        AppUtil.showProgressDialog(false,getActivity(),getResources().getString(R.string.pd_loading_data));

    }

    @Override
    public void setMsg() {
        // Reached for a null body or a network failure, so both show the same message as a wrong
        // role.
        Toast.makeText(getActivity(),"Invalid Credentials",Toast.LENGTH_LONG).show();
        AppUtil.showProgressDialog(false,getActivity(),getResources().getString(R.string.pd_loading_data));
    }
}
