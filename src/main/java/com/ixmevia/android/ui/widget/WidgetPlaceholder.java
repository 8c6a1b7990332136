/*
 * Empty package-private class with no fields or methods.
 */
package com.ixmevia.android.ui.widget;

class WidgetPlaceholder {
}
