/*
 * Static helpers shared across the app: a date-order check on yyyy-MM-dd strings, access to the
 * app's private preferences file, one shared progress dialog, long toasts, a two-button alert
 * whose buttons only close it, and recursive deletion of the cache directory. The progress dialog
 * lives in a single static field, so showProgressDialog(true, ...) has to come before the matching
 * showProgressDialog(false, ...), and a second show replaces the stored reference to the first.
 */
package com.elririo.coronago.Util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.elririo.coronago.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Objects;

public class AppUtil {
    /**
     * Returns true when the from date is on or before the to date. For example, 2020-04-01 with
     * 2020-04-01 gives true, and 2020-04-02 with 2020-04-01 gives false. If either string fails to
     * parse, the exception is printed and false is returned, because inOrder keeps its starting
     * value.
     */
    public static boolean CompareDates(String inputFromDate, String inputToDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        boolean inOrder = false;

        try {
            if (inputFormat.parse(inputFromDate).before(inputFormat.parse(inputToDate)) || inputFormat.parse(inputFromDate).equals(inputFormat.parse(inputToDate))) {
                inOrder = true;
            } else {
                inOrder = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return inOrder;
    }

    //to get shared preference
    public static SharedPreferences getSharedPreference(Context context) {
        // The file name comes from a string resource, so every caller of this method reads and
        // writes the same preferences file.
        return context.getSharedPreferences(context.getString(R.string.mp_covid_data), Context.MODE_PRIVATE);
    }

    public static class PrDialog extends ProgressDialog {
        public PrDialog(Context context) {
            super(context, R.style.NewDialog);
        }
    }

    /**
     * Holds the dialog shown last, so that a later call with status false can dismiss it; it stays
     * null until the first show.
     */
    private static PrDialog prDialog;

    /**
     * With status true, builds, stores and shows a new dialog that back-press cannot cancel. With
     * status false, dismisses the stored one, so a true call must already have happened.
     */
    public static void showProgressDialog(boolean status, Context context, String message) {
        if (status) {
            prDialog = new PrDialog(context);
            prDialog.setCancelable(false);
            prDialog.setMessage(message);
            prDialog.show();
        } else {
            prDialog.dismiss();
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showAlertBox(Context context, String title, String message, String okText, String cancelText) {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        // A transparent window background lets the layout's own background show instead of the
        // dialog window's default one.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_general_option_two);
        TextView dialogMessageTitle = dialog.findViewById(R.id.textView109Title);
        TextView dialogMessage = dialog.findViewById(R.id.textView110Message);
        Button dialogOkButton = dialog.findViewById(R.id.button7Ok);
        dialogOkButton.setText(okText);
        Button dialogCancelButton = dialog.findViewById(R.id.button7Cancel);
        dialogCancelButton.setText(cancelText);
        dialogMessageTitle.setText(title);
        // The message is parsed as HTML, so any tags in it are rendered rather than shown as text.
        dialogMessage.setText(Html.fromHtml(message));
        dialogCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Both buttons only dismiss the dialog, so the caller learns nothing about which one was
        // pressed.
        dialogOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Any exception from the deletion is caught and dropped, and the boolean result of deleteDir
     * is not checked.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth first: each child recursively, then the now-empty directory. The first child
     * that fails stops the walk and returns false, leaving the remaining entries in place. A null
     * path, or one that is neither a file nor a directory, returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
}
