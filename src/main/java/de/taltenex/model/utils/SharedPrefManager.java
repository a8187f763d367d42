package de.taltenex.model.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.securepreferences.SecurePreferences;

import de.taltenex.model.utils.specification.BuildConfigSpecification;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.AEADBadTagException;

import timber.log.Timber;

/**
 * Static facade over two stores: the general preferences from getPreference and the encrypted
 * preferences from getEncryptedPreference. Both share one in-memory cache keyed only by id, so a
 * key should be used with one store and one value type.
 */
public final class SharedPrefManager {

    public static final String CUSTOM_BASE_URL = "CUSTOM_BASE_URL";

    /*----------------------------------------------------------------------------------------------------------*/
    private static final String ENCRYPTED_FILE_NAME = "secret_shared_prefs";
    private static final String KEYSTORE_PROVIDER = "AndroidKeyStore";
    /**
     * Cache of values already read or written, shared by every getter and setter and guarded by
     * LOCK_OBJECT. Because entries are untyped, reading an id with a different typed getter than
     * it was cached under throws ClassCastException.
     */
    private static final Map<String, Object> DATA = new HashMap<>();
    /*----------------------------------------------------------------------------------------------------------*/

    /*----------------------------------------------------------------------------------------------------------*/
    public static final String AUTH_ACCESS_TOKEN = "AUTH_ACCESS_TOKEN";
    public static final String AUTH_REFRESH_TOKEN = "AUTH_REFRESH_TOKEN";
    /*----------------------------------------------------------------------------------------------------------*/

    public static final String PUSH_NOTIFICATION_URL = "PUSH_NOTIFICATION_URL";
    public static final String BRAZE_TOKEN = "BRAZE_TOKEN";
    public static final String APP_INSTALL_TIME = "APP_INSTALL_TIME";
    public static final String APP_UPDATE_TIME = "APP_UPDATE_TIME";

    public static final String BASE_IMAGE_URL = "BASE_IMAGE_URL";
    public static final String DEBUG_DATE_PICKER_MILLIS = "DEBUG_DATE_PICKER_MILLIS";
    public static final String INAPP_COMMUNICATION_DISABLED = "INAPP_COMMUNICATION_DISABLED";
    public static final String LAST_SEARCHES = "LAST_SEARCHES";
    public static final String COUNTRY = "COUNTRY";
    public static final String ENABLE_LIVE_TRACKING = "ENABLE_LIVE_TRACKING";
    public static final String ENABLE_DEBUG_HEADER = "ENABLE_DEBUG_HEADER";
    public static final String ENABLE_LEAK_CANARY = "ENABLE_LEAK_CANARY";
    public static final String GAME_A11Y_HINT = "GAME_A11Y_HINT";
    public static final String GAME_A11Y_MODE = "GAME_A11Y_MODE";
    public static final String GAME_BARCODE = "GAME_BARCODE";
    public static final String GAME_HIGHSCORE_CLASSIC = "GAME_HIGHSCORE_CLASSIC";
    public static final String GAME_HIGHSCORE_COLLECT = "GAME_HIGHSCORE_COLLECT";
    public static final String GAME_HIGHSCORE_TIME = "GAME_HIGHSCORE_TIME";
    public static final String GAME_MUTED = "GAME_MUTED";
    public static final String GAME_LAST_WON_TIMESTAMP = "GAME_LAST_WON_TIMESTAMP";
    public static final String GAME_USERNAME_CANCELED = "GAME_USERNAME_CANCELED";
    public static final String ORDER_SEEN_JSON = "ORDER_SEEN_JSON";
    public static final String BONUSCARD_NUMBER = "BONUSCARD_NUMBER";
    public static final String GAME_DISCOUNT = "GAME_DISCOUNT";
    public static final String LAST_ONBOARDING_STEP = "LAST_ONBOARDING_STEP";
    public static final String CLOSED_INFO_TEASER = "CLOSED_INFO_TEASER";
    public static final String NOTIFY_DATA_JSON = "NOTIFY_DATA_JSON";
    public static final String WISHLIST_REMINDER_BFF_JSON = "WISHLIST_REMINDER_BFF_JSON";
    public static final String PERSONALIZED_USER_SEGMENTS = "PERSONALIZED_USER_SEGMENTS";
    /**
     * Guards DATA and the preference writes, so a cache update and its matching store edit are not
     * interleaved with another thread.
     */
    private static final Object LOCK_OBJECT = new Object();
    public static final String OVERLAY_SEEN_TIME = "OVERLAY_SEEN_TIME";
    public static final String PRIVCAY_VERSION = "PRIVACY_VERSION";
    public static final String PRIVACY_CAT_ = "PRIVACY_CAT_";
    public static final String CUSTOMER_FIRST_NAME = "CUSTOMER_FIRST_NAME";
    public static final String RECOMMENDATION_SEGMENT_LABELS = "RECOMMENDATION_SEGMENT_LABELS";
    public static final String RATING_TIMESTAMP = "RATING_TIMESTAMP";
    public static final String USER_EMAIL = "USER_EMAIL";
    public static final String USER_PW = "USER_PW";
    public static final String UPDATE_INFO_TIME = "UPDATE_INFO_TIME";
    public static final String LAST_BAD_EVENT_TIME = "LAST_BAD_EVENT_TIME";
    public static final String PROMOTION_CODES_JSON = "PROMOTION_CODES_JSON";
    public static final String DISPLAY_HIDDEN_USER_SEGMENTS = "DISPLAY_HIDDEN_USER_SEGMENTS";
    public static final String TRACKING_SHAKE_ENABLED = "TRACKING_SHAKE_ENABLED";
    public static final String SEND_COMMANDERS_ACT_USER_SEGMENTS = "SEND_COMMANDERS_ACT_USER_SEGMENTS";
    public static final String DISPLAY_THEMEWORLD_ERRORS = "DISPLAY_THEMEWORLD_ERRORS";
    public static final String USER_AGENT_CUSTOM_ENABLED = "USER_AGENT_CUSTOM_ENABLED";
    public static final String USER_AGENT_CUSTOM_VERSION_CODE = "USER_AGENT_CUSTOM_VERSION_CODE";
    @Deprecated
    public static final String STORE_ID = "STORE_ID";
    public static final String BASE_NAME = "BASE_URL_NAME";

