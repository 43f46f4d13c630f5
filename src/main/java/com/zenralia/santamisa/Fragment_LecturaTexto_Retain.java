package com.zenralia.santamisa;

import android.app.Activity;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import lanriFen.BDLecturasDef;

import modulos.Mod_Utiles;

// ####################################################################
// Fragment sin interface tipo RETENCIÓN. TTS
// ####################################################################
public class Fragment_LecturaTexto_Retain extends Main_Fragment_TTS {
	/**
	 * Same "lecturas" argument as the display fragment, read only once in onCreate.
	 */
	private BDLecturasDef actual;
	
	/**
	 * Reading being spoken, from PRIMERA to EVANGELIO. It also indexes ultimoPlay and chooses the
	 * chaining branch in onDoneSpeaking.
	 */
	private int leyendo;
	private String[] arrayLecturas, arrayLecturas1, arrayLecturas2, arrayLecturas3, arrayLecturas4;
	/**
	 * Resume point per reading. "" or that reading's ENTRADA id means start again from its
	 * heading; a number string is the fragment index to resume at.
	 */
	private String[] ultimoPlay;
	
	/**
	 * Heading utterance ids. They must never be numeric, since every other utterance id goes
	 * through Integer.valueOf.
	 */
	private static final String ENTRADA1 = "primera";			// ID primera lectura
	private static final String ENTRADA2 = "salmos";			// ID salmos
	private static final String ENTRADA3 = "segunda";			// ID segunda lectura
	private static final String ENTRADA4 = "evangelio";			// ID evangelio

	private static final int PRIMERA = 0;
	private static final int SALMOS = 1;
	private static final int SEGUNDA = 2;
	private static final int EVANGELIO = 3;
	
	// Interface con los métodos a implementar para interaccionar con la actividad y otros fragments
		interface Callbacks{
			public void onFragmentLecturaTextoRetainStartPlay(int boton);
			public void onFragmentLecturaTextoRetainStopPlay();
			public void onFragmentLecturaTextoRetainActivarBotones();
		}
		
		// Instancia de la interface para asociar a métodos vacíos
		private static Callbacks CallbacksVacios = new Callbacks(){
			public void onFragmentLecturaTextoRetainStartPlay(int boton){}
			public void onFragmentLecturaTextoRetainStopPlay(){}
			public void onFragmentLecturaTextoRetainActivarBotones(){}
		};
		
		// Instancia de la interface para implementar los métodos anteriores
		private Callbacks mCallbacks = CallbacksVacios;
		
		// Verificar si la interface existe
		@Override
		public void onAttach(Activity actividad){
			super.onAttach(actividad);
			if(!(actividad instanceof Callbacks))
				throw new IllegalStateException("Error: La actividad debe implementar el callback del fragmento");
				
			mCallbacks = (Callbacks)actividad;
		}
		
		// Cuando se desasocia el fragment del main_activity
		@Override 
		public void onDetach(){
			super.onDetach();
			// Indicar que el callback esta vacio
			mCallbacks = CallbacksVacios;
		}
		
	// 1. Al crearse el fragmento (solo una vez)
	@Override 
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Retained, so tts state, leyendo and ultimoPlay survive activity recreation, and this
		// onCreate runs only once.
		setRetainInstance(true);
		
		ultimoPlay = new String[4];
		ultimoPlay[0]="";ultimoPlay[1]="";ultimoPlay[2]="";ultimoPlay[3]="";
		
		// Recuperar el paquete de argumentos
	    Bundle args = getArguments();                          
	    if (args != null) { 
	    	actual = args.getParcelable("lecturas");
		}
	    
