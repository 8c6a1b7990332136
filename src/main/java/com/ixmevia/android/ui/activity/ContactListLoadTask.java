/*
 * Calls the activity's runFansTask off the main thread and prints any exception. onPostExecute is
 * empty, so the task itself updates no views afterwards.
 */
package com.ixmevia.android.ui.activity;

import android.os.AsyncTask;

class ContactListLoadTask extends AsyncTask<Void, Void, Void>{
    final ContactListActivity activity;

    ContactListLoadTask(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            activity.runFansTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
    }
}
