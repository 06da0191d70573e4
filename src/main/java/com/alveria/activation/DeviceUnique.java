/*
 * One native call, uniqueId, takes no arguments and returns a String.
 */
package com.alveria.activation;

public class DeviceUnique {
    public native String uniqueId();
}
