/*
 * Shows a fixed sequence of prayer texts and marks progress through it while speech playback is
 * driven from outside the fragment. The hosting activity must implement Callbacks. Every click on
 * the three speech buttons or the three underlined prayer links is forwarded to it by view id, and
 * each onStart asks it to resynchronise. The host then drives the screen back through onStartPlay,
 * onStopPlay and onFinPlay, which swap play and pause icons, and through onSetParrafoActual, which
 * takes the key of the paragraph now playing and recolours text, shows check marks and fills the
 * circle and count rows via controlCuentas. Those updates are posted with runOnUiThread, so they
 * need the fragment attached and its views already bound by onCreateView.
 */
package com.zenralia.santamisa;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import modulos.Mod_Constantes;

/**
 * Acts as its own click listener, so one onClick serves every view registered with
 * setOnClickListener(this). onCreateView also casts the host to Activity_Coronilla, so this
 * fragment only works inside that activity.
 */
public class Fragment_Coronilla extends Main_Fragment implements View.OnClickListener {

	//Interfaz para callbacks------------------------------------------------------------------------------
	interface Callbacks {
		/**
		 * Receives the raw id of the clicked view, for example R.id.buttonTextToSpeech20 or
		 * R.id.credo1. The host can tell which control was pressed only from that id.
		 */
		void onFragmentCoronillaPushBoton(int boton);
		/**
		 * Invoked on every onStart, after the view exists, so the host can push the current
		 * playback state back into a new or restarted view through the public update methods.
		 */
		void onFragmentCoronillaSincronizarRetain();
	}

	//Callbacks vacios
	private static Callbacks CallbacksVacios = new Callbacks() {
		// No-op implementation used while no activity is attached, so calls through mCallbacks
		// before onAttach or after onDetach do nothing instead of throwing.
		public void onFragmentCoronillaPushBoton(int id) 		{}
		public void onFragmentCoronillaSincronizarRetain() 		{}};

	/**
	 * Starts as the no-op instance, is replaced by the activity in onAttach and is restored in
	 * onDetach, so it is never null.
	 */
	private Callbacks mCallbacks = CallbacksVacios;

	/**
	 * Uses the Activity-based attach callback. It stores the host as the callback target, and that
	 * target has to exist before onStart calls onFragmentCoronillaSincronizarRetain.
	 */
	@Override
	public void onAttach(Activity activity) 								{
		super.onAttach(activity);
		// Rejects a host that does not implement Callbacks at attach time, so the problem surfaces
		// at once rather than on the first click.
		if (!(activity instanceof Callbacks)) {
			throw new IllegalStateException("Error: La actividad debe implementar el callback del fragmento");}
		// The cast cannot fail here because of the instanceof check just above.
		mCallbacks = (Callbacks) activity; }

	/**
	 * Releases the activity reference when the fragment leaves its host, so stray clicks or sync
	 * requests afterwards reach the empty callbacks.
	 */
	@Override
	public void onDetach() 													{
		super.onDetach();
		mCallbacks = CallbacksVacios; }

	//Iconos y colores---------------------------------------------------------------------------------------------------------------------------------------------
	
	private TypedArray typedArray;
	/**
	 * Check-mark drawable read from the theme attribute check_icon in onCreate. It is later put on
	 * padrenuestroCheck and avemariaCheck as playback moves past them.
	 */
	private Drawable icono;
	/**
	 * Color value used to highlight whichever paragraph view is currently playing. Highlighted
	 * views return to the base colors saved in onCreateView.
	 */
	private int colorDestacado;
		
