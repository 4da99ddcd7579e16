/*
 * Binds click handlers by method name. A view, looked up by its resource id name when needed, gets
 * a listener that finds a method of that name taking one View on the target object or its
 * superclasses, then calls it reflectively. isEmpty treats both null and zero length as empty.
 */
package com.jalrazo.aaa.sdk.util;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;

import java.lang.reflect.Method;

public class Utils {
	/**
	 * Searches declared methods, private ones included, from cls upward and stops before Object. A
	 * failed lookup is swallowed and the superclass is tried instead; null is returned if no class
	 * matches.
	 */
	private static Method findMethod(Class<?> cls, String methodName, Class<?>... paramItems) {
		Method method = null;
		try {
			method = cls.getDeclaredMethod(methodName, paramItems);
		} catch (Exception e) {
		}
		if (method == null && cls.getSuperclass() != Object.class) {
			method = findMethod(cls.getSuperclass(), methodName, paramItems);
		}
		return method;
	}

	public static boolean isEmpty(CharSequence string) {
		if (string != null && string.length() != 0) {
			return false;
		}
		return true;
	}

	public static void setOnClickListener(View view, final Object item, final String methodName) {
		view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						// The lookup runs on every click, not at binding time. If the method is
						// missing or the call fails, the exception is caught and printed, and the
						// click does nothing.
						Method method = findMethod(item.getClass(), methodName, View.class);
						method.setAccessible(true);
						method.invoke(item, view);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
	}

	public static void setOnClickListener(View view, String viewId, Object item, String methodName) {
		// viewId is a resource entry name that is resolved to a numeric id within the app's own
		// package.
		setOnClickListener(view.findViewById(view.getResources()
						.getIdentifier(viewId, "id", view.getContext().getPackageName())), item, methodName);
	}

	public static void setOnClickListener(Activity context, String viewId, Object item, String methodName) {
		setOnClickListener(context.findViewById(context.getResources()
						.getIdentifier(viewId, "id", context.getPackageName())), item, methodName);
	}

	public static void setOnClickListener(Fragment context, String viewId, Object item, String methodName) {
		setOnClickListener(context.getView(), viewId, item, methodName);
	}
}
