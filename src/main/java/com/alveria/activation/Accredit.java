/*
 * Native bindings that take no handle: eleven calls return an int, while getInfo, getRequestInfo
 * and revokeOffline return an AuthInfo. checkCustom and updateOnlineCustom also take the calling
 * Activity.
 */
package com.alveria.activation;

import android.app.Activity;

import com.alveria.dto.AuthInfo;

public class Accredit {
    public native int check();

    public native int checkCustom(Activity activity);

    public native int updateOnline(String authCode);

    public native int updateOnlineCustom(String authCode,Activity activity);

    public native int updateOffline(String blob);

    public native int logout();

    public native AuthInfo getInfo(int id);

    public native int setLocalServer(String address, int port, int timeout);

    public native int setRootPath(String fileName);

    public native int setProxy(String host, int port, String username, String password);

    public native AuthInfo getRequestInfo(String authCode);

    public native int revokeOnline(String authCode);

    public native AuthInfo revokeOffline(String authCode);

    public native int remove(String authCode);
}