    /**
     * Created on first use and kept for the life of the process; nothing in this class resets it.
     */
    private static SharedPreferences sPreferences;
    /**
     * Cleared by resetEncryptedSharedPreferences so that the next access builds a new instance
     * over a fresh key and file.
     */
    private static SharedPreferences encryptedPreferences;

    /**
     * This class cannot be instantiated
     */
    private SharedPrefManager() {
    }

    /**
     * Builds the encrypted store under the default master key alias as a 256-bit AES/GCM key
     * without padding. Keys are encrypted deterministically (AES256_SIV) so a lookup by name finds
     * the same entry. Values use AES256_GCM. Throws if the keystore entry or stored keysets cannot
     * be used.
     */
    @NonNull
    private static SharedPreferences createEncryptedPreference(@NonNull final Context context) throws IOException, GeneralSecurityException {
        final KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(
                MasterKey.DEFAULT_MASTER_KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
        )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build();

        final MasterKey masterKeyAlias = new MasterKey.Builder(context)
                .setKeyGenParameterSpec(spec)
                .build();
        return EncryptedSharedPreferences.create(
                context,
                ENCRYPTED_FILE_NAME,
                masterKeyAlias,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        );
    }

    /**
     * Get the shared preference record for the given id
     *
     * @param context      current context
     * @param id           key of the record
     * @param defaultValue defaultValue value used if no setting is set or retrieving the setting raises an exception
     * @return the found value or the default value
     */
    public static boolean getBooleanFromPreferencesById(@NonNull final Context context, @NonNull final String id, final boolean defaultValue) {
        // Cache first, then store. If the store read fails, the default is cached, so later calls
        // return it without touching the store again until a save replaces it.
        Boolean data;
        synchronized (LOCK_OBJECT) {
            try {
                data = (Boolean) DATA.get(id);
                if (null == data) {
                    try {
                        data = getPreference(context).getBoolean(id, defaultValue);
                    } catch (Exception e) {
                        Timber.e(e, "Id '%s' can't be used from shared prefs", id);
                        data = defaultValue;
                    }
                    DATA.put(id, data);
                }

            } catch (RuntimeException e) {
                // Reached mainly when DATA holds a non-Boolean under this id. The entry is
                // replaced with the value read from the store, and the exception is still rethrown
                // to the caller.
                try {
                    data = getPreference(context).getBoolean(id, defaultValue);
                } catch (Exception ex) {
                    Timber.e(ex, "Id '%s' can't be used from shared prefs", id);
                    data = defaultValue;
                }
                DATA.put(id, data);
                throw e;
            }
        }
        return data;
    }

