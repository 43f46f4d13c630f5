/*
 * Shows a fixed text of up to 21 paragraphs taken from the layout and highlights, one at a time,
 * the paragraph being read by text-to-speech. The host activity must implement Callbacks: a tap on
 * the play button is passed on to it, and the protected methods onStartPlay, onFinPlay,
 * onSetParrafoActual and activarBotones move to the UI thread to swap the button icon, move the
 * highlight or show the button. onCreateView must run before those methods, because it binds the
 * views and stores each paragraph's original color and the theme's highlight color, which they
 * read. onStart applies the text-to-speech and text-size preferences again each time the fragment
 * starts.
 */
package com.zenralia.santamisa;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Handles its own button clicks, so the only click source is the text-to-speech button registered
 * in onCreateView.
 */
public class Fragment_Santisimo extends Main_Fragment implements View.OnClickListener {
// ----- INTERNO -----
	private static Callbacks CallbacksVacios = new Callbacks() {
		@Override public void onFragmentSantisimoPushBoton(int boton) { }
		@Override public void onFragmentSantisimoSincronizarRetain() { }
	};
	/**
	 * Starts as the no-op instance so that callback calls made before onAttach or after onDetach
	 * do nothing instead of failing on a null reference.
	 */
	private Callbacks mCallbacks = CallbacksVacios;
	
	/**
	 * Paragraph keys compared with parrafoEnPlay in onSetParrafoActual. Key "k" highlights
	 * textView(k+1) and restores textView(k), so "0" lights textView01 and "21" only restores
	 * textView21.
	 */
	private static final String[] ESTROFA = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
		"11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21"};
	/**
	 * Static, so every instance of this fragment shares one reference, and each onCreateView
	 * replaces it with the button from the newest layout.
	 */
	private static ImageButton buttonTextToSpeech;
	/**
	 * One view per paragraph, numbered in reading order; onSetParrafoActual relies on this order
	 * when it moves the highlight from one view to the next.
	 */
	private TextView textView01, textView02, textView03, textView04, textView05, textView06, textView07, textView08, textView09, textView10;
	private TextView textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18, textView19, textView20;
	private TextView textView21;
	/**
	 * Each view's text color as inflated, stored before any highlight is applied so that
	 * un-highlighting returns the view to its layout color.
	 */
	private int textView01ColorBase, textView02ColorBase, textView03ColorBase, textView04ColorBase, textView05ColorBase, textView06ColorBase, textView07ColorBase, textView08ColorBase, textView09ColorBase, textView10ColorBase;
	private int textView11ColorBase, textView12ColorBase, textView13ColorBase, textView14ColorBase, textView15ColorBase, textView16ColorBase, textView17ColorBase, textView18ColorBase, textView19ColorBase, textView20ColorBase;
	private int textView21ColorBase;
	/**
	 * Highlight color resolved from the current theme's colorTts attribute, so it follows the
	 * active theme.
	 */
	private int colorDestacado;