	//Controles----------------------------------------------------------------------------------------------------------------------------------------------------
	private ImageButton buttonTextToSpeech10, buttonTextToSpeech20, buttonTextToSpeech30;
	/**
	 * The three underlined prayer links; their clicks reach the host through onClick exactly like
	 * the speech buttons.
	 */
	private TextView padreNuestro1, ave1, credo1;
	/**
	 * Only textView01, 07, 09 and 11 are ever recoloured. 01 is highlighted for INTRO, 07 for each
	 * PADREETERNO key, 09 for DOLOROSAPASION keys and 11 for SANTOFUERTE keys. The other views
	 * here only receive the font size.
	 */
	private TextView textView01, textView02, textView03, textView04, textView05, textView06, textView07, textView08, textView09, textView10, textView11;
	/**
	 * Text colors read from the freshly inflated views before any highlight, so they hold the
	 * layout and theme defaults used to undo a highlight.
	 */
	private int textView01ColorBase, textView07ColorBase, textView09ColorBase, textView11ColorBase;
	/**
	 * Check images made visible step by step in onSetParrafoActual. The first two also get icono
	 * once a later paragraph has been reached.
	 */
	private ImageView padrenuestroCheck, avemariaCheck, credoCheck;
	/**
	 * controlCuentas toggles these four according to the group number. With a group value of 1 all
	 * four are INVISIBLE while llCirculos itself is shown.
	 */
	private TextView circulo2, circulo3, circulo4, circulo5;
	/**
	 * Toggled by controlCuentas according to the position inside a group. A count of 1 leaves all
	 * nine INVISIBLE while llCuentas is shown.
	 */
	private TextView cuenta02, cuenta03, cuenta04, cuenta05, cuenta06, cuenta07, cuenta08, cuenta09, cuenta10;
	/**
	 * Shown by the SANTOFUERTE[1] and SANTOFUERTE[2] keys. No code in this class sets them back to
	 * hidden.
	 */
	private TextView final02, final03;
	/**
	 * Containers for the rows. llCirculos and llCuentas are set to GONE when their count is 0, and
	 * llFinales is made visible by any SANTOFUERTE key.
	 */
	private LinearLayout llCirculos, llCuentas, llFinales;
	
	
	/**
	 * Resolves theme-dependent values once per fragment instance, before any view exists, so the
	 * icon and highlight color are ready when playback updates arrive.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 			{
		
		super.onCreate(savedInstanceState);
		
		//Activamos los iconos y colores
		typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.check_icon});
		// Index 0 is the only entry of the one-attribute array requested above, that is,
		// check_icon.
		icono = typedArray.getDrawable(0);
		// Each TypedArray has to be recycled before the field is reused for the next theme lookup.
		typedArray.recycle();
		// colorTts is read as a resource id and then resolved through getColor. The theme must
		// therefore point it at a color resource, because id 0 from the default would not resolve.
		typedArray = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.colorTts});
		colorDestacado = getResources().getColor(typedArray.getResourceId(0, 0));
		typedArray.recycle(); }

	//--------------------------------------------------------------------------------------------------------------
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
		
		//Inflamos el layout
		View rootView = inflater.inflate(R.layout.fragment_coronilla, container, false);
		
		//Ligamos los controles
		buttonTextToSpeech10 	= (ImageButton) rootView.findViewById(R.id.buttonTextToSpeech10);
		// Views are bound again on every view creation, so after a configuration change these
		// fields refer to the new hierarchy and the old views are no longer updated.
		buttonTextToSpeech20 	= (ImageButton) rootView.findViewById(R.id.buttonTextToSpeech20);
		buttonTextToSpeech30 	= (ImageButton) rootView.findViewById(R.id.buttonTextToSpeech30);
		// All three speech buttons share this fragment as listener; the host tells them apart in
		// onFragmentCoronillaPushBoton by their ids.
		buttonTextToSpeech10.setOnClickListener(this);
		buttonTextToSpeech20.setOnClickListener(this);
		buttonTextToSpeech30.setOnClickListener(this);
		
		//Ocultamos la imagen si la pantalla no es la "uno"
		if (((Activity_Coronilla) getActivity()).pantalla != Mod_Constantes.UNPANEL) {ImageView imageView2 = (ImageView) rootView.findViewById(R.id.imageView2); imageView2.setVisibility(View.GONE);}

		// The three prayer names act as links: each gets a click listener here and an underline
		// further down.
		padreNuestro1 			= (TextView) rootView.findViewById(R.id.padreNuestro1);
		padreNuestro1.setOnClickListener(this);
		ave1 					= (TextView) rootView.findViewById(R.id.ave1);
		ave1.setOnClickListener(this);
		credo1 					= (TextView) rootView.findViewById(R.id.credo1);
		credo1.setOnClickListener(this);

		// These paragraph views must be bound before the base colors are read below, since
		// getCurrentTextColor needs the inflated view.
		textView01 				= (TextView) rootView.findViewById(R.id.textView01);
		textView02 				= (TextView) rootView.findViewById(R.id.textView02);
		textView03 				= (TextView) rootView.findViewById(R.id.textView03);
		textView04 				= (TextView) rootView.findViewById(R.id.textView04);
		textView05 				= (TextView) rootView.findViewById(R.id.textView05);
		textView06 				= (TextView) rootView.findViewById(R.id.textView06);
		textView07 				= (TextView) rootView.findViewById(R.id.textView07);
		textView08 				= (TextView) rootView.findViewById(R.id.textView08);
		textView09 				= (TextView) rootView.findViewById(R.id.textView09);
		textView10 				= (TextView) rootView.findViewById(R.id.textView10);
		textView11 				= (TextView) rootView.findViewById(R.id.textView11);
		// Taken immediately after inflation, before onStart or any playback callback can apply
		// colorDestacado, so the saved value is never a highlight color.
		textView01ColorBase 	= textView01.getCurrentTextColor();
		textView07ColorBase 	= textView07.getCurrentTextColor();
		textView09ColorBase 	= textView09.getCurrentTextColor();
		textView11ColorBase 	= textView11.getCurrentTextColor();

		// Their starting visibility comes from the layout; onSetParrafoActual only ever makes them
		// visible.
		padrenuestroCheck 		= (ImageView) rootView.findViewById(R.id.padrenuestroCheck);
		avemariaCheck 			= (ImageView) rootView.findViewById(R.id.avemariaCheck);
		credoCheck 				= (ImageView) rootView.findViewById(R.id.credoCheck);

		// Row containers and their numbered children are bound together so controlCuentas can show
		// or hide a whole row or single items.
		llCirculos 				= (LinearLayout) rootView.findViewById(R.id.llCirculos);
		llCuentas 				= (LinearLayout) rootView.findViewById(R.id.llCuentas);
		llFinales 				= (LinearLayout) rootView.findViewById(R.id.llFinales);
		circulo2 				= (TextView) rootView.findViewById(R.id.circulo2);
		circulo3 				= (TextView) rootView.findViewById(R.id.circulo3);
		circulo4 				= (TextView) rootView.findViewById(R.id.circulo4);
		circulo5 				= (TextView) rootView.findViewById(R.id.circulo5);
		cuenta02 				= (TextView) rootView.findViewById(R.id.cuenta02);
		cuenta03 				= (TextView) rootView.findViewById(R.id.cuenta03);
		cuenta04 				= (TextView) rootView.findViewById(R.id.cuenta04);
		cuenta05 				= (TextView) rootView.findViewById(R.id.cuenta05);
		cuenta06 				= (TextView) rootView.findViewById(R.id.cuenta06);
		cuenta07 				= (TextView) rootView.findViewById(R.id.cuenta07);
		cuenta08 				= (TextView) rootView.findViewById(R.id.cuenta08);
		cuenta09 				= (TextView) rootView.findViewById(R.id.cuenta09);
		cuenta10 				= (TextView) rootView.findViewById(R.id.cuenta10);
		final02 				= (TextView) rootView.findViewById(R.id.final02);
		final03 				= (TextView) rootView.findViewById(R.id.final03);

		//Ponemos los links
		SpannableString content;
		// Each link text is wrapped in a SpannableString with an UnderlineSpan from 0 to its full
		// length, with flags 0. The span only changes the appearance; clicks come from the
		// listeners set earlier.
		content = new SpannableString(getText(R.string.padreNuestro)); content.setSpan(new UnderlineSpan(), 0, content.length(), 0); padreNuestro1.setText(content);
		content = new SpannableString(getText(R.string.ave)); content.setSpan(new UnderlineSpan(), 0, content.length(), 0); ave1.setText(content);
		content = new SpannableString(getText(R.string.credo)); content.setSpan(new UnderlineSpan(), 0, content.length(), 0); credo1.setText(content);
		
		// The layout was inflated with attachToRoot false, so the framework adds this root to the
		// container itself.
		return rootView;
	}

	//Lifecycle---------------------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public void onStart() 													{
		// The view from onCreateView already exists at this point, so the host can call the update
		// methods during the sync request that follows.
		super.onStart();
		
		//Sincronizamos
		mCallbacks.onFragmentCoronillaSincronizarRetain();
		
		//Activamos los botones de TTS si es posible
		if (Main_Activity.preferencias.getTTSCheck() && Main_Activity.preferencias.getTTSok())
			{buttonTextToSpeech10.setVisibility(View.VISIBLE); buttonTextToSpeech20.setVisibility(View.VISIBLE); buttonTextToSpeech30.setVisibility(View.VISIBLE);}
		else 
			{buttonTextToSpeech10.setVisibility(View.GONE); buttonTextToSpeech20.setVisibility(View.GONE); buttonTextToSpeech30.setVisibility(View.GONE);}

		//Ponemos el tamaño del texto
		// Text size comes from the preferences in sp, so it follows the user's system font scale.
		// It is applied on every onStart, so a change made elsewhere shows on return. The TTS
		// buttons above are visible only when both the TTS check and the TTS ok flag are true.
		int fontSize = Main_Activity.preferencias.getTamanyoTexto();
		// Only the three links and textView01 to textView11 follow the preference. Circles, counts
		// and final markers keep the size set in the layout.
		ave1.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		credo1.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		padreNuestro1.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		textView01.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		textView02.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		textView03.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		textView04.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		textView05.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		textView06.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		textView07.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		textView08.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		textView09.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		textView10.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		textView11.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
	}

	/**
	 * Only the six views registered in onCreateView can arrive here; their ids are passed on
	 * unchanged.
	 */
	@Override
	public void onClick(View view) // llama al callback correspondiente al botón pulsado
	{mCallbacks.onFragmentCoronillaPushBoton(view.getId()); }

