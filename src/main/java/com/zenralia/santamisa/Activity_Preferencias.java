/*
 * Inflates the settings screen from R.xml.preferencias; PreferenceActivity saves each change
 * itself, so no code here writes the values.
 */
package com.zenralia.santamisa;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Preferences screen over the default SharedPreferences: language ("idioma"), text size
 * ("text_size") and text-to-speech ("ttsCheck"), the keys Mod_Preferencias reads.
 */
public class Activity_Preferencias extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferencias);
	}
}
