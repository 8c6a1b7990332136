/*
 * On click, closes the contact list screen and uses the hold and finish animations for the exit.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

import com.ixmevia.android.R;

class ContactListCloseListener implements View.OnClickListener{

    final ContactListActivity activity;

    ContactListCloseListener(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
        // This is called right after finish so that this exit uses these animations instead of the
        // default ones.
        activity.overridePendingTransition(R.anim.hold, R.anim.finish);
    }
}
