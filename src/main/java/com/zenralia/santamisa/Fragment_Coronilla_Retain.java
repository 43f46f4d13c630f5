/*
 * Headless retained fragment that reads the Chaplet with the engine from Main_Fragment_TTS. Each
 * of the three buttons maps to a fixed list of utterance ids. onClick speaks the first piece, or
 * the paused one; each onDoneSpeaking looks up the finished id, speaks the next id in the same
 * list and reports it, and when the list ends it sends FinPlay. ultimoPlay is both the pause flag
 * and the resume point: pararTTS and onBackPressed set it, and onClick clears it.
 */
package com.zenralia.santamisa;

import android.app.Activity;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import modulos.Mod_Utiles;

/**
 * Retained fragment with no view that reads the Chaplet aloud in three parts: the opening prayers
 * (buttonTextToSpeech10), the five decades (buttonTextToSpeech20) and the closing "Holy God"
 * (buttonTextToSpeech30). It keeps the piece where reading paused and reports progress to the
 * host activity.
 */
public class Fragment_Coronilla_Retain extends Main_Fragment_TTS {

	/**
	 * Utterance ids that Fragment_Coronilla.onSetParrafoActual matches. Every id is distinct, and
	 * distinct from the ids of the opening prayers below. PADREETERNO[d] opens decade d + 1 and
	 * DOLOROSAPASION[10 * d + b] is bead b + 1 of that decade.
	 */
	static final String[] PADREETERNO = new String[]{"100","110","120","130","140"};
	/**
	 * The fifty bead ids only mark position: every one of them is read with the same
	 * dolorosaPasion text, and the ten ids of a decade are consecutive.
	 */
	static final String[] DOLOROSAPASION = new String[]{"0","1","2","3","4","5","6","7","8","9",
		"10","11","12","13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","28","29",
		"30","31","32","33","34","35","36","37","38","39","40","41","42","43","44","45","46","47","48","49"};
	/**
	 * Three ids for the closing prayer, all read with the same santoDios text.
	 */
	static final String[] SANTOFUERTE = new String[]{"200","210","220"};
	static final String INTRO = "intro";
	static final String PADRENUESTRO = "padrenuestro";
	static final String AVEMARIA = "avemaria";
	static final String CREDO = "credoapostolico";

	/**
	 * Reading order of each part. The decades are, for each decade, its Eternal Father and then its
	 * ten beads.
	 */
	private static final List<String> PARTE10 = Arrays.asList(INTRO, PADRENUESTRO, AVEMARIA, CREDO);
	/**
	 * The static block below fills this to 55 ids: "100" then "0" to "9" for decade 0, "110" then
	 * "10" to "19" for decade 1, and so on.
	 */
	private static final List<String> PARTE20 = new ArrayList<String>();
	static {
		for (int decena = 0; decena < PADREETERNO.length; decena++) {
			PARTE20.add(PADREETERNO[decena]);
			// subList's end is exclusive, so decade 4 takes indexes 40 to 49, the last ten of
			// DOLOROSAPASION.
			PARTE20.addAll(Arrays.asList(DOLOROSAPASION).subList(10 * decena, 10 * decena + 10));
		}
	}
	private static final List<String> PARTE30 = Arrays.asList(SANTOFUERTE);

	/**
	 * Empty while the chain runs. Otherwise it holds the utterance id where reading paused, which
	 * stops the chaining and names the piece to restart on the next play of its part.
	 */
	private String ultimoPlay = "";

	/**
	 * Speech texts prepared once in onCreate; textoDe picks among them by utterance id.
	 */
	private String intro, padrenuestro, avemaria, credo, padreEterno, dolorosaPasion, santoDios;

	//Controles para confirmar interaccion con la activity
	interface Callbacks {
		void onFragmentCoronillaRetainCambiaPlay(String utteranceId);
		void onFragmentCoronillaRetainStartPlay(int boton);
		void onFragmentCoronillaRetainStopPlay();
		void onFragmentCoronillaRetainFinPlay(int boton);
		void onFragmentCoronillaRetainActivarBotones();
	}

