package com.startapp.android.publish.b4a.util;

/**
 * Constants for StartApp's B4A wrapper.
 */
public class StartAppConstants {
	/**
	 * The version of the B4A wrapper.
	 */
	public static final String WRAPPER_VERSION = "1.1";
}
