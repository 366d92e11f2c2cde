package com.evririx.qyoa.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ProcessUtils {

    /**
     * Name of the process with this pid, read from /proc; null if it can't be read.
     */
    public static String getProcessName(int pid) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"))) {
            String name = reader.readLine();
            // cmdline ends with NUL characters, which trim() removes.
            return name == null ? null : name.trim();
        } catch (IOException e) {
            return null;
        }
    }
}
