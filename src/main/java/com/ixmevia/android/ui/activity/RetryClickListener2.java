/*
 * Retry button for the offline layout that FansHandler shows on code 6. It calls loadPosts again
 * and only logs any exception.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

class RetryClickListener2 implements android.view.View.OnClickListener
{

    final FansHandler handler;

    RetryClickListener2(FansHandler fanshandler)
    {
        super();
        handler = fanshandler;
    }

    @Override
    public void onClick(View view)
    {
        try
        {
        	handler.activity.loadPosts();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
