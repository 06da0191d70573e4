package com.alveria.stubs;

import android.app.Activity;

import com.alveria.activation.Accredit;
import com.alveria.activation.DeviceUnique;
import com.alveria.dto.AuthInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the native face library's licence client, whose server always refuses; settings only are kept. */
@Implements(Accredit.class)
public class ShadowAccredit {

    private String server, rootPath;

    @Implementation
    protected int check() {
        return -1;
    }

    @Implementation
    protected int checkCustom(Activity activity) {
        return -1;
    }

    @Implementation
    protected int updateOnline(String authCode) {
        return -1;
    }

    @Implementation
    protected int updateOnlineCustom(String authCode, Activity activity) {
        return -1;
    }

    @Implementation
    protected int updateOffline(String blob) {
        return -1;
    }

    @Implementation
    protected int logout() {
        return 0;
    }

    /** INFO_SERVER_ADDRESS (0), INFO_SN (1) and INFO_CONFIG (5) are known; the others give -1. */
    @Implementation
    protected AuthInfo getInfo(int id) {
        return id == 0 ? info(0, server) : id == 1 ? info(0, new DeviceUnique().uniqueId())
                : id == 5 ? info(0, rootPath) : info(-1, null);
    }

    @Implementation
    protected int setLocalServer(String address, int port, int timeout) {
        server = address + ":" + port;
        return 0;
    }

    @Implementation
    protected int setRootPath(String fileName) {
        rootPath = fileName;
        return 0;
    }

    @Implementation
    protected int setProxy(String host, int port, String username, String password) {
        return 0;
    }

    @Implementation
    protected AuthInfo getRequestInfo(String authCode) {
        if (authCode == null || authCode.isEmpty()) return info(-1, null);
        return info(0, "authCode=" + authCode + ";device=" + new DeviceUnique().uniqueId());
    }

    @Implementation
    protected int revokeOnline(String authCode) {
        return -1;
    }

    @Implementation
    protected AuthInfo revokeOffline(String authCode) {
        return info(-1, null);
    }

    @Implementation
    protected int remove(String authCode) {
        return -1;
    }

    private static AuthInfo info(int code, String text) {
        AuthInfo info = new AuthInfo();
        info.code = code;
        info.info = text;
        return info;
    }
}
