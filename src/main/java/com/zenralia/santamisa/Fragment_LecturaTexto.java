/*
 * Shows one day's liturgical readings and lets the host activity drive text-to-speech playback
 * through four buttons. onCreateView inflates the layout, takes a BDLecturasDef from the
 * "lecturas" argument, fills the text fields and hides the ones that are empty. onStart asks the
 * activity to resynchronise playback state, shows or hides the four speech buttons from two
 * preferences, and applies the user's text size. Taps are only forwarded to the activity. The
 * activity later calls onStartPlay, onStopPlay and activarBotones, which swap the play and pause
 * icons or reveal the buttons on the UI thread.
 */
package com.zenralia.santamisa;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanriFen.BDLecturasDef;

// ####################################################################
// Fragment de la aplicación. Lecturas del día organizados por campos.
// ####################################################################
public class Fragment_LecturaTexto extends Main_Fragment implements View.OnClickListener {
	/**
	 * Readings for the day, read from the "lecturas" argument in onCreateView. The arguments must
	 * carry it, because every field below is filled from it without a null check.
	 */
	private BDLecturasDef actual;
	private ImageButton buttonTextToSpeech01, buttonTextToSpeech02, buttonTextToSpeech03, buttonTextToSpeech04;
	private TextView tvTituloFecha, tvFestividad;
	private TextView tvPrimeraCita, tvPrimeraEntrada, tvPrimeraTxt;
	private TextView tvSalmoCita, tvRespuesta, tvSalmoTxt, tvTodos;
	private TextView tvSegundaCita, tvSegundaEntrada, tvSegundaTxt;
	private TextView tvEvangelioCita, tvEvangelioEntrada, tvEvangelioTxt;
	/**
	 * These nine labels get no text here; onStart only resizes them so they follow the chosen font
	 * size.
	 */
	private TextView  textView01, textView02, textView03, textView04, textView05, textView06, 
					  textView07, textView08, textView09;
	
	
	// Interface con los métodos a implementar para interaccionar con la actividad y otros fragments
	interface Callbacks{
		/**
		 * Receives the view id of the tapped speech button, so the activity can tell which of the
		 * four was pressed.
		 */
		public void onFragmentLecturaTextoClick(int boton);
		/**
		 * Fired on every onStart, so after the view is recreated the activity can restore which
		 * button shows pause.
		 */
		public void onFragmentLecturasSincronizarRetain();
	}
	
	// Instancia de la interface para asociar a métodos vacíos
	private static Callbacks CallbacksVacios = new Callbacks(){
		public void onFragmentLecturaTextoClick(int boton){}
		public void onFragmentLecturasSincronizarRetain(){}
	};
	
	// Instancia de la interface para implementar los métodos anteriores
	private Callbacks mCallbacks = CallbacksVacios;
	
	// Verificar si la interface existe
	@Override
	public void onAttach(Activity actividad){
		super.onAttach(actividad);
		// Attaching to an activity that does not implement Callbacks fails at once rather than
		// later at the first click.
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
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.fragment_lecturatexto, container, false);
		
		buttonTextToSpeech01 	= (ImageButton)rootView.findViewById(R.id.buttonTextToSpeech01);
		buttonTextToSpeech02 	= (ImageButton)rootView.findViewById(R.id.buttonTextToSpeech02);
		buttonTextToSpeech03 	= (ImageButton)rootView.findViewById(R.id.buttonTextToSpeech03);
		buttonTextToSpeech04 	= (ImageButton)rootView.findViewById(R.id.buttonTextToSpeech04);
		
		// All four buttons share this fragment as listener; onClick tells them apart only by view
		// id.
		buttonTextToSpeech01.setOnClickListener(this);
		buttonTextToSpeech02.setOnClickListener(this);
		buttonTextToSpeech03.setOnClickListener(this);
		buttonTextToSpeech04.setOnClickListener(this);
		
		// These two containers are hidden as whole blocks, taking the second reading or the psalm
		// response out together with their labels.
		LinearLayout lySegundaLectura	= (LinearLayout)rootView.findViewById(R.id.lySegundaLectura);
		LinearLayout lyRespuesta		= (LinearLayout)rootView.findViewById(R.id.lyRespuesta);

