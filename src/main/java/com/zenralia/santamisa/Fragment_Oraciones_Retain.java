/*
 * Holds the prayer texts and runs text-to-speech for the seven prayer buttons, and is kept across
 * activity recreation through setRetainInstance, so its texts and speech state outlive a recreated
 * screen. It holds no views: it learns of taps through onClick with a button id, and it reports
 * the start and end of playback and button visibility to the host activity through Callbacks.
 * onCreate loads the texts once. sincronizarUI re-reports the button that is still speaking, using
 * the utterance id that onClick gave each speech, which is that button's id.
 */
package com.zenralia.santamisa;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import modulos.Mod_Utiles;

public class Fragment_Oraciones_Retain extends Main_Fragment_TTS {
	
	/**
	 * Prepared prayer texts, one per button: tts01 belongs to buttonTextToSpeech10, and so on
	 * through tts07 for buttonTextToSpeech16.
	 */
	private String tts01,tts02,tts03,tts04,tts05,tts06,tts07;
	
	/**
	 * Retain
	 * Cuando este fragmento se adjunta a la actividad, esta almacena la instancia Callbacks
	 * y le pasa eventos al cual este fragmento responde.
	 */
	interface Callbacks {
		void onFragmentOracionesRetainStartPlay(int boton);
		void onFragmentOracionesRetainFinPlay();
		void onFragmentOracionesRetainActivarBotones();
	}

	/**
	 * No-op target while detached, so speech events that arrive with no activity attached are
	 * dropped instead of failing.
	 */
	private static Callbacks CallbacksVacios = new Callbacks() {
		public void onFragmentOracionesRetainStartPlay(int boton) {}
		public void onFragmentOracionesRetainFinPlay(){}
		public void onFragmentOracionesRetainActivarBotones() {}
	};
	private Callbacks mCallbacks = CallbacksVacios;

	//-------------------------------------------------------------------------------
	/**
	 * Retain
	 * Método onAttach, asignación de callbacks en caso de retain.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (!(activity instanceof Callbacks))
			throw new IllegalStateException("Error: La actividad debe implementar el callback del fragmento");
		mCallbacks = (Callbacks) activity;
	}

	/**
	 * Retain
	 * Método ondetach.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		mCallbacks = CallbacksVacios;
	}


	////////////////////////////////////////////////////////////////////////////////
	///     						Parte pública   	    						 ///
	////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Método onCreate.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);   

		//-- Indica si se mantiene al destruir Activity
		setRetainInstance(true);      

		//-- Carga textos en memoria para TTS
		tts01 = Mod_Utiles.depurarTextoTTS(getResources().getString(R.string.padrenuestro));
		// Each text is read from resources and passed through Mod_Utiles.depurarTextoTTS once;
		// because the instance is retained, onCreate does not run again when the activity is
		// recreated, and the strings stay loaded.
		tts02 = Mod_Utiles.depurarTextoTTS(getResources().getString(R.string.avemaria));
		tts03 = Mod_Utiles.depurarTextoTTS(getResources().getString(R.string.gloriaPatriOracion));
		tts04 = Mod_Utiles.depurarTextoTTS(getResources().getString(R.string.salveRegina));
		tts05 = Mod_Utiles.depurarTextoTTS(getResources().getString(R.string.credoApostOracion));
		tts06 = Mod_Utiles.depurarTextoTTS(getResources().getString(R.string.angelDiosOrac));
		tts07 = Mod_Utiles.depurarTextoTTS(getResources().getString(R.string.magnificatOrac));
	}

	/**
	 * Método sincronizarUI.
	 */
	@Override
	public void sincronizarUI() {
		// With no engine there is nothing to report, and the buttons are left as they are.
		if (tts != null){      	
			//-- Consultamos cual fue el ultimo botón Play
			String ultimoPlay =	params.get(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID); 
			if (ultimoPlay!=null){
				// The utterance id is a button id written as decimal text by onClick, so parsing
				// it gives back an R.id value; a non-numeric id would make Integer.valueOf throw.
				int intUltimoPlay = Integer.valueOf(ultimoPlay);
				// Only speech still in progress is re-reported, so the recreated view can show the
				// pause icon again; when speech is idle, no callback is sent.
				if (tts.isSpeaking()){
					switch(intUltimoPlay){
					case R.id.buttonTextToSpeech10:
						mCallbacks.onFragmentOracionesRetainStartPlay(R.id.buttonTextToSpeech10);
						break;
					case R.id.buttonTextToSpeech11:
						mCallbacks.onFragmentOracionesRetainStartPlay(R.id.buttonTextToSpeech11);
						break;
					case R.id.buttonTextToSpeech12:
						mCallbacks.onFragmentOracionesRetainStartPlay(R.id.buttonTextToSpeech12);
						break;
					case R.id.buttonTextToSpeech13:
						mCallbacks.onFragmentOracionesRetainStartPlay(R.id.buttonTextToSpeech13);
						break;
					case R.id.buttonTextToSpeech14:
						mCallbacks.onFragmentOracionesRetainStartPlay(R.id.buttonTextToSpeech14);
						break;
					case R.id.buttonTextToSpeech15:
						mCallbacks.onFragmentOracionesRetainStartPlay(R.id.buttonTextToSpeech15);
						break;
					case R.id.buttonTextToSpeech16:
						mCallbacks.onFragmentOracionesRetainStartPlay(R.id.buttonTextToSpeech16);
						break;
					}
				}
			}
		}
	}