    /**
     * Not synchronized itself; every caller in this class holds LOCK_OBJECT. Any
     * GeneralSecurityException (AEADBadTagException is one) wipes the encrypted storage and
     * retries once, discarding all encrypted values. A second failure, or any IOException, reaches
     * the caller.
     */
    @NonNull
    private static SharedPreferences getEncryptedPreference(@NonNull final Context context) throws IOException, GeneralSecurityException {
        if (encryptedPreferences != null) return encryptedPreferences;

        try {
            encryptedPreferences = createEncryptedPreference(context);
            return encryptedPreferences;
        } catch (AEADBadTagException e) {
            resetEncryptedSharedPreferences(context);
            encryptedPreferences = createEncryptedPreference(context);
            return encryptedPreferences;
        } catch (GeneralSecurityException e) {
            resetEncryptedSharedPreferences(context);
            encryptedPreferences = createEncryptedPreference(context);
            return encryptedPreferences;
        }
    }

    /**
     * Get the encrypted shared preference record for the given id
     *
     * @param context      context
     * @param id           key of the record
     * @param defaultValue value used if no setting is set or retrieving the setting raises an exception
     * @return the found value or the default value
     */
    @Nullable
    public static String getEncryptedStringFromPreferences(@NonNull final Context context, @NonNull final String id, @Nullable final String defaultValue) {
        String data;
        synchronized (LOCK_OBJECT) {
            try {
                data = (String) DATA.get(id);
                if (null == data) {
                    try {
                        // Any failure here, including the IOException not handled by
                        // getEncryptedPreference, falls back to the default and caches it. A null
                        // result stays a cache miss, so it is read again next time.
                        data = getEncryptedPreference(context).getString(id, defaultValue);
                    } catch (Exception e) {
                        Timber.e(e, "Id '%s' can't be used from shared prefs", id);
                        data = defaultValue;
                    }
                    DATA.put(id, data);
                }
            } catch (RuntimeException e) {
                // Assigned before the retry so data still holds the default if the re-read below
                // fails.
                data = defaultValue;
                try {
                    data = getEncryptedPreference(context).getString(id, defaultValue);
                } catch (Exception ex) {
                    Timber.e(ex, "Id '%s' can't be used from shared prefs", id);
                }
                DATA.put(id, data);
                throw e;
            }
        }
        return data;
    }

    /**
     * Get the shared preference record for the given id
     *
     * @param context      current context
     * @param id           key of the record
     * @param defaultValue defaultValue value used if no setting is set or retrieving the setting raises an exception
     * @return the last found value or the default value
     */
    public static Integer getIntFromPreferencesById(@NonNull final Context context, @NonNull final String id, final int defaultValue) {
        // Always returns a non-null Integer, since both cache and store paths hold a boxed int.
        Integer data;
        synchronized (LOCK_OBJECT) {
            try {
                data = (Integer) DATA.get(id);
                if (null == data) {
                    try {
                        data = getPreference(context).getInt(id, defaultValue);
                    } catch (Exception e) {
                        Timber.e(e, "Id '%s' can't be used from shared prefs", id);
                        data = defaultValue;
                    }
                    DATA.put(id, data);
                }
            } catch (RuntimeException e) {
                try {
                    data = getPreference(context).getInt(id, defaultValue);
                } catch (Exception ex) {
                    Timber.e(ex, "Id '%s' can't be used from shared prefs", id);
                    data = defaultValue;
                }
                DATA.put(id, data);
                throw e;
            }
        }
        return data;
    }