	// Objeto Vacio para hacer seguro el acceso a la interfaz llamadora
	private static Callbacks CallbacksVacios = new Callbacks() {
		public void onFragmentCoronillaRetainCambiaPlay(String utteranceId) {}
		public void onFragmentCoronillaRetainStartPlay(int boton) {}
		public void onFragmentCoronillaRetainStopPlay() {}
		public void onFragmentCoronillaRetainFinPlay(int boton) {}
		public void onFragmentCoronillaRetainActivarBotones() {}
	};

	/**
	 * Starts as the no-op callbacks, so progress reported before onAttach, or between onDetach and
	 * the next attach while the instance is retained, is dropped.
	 */
	private Callbacks mCallbacks = CallbacksVacios;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (!(activity instanceof Callbacks)) {
			throw new IllegalStateException("Error: La actividad debe implementar el callback del fragmento");
		}
		mCallbacks = (Callbacks) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mCallbacks = CallbacksVacios;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Instance fields survive configuration changes, so the texts load once and ultimoPlay
		// keeps the pause point. sincronizarUI then realigns the new activity.
		setRetainInstance(true);

		//Extraemos los textos de string.xml, los convertimos en legibles y los almacenamos en String
		intro = Mod_Utiles.depurarTextoTTS(getString(R.string.coronillaIntro));
		padrenuestro = Mod_Utiles.depurarTextoTTS(getString(R.string.padrenuestro));
		avemaria = Mod_Utiles.depurarTextoTTS(getString(R.string.avemaria));
		credo = Mod_Utiles.depurarTextoTTS(getString(R.string.credoApostOracion));
		padreEterno = Mod_Utiles.depurarTextoTTS(getString(R.string.padreEterno));
		dolorosaPasion = Mod_Utiles.depurarTextoTTS(getString(R.string.dolorosaPasion));
		santoDios = Mod_Utiles.depurarTextoTTS(getString(R.string.santoDios));
	}

	@Override
	public void sincronizarUI() {
		//Primero se comprueba el tts a null porque puede no haberse creado todavia
		if (tts != null) {
			// params holds the id last passed to speakOut, so it names the piece read last, or is
			// null if nothing has been spoken yet.
			String ultimoTrozo = params.get(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID);
			// Sent even when speech has stopped, so the last piece read stays marked.
			if (ultimoTrozo != null) {
				mCallbacks.onFragmentCoronillaRetainCambiaPlay(ultimoTrozo);
				// Si el tts sigue hablando sincronizamos el boton de su parte
				if (tts.isSpeaking()) {
					mCallbacks.onFragmentCoronillaRetainStartPlay(botonDe(ultimoTrozo));
				}
			}
		}
	}

	public void onClick(int boton) {
		switch (boton) {
		case R.id.buttonTextToSpeech10:
		case R.id.buttonTextToSpeech20:
		case R.id.buttonTextToSpeech30:
			// Requires tts to be already created. Any of the three buttons pauses while speaking.
			if (tts.isSpeaking()) {
				// Any of the three buttons stops whatever is speaking, even if it belongs to
				// another part.
				pararTTS();
			}
			else {
				mCallbacks.onFragmentCoronillaRetainStartPlay(boton);
				// Continues at the paused piece if it belongs to this part, else from its start.
				List<String> parte = parteDe(boton);
				// A paused id from another part is ignored. Pausing in the decades and then
				// pressing the opening-prayers button starts at INTRO, and the decade pause point
				// is then lost because ultimoPlay is cleared.
				String trozo = parte.contains(ultimoPlay) ? ultimoPlay : parte.get(0);
				// Cleared so the onDoneSpeaking of this piece continues the chain.
				ultimoPlay = "";
				// QUEUE_FLUSH drops anything still queued, so at most one piece is pending and the
				// next one is only queued from onDoneSpeaking.
				speakOut(textoDe(trozo), TextToSpeech.QUEUE_FLUSH, trozo);
				mCallbacks.onFragmentCoronillaRetainCambiaPlay(trozo);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Each finished piece queues the next one of its part and reports its id so the activity can
	 * mark it; after the last piece of a part it reports FinPlay with that part's button.
	 */
	@Override
	public void onDoneSpeaking(String utteranceId) {
		//Cuando se ha pulsado pause no se encadena el siguiente trozo
		if (ultimoPlay.equals("")) {
			// The part is found from the finished id itself, so the chain needs no position field.
			int boton = botonDe(utteranceId);
			List<String> parte = parteDe(boton);
			int posicion = parte.indexOf(utteranceId);
			// In the decades, finishing "9" (index 10) queues "110" (index 11); finishing "49",
			// index 54 of 55, ends the part.
			if (posicion + 1 < parte.size()) {
				String siguiente = parte.get(posicion + 1);
				speakOut(textoDe(siguiente), TextToSpeech.QUEUE_FLUSH, siguiente);
				mCallbacks.onFragmentCoronillaRetainCambiaPlay(siguiente);
			}
			else {
				// FinPlay carries the button, so the activity can reset the icon of the part that
				// ended.
				mCallbacks.onFragmentCoronillaRetainFinPlay(boton);
			}
		}
	}

	/**
	 * Ids in neither of the first two lists fall through to buttonTextToSpeech30 without a check.
	 */
	private int botonDe(String utteranceId) {
		if (PARTE10.contains(utteranceId)) {
			return R.id.buttonTextToSpeech10;
		}
		else if (PARTE20.contains(utteranceId)) {
			return R.id.buttonTextToSpeech20;
		}
		return R.id.buttonTextToSpeech30;
	}

	private List<String> parteDe(int boton) {
		if (boton == R.id.buttonTextToSpeech10) {
			return PARTE10;
		}
		else if (boton == R.id.buttonTextToSpeech20) {
			return PARTE20;
		}
		return PARTE30;
	}

	/**
	 * Opening-prayer ids are compared one by one, decade ids are matched against the whole arrays,
	 * and anything else gets santoDios.
	 */
	private String textoDe(String utteranceId) {
		if (utteranceId.equals(INTRO)) {
			return intro;
		}
		else if (utteranceId.equals(PADRENUESTRO)) {
			return padrenuestro;
		}
		else if (utteranceId.equals(AVEMARIA)) {
			return avemaria;
		}
		else if (utteranceId.equals(CREDO)) {
			return credo;
		}
		else if (Arrays.asList(PADREETERNO).contains(utteranceId)) {
			return padreEterno;
		}
		else if (Arrays.asList(DOLOROSAPASION).contains(utteranceId)) {
			return dolorosaPasion;
		}
		return santoDios;
	}

	@Override
	public void onBackPressed() {
		if (tts != null && tts.isSpeaking()) {
			// Same pause as pararTTS but without StopPlay, as the activity is being left.
			ultimoPlay = params.get(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID);
			tts.stop();
		}
	}

	@Override
	void activarBotones() {
		// Called from Main_Fragment_TTS.onInit once the engine is ready and reading is on; the
		// activity decides how to show the buttons.
		mCallbacks.onFragmentCoronillaRetainActivarBotones();
	}

	public void pararTTS() {
		//Paramos como pausa guardando el ultimo trozo, ya que cada boton TTS sirve para pausa y play
		if (tts != null && tts.isSpeaking()) {
			// Saved before stop() so that a completion reported for the stopped piece finds
			// ultimoPlay non-empty and does not queue the next one.
			ultimoPlay = params.get(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID);
			tts.stop();
			// Lets the activity switch the part's icon back to play.
			mCallbacks.onFragmentCoronillaRetainStopPlay();
		}
	}
}
