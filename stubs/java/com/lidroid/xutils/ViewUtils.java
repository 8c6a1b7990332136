// Stand-in for xUtils' ViewUtils (not on Maven Central): field injection by @ViewInject only.
package com.lidroid.xutils;

import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

	/**
	 * Sets each @ViewInject field of handler (and of its superclasses) to root.findViewById(id).
	 * A field whose view is not found is left unchanged.
	 */
	public static void inject(Object handler, View root) {
		for (Class<?> type = handler.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				ViewInject annotation = field.getAnnotation(ViewInject.class);
				if (annotation == null) {
					continue;
				}
				View view = root.findViewById(annotation.value());
				if (view == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(handler, view);
				} catch (IllegalArgumentException | IllegalAccessException e) {
					Log.e("ViewUtils", "cannot inject " + field, e);
				}
			}
		}
	}
}
