/*
 * Alert dialog that shows a message with cancel and confirm buttons taken from a custom layout.
 * Cancel dismisses it, while confirm only calls the listener supplied by the caller, so closing on
 * confirm is up to that listener.
 */
package com.ixmevia.android.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixmevia.android.R;

public class ConfirmDialog extends AlertDialog {

	private Context context;
	private String message;
	private View.OnClickListener confirmListener;
	private TextView messageView;
	private Button cancelButton;
	private Button confirmButton;

	public ConfirmDialog(Context context, int theme, String message, View.OnClickListener confirmListener) {
		super(context, theme);
		this.context = context;
		this.confirmListener = confirmListener;
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views exist only after the content view is set, so the message, button lookups and
		// listener wiring happen here rather than in the constructor.
		setContentView(R.layout.dialog_delete_tag);
		messageView = (TextView) findViewById(R.id.message_textview);
		messageView.setText(message);
		cancelButton = (Button) findViewById(R.id.cancel_button);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		cancelButton.setOnClickListener(new ConfirmDialogCancelListener(this));
		confirmButton.setOnClickListener(confirmListener);
		setCancelable(true);
	}

}
