package com.startapp.android.publish.b4a.util;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * B4A object-related utility methods.
 */
public class B4AUtil {

	/**
	 * Gets the inner object contained in the AbsObjectWrapper or null if it wasn't initialized.
	 * @param wrapper An instance of a B4A wrapper object.
	 * @return The inner object contained in the AbsObjectWrapper or null if it wasn't initialized.
	 */
	public static <T> T parseWrapper(AbsObjectWrapper<T> wrapper) {
		// A null wrapper and one whose IsInitialized is false both map to null, so callers never
		// read the contents of an uninitialized wrapper.
		return wrapper == null ? null : (wrapper.IsInitialized() ? wrapper.getObject() : null);
	}
}