	/**
	 * Marks the given speech button as playing: it shows pause on that button and play on the
	 * other two, so at most one pause icon is ever visible. For example,
	 * onStartPlay(R.id.buttonTextToSpeech20) leaves 10 and 30 on play and puts 20 on pause. An id
	 * that is not one of the three buttons matches no case and changes nothing.
	 */
	public void onStartPlay (int boton) {
		 switch (boton) 			{
			// Posted to the UI thread so playback code on another thread may call this.
			// getActivity() is read at call time, so this must only run while the fragment is
			// attached.
			case R.id.buttonTextToSpeech10: { getActivity().runOnUiThread(new Runnable() {public void run() 
			{buttonTextToSpeech10.setImageResource(R.drawable.button_pause); buttonTextToSpeech20.setImageResource(R.drawable.button_play); buttonTextToSpeech30.setImageResource(R.drawable.button_play);}}); } break;
			case R.id.buttonTextToSpeech20: { getActivity().runOnUiThread(new Runnable() {public void run()
			{buttonTextToSpeech10.setImageResource(R.drawable.button_play); buttonTextToSpeech20.setImageResource(R.drawable.button_pause); buttonTextToSpeech30.setImageResource(R.drawable.button_play);}}); } break;
			case R.id.buttonTextToSpeech30: { getActivity().runOnUiThread(new Runnable() {public void run()
			{buttonTextToSpeech10.setImageResource(R.drawable.button_play); buttonTextToSpeech20.setImageResource(R.drawable.button_play); buttonTextToSpeech30.setImageResource(R.drawable.button_pause);}}); } break;
		}
	}//onStartPlay

