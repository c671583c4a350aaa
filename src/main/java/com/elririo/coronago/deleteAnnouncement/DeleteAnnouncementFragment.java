/*
 * Shows the admin's announcements in a RecyclerView and deletes one after a Yes/No confirmation
 * dialog. onCreateView creates the DelAnnouncementPresenter and requests the list, and onResume
 * requests it again; each answer rebuilds the adapter in setAnnouncementByAdmin. A row click
 * arrives through DeleteAnnouncementAdapterListener and opens the dialog, and Yes sends the delete
 * with Session.GovtAdminLoginId. After a successful delete the list is fetched again, and the
 * status callbacks hide the progress dialog shown while a request runs.
 */
package com.elririo.coronago.deleteAnnouncement;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elririo.coronago.Model.AnnouncementMessage;
import com.elririo.coronago.R;
import com.elririo.coronago.Session;
import com.elririo.coronago.Util.AppUtil;
import com.elririo.coronago.adapter.DeleteAnnouncementDataAdapter;

import java.util.List;
import java.util.Objects;

public class DeleteAnnouncementFragment extends Fragment implements DelAnnouncementContract.DelAnnouncementActivity {

    RecyclerView mRecyclerView;

    // Asks for confirmation before deleting the clicked announcement
    private DeleteAnnouncementAdapterListener deleteAnnouncementAdapterListener = new DeleteAnnouncementAdapterListener() {
        @Override
        public void onItemClick(AnnouncementMessage announcementMessage) {

            // requireNonNull makes a click with no attached context fail at once with a
            // NullPointerException instead of building a dialog without one.
            Dialog alertDialog = new Dialog(Objects.requireNonNull(getContext()));
            // Not cancelable, so the back key does not close the dialog; only Yes or No does.
            alertDialog.setCancelable(false);
            // Clears the window's default background behind the custom layout.
            Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            alertDialog.setContentView(R.layout.dialog_general_option_two);
            TextView textViewTitle = alertDialog.findViewById(R.id.textView109Title);
            TextView textViewMsg = alertDialog.findViewById(R.id.textView110Message);
            Button buttonSubmit = alertDialog.findViewById(R.id.button7Ok);
            buttonSubmit.setText("Yes");
            Button buttonCancel = alertDialog.findViewById(R.id.button7Cancel);
            buttonCancel.setText("No");
            textViewTitle.setText("Confirmation");
            textViewMsg.setText(Html.fromHtml("Do you want to Delete this Announcement ?"));

            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            buttonSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    // The presenter is read at click time. onCreateView creates it before any
                    // list, and so any row, can be shown. The progress dialog that follows is
                    // hidden by setAnnouncementResponse or setDeleteAnnouncementMsg.
                    delAnnouncementPresenter.deleteAnnouncement(announcementMessage.getAnnouncementId(), Session.GovtAdminLoginId);
                    AppUtil.showProgressDialog(true, getContext(), "Deleting Announcement ...");
                }
            });
            alertDialog.show();

        }
    };
    /**
     * Replaced on every non-null list answer; it stays null until the first one arrives.
     */
    DeleteAnnouncementDataAdapter deleteAnnouncementDataAdapter;

    DelAnnouncementPresenter delAnnouncementPresenter;

    public DeleteAnnouncementFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on options-menu callbacks; the two menu methods below only defer to the
        // superclass.
        setHasOptionsMenu(true);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_delete_announcement, container, false);
        // The request starts before the recycler view is looked up. The answer comes through a
        // Retrofit callback after this method returns, and by then mRecyclerView is set.
        delAnnouncementPresenter = new DelAnnouncementPresenter(getActivity(), this);
        delAnnouncementPresenter.getAnnouncementByAdmin();
        AppUtil.showProgressDialog(true, getActivity(), "Loading Data ...");

        mRecyclerView = view.findViewById(R.id.main_recycler);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    @Override
    public void setAnnouncementByAdmin(List<AnnouncementMessage> announcementMessageList) {

        AppUtil.showProgressDialog(false, getActivity(), "Loading Data ...");

        // A null list, from a 200 response with no body, detaches the adapter so old rows are not
        // left on screen. An empty list builds an empty adapter instead.
        if (announcementMessageList != null) {

            // A new adapter is built for each answer, and it gets the row listener so any row can
            // open the confirmation dialog.
            deleteAnnouncementDataAdapter = new DeleteAnnouncementDataAdapter(getContext(), announcementMessageList, deleteAnnouncementAdapterListener);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());

            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());

            mRecyclerView.setAdapter(deleteAnnouncementDataAdapter);
            deleteAnnouncementDataAdapter.notifyDataSetChanged();

        } else {

            mRecyclerView.setAdapter(null);
            if (deleteAnnouncementDataAdapter != null) {
                deleteAnnouncementDataAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void setMsg(String msg) {

        // These codes come from the list load. ND, E and F each show a toast, while W or any other
        // code only hides the progress dialog.
        if (msg.equalsIgnoreCase("ND")) {
            AppUtil.showProgressDialog(false, getActivity(), "");
            AppUtil.showToast(getActivity(), getString(R.string.alert_no_data_available));

        } else if (msg.equalsIgnoreCase("E")) {
            AppUtil.showProgressDialog(false, getActivity(), "");
            AppUtil.showToast(getActivity(), getString(R.string.alert_error_loading_data));

        } else if (msg.equalsIgnoreCase("F")) {
            AppUtil.showProgressDialog(false, getActivity(), "");
            AppUtil.showToast(getActivity(), getString(R.string.alert_something_went_wrong));

        } else {
            AppUtil.showProgressDialog(false, getActivity(), "");

        }
    }

    @Override
    public void setDeleteAnnouncementMsg(String msg) {

        // These codes come from a delete. ND also clears the list, and F and SWR share one
        // message. W or any other code only hides the dialog.
        if (msg.equalsIgnoreCase("ND")) {
            AppUtil.showProgressDialog(false, getActivity(), "");

            AppUtil.showToast(getActivity(), getString(R.string.alert_no_data_available));
            mRecyclerView.setAdapter(null);
            // The adapter is set by this point because a delete can only start from a row it
            // showed.
            deleteAnnouncementDataAdapter.notifyDataSetChanged();
        } else if (msg.equalsIgnoreCase("E")) {
            AppUtil.showProgressDialog(false, getActivity(), "");

            AppUtil.showToast(getActivity(), getString(R.string.alert_error_loading_data));

        } else if (msg.equalsIgnoreCase("F") || msg.equalsIgnoreCase("SWR")) {

            AppUtil.showProgressDialog(false, getActivity(), "");

            AppUtil.showToast(getActivity(), getString(R.string.alert_something_went_wrong));
        } else {
            AppUtil.showProgressDialog(false, getActivity(), "");

        }
    }

    @Override
    public void setAnnouncementResponse(AnnouncementMessage announcementMessage) {

        // The presenter passes only a non-null body with a non-zero id here.
        if (announcementMessage != null) {

            if (announcementMessage.getAnnouncementId() != 0) {

                AppUtil.showProgressDialog(false, getActivity(), "");
                AppUtil.showToast(getActivity(), "Announcement Deleted Successfully.");

                // Reloads the list so the deleted row disappears. The reply replaces the adapter,
                // and setAnnouncementByAdmin or setMsg hides the dialog shown next.
                delAnnouncementPresenter.getAnnouncementByAdmin();
                deleteAnnouncementDataAdapter.notifyDataSetChanged();
                AppUtil.showProgressDialog(true, getActivity(), "Fetching new announcement.");

            } else {

                AppUtil.showProgressDialog(false, getActivity(), "");
                AppUtil.showToast(getActivity(), "Unable to delete Announcement.");

            }
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        return super.onOptionsItemSelected(item);

    }
    @Override
    public void onResume() {
        super.onResume();
        // Asks for the list on every resume. On first display this follows the request from
        // onCreateView, so two answers may arrive, and each one rebuilds the adapter.
        delAnnouncementPresenter.getAnnouncementByAdmin();
    }
}
