package com.lordanor.callrecorder.pin.managers

import android.content.Context
import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * Keeps the app-lock PIN as a salted SHA-256 hash in its own preferences file; the PIN itself is
 * never stored.
 */
class PasscodeStore(context: Context) {

    companion object {
        private const val PREFS_NAME = "pin_lock"
        private const val KEY_HASH = "passcode_hash"
        private const val KEY_SALT = "passcode_salt"
    }

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Stores [passcode]; null removes the stored one. */
    fun setPasscode(passcode: String?) {
        if (passcode == null) {
            prefs.edit().remove(KEY_HASH).remove(KEY_SALT).apply()
            return
        }
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val saltText = Base64.encodeToString(salt, Base64.NO_WRAP)
        prefs.edit()
            .putString(KEY_SALT, saltText)
            .putString(KEY_HASH, hash(saltText, passcode))
            .apply()
    }

    /** True when a PIN is stored and [passcode] is that PIN. */
    fun checkPasscode(passcode: String): Boolean {
        val salt = prefs.getString(KEY_SALT, null) ?: return false
        return prefs.getString(KEY_HASH, null) == hash(salt, passcode)
    }

    private fun hash(salt: String, passcode: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest((salt + passcode).toByteArray())
        return Base64.encodeToString(digest, Base64.NO_WRAP)
    }
}
