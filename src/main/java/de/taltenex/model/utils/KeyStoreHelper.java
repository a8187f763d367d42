package de.taltenex.model.utils;

import android.content.Context;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;

/**
 * The secret for SharedPrefManager's SecurePreferences: an RSA key pair kept in the Android
 * Keystore under an alias, whose public key gives the same string on every launch. Without the
 * keystore, a secret derived from the device id takes its place.
 */
public final class KeyStoreHelper {
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";

    private KeyStoreHelper() {
    }

    /**
     * Creates the key pair under alias unless the keystore already holds one.
     */
    public static void createKeys(@NonNull final Context context, @NonNull final String alias) throws Exception {
        final KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        keyStore.load(null);
        if (keyStore.containsAlias(alias)) {
            return;
        }
        final KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE);
        generator.initialize(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                .build());
        generator.generateKeyPair();
    }

    /**
     * The Base64 public key of the pair under alias, or null when there is none.
     */
    @Nullable
    public static String getSigningKey(@NonNull final String alias) {
        try {
            final KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);
            final Certificate certificate = keyStore.getCertificate(alias);
            return certificate == null ? null : Base64.encodeToString(certificate.getPublicKey().getEncoded(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Every character shifted one bit to the left.
     */
    @NonNull
    public static String bitshiftEntireString(@NonNull final String value) {
        final StringBuilder shifted = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            shifted.append((char) (value.charAt(i) << 1));
        }
        return shifted.toString();
    }

    /**
     * The device's Android id (apps may no longer read the serial number), or "" without one.
     */
    @NonNull
    public static String getDeviceSerialNumber(@NonNull final Context context) {
        final String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
