/*
 * Calls the activity's runMallTask off the main thread and prints any exception. onPostExecute is
 * empty, so the task itself updates no views when it finishes.
 */
package com.ixmevia.android.ui.activity;

import android.os.AsyncTask;

class ContactListLoadMoreTask extends AsyncTask<Void, Void, Void>{
    final ContactListActivity activity;

    ContactListLoadMoreTask(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            activity.runMallTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
    }
}