	/**
	 * Resets every speech button to the play icon whichever one was active, and leaves the text
	 * highlights as they are.
	 */
	public void onStopPlay() {
		// Like the other update methods, this is posted through runOnUiThread and needs an
		// attached fragment.
		getActivity().runOnUiThread(new Runnable() {public void run()
		{ buttonTextToSpeech10.setImageResource(R.drawable.button_play); buttonTextToSpeech20.setImageResource(R.drawable.button_play); buttonTextToSpeech30.setImageResource(R.drawable.button_play);}});
	 }//onStopPlay

	/**
	 * Every case resets all three icons to play, the same as onStopPlay. Any id other than the
	 * three buttons does nothing.
	 */
	public void onFinPlay (int boton) {
		switch (boton)  			{
			case R.id.buttonTextToSpeech10: { getActivity().runOnUiThread(new Runnable() {public void run()
			{buttonTextToSpeech10.setImageResource(R.drawable.button_play); buttonTextToSpeech20.setImageResource(R.drawable.button_play); buttonTextToSpeech30.setImageResource(R.drawable.button_play);}});
			} break;
			case R.id.buttonTextToSpeech20: { getActivity().runOnUiThread(new Runnable() {public void run()
			{buttonTextToSpeech10.setImageResource(R.drawable.button_play); buttonTextToSpeech20.setImageResource(R.drawable.button_play); buttonTextToSpeech30.setImageResource(R.drawable.button_play);}});
			} break;
			// Finishing the third button's section is also the only place where textView11 returns
			// to its base color, clearing the highlight set by the SANTOFUERTE keys.
			case R.id.buttonTextToSpeech30: { getActivity().runOnUiThread(new Runnable() {public void run()
			{buttonTextToSpeech10.setImageResource(R.drawable.button_play); buttonTextToSpeech20.setImageResource(R.drawable.button_play); buttonTextToSpeech30.setImageResource(R.drawable.button_play); textView11.setTextColor(textView11ColorBase);}});
			} break;}
	}//onFinPlay

