/*
 * Holds the app's cloud-to-device message permission name as a constant.
 */
package com.cat.quantitativeaptitude;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.cat.quantitativeaptitude.permission.C2D_MESSAGE";
    }
}