		tvTituloFecha		= (TextView)rootView.findViewById(R.id.tvTituloFecha);
		tvFestividad		= (TextView)rootView.findViewById(R.id.tvFestividad);
		tvPrimeraCita 		= (TextView)rootView.findViewById(R.id.tvPrimeraCita);
		tvPrimeraEntrada 	= (TextView)rootView.findViewById(R.id.tvPrimeraEntrada);
		tvPrimeraTxt 		= (TextView)rootView.findViewById(R.id.tvPrimeraTxt);
		tvSalmoCita 		= (TextView)rootView.findViewById(R.id.tvSalmoCita);
		tvRespuesta 		= (TextView)rootView.findViewById(R.id.tvRespuesta);
		tvSalmoTxt 			= (TextView)rootView.findViewById(R.id.tvSalmoTxt);
		tvTodos 			= (TextView)rootView.findViewById(R.id.tvTodos);
		tvSegundaCita 		= (TextView)rootView.findViewById(R.id.tvSegundaCita);
		tvSegundaEntrada 	= (TextView)rootView.findViewById(R.id.tvSegundaEntrada);
		tvSegundaTxt 		= (TextView)rootView.findViewById(R.id.tvSegundaTxt);
		tvEvangelioCita 	= (TextView)rootView.findViewById(R.id.tvEvangelioCita);
		tvEvangelioEntrada 	= (TextView)rootView.findViewById(R.id.tvEvangelioEntrada);
		tvEvangelioTxt 		= (TextView)rootView.findViewById(R.id.tvEvangelioTxt);
		textView01 			= (TextView)rootView.findViewById(R.id.textView01);
		textView02 			= (TextView)rootView.findViewById(R.id.textView02);
		textView03 			= (TextView)rootView.findViewById(R.id.textView03);
		textView04 			= (TextView)rootView.findViewById(R.id.textView04);
		textView05 			= (TextView)rootView.findViewById(R.id.textView05);
		textView06 			= (TextView)rootView.findViewById(R.id.textView06);
		textView07 			= (TextView)rootView.findViewById(R.id.textView07);
		textView08 			= (TextView)rootView.findViewById(R.id.textView08);
		textView09 			= (TextView)rootView.findViewById(R.id.textView09);
		
	    // Recuperar el paquete de argumentos
	    Bundle args = getArguments();                          
	    if (args != null) { 
	    	// If there are no arguments, actual keeps its previous value, which is null on a fresh
	    	// instance.
	    	actual = args.getParcelable("lecturas");
		}
		
		// Cargamos cada uno de los campos
		tvTituloFecha.setText(actual.getFecha().getFechaLarga());
		tvFestividad.setText(actual.getFestividad());
		tvPrimeraCita.setText(actual.getCitaPrimera());
		tvPrimeraEntrada.setText(actual.getTituloPrimera());
		tvPrimeraTxt.setText(actual.getTxtPrimera());
		tvSalmoCita.setText(actual.getTituloSalmos());
		tvRespuesta.setText(actual.getRespSalmos());
		tvSalmoTxt.setText(actual.getTxtSalmos());
		tvSegundaCita.setText(actual.getCitaSegunda());
		tvSegundaEntrada.setText(actual.getTituloSegunda());
		tvSegundaTxt.setText(actual.getTxtSegunda());
		tvEvangelioCita.setText(actual.getCitaEvangelio());
		tvEvangelioEntrada.setText(actual.getTituloEvangelio());
		tvEvangelioTxt.setText(actual.getTxtEvangelio());
		
		// Ocultar los campos cuando están vacíos
		if(actual.getFecha().getFechaLarga().equals(""))  	tvTituloFecha.setVisibility(View.GONE);
		if(actual.getRespSalmos().equals("")) 				lyRespuesta.setVisibility(View.GONE);
		// Hiding lySegundaLectura already covers the next two views if they sit inside it; their
		// own checks apply when the block itself stays visible.
		if(actual.getTxtSegunda().equals("")) 				lySegundaLectura.setVisibility(View.GONE);
		if(actual.getCitaSegunda().equals("")) 				tvSegundaCita.setVisibility(View.GONE);
		if(actual.getTituloSegunda().equals("")) 			tvSegundaEntrada.setVisibility(View.GONE);
		if(actual.getCitaPrimera().equals("")) 				tvPrimeraCita.setVisibility(View.GONE);
		if(actual.getTituloPrimera().equals("")) 			tvPrimeraEntrada.setVisibility(View.GONE);
		if(actual.getCitaEvangelio().equals("")) 			tvEvangelioCita.setVisibility(View.GONE);
		if(actual.getTituloEvangelio().equals("")) 			tvEvangelioEntrada.setVisibility(View.GONE);
		
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		// Notificamos sincronización al fragment de retencion
		mCallbacks.onFragmentLecturasSincronizarRetain();
		
		// The speech buttons appear only when both preferences are true; otherwise all four are
		// removed from the layout with GONE.
		if(Main_Activity.preferencias.getTTSCheck() && Main_Activity.preferencias.getTTSok()){
			buttonTextToSpeech01.setVisibility(View.VISIBLE);
			buttonTextToSpeech02.setVisibility(View.VISIBLE);
			buttonTextToSpeech03.setVisibility(View.VISIBLE);
			buttonTextToSpeech04.setVisibility(View.VISIBLE);
		} else {
			buttonTextToSpeech01.setVisibility(View.GONE);
			buttonTextToSpeech02.setVisibility(View.GONE);
			buttonTextToSpeech03.setVisibility(View.GONE);
			buttonTextToSpeech04.setVisibility(View.GONE);
		}
		