	//OrganizarCirculos----------------------------------------------------------------------------------------------------------------------------

	private void controlCuentas (int decenas, int unidades)	{	
		// Sets the circle row to decenas and the count row to unidades. A value n of 1 or more
		// makes the numbered items below n+1 visible, counting from 2, and the rest INVISIBLE so
		// the row keeps its width; 0 hides the whole row with GONE. For example, controlCuentas(3,
		// 4) shows circulo2 and circulo3, hides circulo4 and circulo5, and shows cuenta02 to
		// cuenta04. It touches views directly, so it is only called from inside UI-thread
		// runnables.
		switch (decenas) 		{
			// GONE rather than INVISIBLE, so the empty circle row takes no space in the layout.
			case 0: { llCirculos.setVisibility(View.GONE); } break;
			// Value 1 shows the row but none of circulo2 to circulo5.
			case 1: { llCirculos.setVisibility(View.VISIBLE); circulo2.setVisibility(View.INVISIBLE); circulo3.setVisibility(View.INVISIBLE); circulo4.setVisibility(View.INVISIBLE); circulo5.setVisibility(View.INVISIBLE); } break;
			case 2: { llCirculos.setVisibility(View.VISIBLE); circulo2.setVisibility(View.VISIBLE); circulo3.setVisibility(View.INVISIBLE); circulo4.setVisibility(View.INVISIBLE); circulo5.setVisibility(View.INVISIBLE); } break;
			case 3: { llCirculos.setVisibility(View.VISIBLE); circulo2.setVisibility(View.VISIBLE); circulo3.setVisibility(View.VISIBLE); circulo4.setVisibility(View.INVISIBLE); circulo5.setVisibility(View.INVISIBLE); } break;
			case 4: { llCirculos.setVisibility(View.VISIBLE); circulo2.setVisibility(View.VISIBLE); circulo3.setVisibility(View.VISIBLE); circulo4.setVisibility(View.VISIBLE); circulo5.setVisibility(View.INVISIBLE); } break;
			// Five is the largest handled value; anything above 5 matches no case and leaves the
			// circle row unchanged.
			case 5: { llCirculos.setVisibility(View.VISIBLE); circulo2.setVisibility(View.VISIBLE); circulo3.setVisibility(View.VISIBLE); circulo4.setVisibility(View.VISIBLE); circulo5.setVisibility(View.VISIBLE); } break;
		}
		// Range 0 to 10; values outside it leave the count row as it was.
		switch (unidades) 		{
			// onSetParrafoActual passes 0 for every PADREETERNO key, so the count row disappears
			// each time a new group begins while the circle row stays.
			case 0:	 { llCuentas.setVisibility(View.GONE); } break;
			// Value 1 shows the row with none of cuenta02 to cuenta10.
			case 1:  { llCuentas.setVisibility(View.VISIBLE); cuenta02.setVisibility(View.INVISIBLE); cuenta03.setVisibility(View.INVISIBLE); cuenta04.setVisibility(View.INVISIBLE); cuenta05.setVisibility(View.INVISIBLE); cuenta06.setVisibility(View.INVISIBLE); cuenta07.setVisibility(View.INVISIBLE); cuenta08.setVisibility(View.INVISIBLE); cuenta09.setVisibility(View.INVISIBLE); cuenta10.setVisibility(View.INVISIBLE); } break;
			case 2:  { llCuentas.setVisibility(View.VISIBLE); cuenta02.setVisibility(View.VISIBLE); cuenta03.setVisibility(View.INVISIBLE); cuenta04.setVisibility(View.INVISIBLE); cuenta05.setVisibility(View.INVISIBLE); cuenta06.setVisibility(View.INVISIBLE); cuenta07.setVisibility(View.INVISIBLE); cuenta08.setVisibility(View.INVISIBLE); cuenta09.setVisibility(View.INVISIBLE); cuenta10.setVisibility(View.INVISIBLE); } break;
			case 3:  { llCuentas.setVisibility(View.VISIBLE); cuenta02.setVisibility(View.VISIBLE); cuenta03.setVisibility(View.VISIBLE); cuenta04.setVisibility(View.INVISIBLE); cuenta05.setVisibility(View.INVISIBLE); cuenta06.setVisibility(View.INVISIBLE); cuenta07.setVisibility(View.INVISIBLE); cuenta08.setVisibility(View.INVISIBLE); cuenta09.setVisibility(View.INVISIBLE); cuenta10.setVisibility(View.INVISIBLE); } break;
			case 4:  { llCuentas.setVisibility(View.VISIBLE); cuenta02.setVisibility(View.VISIBLE); cuenta03.setVisibility(View.VISIBLE); cuenta04.setVisibility(View.VISIBLE); cuenta05.setVisibility(View.INVISIBLE); cuenta06.setVisibility(View.INVISIBLE); cuenta07.setVisibility(View.INVISIBLE); cuenta08.setVisibility(View.INVISIBLE); cuenta09.setVisibility(View.INVISIBLE); cuenta10.setVisibility(View.INVISIBLE); } break;
			case 5:  { llCuentas.setVisibility(View.VISIBLE); cuenta02.setVisibility(View.VISIBLE); cuenta03.setVisibility(View.VISIBLE); cuenta04.setVisibility(View.VISIBLE); cuenta05.setVisibility(View.VISIBLE); cuenta06.setVisibility(View.INVISIBLE); cuenta07.setVisibility(View.INVISIBLE); cuenta08.setVisibility(View.INVISIBLE); cuenta09.setVisibility(View.INVISIBLE); cuenta10.setVisibility(View.INVISIBLE); } break;
			case 6:  { llCuentas.setVisibility(View.VISIBLE); cuenta02.setVisibility(View.VISIBLE); cuenta03.setVisibility(View.VISIBLE); cuenta04.setVisibility(View.VISIBLE); cuenta05.setVisibility(View.VISIBLE); cuenta06.setVisibility(View.VISIBLE); cuenta07.setVisibility(View.INVISIBLE); cuenta08.setVisibility(View.INVISIBLE); cuenta09.setVisibility(View.INVISIBLE); cuenta10.setVisibility(View.INVISIBLE); } break;
			case 7:  { llCuentas.setVisibility(View.VISIBLE); cuenta02.setVisibility(View.VISIBLE); cuenta03.setVisibility(View.VISIBLE); cuenta04.setVisibility(View.VISIBLE); cuenta05.setVisibility(View.VISIBLE); cuenta06.setVisibility(View.VISIBLE); cuenta07.setVisibility(View.VISIBLE); cuenta08.setVisibility(View.INVISIBLE); cuenta09.setVisibility(View.INVISIBLE); cuenta10.setVisibility(View.INVISIBLE); } break;
			case 8:  { llCuentas.setVisibility(View.VISIBLE); cuenta02.setVisibility(View.VISIBLE); cuenta03.setVisibility(View.VISIBLE); cuenta04.setVisibility(View.VISIBLE); cuenta05.setVisibility(View.VISIBLE); cuenta06.setVisibility(View.VISIBLE); cuenta07.setVisibility(View.VISIBLE); cuenta08.setVisibility(View.VISIBLE); cuenta09.setVisibility(View.INVISIBLE); cuenta10.setVisibility(View.INVISIBLE); } break;
			case 9:  { llCuentas.setVisibility(View.VISIBLE); cuenta02.setVisibility(View.VISIBLE); cuenta03.setVisibility(View.VISIBLE); cuenta04.setVisibility(View.VISIBLE); cuenta05.setVisibility(View.VISIBLE); cuenta06.setVisibility(View.VISIBLE); cuenta07.setVisibility(View.VISIBLE); cuenta08.setVisibility(View.VISIBLE); cuenta09.setVisibility(View.VISIBLE); cuenta10.setVisibility(View.INVISIBLE); } break;
			// Ten shows every count view. This is reached by the last DOLOROSAPASION key of each
			// group of ten.
			case 10: { llCuentas.setVisibility(View.VISIBLE); cuenta02.setVisibility(View.VISIBLE); cuenta03.setVisibility(View.VISIBLE); cuenta04.setVisibility(View.VISIBLE); cuenta05.setVisibility(View.VISIBLE); cuenta06.setVisibility(View.VISIBLE); cuenta07.setVisibility(View.VISIBLE); cuenta08.setVisibility(View.VISIBLE); cuenta09.setVisibility(View.VISIBLE); cuenta10.setVisibility(View.VISIBLE); } break;
		}
	}//controlCuentas

