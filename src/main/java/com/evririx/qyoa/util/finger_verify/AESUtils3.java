package com.evririx.qyoa.util.finger_verify;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256/CBC/PKCS5 with the key taken from SHA-256 of the password. encrypt puts a random
 * 16-byte IV in front of the cipher text; decrypt reads it from there. Both give an empty array
 * when they fail (wrong password, damaged data), which the callers treat as a failed check.
 */
public class AESUtils3 {

    private static final int IV_LENGTH = 16;

    public static byte[] encrypt(byte[] data, String password) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, password, iv).doFinal(data);
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return out;
        } catch (GeneralSecurityException e) {
            return new byte[0];
        }
    }

    public static byte[] decrypt(byte[] data, String password) {
        if (data == null || data.length <= IV_LENGTH) {
            return new byte[0];
        }
        try {
            byte[] iv = Arrays.copyOfRange(data, 0, IV_LENGTH);
            return cipher(Cipher.DECRYPT_MODE, password, iv).doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        } catch (GeneralSecurityException e) {
            return new byte[0];
        }
    }

    private static Cipher cipher(int mode, String password, byte[] iv) throws GeneralSecurityException {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
