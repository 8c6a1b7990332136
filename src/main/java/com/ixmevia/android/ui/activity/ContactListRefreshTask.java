/*
 * Calls the activity's runBrandTask off the main thread and prints any exception. onPostExecute is
 * empty, so the task itself updates no views when it finishes.
 */
package com.ixmevia.android.ui.activity;

import android.os.AsyncTask;

class ContactListRefreshTask extends AsyncTask<Void, Void, Void>{
    final ContactListActivity activity;

    ContactListRefreshTask(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            activity.runBrandTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
    }
}