	//onSetParrafoActual-----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

	public void onSetParrafoActual (String parrafoEnPlay) {
		// Compares the key against the Fragment_Coronilla_Retain constants in a fixed order and
		// applies only the first match; unknown keys change nothing, and a null key throws at the
		// first equals. PADREETERNO[k] highlights textView07, restores textView09 and calls
		// controlCuentas(k+1, 0). DOLOROSAPASION[i] highlights textView09 and calls
		// controlCuentas(i/10+1, i%10+1), so DOLOROSAPASION[23] gives (3, 4). Most cases set only
		// what differs from the previous step; textView01, for example, is restored only by
		// PADRENUESTRO.
		if (parrafoEnPlay.equals(Fragment_Coronilla_Retain.INTRO)) 				{ getActivity().runOnUiThread(new Runnable() {public void run()
		{ textView01.setTextColor(colorDestacado); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.PADRENUESTRO)) { getActivity().runOnUiThread(new Runnable() {public void run()
		{ textView01.setTextColor(textView01ColorBase); padrenuestroCheck.setVisibility(View.VISIBLE); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.AVEMARIA)) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{ padrenuestroCheck.setVisibility(View.VISIBLE); padrenuestroCheck.setImageDrawable(icono); avemariaCheck.setVisibility(View.VISIBLE);  }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.CREDO)) { getActivity().runOnUiThread(new Runnable() {public void run()
		{ padrenuestroCheck.setVisibility(View.VISIBLE); padrenuestroCheck.setImageDrawable(icono); avemariaCheck.setVisibility(View.VISIBLE); avemariaCheck.setImageDrawable(icono); credoCheck.setVisibility(View.VISIBLE); }});
			
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.PADREETERNO[0])) 		{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView07.setTextColor(colorDestacado); controlCuentas(1, 0); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[0])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView07.setTextColor(textView07ColorBase); textView09.setTextColor(colorDestacado); controlCuentas(1, 1); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[1])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(1, 2); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[2])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(1, 3); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[3])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(1, 4); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[4])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(1, 5); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[5])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(1, 6); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[6])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(1, 7); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[7])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(1, 8); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[8])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(1, 9); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[9])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(1, 10); }});
				
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.PADREETERNO[1])) 		{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(textView09ColorBase); textView07.setTextColor(colorDestacado); controlCuentas(2, 0); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[10])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView07.setTextColor(textView07ColorBase); textView09.setTextColor(colorDestacado); controlCuentas(2, 1); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[11])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(2, 2); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[12])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(2, 3); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[13])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(2, 4); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[14])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(2, 5); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[15])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(2, 6); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[16])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(2, 7); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[17])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(2, 8); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[18])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(2, 9); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[19])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(2, 10); }});
			
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.PADREETERNO[2])) 		{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(textView09ColorBase); textView07.setTextColor(colorDestacado); controlCuentas(3, 0); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[20])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView07.setTextColor(textView07ColorBase); textView09.setTextColor(colorDestacado); controlCuentas(3, 1); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[21])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(3, 2); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[22])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(3, 3); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[23])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(3, 4); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[24])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(3, 5); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[25])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(3, 6); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[26])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(3, 7); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[27])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(3, 8); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[28])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(3, 9); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[29])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(3, 10); }});
			
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.PADREETERNO[3])) 		{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(textView09ColorBase); textView07.setTextColor(colorDestacado); controlCuentas(4, 0); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[30])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView07.setTextColor(textView07ColorBase); textView09.setTextColor(colorDestacado); controlCuentas(4, 1); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[31])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(4, 2); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[32])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(4, 3); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[33])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(4, 4); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[34])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(4, 5); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[35])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(4, 6); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[36])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(4, 7); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[37])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(4, 8); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[38])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(4, 9); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[39])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(4, 10); }});
			
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.PADREETERNO[4])) 		{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(textView09ColorBase); textView07.setTextColor(colorDestacado); controlCuentas(5, 0); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[40])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView07.setTextColor(textView07ColorBase); textView09.setTextColor(colorDestacado); controlCuentas(5, 1); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[41])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(5, 2); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[42])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(5, 3); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[43])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(5, 4); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[44])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(5, 5); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[45])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(5, 6); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[46])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(5, 7); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[47])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(5, 8); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[48])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(5, 9); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.DOLOROSAPASION[49])) 	{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(colorDestacado); controlCuentas(5, 10); }});
			
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.SANTOFUERTE[0])) 		{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView09.setTextColor(textView09ColorBase); textView11.setTextColor(colorDestacado); llFinales.setVisibility(View.VISIBLE); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.SANTOFUERTE[1])) 		{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView11.setTextColor(colorDestacado); llFinales.setVisibility(View.VISIBLE); final02.setVisibility(View.VISIBLE); }});
		} else if(parrafoEnPlay.equals(Fragment_Coronilla_Retain.SANTOFUERTE[2])) 		{ getActivity().runOnUiThread(new Runnable() {public void run()
		{textView11.setTextColor(colorDestacado); llFinales.setVisibility(View.VISIBLE); final03.setVisibility(View.VISIBLE); }});
		}
	 }//SetParrafoActual

	/**
	 * Makes all three speech buttons visible on the UI thread without checking the TTS preferences
	 * that onStart consults, and never hides them.
	 */
	public void activarBotones (){
	getActivity().runOnUiThread(new Runnable() {public void run()
		{buttonTextToSpeech10.setVisibility(View.VISIBLE); 
		buttonTextToSpeech20.setVisibility(View.VISIBLE); 
		buttonTextToSpeech30.setVisibility(View.VISIBLE);}});
	}

}//Fragment---------------------------------------------------------------------------------------------------------------------------------------------
