/*
 * Stores the lock-screen password and a saved time value in the app's shared preferences. A new
 * password is stored as its Base64 salt, a colon and a Base64 PBKDF2 hash. matches recomputes that
 * hash using the salt read back from the saved value.
 */
package com.fennelin.plugin.lockscreen.ui.setting.pass;

import android.content.SharedPreferences;
import android.util.Base64;

import com.fennelin.plugin.lockscreen.model.PrefUtils;

import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class PasswordStore {

    /**
     * 60 * 1000 milliseconds is one minute.
     */
    public static long passwordTimeoutMillis = 60 * 1000;
    public static int maxWrongCount = 6;

    public static String getPassword() {
        return PrefUtils.getPrefs().getString("LOCKSCREEN_PASSWORD", null);
    }

    public static void savePasswordTime(long lockoutEndTime) {
        SharedPreferences.Editor editor = PrefUtils.getPrefs().edit();
        editor.putLong("LOCKSCREEN_PASSWORD_TIME", lockoutEndTime);
        // commit writes synchronously and blocks until the value is stored.
        editor.commit();
    }

    /** Keeps only a salted hash of the password, as "salt:hash"; null clears it. */
    public static void savePassword(String password) {
        PrefUtils.putString("LOCKSCREEN_PASSWORD", password == null ? null : hash(password, newSalt()));
    }

    /** Whether input is the saved password; one that an earlier version kept as plain text matches as such. */
    public static boolean matches(String input, String saved) {
        if (saved == null) {
            return false;
        }
        int colon = saved.indexOf(':');
        // The standard Base64 alphabet has no colon, so the first colon ends the salt. The input
        // is hashed with that salt, and the whole salt-colon-hash strings are compared.
        return colon < 0 ? saved.equals(input) : saved.equals(hash(input, saved.substring(0, colon)));
    }

    private static String newSalt() {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return Base64.encodeToString(salt, Base64.NO_WRAP);
    }

    private static String hash(String password, String salt) {
        try {
            // 10000 iterations and a 256-bit key give 32 bytes. These encode as 44 Base64
            // characters, and the 16-byte salt encodes as 24.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes("UTF-8"), 10000, 256);
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return salt + ":" + Base64.encodeToString(key, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static long getPasswordTime() {
        // Returns -1 when nothing has been saved.
        return PrefUtils.getPrefs().getLong("LOCKSCREEN_PASSWORD_TIME", -1);
    }
}
