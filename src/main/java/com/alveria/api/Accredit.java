/*
 * Forwards every call unchanged to one com.alveria.activation.Accredit and returns its result as
 * is, with some renames: login calls check, updateOffline passes file as the native blob, and
 * setLocalServer and setProxy pass path and ip as address and host. Unlike the face wrappers it
 * holds no handle.
 */
package com.alveria.api;

import com.alveria.dto.AuthInfo;

public class Accredit {


    /**
     * Made once per instance and used by every method, so two wrapper instances hold two separate
     * native-binding objects.
     */
    com.alveria.activation.Accredit nativeAccredit = new com.alveria.activation.Accredit();

    public Accredit() {

    }

    /**
     * Calls check, not checkCustom, so no Activity reaches the native side.
     */
    public int login() {
        return nativeAccredit.check();
    }

    public int updateOnline(String authCode) {
        return nativeAccredit.updateOnline(authCode);
    }

    public int logout() {
        return nativeAccredit.logout();
    }

    public AuthInfo getRequestInfo(String authCode) {
        return nativeAccredit.getRequestInfo(authCode);
    }

    public int updateOffline(String file) {
        return nativeAccredit.updateOffline(file);
    }

    public int setRootPath(String path) {
        return nativeAccredit.setRootPath(path);
    }

    public int setLocalServer(String path, int port, int timeout) {
        return nativeAccredit.setLocalServer(path, port, timeout);
    }

    public int setProxy(String ip, int port, String username, String password) {
        return nativeAccredit.setProxy(ip, port, username, password);
    }

    public int remove(String authCode) {
        return nativeAccredit.remove(authCode);
    }

    public int revokeOnline(String authCode) {
        return nativeAccredit.revokeOnline(authCode);
    }

    public AuthInfo revokeOffline(String authCode) {
        return nativeAccredit.revokeOffline(authCode);
    }

    /**
     * 获取授权信息
     */
    public AuthInfo getInfo(int id) {
        return nativeAccredit.getInfo(id);
    }


}