    /**
     * Get the shared preference record for the given id
     *
     * @param context      current context
     * @param id           key of the record
     * @param defaultValue defaultValue value used if no setting is set or retrieving the setting raises an exception
     * @return the last found value or the default value
     */
    public static long getLongFromPreferencesById(@NonNull final Context context, @NonNull final String id, final long defaultValue) {
        Long data;
        synchronized (LOCK_OBJECT) {
            try {
                data = (Long) DATA.get(id);
                if (null == data) {
                    try {
                        data = getPreference(context).getLong(id, defaultValue);
                    } catch (Exception e) {
                        Timber.e(e, "Id '%s' can't be used from shared prefs", id);
                        data = defaultValue;
                    }
                    DATA.put(id, data);
                }
            } catch (RuntimeException e) {
                try {
                    data = getPreference(context).getLong(id, defaultValue);
                } catch (Exception ex) {
                    Timber.e(ex, "Id '%s' can't be used from shared prefs", id);
                    data = defaultValue;
                }
                DATA.put(id, data);
                throw e;
            }
        }
        return data;
    }

    /**
     * The debug branch keeps values unencrypted in the default preference file, while release
     * builds use SecurePreferences. Values saved in one build type are therefore not visible in
     * the other.
     */
    @NonNull
    private static SharedPreferences getPreference(@NonNull final Context context) {
        if (null == sPreferences) {
            if (BuildConfigSpecification.INSTANCE.isDebug()) {
                sPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            } else {
                try {
                    // A failure here is only logged at debug level, so it shows up only as the
                    // fallback secret below.
                    KeyStoreHelper.createKeys(context, "Taltenex");
                } catch (Exception e) {
                    Timber.d(e.toString());
                }
                String secretKey = KeyStoreHelper.getSigningKey("Taltenex");
                // The same secret must come back on every launch; values written under one secret
                // cannot be read with another. Null and empty both trigger the fallback.
                if (TextUtils.isEmpty(secretKey)) {
                    secretKey = KeyStoreHelper.bitshiftEntireString(KeyStoreHelper.getDeviceSerialNumber(context));
                }
                sPreferences = new SecurePreferences(context, secretKey, null);
            }
        }
        return sPreferences;
    }

    /**
     * Get the shared preference record for the given id
     *
     * @param context      current context
     * @param id           key of the record
     * @param defaultValue value used if no setting is set or retrieving the setting raises an exception
     * @return the found value or the default value
     */
    @Nullable
    public static String getStringFromPreferencesById(@NonNull final Context context, @NonNull final String id, @Nullable final String defaultValue) {
        String data;
        synchronized (LOCK_OBJECT) {
            try {
                data = (String) DATA.get(id);
                // A cached or stored null is indistinguishable from a miss, so keys without a
                // value are read from the store on every call.
                if (null == data) {
                    try {
                        data = getPreference(context).getString(id, defaultValue);
                    } catch (Exception e) {
                        Timber.e(e, "Id '%s' can't be used from shared prefs", id);
                        data = defaultValue;
                    }
                    DATA.put(id, data);
                }
            } catch (RuntimeException e) {
                data = defaultValue;
                try {
                    data = getPreference(context).getString(id, defaultValue);
                } catch (Exception ex) {
                    Timber.e(ex, "Id '%s' can't be used from shared prefs", id);
                }
                DATA.put(id, data);
                throw e;
            }
        }
        return data;
    }

    /**
     * Get the shared preference record for the given id
     *
     * @param context      current context
     * @param id           key of the record
     * @param defaultValue defaultValue value used if no setting is set or retrieving the setting raises an exception
     * @return the last found value or the default value
     */
    @Nullable
    public static Set<String> getStringListFromPreferences(@NonNull final Context context, @NonNull final String id, @Nullable final Set<String> defaultValue) {
        Set<String> data;
        synchronized (LOCK_OBJECT) {
            try {
                // Unchecked cast. A cached value of another type surfaces as ClassCastException
                // here or in the caller.
                data = (Set<String>) DATA.get(id);
                if (null == data) {
                    try {
                        // The returned set is the cached instance itself, so a caller mutating it
                        // changes what later reads return without writing anything to the store.
                        data = getPreference(context).getStringSet(id, defaultValue);
                    } catch (Exception e) {
                        Timber.e(e, "Id '%s' can't be used from shared prefs", id);
                        data = defaultValue;
                    }
                    DATA.put(id, data);
                }
            } catch (RuntimeException e) {
                data = defaultValue;
                try {
                    data = getPreference(context).getStringSet(id, defaultValue);
                } catch (Exception ex) {
                    Timber.e(ex, "Id '%s' can't be used from shared prefs", id);
                }
                DATA.put(id, data);
                throw e;
            }
        }
        return data;
    }

