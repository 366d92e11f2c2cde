/*
 * Keeps an AES/CBC/PKCS7 key in the Android Keystore that requires user authentication, and wraps
 * it in a Cipher for FingerprintManager. generateKey creates or replaces a key under a given name,
 * getCryptoObject loads the fixed-name key and initialises the cipher, and
 * isKeyProtectedEnforcedBySecureHardware probes the hardware with a temporary key. Exceptions are
 * printed and turned into null or false.
 */
package com.evririx.qyoa.util.finger_verify;

import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;
import android.util.Log;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;

public class LocalAndroidKeyStore {

    public static final String keyName = "key";

    private KeyStore mStore;

    /**
     * If this lookup fails, mStore stays null, and the later methods end in their own catch
     * blocks, returning null or false.
     */
    LocalAndroidKeyStore() {
        try {
            mStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void generateKey(String keyName) {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            mStore.load(null);
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT |
                    KeyProperties.PURPOSE_DECRYPT);
            // Because user authentication is required, the key can serve a cipher operation only
            // after the user authenticates for it, here through the CryptoObject passed to the
            // sensor.
            builder.setUserAuthenticationRequired(true);
            builder.setBlockModes(KeyProperties.BLOCK_MODE_CBC);
            builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
            keyGenerator.init(builder.build());
            keyGenerator.generateKey();
            Log.i("zjt", "==>" + keyGenerator.getAlgorithm() + " " + keyGenerator.getProvider());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    FingerprintManager.CryptoObject getCryptoObject(int purpose, byte[] IV) {
        try {

            mStore.load(null);
            SecretKey secretKey = (SecretKey) mStore.getKey(keyName, null);
            Log.i("zjt", "=1=>" + mStore.getProvider() + " " + mStore.getType());

            if (secretKey == null) return null;
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" +
                    KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // In encrypt mode the keystore chooses the IV itself; decrypt mode needs the IV
            // produced by that encryption, and a null IV throws and leads to a null result.
            if (purpose == Cipher.ENCRYPT_MODE) {

                cipher.init(purpose, secretKey);

            } else {

                cipher.init(purpose, secretKey, new IvParameterSpec(IV));
            }
            return new FingerprintManager.CryptoObject(cipher);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isKeyProtectedEnforcedBySecureHardware() {
        try {
            // Regenerates the "temp" key on each call, and generateKey has already loaded mStore.
            // The result is true only when the key material sits in secure hardware and that
            // hardware also enforces the authentication requirement.
            generateKey("temp");
            SecretKey secretKey = (SecretKey) mStore.getKey("temp", null);
            if (secretKey == null)
                return false;
            SecretKeyFactory factory = SecretKeyFactory.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            KeyInfo keyInfo = (KeyInfo) factory.getKeySpec(secretKey, KeyInfo.class);
            return keyInfo.isInsideSecureHardware() && keyInfo.isUserAuthenticationRequirementEnforcedBySecureHardware();
        } catch (Exception e) {
            return false;
        }
    }
}