		// Cargamos los tamaños de los caracteres
		int tamanyoTextoI = Main_Activity.preferencias.getTamanyoTexto();
		
		// The size is derived from the stored preference with no clamping, in sp. For example, 18
		// gives an intermediate size of 23 and a small size of 15. A stored value of 3 would make
		// the small size 0.
		int tamanyoTextoM = tamanyoTextoI + 5;	// Auxiliar intermedio
		int tamanyoTextoP = tamanyoTextoI - 3;	// Auxiliar pequeño
		
		// The festivity uses the larger size and the four citations use the smaller one. Every
		// other view uses the base size.
		tvTituloFecha.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoI);
		tvFestividad.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoM);
		tvPrimeraCita.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoP);
		tvPrimeraEntrada.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoI);
		tvPrimeraTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoI);
		tvSalmoCita.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoP);
		tvRespuesta.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoI);
		tvSalmoTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoI);
		tvTodos.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoI);
		tvSegundaCita.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoP);
		tvSegundaEntrada.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoI);
		tvSegundaTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoI);
		tvEvangelioCita.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoP);
		tvEvangelioEntrada.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoI);
		tvEvangelioTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoI);
		textView01.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoI);
		textView02.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoI);
		textView03.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoI);
		textView04.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoI);
		textView05.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoI);
		textView06.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoI);
		textView07.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoI);
		textView08.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoI);
		textView09.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoI);
	}
	
	public void onClick(View v) {
		// The fragment takes no playback action itself; the activity decides what the id means and
		// replies through onStartPlay or onStopPlay.
		mCallbacks.onFragmentLecturaTextoClick(v.getId());
	}

	/**
	 * Gives one button the pause icon and the other three the play icon. The work is posted with
	 * runOnUiThread so a caller off the main thread can use it. An id outside the four buttons
	 * changes nothing. getActivity must be non-null, so the fragment has to be attached when this
	 * is called.
	 */
	protected void onStartPlay(int boton) {
		switch(boton){
		case R.id.buttonTextToSpeech01:	
			getActivity().runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
		        	// The selected button gets pause and the other three get play, so at most one
		        	// button looks active at a time.
		        	buttonTextToSpeech01.setImageResource(R.drawable.button_pause);
		    		buttonTextToSpeech02.setImageResource(R.drawable.button_play);
		    		buttonTextToSpeech03.setImageResource(R.drawable.button_play);
		    		buttonTextToSpeech04.setImageResource(R.drawable.button_play);
		        }
			});
			break;
		case R.id.buttonTextToSpeech02:
			getActivity().runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
		        	buttonTextToSpeech01.setImageResource(R.drawable.button_play);
		    		 buttonTextToSpeech02.setImageResource(R.drawable.button_pause);
		    		buttonTextToSpeech03.setImageResource(R.drawable.button_play);
		    		buttonTextToSpeech04.setImageResource(R.drawable.button_play);
		        }
			});
			break;
		case R.id.buttonTextToSpeech03:
			getActivity().runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
		        	buttonTextToSpeech01.setImageResource(R.drawable.button_play);
		    		buttonTextToSpeech02.setImageResource(R.drawable.button_play);
		    		 buttonTextToSpeech03.setImageResource(R.drawable.button_pause);
		    		buttonTextToSpeech04.setImageResource(R.drawable.button_play);
		        }
			});
			break;
		case R.id.buttonTextToSpeech04:
			getActivity().runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
		        	buttonTextToSpeech01.setImageResource(R.drawable.button_play);
		    		buttonTextToSpeech02.setImageResource(R.drawable.button_play);
		    		buttonTextToSpeech03.setImageResource(R.drawable.button_play);
		    		 buttonTextToSpeech04.setImageResource(R.drawable.button_pause);
		        }
			});
			break;
		}
		
	}

	public void onStopPlay() {
		// Returns all four buttons to the play icon, for example when playback stops or the last
		// fragment has been read. Like onStartPlay, it needs an attached activity.
		getActivity().runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	        	buttonTextToSpeech01.setImageResource(R.drawable.button_play);
	    		buttonTextToSpeech02.setImageResource(R.drawable.button_play);
	    		buttonTextToSpeech03.setImageResource(R.drawable.button_play);
	    		buttonTextToSpeech04.setImageResource(R.drawable.button_play);
	        }
		});
		
	}

	/**
	 * Makes all four buttons visible whatever the two preferences hold. The next onStart sets them
	 * again from the preferences.
	 */
	protected void activarBotones() {
		getActivity().runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	    		// Only visibility changes here; the icons keep whatever onStartPlay or onStopPlay
	    		// last set.
	    		buttonTextToSpeech01.setVisibility(View.VISIBLE);
	    		buttonTextToSpeech02.setVisibility(View.VISIBLE);
	    		buttonTextToSpeech03.setVisibility(View.VISIBLE);
	    		buttonTextToSpeech04.setVisibility(View.VISIBLE);
	        }
		});
	}
	
}