//----- Compatibilidad callbacks -----
	interface Callbacks {
		/**
		 * Receives the view id of the tapped button, R.id.buttonTextToSpeech being the only one
		 * sent.
		 */
		void onFragmentSantisimoPushBoton(int boton);
		/**
		 * Called at the start of onStart, before the preferences are read there.
		 */
		void onFragmentSantisimoSincronizarRetain();
	}

	/**
	 * Fails fast with IllegalStateException when the host activity does not implement Callbacks,
	 * so a wrong host shows up when the fragment is attached rather than on the first tap.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Comprobamos que la actividad implementa los callbacks
		if (!(activity instanceof Callbacks)) throw new IllegalStateException("Error: La actividad debe implementar el callback del fragmento");
		mCallbacks = (Callbacks) activity;
	}

	/**
	 * Puts the no-op callbacks back so the fragment holds no reference to the detached activity
	 * and later calls reach nothing.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		// Instanciamos los callbacks vacíos
		mCallbacks = CallbacksVacios;
	}
//----- Fin Compatibilidad callbacks -----

//----- LIFE CYCLE -----
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.fragment_santisimo, container, false);
		
		// getResourceId(0, 0) returns 0 when the theme does not hold colorTts as a resource
		// reference, and getColor(0) then throws Resources.NotFoundException.
		TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.colorTts});		// Obtenemos el resourceId para el tema actual y su color asociado
    	this.colorDestacado = getResources().getColor(typedArray.getResourceId(0, 0));
    	// The TypedArray must be recycled once the id has been read, and the id is read before
    	// this call.
    	typedArray.recycle();
    	
		// Its icon is later switched between button_play and button_pause by onStartPlay and
		// onFinPlay.
		buttonTextToSpeech = (ImageButton) rootView.findViewById(R.id.buttonTextToSpeech);
		buttonTextToSpeech.setOnClickListener(this);
		
		textView01 = (TextView) rootView.findViewById(R.id.textView01);
		textView02 = (TextView) rootView.findViewById(R.id.textView02);
		textView03 = (TextView) rootView.findViewById(R.id.textView03);
		textView04 = (TextView) rootView.findViewById(R.id.textView04);
		textView05 = (TextView) rootView.findViewById(R.id.textView05);
		textView06 = (TextView) rootView.findViewById(R.id.textView06);
		textView07 = (TextView) rootView.findViewById(R.id.textView07);
		textView08 = (TextView) rootView.findViewById(R.id.textView08);
		textView09 = (TextView) rootView.findViewById(R.id.textView09);
		textView10 = (TextView) rootView.findViewById(R.id.textView10);
		textView11 = (TextView) rootView.findViewById(R.id.textView11);
		textView12 = (TextView) rootView.findViewById(R.id.textView12);
		textView13 = (TextView) rootView.findViewById(R.id.textView13);
		textView14 = (TextView) rootView.findViewById(R.id.textView14);
		textView15 = (TextView) rootView.findViewById(R.id.textView15);
		textView16 = (TextView) rootView.findViewById(R.id.textView16);
		textView17 = (TextView) rootView.findViewById(R.id.textView17);
		textView18 = (TextView) rootView.findViewById(R.id.textView18);
		textView19 = (TextView) rootView.findViewById(R.id.textView19);
		textView20 = (TextView) rootView.findViewById(R.id.textView20);
		textView21 = (TextView) rootView.findViewById(R.id.textView21);
		
		// Must stay before any setTextColor call, or a highlight color would be saved as the base
		// color and never cleared.
		this.textView01ColorBase = this.textView01.getCurrentTextColor();
		this.textView02ColorBase = this.textView02.getCurrentTextColor();
		this.textView03ColorBase = this.textView03.getCurrentTextColor();
		this.textView04ColorBase = this.textView04.getCurrentTextColor();
		this.textView05ColorBase = this.textView05.getCurrentTextColor();
		this.textView06ColorBase = this.textView06.getCurrentTextColor();
		this.textView07ColorBase = this.textView07.getCurrentTextColor();
		this.textView08ColorBase = this.textView08.getCurrentTextColor();
		this.textView09ColorBase = this.textView09.getCurrentTextColor();
		this.textView10ColorBase = this.textView10.getCurrentTextColor();
		this.textView11ColorBase = this.textView11.getCurrentTextColor();
		this.textView12ColorBase = this.textView12.getCurrentTextColor();
		this.textView13ColorBase = this.textView13.getCurrentTextColor();
		this.textView14ColorBase = this.textView14.getCurrentTextColor();
		this.textView15ColorBase = this.textView15.getCurrentTextColor();
		this.textView16ColorBase = this.textView16.getCurrentTextColor();
		this.textView17ColorBase = this.textView17.getCurrentTextColor();
		this.textView18ColorBase = this.textView18.getCurrentTextColor();
		this.textView19ColorBase = this.textView19.getCurrentTextColor();
		this.textView20ColorBase = this.textView20.getCurrentTextColor();
		this.textView21ColorBase = this.textView21.getCurrentTextColor();
		
		// A paragraph with empty layout text becomes GONE and takes no space. Its view still
		// exists, so highlight calls for it still run but have no visible effect.
		if(textView01.getText().toString().isEmpty()) { textView01.setVisibility(View.GONE); }
		if(textView02.getText().toString().isEmpty()) { textView02.setVisibility(View.GONE); }
		if(textView03.getText().toString().isEmpty()) { textView03.setVisibility(View.GONE); }
		if(textView04.getText().toString().isEmpty()) { textView04.setVisibility(View.GONE); }
		if(textView05.getText().toString().isEmpty()) { textView05.setVisibility(View.GONE); }
		if(textView06.getText().toString().isEmpty()) { textView06.setVisibility(View.GONE); }
		if(textView07.getText().toString().isEmpty()) { textView07.setVisibility(View.GONE); }
		if(textView08.getText().toString().isEmpty()) { textView08.setVisibility(View.GONE); }
		if(textView09.getText().toString().isEmpty()) { textView09.setVisibility(View.GONE); }
		if(textView10.getText().toString().isEmpty()) { textView10.setVisibility(View.GONE); }
		if(textView11.getText().toString().isEmpty()) { textView11.setVisibility(View.GONE); }
		if(textView12.getText().toString().isEmpty()) { textView12.setVisibility(View.GONE); }
		if(textView13.getText().toString().isEmpty()) { textView13.setVisibility(View.GONE); }
		if(textView14.getText().toString().isEmpty()) { textView14.setVisibility(View.GONE); }
		if(textView15.getText().toString().isEmpty()) { textView15.setVisibility(View.GONE); }
		if(textView16.getText().toString().isEmpty()) { textView16.setVisibility(View.GONE); }
		if(textView17.getText().toString().isEmpty()) { textView17.setVisibility(View.GONE); }
		if(textView18.getText().toString().isEmpty()) { textView18.setVisibility(View.GONE); }
		if(textView19.getText().toString().isEmpty()) { textView19.setVisibility(View.GONE); }
		if(textView20.getText().toString().isEmpty()) { textView20.setVisibility(View.GONE); }
		if(textView21.getText().toString().isEmpty()) { textView21.setVisibility(View.GONE); }

		// Text size and button visibility are set later, in onStart, not here.
		return rootView;
	}
	
	/**
	 * Runs on every start, including a return from another screen, so changes made to the
	 * preferences meanwhile take effect here.
	 */
	@Override
	public void onStart() {
		super.onStart();
		
		// Si tenemos tts lanzamos el botón, si no lo ocultamos
    	mCallbacks.onFragmentSantisimoSincronizarRetain();
		// The button is shown only when both preference flags are true. For example, TTS enabled
		// but getTTSok false leaves it GONE.
		if (Main_Activity.preferencias.getTTSCheck() == true && Main_Activity.preferencias.getTTSok() == true) { buttonTextToSpeech.setVisibility(View.VISIBLE); }
		else { buttonTextToSpeech.setVisibility(View.GONE); }
    	
		// Applied in scaled pixels (COMPLEX_UNIT_SP), so the user's system font scale is also
		// applied on top of the stored size.
		int textSize = Main_Activity.preferencias.getTamanyoTexto();
    	textView01.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    	textView02.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    	textView03.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    	textView04.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    	textView05.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    	textView06.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    	textView07.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    	textView08.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    	textView09.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    	textView10.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    	textView11.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    	textView12.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    	textView13.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    	textView14.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    	textView15.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    	textView16.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    	textView17.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    	textView18.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    	textView19.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    	textView20.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    	textView21.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
	}
