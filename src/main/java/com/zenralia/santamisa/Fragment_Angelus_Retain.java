package com.zenralia.santamisa;

import android.app.Activity;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import java.util.Arrays;

import modulos.Mod_Utiles;

public class Fragment_Angelus_Retain extends Main_Fragment_TTS implements TextToSpeech.OnInitListener{

	/**
	 * Utterance ids double as keys of the reading chain in onDoneSpeaking, so every id across
	 * ESTROFA, AVEMARIA and GLORIA must stay distinct.
	 */
	private static final String[] ESTROFA = new String[]{"0","1","2","3","4","5","6","7","8","9"};
	/**
	 * Three ids for the same Ave Maria text, one per position in the chain, so onDoneSpeaking
	 * knows which verse follows each recitation.
	 */
	private static final String[] AVEMARIA = new String[]{"100","110","120"};
	private static final String GLORIA = "gloria"; 
	
	/**
	 * Empty while the chain runs. Otherwise it holds the utterance id where reading paused, which
	 * stops the chaining and names the piece to restart on the next play.
	 */
	private String ultimoPlay = "";
	
	private String tts01,tts02,tts03,tts04,tts05,tts06,tts07,tts08,tts09,tts10,ave,gloria;	
	
	//Controles para confirmar interaccion con la activity
	interface Callbacks{
		void onFragmentAngelusRetainCambiaPlay(String utteranceId);
		void onFragmentAngelusRetainStopPlay();
		void onFragmentAngelusRetainFinPlay();
		void onFragmentAngelusRetainStartPlay();
		void onFragmentAngelusRetainActivarBotones();	
	}
	
	// Objeto Vacio para hacer seguro el acceso a la interfaz llamadora
	private static Callbacks CallbacksVacios = new Callbacks(){
		public void onFragmentAngelusRetainCambiaPlay( String utteranceId) {			
		}		
		public void onFragmentAngelusRetainStopPlay() {			
		}
		public void onFragmentAngelusRetainFinPlay() {			
		}		
		public void onFragmentAngelusRetainStartPlay() {			
		}
		public void onFragmentAngelusRetainActivarBotones() {			
		}		
	};
	
