package br.com.garsavan.library_core.local.shared;

import android.content.SharedPreferences;

/**
 * Holds the preferences file of a SharedPrefController. A Java getter, so Kotlin subclasses read it
 * both as getSharedPreferences() and as the sharedPreferences property.
 */
public class SharedPrefRepository {
    private final SharedPreferences sharedPreferences;

    public SharedPrefRepository(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }
}