//----- Fin Life Cycle -----
	
//----- LISTENER -----
    @Override
    public void onClick(View v) {
    	// Only the text-to-speech button is matched. A click from any other view falls through and
    	// is ignored.
    	switch (v.getId()) {
    		case R.id.buttonTextToSpeech:
    			// Sends the button's view id as boton; onStartPlay switches on the same id.
    			mCallbacks.onFragmentSantisimoPushBoton(R.id.buttonTextToSpeech);
    			break;
    	}
    }
//----- FIN LISTENER -----
	
//----- MÉTODOS COMUNICACIÓN CALLBACKS -----
	protected void onStartPlay(int boton) {
		// Changes the icon only when boton matches R.id.buttonTextToSpeech. runOnUiThread runs the
		// change at once if already on the UI thread and otherwise posts it there.
		switch(boton) {
			case R.id.buttonTextToSpeech:
				// The pause icon marks that reading is in progress. onFinPlay puts the play icon
				// back.
				getActivity().runOnUiThread(new Runnable() {@Override public void run() { buttonTextToSpeech.setImageResource(R.drawable.button_pause); }});
				break;
		}
	}
	
	/**
	 * Resets the icon to play whatever paragraph was playing, and needs no button id.
	 */
	protected void onFinPlay() {
		getActivity().runOnUiThread(new Runnable() { @Override public void run() { buttonTextToSpeech.setImageResource(R.drawable.button_play); }}); 
	}
	
	protected void onSetParrafoActual(String ultimoPlay, String parrafoEnPlay) {
    	// Does nothing unless ultimoPlay is the empty string. A non-empty value changes no colors,
    	// and a null ultimoPlay or parrafoEnPlay throws NullPointerException when equals is
    	// called.
    	if(ultimoPlay.equals("")) {
    		// For key "k" from 1 to 20, restores textView(k) to its stored base color and
    		// highlights textView(k+1). For example, "3" restores textView03 and highlights
    		// textView04. "0" only highlights textView01, "21" only restores textView21, and a key
    		// outside "0".."21" matches no branch and changes nothing. Each change runs on the UI
    		// thread because it touches views.
    		if(parrafoEnPlay.equals(ESTROFA[0])) { getActivity().runOnUiThread(new Runnable() { @Override public void run() { textView01.setTextColor(colorDestacado); }}); }
    		else if(parrafoEnPlay.equals(ESTROFA[1])) { getActivity().runOnUiThread(new Runnable() { @Override public void run() {  textView01.setTextColor(textView01ColorBase); textView02.setTextColor(colorDestacado); }});}
    		else if(parrafoEnPlay.equals(ESTROFA[2])) { getActivity().runOnUiThread(new Runnable() { @Override public void run() { textView02.setTextColor(textView02ColorBase); textView03.setTextColor(colorDestacado);}});}
    		else if(parrafoEnPlay.equals(ESTROFA[3])) { getActivity().runOnUiThread(new Runnable() { @Override public void run() {  textView03.setTextColor(textView03ColorBase); textView04.setTextColor(colorDestacado); }});}
    		else if(parrafoEnPlay.equals(ESTROFA[4])) { getActivity().runOnUiThread(new Runnable() { @Override public void run() {  textView04.setTextColor(textView04ColorBase); textView05.setTextColor(colorDestacado); }});}
    		else if(parrafoEnPlay.equals(ESTROFA[5])) { getActivity().runOnUiThread(new Runnable() { @Override public void run() {  textView05.setTextColor(textView05ColorBase); textView06.setTextColor(colorDestacado); }});}
    		else if(parrafoEnPlay.equals(ESTROFA[6])) { getActivity().runOnUiThread(new Runnable() { @Override public void run() {  textView06.setTextColor(textView06ColorBase); textView07.setTextColor(colorDestacado); }});}
    		else if(parrafoEnPlay.equals(ESTROFA[7])) { getActivity().runOnUiThread(new Runnable() { @Override public void run() {  textView07.setTextColor(textView07ColorBase); textView08.setTextColor(colorDestacado); }});}
    		else if(parrafoEnPlay.equals(ESTROFA[8])) { getActivity().runOnUiThread(new Runnable() { @Override public void run() {  textView08.setTextColor(textView08ColorBase); textView09.setTextColor(colorDestacado); }});}
    		else if(parrafoEnPlay.equals(ESTROFA[9])) { getActivity().runOnUiThread(new Runnable() { @Override public void run() {  textView09.setTextColor(textView09ColorBase); textView10.setTextColor(colorDestacado); }});}
    		else if(parrafoEnPlay.equals(ESTROFA[10])) { getActivity().runOnUiThread(new Runnable() { @Override public void run() {  textView10.setTextColor(textView10ColorBase); textView11.setTextColor(colorDestacado); }});}
    		else if(parrafoEnPlay.equals(ESTROFA[11])) { getActivity().runOnUiThread(new Runnable() { @Override public void run() {  textView11.setTextColor(textView11ColorBase); textView12.setTextColor(colorDestacado); }});}
    		else if(parrafoEnPlay.equals(ESTROFA[12])) { getActivity().runOnUiThread(new Runnable() { @Override public void run() {  textView12.setTextColor(textView12ColorBase); textView13.setTextColor(colorDestacado); }});}
    		else if(parrafoEnPlay.equals(ESTROFA[13])) { getActivity().runOnUiThread(new Runnable() { @Override public void run() {  textView13.setTextColor(textView13ColorBase); textView14.setTextColor(colorDestacado); }});}
    		else if(parrafoEnPlay.equals(ESTROFA[14])) { getActivity().runOnUiThread(new Runnable() { @Override public void run() {  textView14.setTextColor(textView14ColorBase); textView15.setTextColor(colorDestacado); }});}
    		else if(parrafoEnPlay.equals(ESTROFA[15])) { getActivity().runOnUiThread(new Runnable() { @Override public void run() {  textView15.setTextColor(textView15ColorBase); textView16.setTextColor(colorDestacado); }});}
    		else if(parrafoEnPlay.equals(ESTROFA[16])) { getActivity().runOnUiThread(new Runnable() { @Override public void run() {  textView16.setTextColor(textView16ColorBase); textView17.setTextColor(colorDestacado); }});}
    		else if(parrafoEnPlay.equals(ESTROFA[17])) { getActivity().runOnUiThread(new Runnable() { @Override public void run() {  textView17.setTextColor(textView17ColorBase); textView18.setTextColor(colorDestacado); }});}
    		else if(parrafoEnPlay.equals(ESTROFA[18])) { getActivity().runOnUiThread(new Runnable() { @Override public void run() {  textView18.setTextColor(textView18ColorBase); textView19.setTextColor(colorDestacado); }});}
    		else if(parrafoEnPlay.equals(ESTROFA[19])) { getActivity().runOnUiThread(new Runnable() { @Override public void run() {  textView19.setTextColor(textView19ColorBase); textView20.setTextColor(colorDestacado); }});}
    		else if(parrafoEnPlay.equals(ESTROFA[20])) { getActivity().runOnUiThread(new Runnable() { @Override public void run() {  textView20.setTextColor(textView20ColorBase); textView21.setTextColor(colorDestacado); }});}
    		else if(parrafoEnPlay.equals(ESTROFA[21])) { getActivity().runOnUiThread(new Runnable() { @Override public void run() {  textView21.setTextColor(textView21ColorBase); }});}
    	}
	}
	
	/**
	 * Only makes the button visible and does not check the text-to-speech preferences that onStart
	 * checks.
	 */
	protected void activarBotones() {
		getActivity().runOnUiThread(new Runnable() { @Override public void run() { buttonTextToSpeech.setVisibility(View.VISIBLE); }});
	}
//----- FIN MÉTODOS COMUNICACIÓN CALLBACKS -----
}
