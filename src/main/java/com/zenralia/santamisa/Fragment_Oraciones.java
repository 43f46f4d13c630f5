/*
 * Shows seven prayers, each with a title, a body and a speech button, and acts as the on-screen
 * half of a text-to-speech player whose speech engine is driven from outside this class. Taps are
 * not handled here: onClick passes the tapped button's id to the host activity through Callbacks.
 * The public methods onStartPlay, onFinPlay and activarBotones let a caller switch button icons
 * and visibility, and they post their work with runOnUiThread so they can be called from a non-UI
 * thread. onStart first notifies the host and then applies the stored speech and text-size
 * preferences, so the views found in onCreateView must exist before it runs.
 */
package com.zenralia.santamisa;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Implements View.OnClickListener itself so that one onClick serves all seven speech buttons.
 */
public class Fragment_Oraciones extends Main_Fragment implements View.OnClickListener {

	/**
	 * The seven speech buttons are shown, hidden and reset to the play icon as a group; only
	 * onStartPlay changes one of them alone.
	 */
	private ImageButton buttonTextToSpeech10;
	private ImageButton buttonTextToSpeech11;
	private ImageButton buttonTextToSpeech12;
	private ImageButton buttonTextToSpeech13;
	private ImageButton buttonTextToSpeech14;
	private ImageButton buttonTextToSpeech15;
	private ImageButton buttonTextToSpeech16;
	/**
	 * textView100 to textView106 get the title size and textView200 to textView206 get the body
	 * size in onStart.
	 */
	private TextView textView100;
	private TextView textView101;
	private TextView textView102;
	private TextView textView103;
	private TextView textView104;
	private TextView textView105;
	private TextView textView106;
	private TextView textView200;
	private TextView textView201;
	private TextView textView202;
	private TextView textView203;
	private TextView textView204;
	private TextView textView205;
	private TextView textView206;



	/**
	 * Retain
	 * Cuando este fragmento se adjunta a la actividad, esta almacena la instancia Callbacks
	 * y le pasa eventos al cual este fragmento responde.
	 */
	interface Callbacks {
		/**
		 * Receives the R.id value of the tapped speech button.
		 */
		void onFragmentOracionesPushBoton(int boton);
		/**
		 * Called at the start of every onStart, before button visibility and text sizes are
		 * applied.
		 */
		void onFragmentOracionesSincronizarRetain();
	}

	/**
	 * One shared no-op implementation used while detached, so calls on mCallbacks never need a
	 * null check.
	 */
	private static Callbacks CallbacksVacios = new Callbacks() {
		public void onFragmentOracionesPushBoton(int boton) {}
		public void onFragmentOracionesSincronizarRetain(){}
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
		// Fails at attach time if the host cannot receive the events, rather than at the first
		// tap.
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
		// Drops the reference to the activity so a detached fragment does not hold it, and later
		// calls go to the no-op version.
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
	}

