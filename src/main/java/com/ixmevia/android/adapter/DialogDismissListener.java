/*
 * Closes the retry dialog that PeopleSubscribeHandler stores on its AttentionPeopleAdapter for
 * what code 4.
 */
package com.ixmevia.android.adapter;

import android.view.View;

class DialogDismissListener implements View.OnClickListener
{
  final PeopleSubscribeHandler owner;

  DialogDismissListener(final PeopleSubscribeHandler handler)
  {
    this.owner = handler;
  }

  @Override
  public void onClick(View view)
  {
    owner.owner.retryDialog.dismiss();
  }
}
