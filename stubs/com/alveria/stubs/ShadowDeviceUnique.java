package com.alveria.stubs;

import com.alveria.activation.DeviceUnique;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;

/** Stand-in for the native face library's device id: a SHA-256 of this machine's host and user names. */
@Implements(DeviceUnique.class)
public class ShadowDeviceUnique {

    @Implementation
    protected String uniqueId() throws Exception {
        String names = InetAddress.getLocalHost().getHostName() + "/" + System.getProperty("user.name");
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(names.getBytes(StandardCharsets.UTF_8)));
    }
}
