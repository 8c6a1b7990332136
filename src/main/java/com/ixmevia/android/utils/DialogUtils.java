package com.ixmevia.android.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.ixmevia.android.R;

/**
 * The app's dialogs and short messages: toasts, loading spinners, one-button message dialogs,
 * two-button confirm dialogs and the update prompt.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** A short message to the user (a toast). */
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Tells the user that there is no network. */
    public static void showNetworkError(Context context) {
        showMessage(context, "网络不畅顺，请确认网络是否打开！");
    }

    /** A loading spinner, not yet shown; the caller shows and dismisses it. */
    public static Dialog createLoadingDialog(Context context, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loading_dialog);
        // cancelable decides only whether the back key closes it. A touch outside never does.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** A loading spinner, shown at once. */
    public static Dialog showLoading(Context context, boolean cancelable) {
        Dialog dialog = createLoadingDialog(context, cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * A horizontal progress dialog, not yet shown, whose cancel button calls the listener; the
     * caller sets its maximum and progress.
     */
    public static ProgressDialog createProgressDialog(Context context, DialogInterface.OnClickListener cancelListener) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("正在加载...");
        // The back key cannot close it. Only the cancel button can, and that button calls the
        // listener.
        dialog.setCancelable(false);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", cancelListener);
        return dialog;
    }

    // Shows an empty AlertDialog and puts the layout in its window, so that the layout's views can
    // be looked up on the returned dialog at once.
    private static AlertDialog showWithLayout(Context context, int layout) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // show() must come first: an AlertDialog installs its own content when first shown, and
        // that would replace a layout set before.
        dialog.show();
        dialog.getWindow().setContentView(layout);
        return dialog;
    }

    /** Shows the message with one button; a click calls the listener (which closes the dialog). */
    public static Dialog showMessageDialog(Context context, String message, View.OnClickListener listener) {
        AlertDialog dialog = showWithLayout(context, R.layout.alert_dialog);
        ((TextView) dialog.findViewById(R.id.alert_message)).setText(message);
        // With a null listener the button does nothing and the dialog stays open.
        dialog.findViewById(R.id.alert_button).setOnClickListener(listener);
        return dialog;
    }

    /** Shows the message with one button that closes the dialog. */
    public static void showMessageDialog(Context context, String message) {
        // The dialog does not exist until the call returns, so the button first gets null and is
        // then given a listener that closes this dialog.
        Dialog dialog = showMessageDialog(context, message, null);
        dialog.findViewById(R.id.alert_button).setOnClickListener(dismissOnClick(dialog));
    }

    private static View.OnClickListener dismissOnClick(final Dialog dialog) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
    }

    /**
     * Shows the question with a cancel (R.id.dismiss_btn) and a confirm (R.id.confirm_btn)
     * button; the caller looks both up on the dialog and sets their listeners.
     */
    public static AlertDialog createConfirmDialog(Context context, String message) {
        // The buttons have no listeners yet. Until the caller sets them, neither button closes the
        // dialog.
        AlertDialog dialog = showWithLayout(context, R.layout.alert_dialog_double_btn);
        ((TextView) dialog.findViewById(R.id.alert_message)).setText(message);
        return dialog;
    }

    /** "New version" prompt: update opens the url (the download page), later closes it. */
    public static void showUpdateDialog(final Context context, String title, final String url) {
        final AlertDialog dialog = showWithLayout(context, R.layout.alert_dialog_update);
        ((TextView) dialog.findViewById(R.id.alert_title)).setText(title);
        dialog.findViewById(R.id.dismiss_btn).setOnClickListener(dismissOnClick(dialog));
        dialog.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before leaving, so it is not still showing when the user
                // comes back.
                dialog.dismiss();
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }
}
