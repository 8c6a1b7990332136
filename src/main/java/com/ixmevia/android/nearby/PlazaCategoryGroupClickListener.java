/*
 * Toggles a category group with animation when it is tapped, reaching the list through the
 * handler's owner view.
 */
package com.ixmevia.android.nearby;

import android.view.View;
import android.widget.ExpandableListView;

class PlazaCategoryGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final PlazaCategoryHandler handler;

    PlazaCategoryGroupClickListener(PlazaCategoryHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (handler.owner.list.isGroupExpanded(groupPosition)) {
            handler.owner.list.collapseGroupWithAnimation(groupPosition);
        } else {
            handler.owner.list.expandGroupWithAnimation(groupPosition);
        }

        // Returning true stops the list's own expand or collapse, so only the animated toggle
        // runs.
        return true;
    }

}
