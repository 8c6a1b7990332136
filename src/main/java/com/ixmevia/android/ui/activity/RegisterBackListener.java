/*
 * Back button handler for the registration screen. It finishes the activity and then sets the
 * overleaf exit animations, which must come right after finish to replace the default transition.
 */
package com.ixmevia.android.ui.activity;

import android.view.View;

import com.ixmevia.android.R;

class RegisterBackListener
        implements android.view.View.OnClickListener {

    final RegisterActivity activity;

    RegisterBackListener(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.anim_overleaf_forward_prev,
                R.anim.anim_overleaf_forward_next);
    }
}
