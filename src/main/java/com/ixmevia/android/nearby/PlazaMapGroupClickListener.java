/*
 * Toggles a map group with animation when it is tapped, reaching the list through the handler's
 * owner view.
 */
package com.ixmevia.android.nearby;

import android.view.View;
import android.widget.ExpandableListView;

class PlazaMapGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final PlazaMapHandler handler;

    PlazaMapGroupClickListener(PlazaMapHandler handler) {
        this.handler = handler;
    }
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (handler.owner.list.isGroupExpanded(groupPosition)) {
            handler.owner.list.collapseGroupWithAnimation(groupPosition);
        } else {
            handler.owner.list.expandGroupWithAnimation(groupPosition);
        }

      // Returning true stops the list's own toggle, so only the animated one runs.
      return true;
    }

}