	private Callbacks mCallbacks = CallbacksVacios;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// Attaching fails at once if the activity does not implement Callbacks.
		if (!(activity instanceof Callbacks)){
			throw new IllegalStateException("Error: La actividad debe implementar el callback del fragmento");
		}
		mCallbacks = (Callbacks)activity;
	}
	@Override
	public void onDetach() {
		super.onDetach();
		// Back to the no-op stub so TTS events after detach reach no activity.
		mCallbacks = CallbacksVacios;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// Instance fields survive configuration changes, so the texts load once and ultimoPlay
		// keeps the pause point. sincronizarUI then realigns the new activity.
		setRetainInstance(true);
		
		//Extraemos los textos de string.xml, los convertimos en legibles y los almacenamos en String
		//Fragmento 1
		tts01 = Mod_Utiles.depurarTextoTTS(getResources().getString(R.string.angelSenor));		
		tts02 = Mod_Utiles.depurarTextoTTS(getResources().getString(R.string.concibioEspiritu));
		tts03 = Mod_Utiles.depurarTextoTTS(getResources().getString(R.string.esclava));
		tts04 = Mod_Utiles.depurarTextoTTS(getResources().getString(R.string.hagase));
		tts05 = Mod_Utiles.depurarTextoTTS(getResources().getString(R.string.verboDios));
		//Fragmento 2		
		tts06 = Mod_Utiles.depurarTextoTTS(getResources().getString(R.string.habito));
		tts07 = Mod_Utiles.depurarTextoTTS(getResources().getString(R.string.ruegaMadre));
		tts08 = Mod_Utiles.depurarTextoTTS(getResources().getString(R.string.paraseamosDignos));
		tts09 = Mod_Utiles.depurarTextoTTS(getResources().getString(R.string.oremos));
		tts10 = Mod_Utiles.depurarTextoTTS(getResources().getString(R.string.infundeSenor));
		ave = Mod_Utiles.depurarTextoTTS(getString(R.string.avemaria));
		gloria = Mod_Utiles.depurarTextoTTS(getString(R.string.gloriaPatriOracion));
		
	}

	@Override
	public void sincronizarUI(){
		//Sincroniza el TTS (si estaba hablando)
		//Primero se comprueba el tts a null porque puede no haberse creado todavia
		
		if (tts != null){
			String ultimoTrozo = params.get(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID);
			// Si hay un ultimo trozo se avisa para sincronizar el icono
			if (ultimoTrozo != null){ 
				// Sent even when speech has stopped, so the last piece read stays marked.
				mCallbacks.onFragmentAngelusRetainCambiaPlay(ultimoTrozo);
			}				
			// Si el tts sigue hablando sincronizamos el boton de TTS
			if (tts.isSpeaking()){
				mCallbacks.onFragmentAngelusRetainStartPlay();				
			}
		}
	}
	
	public void onClick(int boton){
		switch (boton) {			
		case R.id.buttonTextToSpeech: 
			// Requires tts to be already created.
			if (tts.isSpeaking()){
				//ultimoPlay es el ultimo trozo que se ha reproducido
				pararTTS();				
			}			
			else {
				mCallbacks.onFragmentAngelusRetainStartPlay();
				//reproduce desde inicio si partimos de la posicion 0
				if (ultimoPlay.equals("") || ultimoPlay.equals(ESTROFA[0])){
					speakOut(tts01, TextToSpeech.QUEUE_FLUSH, ESTROFA[0]);
					//Empezamos la sincronizacion aqui
					mCallbacks.onFragmentAngelusRetainCambiaPlay(ESTROFA[0]);
				}
				//Comprobamos que posicion de pausa estaba y continuamos en esa posicion				
				else if (ultimoPlay.equals(ESTROFA[1])){
					speakOut(tts02, TextToSpeech.QUEUE_FLUSH, ESTROFA[1]);
				}
				else if (ultimoPlay.equals(ESTROFA[2])){
					speakOut(tts03, TextToSpeech.QUEUE_FLUSH, ESTROFA[2]);
				}
				else if (ultimoPlay.equals(ESTROFA[3])){
					speakOut(tts04, TextToSpeech.QUEUE_FLUSH, ESTROFA[3]);
				}
				else if (ultimoPlay.equals(ESTROFA[4])){
					speakOut(tts05, TextToSpeech.QUEUE_FLUSH, ESTROFA[4]);
				}
				else if (ultimoPlay.equals(ESTROFA[5])){
					speakOut(tts06, TextToSpeech.QUEUE_FLUSH, ESTROFA[5]);
				}
				else if (ultimoPlay.equals(ESTROFA[6])){
					speakOut(tts07, TextToSpeech.QUEUE_FLUSH, ESTROFA[6]);
				}
				else if (ultimoPlay.equals(ESTROFA[7])){
					speakOut(tts08, TextToSpeech.QUEUE_FLUSH, ESTROFA[7]);
				}
				else if (ultimoPlay.equals(ESTROFA[8])){
					speakOut(tts09, TextToSpeech.QUEUE_FLUSH, ESTROFA[8]);
				}		
				else if (ultimoPlay.equals(ESTROFA[9])){
					speakOut(tts10, TextToSpeech.QUEUE_FLUSH, ESTROFA[9]);
				}
				else if (ultimoPlay.equals(GLORIA)){
					speakOut(gloria, TextToSpeech.QUEUE_FLUSH, GLORIA);
				}
				else if (Arrays.asList(AVEMARIA).contains(ultimoPlay)){
					speakOut(ave, TextToSpeech.QUEUE_FLUSH, ultimoPlay);
				}		
				// Cleared after queuing the saved piece so its onDoneSpeaking continues the chain.
				// The paused piece restarts from its beginning, not from the pause point.
				ultimoPlay = "";
			}
			
		break;		
		default:
		break;
		}			
	}
	
	/**
	 * Full order: 0, 1, 100, 2, 3, 110, 4, 5, 120, 6, 7, 8, 9, gloria, then FinPlay. Each finished
	 * piece queues the next and reports its id so the activity can mark it. An id not listed ends
	 * the chain without any callback.
	 */
	@Override
	public void onDoneSpeaking(String utteranceId) {
		//Cuando se ha pulsado pause no se encadena el siguiente trozo
		if (ultimoPlay.equals("")){ //Cada trozo se identifica por su utteranceId al terminar
			if (utteranceId.equals(ESTROFA[0])){  
				speakOut(tts02, TextToSpeech.QUEUE_FLUSH, ESTROFA[1]);
				mCallbacks.onFragmentAngelusRetainCambiaPlay(ESTROFA[1]); 
			}
			else if (utteranceId.equals(ESTROFA[1])){
				speakOut(ave, TextToSpeech.QUEUE_FLUSH, AVEMARIA[0]);
				mCallbacks.onFragmentAngelusRetainCambiaPlay(AVEMARIA[0]);
			}
			else if (utteranceId.equals(AVEMARIA[0])){
				speakOut(tts03, TextToSpeech.QUEUE_FLUSH, ESTROFA[2]);
				mCallbacks.onFragmentAngelusRetainCambiaPlay(ESTROFA[2]);
			}
			else if (utteranceId.equals(ESTROFA[2])){
				speakOut(tts04, TextToSpeech.QUEUE_FLUSH, ESTROFA[3]);
				mCallbacks.onFragmentAngelusRetainCambiaPlay(ESTROFA[3]);
			}
			else if (utteranceId.equals(ESTROFA[3])){
				speakOut(ave, TextToSpeech.QUEUE_FLUSH, AVEMARIA[1]);				
				mCallbacks.onFragmentAngelusRetainCambiaPlay(AVEMARIA[1]);
			}
			else if (utteranceId.equals(AVEMARIA[1])){				
				speakOut(tts05, TextToSpeech.QUEUE_FLUSH, ESTROFA[4]);
				mCallbacks.onFragmentAngelusRetainCambiaPlay(ESTROFA[4]);
			}
			
			else if (utteranceId.equals(ESTROFA[4])){
				speakOut(tts06, TextToSpeech.QUEUE_FLUSH, ESTROFA[5]);
				mCallbacks.onFragmentAngelusRetainCambiaPlay(ESTROFA[5]);
			}		
			else if (utteranceId.equals(ESTROFA[5])){
				speakOut(ave, TextToSpeech.QUEUE_FLUSH, AVEMARIA[2]);				
				mCallbacks.onFragmentAngelusRetainCambiaPlay(AVEMARIA[2]);
			}
			else if (utteranceId.equals(AVEMARIA[2])){				
				speakOut(tts07, TextToSpeech.QUEUE_FLUSH, ESTROFA[6]);
				mCallbacks.onFragmentAngelusRetainCambiaPlay(ESTROFA[6]);
			}
			else if (utteranceId.equals(ESTROFA[6])){				
				speakOut(tts08, TextToSpeech.QUEUE_FLUSH, ESTROFA[7]);
				mCallbacks.onFragmentAngelusRetainCambiaPlay(ESTROFA[7]);
			}
			else if (utteranceId.equals(ESTROFA[7])){							
				speakOut(tts09, TextToSpeech.QUEUE_FLUSH, ESTROFA[8]);
				mCallbacks.onFragmentAngelusRetainCambiaPlay(ESTROFA[8]);
			}	
			else if (utteranceId.equals(ESTROFA[8])){
				speakOut(tts10, TextToSpeech.QUEUE_FLUSH, ESTROFA[9]);
				mCallbacks.onFragmentAngelusRetainCambiaPlay(ESTROFA[9]);
			}	
			else if (utteranceId.equals(ESTROFA[9])){				
				speakOut(gloria, TextToSpeech.QUEUE_FLUSH, GLORIA);
				mCallbacks.onFragmentAngelusRetainCambiaPlay(GLORIA);
			}
			else if (utteranceId.equals(GLORIA)){				
				mCallbacks.onFragmentAngelusRetainFinPlay();			
			}			
		}
	}
	
	@Override
	public void onBackPressed(){
		//Aqui ultimoPlay es el ultimo trozo que se ha reproducido
		if (tts!=null && tts.isSpeaking()){
			// Same pause as pararTTS but without StopPlay, so the activity's play button is left
			// as it is.
			ultimoPlay = params.get(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID);
			//Para el tts actual (paramos como si fuera un pause, solo parando el tts)
			tts.stop();
		}		
	}

	@Override
	void activarBotones() {
		mCallbacks.onFragmentAngelusRetainActivarBotones();
	}	
	
	public void pararTTS(){
		//Paramos como pausa guardando el ultimo trozo, ya que el boton TTS sirve para pausa y play
		if (tts!=null && tts.isSpeaking()){
			// Saved before stop() so that any completion reported for the stopped piece finds
			// ultimoPlay non-empty and does not queue the next one.
			ultimoPlay = params.get(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID);
			tts.stop();
			mCallbacks.onFragmentAngelusRetainStopPlay();
		}
	}
}
