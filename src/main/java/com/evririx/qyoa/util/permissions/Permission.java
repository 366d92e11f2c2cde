/*
 * Groups Android runtime permission names into lists, one per system permission group, so a caller
 * can pass a whole group at once. Each list comes from Arrays.asList and has a fixed size, so
 * adding to it or removing from it throws UnsupportedOperationException.
 */
package com.evririx.qyoa.util.permissions;

import android.Manifest;

import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions by the system's permission groups.
 */
public class Permission {

    /**
     * Holds only constants, and being static it is reached as Permission.Group.NAME with no outer
     * instance.
     */
    public static class Group {
        public static final List<String> CALENDAR = Arrays.asList(
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        public static final List<String> CONTACTS = Arrays.asList(
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.GET_ACCOUNTS);
        /**
         * Background location is a newer permission, so this constant must be known to the SDK the
         * app is compiled against.
         */
        public static final List<String> LOCATION = Arrays.asList(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        public static final List<String> MICROPHONE = Arrays.asList(Manifest.permission.RECORD_AUDIO);
        /**
         * The longest list here, with six entries.
         */
        public static final List<String> PHONE = Arrays.asList(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS,
                Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.ADD_VOICEMAIL, Manifest.permission.USE_SIP);
        public static final List<String> CALL_LOG = Arrays.asList(
                Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
                Manifest.permission.PROCESS_OUTGOING_CALLS);
        public static final List<String> SENSORS = Arrays.asList(Manifest.permission.BODY_SENSORS);
        public static final List<String> SMS = Arrays.asList(
                Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_WAP_PUSH,
                Manifest.permission.RECEIVE_MMS);
        /**
         * The entries are plain strings, so the list stays the same whatever the device supports.
         */
        public static final List<String> STORAGE = Arrays.asList(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