	//-------------------------------------------------------------------------------
	/**
	 * Al finalizar la lectura del TTS
	 */
	@Override
	public void onDoneSpeaking(String utteranceId) {
		// Posted through the main looper rather than the activity, which is gone once the screen
		// is left; mCallbacks is then the empty one.
		// utteranceId is ignored: any finished utterance resets every button to play.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				mCallbacks.onFragmentOracionesRetainFinPlay();
			}
		});        
	}

	//-------------------------------------------------------------------------------
	/**
	 * Retain
	 * Método para el evento OnClick.
	 */
	public void onClick(int boton) {
		// While anything is speaking, every button acts as a stop toggle: if the prayer for button
		// 11 is playing and button 14 is tapped, speech stops, and a second tap is needed to start
		// tts05.
		switch (boton) {
		case R.id.buttonTextToSpeech10:
			if (tts.isSpeaking()){
				pararTTS();
			}
			else{
				// QUEUE_FLUSH drops any queued speech, and the button id becomes the utterance id
				// that sincronizarUI later reads back.
				speakOut(tts01, TextToSpeech.QUEUE_FLUSH, String.valueOf(R.id.buttonTextToSpeech10));
				mCallbacks.onFragmentOracionesRetainStartPlay(R.id.buttonTextToSpeech10);
			}
			break;
		case R.id.buttonTextToSpeech11:
			if (tts.isSpeaking()){
				pararTTS();
			}
			else{
				speakOut(tts02, TextToSpeech.QUEUE_FLUSH, String.valueOf(R.id.buttonTextToSpeech11));
				mCallbacks.onFragmentOracionesRetainStartPlay(R.id.buttonTextToSpeech11);
			}
			break;
		case R.id.buttonTextToSpeech12:
			if (tts.isSpeaking()){
				pararTTS();
			}
			else{
				speakOut(tts03, TextToSpeech.QUEUE_FLUSH, String.valueOf(R.id.buttonTextToSpeech12));
				mCallbacks.onFragmentOracionesRetainStartPlay(R.id.buttonTextToSpeech12);
			}
			break;
		case R.id.buttonTextToSpeech13:
			if (tts.isSpeaking()){
				pararTTS();
			}
			else{
				speakOut(tts04, TextToSpeech.QUEUE_FLUSH, String.valueOf(R.id.buttonTextToSpeech13));
				mCallbacks.onFragmentOracionesRetainStartPlay(R.id.buttonTextToSpeech13);
			}
			break;
		case R.id.buttonTextToSpeech14:
			if (tts.isSpeaking()){
				pararTTS();
			}
			else{
				speakOut(tts05, TextToSpeech.QUEUE_FLUSH, String.valueOf(R.id.buttonTextToSpeech14));
				mCallbacks.onFragmentOracionesRetainStartPlay(R.id.buttonTextToSpeech14);
			}
			break;		
		case R.id.buttonTextToSpeech15:
			if (tts.isSpeaking()){
				pararTTS();
			}
			else{
				speakOut(tts06, TextToSpeech.QUEUE_FLUSH, String.valueOf(R.id.buttonTextToSpeech15));
				mCallbacks.onFragmentOracionesRetainStartPlay(R.id.buttonTextToSpeech15);
			}
			break;
		case R.id.buttonTextToSpeech16:
			if (tts.isSpeaking()){
				pararTTS();
			}
			else{
				speakOut(tts07, TextToSpeech.QUEUE_FLUSH, String.valueOf(R.id.buttonTextToSpeech16));
				mCallbacks.onFragmentOracionesRetainStartPlay(R.id.buttonTextToSpeech16);
			}
			break;
		}
	}

	//-------------------------------------------------------------------------------
	/**
	 * Pide a la actividad que muestre los botones de TextToSpeech.
	 */
	@Override
	void activarBotones(){
		mCallbacks.onFragmentOracionesRetainActivarBotones();
	}

	//-------------------------------------------------------------------------------
	public void pararTTS(){
		// Stops playback and reports the end only when speech is in progress; when speech is idle
		// or there is no engine, it does nothing and sends no callback.
		if (tts != null){
			if (tts.isSpeaking()) {
				tts.stop();
				mCallbacks.onFragmentOracionesRetainFinPlay();
			}        	
		}   	        	
	}

}