	    // Texts are cleaned and split once here; later changes to actual are not spoken.
	    arrayLecturas1 	= Mod_Utiles.fragmentacion(Mod_Utiles.depurarTextoTTS(actual.getTxtPrimera())); 		// Primera lectura
		arrayLecturas2 	= Mod_Utiles.fragmentacion(Mod_Utiles.depurarTextoTTS(actual.getTxtSalmos())); 		// Salmos
		arrayLecturas3 	= Mod_Utiles.fragmentacion(Mod_Utiles.depurarTextoTTS(actual.getTxtSegunda()));		// Segunda lectura
		arrayLecturas4 	= Mod_Utiles.fragmentacion(Mod_Utiles.depurarTextoTTS(actual.getTxtEvangelio())); 		// Evangelio
	}
	
	/**
	 * Reports only while speaking. When idle, the view keeps the play icons it was built with.
	 */
	@Override
	public void sincronizarUI(){		// Carga el estado del fragment de la actividad
			// Hay algún texto leyendose
			if(tts!=null && tts.isSpeaking()){
				if(leyendo==PRIMERA) mCallbacks.onFragmentLecturaTextoRetainStartPlay(R.id.buttonTextToSpeech01);
				else 
				if(leyendo==SALMOS)  mCallbacks.onFragmentLecturaTextoRetainStartPlay(R.id.buttonTextToSpeech02);
				else 
				if(leyendo==SEGUNDA)  mCallbacks.onFragmentLecturaTextoRetainStartPlay(R.id.buttonTextToSpeech03);
				else 
				if(leyendo==EVANGELIO) mCallbacks.onFragmentLecturaTextoRetainStartPlay(R.id.buttonTextToSpeech04);
			}
	}
	
	// Pulsación de los TTS
	public void onClick(int boton) {
		// A press while anything is speaking only stops and saves the position, even for another
		// button. The next press starts or resumes.
		switch(boton){
			case R.id.buttonTextToSpeech01: 
				if(tts.isSpeaking()){	
					pararTTS();
					return;
				}
				arrayLecturas 	= arrayLecturas1; 			// Primera lectura
				leyendo = PRIMERA;							// Identificador de la primera lectura
				// The slot is cleared after starting because onDoneSpeaking only chains to the
				// next fragment while it is "".
				if(!ultimoPlay[leyendo].equals("")&&!ultimoPlay[leyendo].equals(ENTRADA1))
					speakOut(arrayLecturas[Integer.valueOf(ultimoPlay[leyendo])], TextToSpeech.QUEUE_FLUSH, ultimoPlay[leyendo]);
				else 
					speakOut(actual.getTituloPrimera(), TextToSpeech.QUEUE_FLUSH, ENTRADA1);	// y continua el resto del texto
				ultimoPlay[leyendo]="";
				mCallbacks.onFragmentLecturaTextoRetainStartPlay(R.id.buttonTextToSpeech01);
				break;
			case R.id.buttonTextToSpeech02:
				if(tts.isSpeaking()){	
					pararTTS();
					return;
				}
				arrayLecturas 	= arrayLecturas2; 		// Salmos
				leyendo = SALMOS;						// Identificador de los salmos
				if(!ultimoPlay[leyendo].equals("")&&!ultimoPlay[leyendo].equals(ENTRADA2))
					speakOut(arrayLecturas[Integer.valueOf(ultimoPlay[leyendo])], TextToSpeech.QUEUE_FLUSH, ultimoPlay[leyendo]);
				else 
					speakOut(actual.getRespSalmos(), TextToSpeech.QUEUE_FLUSH, ENTRADA2);	// y continua el resto del texto
				ultimoPlay[leyendo]="";
				mCallbacks.onFragmentLecturaTextoRetainStartPlay(R.id.buttonTextToSpeech02);
				break;
			case R.id.buttonTextToSpeech03: 
				if(tts.isSpeaking()){
					pararTTS();
					return;
				}
				arrayLecturas 	= arrayLecturas3; 		// Segunda lectura
				leyendo = SEGUNDA;						// Identificador de la segunda lectura
				if(!ultimoPlay[leyendo].equals("")&&!ultimoPlay[leyendo].equals(ENTRADA3))
					speakOut(arrayLecturas[Integer.valueOf(ultimoPlay[leyendo])], TextToSpeech.QUEUE_FLUSH, ultimoPlay[leyendo]);
				else 
					speakOut(actual.getTituloSegunda(), TextToSpeech.QUEUE_FLUSH, ENTRADA3);	// y continua el resto del texto
				ultimoPlay[leyendo]="";
				mCallbacks.onFragmentLecturaTextoRetainStartPlay(R.id.buttonTextToSpeech03);
				break;
			case R.id.buttonTextToSpeech04: 	
				if(tts.isSpeaking()){
					pararTTS();
					return;
				}
				arrayLecturas 	= arrayLecturas4; 		// Evangelio
				leyendo = EVANGELIO;					// Identificador del evangelio
				if(!ultimoPlay[leyendo].equals("")&&!ultimoPlay[leyendo].equals(ENTRADA4))
					speakOut(arrayLecturas[Integer.valueOf(ultimoPlay[leyendo])], TextToSpeech.QUEUE_FLUSH, ultimoPlay[leyendo]);
				else 
					speakOut(actual.getTituloEvangelio(), TextToSpeech.QUEUE_FLUSH, ENTRADA4);	// y continua el resto del texto
				ultimoPlay[leyendo]="";
				mCallbacks.onFragmentLecturaTextoRetainStartPlay(R.id.buttonTextToSpeech04);
				break;
			}
		}
	
	// Al terminar cada fragmento leído, continúa con el siguiente
	@Override
	public void onDoneSpeaking(String utteranceId) {
		// Heading id leads to fragment "0", and fragment n leads to n+1. A reading whose slot
		// holds a saved position is not continued.
		switch(leyendo){
			case PRIMERA:
				if(ultimoPlay[leyendo].equals("")){
					if(utteranceId.equals(ENTRADA1)) speakOut(arrayLecturas[0], TextToSpeech.QUEUE_FLUSH, "0"); 
					else leyendoTexto(utteranceId);
				}
				break;
			case SALMOS:
				if(ultimoPlay[leyendo].equals("")){
					if(utteranceId.equals(ENTRADA2)) speakOut(arrayLecturas[0], TextToSpeech.QUEUE_FLUSH, "0"); 
					else leyendoTexto(utteranceId);
				}
				break;
			case SEGUNDA:
				if(ultimoPlay[leyendo].equals("")){
					if(utteranceId.equals(ENTRADA3)) speakOut(arrayLecturas[0], TextToSpeech.QUEUE_FLUSH, "0"); 
					else leyendoTexto(utteranceId);
				}
				break;
			case EVANGELIO:
				if(ultimoPlay[leyendo].equals("")){
					if(utteranceId.equals(ENTRADA4)) speakOut(arrayLecturas[0], TextToSpeech.QUEUE_FLUSH, "0"); 
					else leyendoTexto(utteranceId);
				}
				break;
		}
	}

	/**
	 * With three fragments, ids "0" and "1" speak the next one, and "2" ends with the stop
	 * callback.
	 */
	private void leyendoTexto(String puntoLectura){
		int pista = Integer.valueOf(puntoLectura);
		if(pista+1<arrayLecturas.length)
			speakOut(arrayLecturas[pista+1], TextToSpeech.QUEUE_FLUSH, String.valueOf(pista+1)); 
		else mCallbacks.onFragmentLecturaTextoRetainStopPlay();
	}

	@Override
	public void onBackPressed(){
		// Saves the position and stops like pararTTS, but sends no stop callback, so the icons are
		// left as they were.
		if(tts!=null && tts.isSpeaking()){
			ultimoPlay[leyendo]=params.get(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID);
			tts.stop();
			
		}
	}
	
	public void activarBotones(){
		mCallbacks.onFragmentLecturaTextoRetainActivarBotones();
	}
	
	public void pararTTS(){
        if(tts!=null && tts.isSpeaking()){
            // The utterance id held in params becomes this reading's resume point.
            ultimoPlay[leyendo]=params.get(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID);
            tts.stop();
            mCallbacks.onFragmentLecturaTextoRetainStopPlay();
        }
    }
}
