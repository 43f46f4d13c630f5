/*
 * Base for retained fragments that speak. onCreate starts the engine, onInit sets the language
 * from the preferences and installs a progress listener, and speakOut records each utterance id in
 * params before speaking. When a piece finishes, the listener posts onDoneSpeaking to the main
 * thread, where subclasses chain the next piece. onDestroy stops and shuts down the engine.
 */
package com.zenralia.santamisa;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Locale;

/**
 * Base de los fragments de retención que leen en voz alta: crea el motor TTS al crearse y lo
 * libera al destruirse; cada fragmento leído termina en onDoneSpeaking.
 */
public abstract class Main_Fragment_TTS extends Main_Fragment implements TextToSpeech.OnInitListener {

	protected TextToSpeech tts;
	/**
	 * Guarda el último utteranceId enviado al motor, bajo KEY_PARAM_UTTERANCE_ID.
	 */
	protected HashMap<String, String> params = new HashMap<String, String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context keeps the engine independent of any one activity, which a
		// retained fragment outlives across rotations.
		tts = new TextToSpeech(getActivity().getApplicationContext(), this);
	}

	@Override
	public void onDestroy() {
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
		super.onDestroy();
	}

	@Override
	public void onInit(int status) {
		boolean ok = false;
		if (status == TextToSpeech.SUCCESS) {
			int result = tts.setLanguage(new Locale(Main_Activity.preferencias.getLangPref()));
			// Any other result from setLanguage counts as usable.
			ok = result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED;
			final Handler handler = new Handler(Looper.getMainLooper());
			tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
				@Override
				public void onStart(String utteranceId) {
				}

				@Override
				public void onDone(final String utteranceId) {
					// El motor avisa desde otro hilo; la cadena sigue en el hilo de la interfaz.
					handler.post(new Runnable() {
						public void run() {
							onDoneSpeaking(utteranceId);
						}
					});
				}

				@Override
				public void onError(String utteranceId) {
				}
			});
		}
		// Stored whether or not init succeeded, so the flag always reflects the latest attempt.
		Main_Activity.preferencias.setTTSok(ok);
		// Los botones de lectura se muestran con el motor listo y la lectura activada.
		if (ok && Main_Activity.preferencias.getTTSCheck())
			activarBotones();
	}

	protected void speakOut(String text, int queueMode, String utteranceId) {
		// params is a single shared map, so after each call it holds only the latest id;
		// subclasses read it back to find the piece last sent.
		params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
		tts.speak(text, queueMode, params);
	}

	public abstract void onDoneSpeaking(String utteranceId);

	public abstract void sincronizarUI();

	/**
	 * Al pulsar Atrás se deja de leer.
	 */
	public void onBackPressed() {
		if (tts != null)
			tts.stop();
	}

	abstract void activarBotones();
}