	/**
	 * Método onCreateView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.fragment_oraciones, container, false);

		//-- Referencia a botones y asignación de etiquetas
		buttonTextToSpeech10 = (ImageButton)rootView.findViewById(R.id.buttonTextToSpeech10);
		buttonTextToSpeech11 = (ImageButton)rootView.findViewById(R.id.buttonTextToSpeech11);
		buttonTextToSpeech12 = (ImageButton)rootView.findViewById(R.id.buttonTextToSpeech12);
		buttonTextToSpeech13 = (ImageButton)rootView.findViewById(R.id.buttonTextToSpeech13);
		buttonTextToSpeech14 = (ImageButton)rootView.findViewById(R.id.buttonTextToSpeech14);
		buttonTextToSpeech15 = (ImageButton)rootView.findViewById(R.id.buttonTextToSpeech15);
		buttonTextToSpeech16 = (ImageButton)rootView.findViewById(R.id.buttonTextToSpeech16);
		// Every button shares this fragment as its listener; onClick tells them apart by view id.
		buttonTextToSpeech10.setOnClickListener(this);
		buttonTextToSpeech11.setOnClickListener(this);
		buttonTextToSpeech12.setOnClickListener(this);
		buttonTextToSpeech13.setOnClickListener(this);
		buttonTextToSpeech14.setOnClickListener(this);
		buttonTextToSpeech15.setOnClickListener(this);
		buttonTextToSpeech16.setOnClickListener(this);

		//-- Referencia a textviews
		textView100 = (TextView)rootView.findViewById(R.id.textView100);
		textView101 = (TextView)rootView.findViewById(R.id.textView101);
		textView102 = (TextView)rootView.findViewById(R.id.textView102);
		textView103 = (TextView)rootView.findViewById(R.id.textView103);
		textView104 = (TextView)rootView.findViewById(R.id.textView104);
		textView105 = (TextView)rootView.findViewById(R.id.textView105);
		textView106 = (TextView)rootView.findViewById(R.id.textView106);
		textView200 = (TextView)rootView.findViewById(R.id.textView200);
		textView201 = (TextView)rootView.findViewById(R.id.textView201);
		textView202 = (TextView)rootView.findViewById(R.id.textView202);
		textView203 = (TextView)rootView.findViewById(R.id.textView203);
		textView204 = (TextView)rootView.findViewById(R.id.textView204);
		textView205 = (TextView)rootView.findViewById(R.id.textView205);
		textView206 = (TextView)rootView.findViewById(R.id.textView206);

		return rootView;
	}

	/**
	 * Método onStart.
	 */
	@Override
	public void onStart(){
		super.onStart();

		//-- Interfaz del boton, nos aseguramos de que retain lo haya actualizado correctamente
		mCallbacks.onFragmentOracionesSincronizarRetain();

		//-- Muestra/Oculta botones de TextToSpeech
		if (Main_Activity.preferencias.getTTSCheck() && Main_Activity.preferencias.getTTSok() ){
			buttonTextToSpeech10.setVisibility(View.VISIBLE);
			buttonTextToSpeech11.setVisibility(View.VISIBLE);
			buttonTextToSpeech12.setVisibility(View.VISIBLE);
			buttonTextToSpeech13.setVisibility(View.VISIBLE);
			buttonTextToSpeech14.setVisibility(View.VISIBLE);
			buttonTextToSpeech15.setVisibility(View.VISIBLE);
			buttonTextToSpeech16.setVisibility(View.VISIBLE);
		}
		else {
			buttonTextToSpeech10.setVisibility(View.GONE);
			buttonTextToSpeech11.setVisibility(View.GONE);
			buttonTextToSpeech12.setVisibility(View.GONE);
			buttonTextToSpeech13.setVisibility(View.GONE);
			buttonTextToSpeech14.setVisibility(View.GONE);
			buttonTextToSpeech15.setVisibility(View.GONE);
			buttonTextToSpeech16.setVisibility(View.GONE);
		}
		//- Actualiza tamaño del texto
		int tamanyoTexto = Main_Activity.preferencias.getTamanyoTexto();
		int tamanyoTitulo = tamanyoTexto + 5;
		textView100.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTitulo);
		textView101.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTitulo);
		textView102.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTitulo);
		textView103.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTitulo);
		textView104.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTitulo);
		textView105.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTitulo);
		textView106.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTitulo);
		textView200.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
		textView201.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
		textView202.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
		textView203.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
		textView204.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
		textView205.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
		textView206.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	}

	/**
	 * Para el thread TTS, salta alfinalizar el TTS
	 */
	public void onFinPlay(){
		// Resets every button to the play icon, whichever one was playing; the change is posted to
		// the UI thread because views may only be touched there.
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				buttonTextToSpeech10.setImageResource(R.drawable.button_play);
				buttonTextToSpeech11.setImageResource(R.drawable.button_play);
				buttonTextToSpeech12.setImageResource(R.drawable.button_play);
				buttonTextToSpeech13.setImageResource(R.drawable.button_play);
				buttonTextToSpeech14.setImageResource(R.drawable.button_play);
				buttonTextToSpeech15.setImageResource(R.drawable.button_play);
				buttonTextToSpeech16.setImageResource(R.drawable.button_play);		    	
			}
		});    	
	}

	//-------------------------------------------------------------------------------
	/**
	 * Retain
	 * Para el thread TTS, salta al empezar el TTS
	 */
	public void onStartPlay(int boton){
		// Only the button whose id matches gets the pause icon; the others keep their current
		// image, and an unknown id changes nothing.
		switch(boton) {
		case R.id.buttonTextToSpeech10:
			getActivity().runOnUiThread(new Runnable(){
				public void run() {
					buttonTextToSpeech10.setImageResource(R.drawable.button_pause);
				};
			});
			break;
		case R.id.buttonTextToSpeech11:
			getActivity().runOnUiThread(new Runnable(){
				public void run() {
					buttonTextToSpeech11.setImageResource(R.drawable.button_pause);
				};
			});
			break;
		case R.id.buttonTextToSpeech12:
			getActivity().runOnUiThread(new Runnable(){
				public void run() {
					buttonTextToSpeech12.setImageResource(R.drawable.button_pause);
				};
			});
			break;
		case R.id.buttonTextToSpeech13:
			getActivity().runOnUiThread(new Runnable(){
				public void run() {
					buttonTextToSpeech13.setImageResource(R.drawable.button_pause);
				};
			});
			break;
		case R.id.buttonTextToSpeech14:
			getActivity().runOnUiThread(new Runnable(){
				public void run() {
					buttonTextToSpeech14.setImageResource(R.drawable.button_pause);
				};
			});
			break;
		case R.id.buttonTextToSpeech15:
			getActivity().runOnUiThread(new Runnable(){
				public void run() {
					buttonTextToSpeech15.setImageResource(R.drawable.button_pause);
				};
			});
			break;
		case R.id.buttonTextToSpeech16:
			getActivity().runOnUiThread(new Runnable(){
				public void run() {
					buttonTextToSpeech16.setImageResource(R.drawable.button_pause);
				};
			});
			break;
		}
	}

	//-------------------------------------------------------------------------------
	/**
	 * Retain
	 * Método para el evento OnClick.
	 */
	@Override
	public void onClick(View v) {
		// Forwards the tapped button's own id to the host; the id of any other view falls through
		// the switch and is ignored.
		switch (v.getId()) {
		case R.id.buttonTextToSpeech10:
			mCallbacks.onFragmentOracionesPushBoton(R.id.buttonTextToSpeech10);
			break;
		case R.id.buttonTextToSpeech11:
			mCallbacks.onFragmentOracionesPushBoton(R.id.buttonTextToSpeech11);
			break;
		case R.id.buttonTextToSpeech12:
			mCallbacks.onFragmentOracionesPushBoton(R.id.buttonTextToSpeech12);
			break;
		case R.id.buttonTextToSpeech13:
			mCallbacks.onFragmentOracionesPushBoton(R.id.buttonTextToSpeech13);
			break;
		case R.id.buttonTextToSpeech14:
			mCallbacks.onFragmentOracionesPushBoton(R.id.buttonTextToSpeech14);
			break;
		case R.id.buttonTextToSpeech15:
			mCallbacks.onFragmentOracionesPushBoton(R.id.buttonTextToSpeech15);
			break;
		case R.id.buttonTextToSpeech16:
			mCallbacks.onFragmentOracionesPushBoton(R.id.buttonTextToSpeech16);
			break;
		}
	}

	//-------------------------------------------------------------------------------
	/**
	 * Retain
	 * Muestra los botones de TextToSpeech.
	 */
	public void activarBotones(){
		// Only ever makes the buttons visible, posting to the UI thread like onFinPlay; hiding
		// happens only in onStart when a preference flag is off.
		getActivity().runOnUiThread(new Runnable(){
			public void run() {
				buttonTextToSpeech10.setVisibility(View.VISIBLE);
				buttonTextToSpeech11.setVisibility(View.VISIBLE);
				buttonTextToSpeech12.setVisibility(View.VISIBLE);
				buttonTextToSpeech13.setVisibility(View.VISIBLE);
				buttonTextToSpeech14.setVisibility(View.VISIBLE);
				buttonTextToSpeech15.setVisibility(View.VISIBLE);
				buttonTextToSpeech16.setVisibility(View.VISIBLE);
			}
		});
	}
	
}
