/*
 * On click, dismisses the timeout dialog that the contact-list handler stored on the activity. It
 * starts no new request.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class ContactListRetryListener implements View.OnClickListener{
    final ContactListHandler handler;

    ContactListRetryListener(ContactListHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v)
    {
        handler.activity.tipDialog.dismiss();
    }
}