    /**
     * Remove the key and its value from the shared preference storage.
     *
     * @param context current context
     * @param key     key
     */
    public static void removeKeyFromPreferences(@NonNull final Context context, @NonNull final String key) {
        synchronized (LOCK_OBJECT) {
            DATA.remove(key);
            final SharedPreferences.Editor edit = getPreference(context).edit();
            edit.remove(key);
            edit.apply();
        }
    }

    /**
     * Discards the whole encrypted store: the in-memory instance, every cached value (plain ones
     * too, which are simply re-read), the data file, both keysets and the master key. The next
     * create then starts with a new key. Errors are only logged, so a later create can still fail.
     */
    private static void resetEncryptedSharedPreferences(@NonNull final Context context) {
        try {
            // Clear in-memory caches
            encryptedPreferences = null;
            DATA.clear();

            // Delete the main encrypted preferences file, which also holds both keysets, and drop
            // the process's cached instance of it, so the next create starts with empty keysets
            context.deleteSharedPreferences(ENCRYPTED_FILE_NAME);

            // Delete the internal keyset storage used by androidx.security
            context.deleteSharedPreferences("__androidx_security_crypto_encrypted_prefs_key_keyset__");
            context.deleteSharedPreferences("__androidx_security_crypto_encrypted_prefs_value_keyset__");

            // Remove the master key from the Android Keystore
            final KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
            // The Android keystore must be loaded before aliases can be queried or deleted.
            keyStore.load(null);

            if (keyStore.containsAlias(MasterKey.DEFAULT_MASTER_KEY_ALIAS)) {
                keyStore.deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS);
            }
        } catch (final Exception e) {
            Timber.d("EncryptedSharedPref:  Error occurred while trying to reset shared pref=%s", e);
        }
    }

    /**
     * Save data to shared preference records
     *
     * @param context        current context
     * @param key            key
     * @param data data to write
     */
    public static void saveBooleanToPreferences(@NonNull final Context context, @NonNull final String key, final boolean data) {
        synchronized (LOCK_OBJECT) {
            // The cache is updated first. Since apply() writes asynchronously, reads through this
            // class see the new value immediately, before it reaches disk.
            DATA.put(key, data);
            getPreference(context).edit().putBoolean(key, data).apply();
        }
    }

    /**
     * Save data to encrypted shared preference records
     *
     * @param context  current context
     * @param key      key
     * @param data data to write
     */
    public static void saveEncryptedStringToPreferences(@NonNull final Context context, @NonNull final String key, @Nullable final String data) {
        saveEncryptedStringToPreferences(context, key, data, false);
    }

    /**
     * Save data to encrypted shared preference records and rethrow the final write failure.
     *
     * @param context  current context
     * @param key      key
     * @param data data to write or null to remove
     */
    public static void saveEncryptedStringToPreferencesOrThrow(@NonNull final Context context, @NonNull final String key, @Nullable final String data) {
        saveEncryptedStringToPreferences(context, key, data, true);
    }

    /**
     * Tries once, then resets and tries again. Note that the reset erases every encrypted value,
     * not just this key. After a second failure the cache entry is dropped so reads go back to the
     * store, which now returns the default. Only the OrThrow variant reports that failure.
     */
    private static void saveEncryptedStringToPreferences(
            @NonNull final Context context,
            @NonNull final String key,
            @Nullable final String data,
            final boolean throwOnFailure
    ) {
        synchronized (LOCK_OBJECT) {
            try {
                saveEncryptedStringInternal(context, key, data);
            } catch (final Exception e) {
                Timber.w(e, "EncryptedSharedPref write failed for '%s'. Resetting encrypted storage and retrying once.", key);
                resetEncryptedSharedPreferences(context);
                try {
                    saveEncryptedStringInternal(context, key, data);
                } catch (final Exception retryException) {
                    Timber.e(retryException, "EncryptedSharedPref write failed after reset for '%s'. Value won't be persisted.", key);
                    DATA.remove(key);
                    if (throwOnFailure) {
                        throw new EncryptedPreferenceWriteException(key, retryException);
                    }
                }
            }
        }
    }

    private static void saveEncryptedStringInternal(@NonNull final Context context, @NonNull final String key, @Nullable final String data)
            throws IOException, GeneralSecurityException {
        // The editor is obtained before DATA is touched, so a failure to open the store leaves the
        // cache unchanged for the retry path.
        final SharedPreferences.Editor edit = getEncryptedPreference(context).edit();
        // Null means remove, both from the cache and from the store.
        if (null == data) {
            DATA.remove(key);
            edit.remove(key);
        } else {
            DATA.put(key, data);
            edit.putString(key, data);
        }
        edit.apply();
    }

    /**
     * Save data to shared preference records
     *
     * @param context        current context
     * @param key            key
     * @param data data to write
     */
    public static void saveIntToPreferences(@NonNull final Context context, @NonNull final String key, final int data) {
        synchronized (LOCK_OBJECT) {
            DATA.put(key, data);
            getPreference(context).edit().putInt(key, data).apply();
        }
    }

    /**
     * Save data to shared preference records
     *
     * @param context        current context
     * @param key            key
     * @param data data to write
     */
    public static void saveLongToPreferences(@NonNull final Context context, @NonNull final String key, final long data) {
        synchronized (LOCK_OBJECT) {
            DATA.put(key, data);
            getPreference(context).edit().putLong(key, data).apply();
        }
    }

    /**
     * Save data to shared preference records
     *
     * @param context  current context
     * @param key      key
     * @param data data to write, may be null to remove the value
     */
    public static void saveStringListToPreferences(@NonNull final Context context,
                                                   @NonNull final String key,
                                                   @Nullable final Set<String> data) {
        synchronized (LOCK_OBJECT) {
            final SharedPreferences.Editor edit = getPreference(context).edit();
            if (null == data) {
                DATA.remove(key);
                edit.remove(key);
            } else {
                DATA.put(key, data);
                edit.putStringSet(key, data);
            }
            edit.apply();
        }
    }

    /**
     * Save data to shared preference records
     *
     * @param context  current context
     * @param key      key
     * @param data data to write, may be null to remove the value
     */
    public static void saveStringToPreferences(@NonNull final Context context, @NonNull final String key, @Nullable final String data) {
        synchronized (LOCK_OBJECT) {
            final SharedPreferences.Editor edit = getPreference(context).edit();
            if (null == data) {
                DATA.remove(key);
                edit.remove(key);
            } else {
                DATA.put(key, data);
                edit.putString(key, data);
            }
            edit.apply();
        }
    }

    /**
     * commit() blocks until written, here while holding LOCK_OBJECT. Its boolean result is
     * ignored, so a failed write is not reported. The annotation silences the lint warning that
     * prefers apply().
     */
    @SuppressLint("ApplySharedPref")
    public static void saveStringToPreferencesImmediately(@NonNull final Context context, @NonNull final String key, @Nullable final String data) {
        synchronized (LOCK_OBJECT) {
            final SharedPreferences.Editor edit = getPreference(context).edit();
            if (null == data) {
                DATA.remove(key);
                edit.remove(key);
            } else {
                DATA.put(key, data);
                edit.putString(key, data);
            }
            edit.commit();
        }
    }

    /**
     * Thrown when writing a value to encrypted shared preferences still fails after resetting
     * the encrypted storage.
     */
    public static class EncryptedPreferenceWriteException extends RuntimeException {
        /**
         * The message names the key only; the value is not included.
         */
        public EncryptedPreferenceWriteException(@NonNull final String key, @NonNull final Throwable cause) {
            super("EncryptedSharedPref write failed for key '" + key + "' after reset", cause);
        }
    }
}
