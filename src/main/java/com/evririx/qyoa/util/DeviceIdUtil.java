/*
 * Builds one text from ANDROID_ID and seven Build fields, hashes it with SHA-1 and returns the
 * digest as hex. The same device gives the same result until ANDROID_ID or the build values
 * change.
 */
package com.evririx.qyoa.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stable id of this device: SHA-1 (hex) of ANDROID_ID and the build's hardware fields.
 */
public class DeviceIdUtil {

    public static String getDeviceID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // If ANDROID_ID is null, concatenation turns it into the text "null" rather than failing.
        String source = androidId + Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lower-case hex digits, with negative bytes such as -1
                // giving "ff", so the 20-byte digest yields 40 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Without SHA-1 the raw joined text is returned, so the result is neither hashed nor
            // 40 characters long.
            return source;
        }
    }
}
