/*
 * Holds one permission name string constant under the app's own package prefix.
 */
package com.galrivio.flowme;

public final class Manifest {
public static final class permission {
public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "com.galrivio.flowme.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
}
}
