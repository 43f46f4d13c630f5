/*
 * Shows the Angelus text and mirrors text-to-speech progress on it. The host activity passes each
 * paragraph key to onSetParrafoActual, which highlights the current text block in a theme colour,
 * restores the previous block to its saved colour, and shows the arrow or check icons for the
 * three Ave Maria and Gloria markers. Taps on the TTS button and on the underlined ave and gloria
 * labels go to the activity as view ids through Callbacks. onCreate loads the two icons,
 * onCreateView caches views and base colours, and onStart applies preferences; each later update
 * posts to the UI thread and relies on those fields.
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
import android.widget.TextView;

import modulos.Mod_Constantes;

public class Fragment_Angelus extends Main_Fragment implements View.OnClickListener {
	
    //---------------------------------------------------------------------------------------------------------------------
    // *** ATRIBUTOS ***
    // *****************
    //---------------------------------------------------------------------------------------------------------------------
	private static final String[] ESTROFA = new String[] {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
	/**
	 * Keys for the three Ave Maria pauses: "100" shows avemariaCheck1, "110" avemariaCheck2 and
	 * "120" avemariaCheck3.
	 */
	private static final String[] AVEMARIA = new String[] {"100", "110", "120"};
	/**
	 * Key for the final pause; it shows gloriaCheck and restores textView10.
	 */
	private static final String GLORIA = "gloria";
	/**
	 * colorDestacado comes from the theme attribute colorTts. Each base colour is the text colour
	 * read just after inflation, kept so a highlighted block can be set back.
	 */
	private int textView01ColorBase, colorDestacado;
	private int textView02ColorBase, textView03ColorBase, textView04ColorBase, textView05ColorBase;
	private int textView06ColorBase, textView07ColorBase, textView08ColorBase;
	private int textView09ColorBase, textView10ColorBase;
	/**
	 * iconoInicial is the theme's flecha_icon and icono its check_icon, both loaded in onCreate.
	 */
	private Drawable iconoInicial, icono;
	/**
	 * Shared scratch field reused for every theme lookup and recycled right after each read.
	 */
	private TypedArray typedArray;
	private TextView textView01, textView02, textView03, textView04, textView05, textView06;
	private TextView textView07, textView08, textView09, textView10;
	private ImageButton buttonTextToSpeech;
	/**
	 * Marker images beside each Ave Maria and the Gloria, changed during playback.
	 */
	private ImageView avemariaCheck1, avemariaCheck2, avemariaCheck3, gloriaCheck;
	/**
	 * Underlined labels that act as buttons; their clicks reach the activity by view id.
	 */
	private TextView ave1, ave2, ave3, gloria1;
    /**
     * Never null: it starts as CallbacksVacios, points at the activity from onAttach and goes back
     * to CallbacksVacios in onDetach.
     */
    private Callbacks mCallbacks;
    /**
     * No-op implementation, so clicks or onStart while no activity is attached do nothing.
     */
    private static Callbacks CallbacksVacios = new Callbacks() {
		@Override
		public void onFragmentAngelusPushBoton(int numBoton) {}
		@Override
		public void onFragmentAngelusSincronizarRetain() {}
    };
	
    //---------------------------------------------------------------------------------------------------------------------
    // *** INTERFAZ DE COMUNICACION CON LA ACTIVIDAD ***
    // *************************************************
	//---------------------------------------------------------------------------------------------------------------------
    /* A: Interfaz de comunicación del fragmento a la actividad. La Actividad debe implementarlo. */
    interface Callbacks {
        /**
         * Receives the id of the clicked view: buttonTextToSpeech, ave1, ave2, ave3 or gloria1.
         */
        void onFragmentAngelusPushBoton(int numBoton);
        /**
         * Called first in every onStart so the activity can push its state into this fragment
         * before preferences are applied.
         */
        void onFragmentAngelusSincronizarRetain();
    }
	
	//---------------------------------------------------------------------------------------------------------------------
	// *** CONSTRUCTOR ***
	// *******************
	//---------------------------------------------------------------------------------------------------------------------
	public Fragment_Angelus() {mCallbacks = CallbacksVacios;}
	
    //---------------------------------------------------------------------------------------------------------------------
    // *** CICLO DE VIDA DE LA ACTIVIDAD ***
    // *************************************
    //---------------------------------------------------------------------------------------------------------------------
    /* A: Ciclo de vida del fragmento.
     * SQ: onAttach -> onCreate -> onCreateView -> onActivityCreated -> onStart -> onResume*/
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        
        // --- Comprueba si la Actividad implementa los callbacks y enlazamos con sus callbacks ---
        if (!(activity instanceof Callbacks)) {
            // Fails at attach time, so a host without Callbacks is reported at once and not at the
            // first click.
            throw new IllegalStateException("Error: La actividad debe implementar el callback del fragmento");
        }
        mCallbacks = (Callbacks)activity;
    }
         
    @Override
    public void onDetach() {
        // The callback field is reset after the framework detach so nothing is sent to a detached
        // activity.
        super.onDetach();
        // Reset the active callbacks interface to the dummy implementation.
        mCallbacks = CallbacksVacios;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // -- Cogemos los dibujos correspondiente al tema --
        // Obtenemos el tipo de recurso (flecha_icon) de los vector atributes
        typedArray = getActivity().getTheme().obtainStyledAttributes(new int[] { R.attr.flecha_icon });
        // The drawable must be read before recycle(); the TypedArray may not be used after it is
        // recycled.
        iconoInicial = typedArray.getDrawable(0);
        typedArray.recycle();
        
        // Obtenemos el tipo de recurso (check_icon) de los vector atributes
        typedArray = getActivity().getTheme().obtainStyledAttributes(new int[] { R.attr.check_icon });
        // Same pattern for the check icon that marks a finished Ave Maria.
        icono = typedArray.getDrawable(0);
        typedArray.recycle();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_angelus, container, false);
        
        // --- Procedemos a recuperar el color destacado de resources en base al tema ---
        typedArray = getActivity().getTheme().obtainStyledAttributes(new int[] { R.attr.colorTts });
		// The attribute is read as a resource id and resolved with getColor, so colorTts must
		// reference a colour resource in the current theme.
		colorDestacado = getResources().getColor(typedArray.getResourceId(0, 0));
		typedArray.recycle();
		
		// The fragment itself is the click listener; onClick forwards the id.
		buttonTextToSpeech = (ImageButton) rootView.findViewById(R.id.buttonTextToSpeech);
		buttonTextToSpeech.setOnClickListener(this);
		
		// The cast means only Activity_Angelus can host this fragment; imageView2 is shown only in
		// the single-panel layout.
		if (((Activity_Angelus) getActivity()).pantalla != Mod_Constantes.UNPANEL) {
			rootView.findViewById(R.id.imageView2).setVisibility(View.GONE);
		}
		
		ave1 = (TextView) rootView.findViewById(R.id.ave1);
		ave2 = (TextView) rootView.findViewById(R.id.ave2);
		ave3 = (TextView) rootView.findViewById(R.id.ave3);
		gloria1 = (TextView) rootView.findViewById(R.id.gloria1);
		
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
		
		// Captured before any highlighting, so these are the layout's colours and
		// onSetParrafoActual can restore them exactly.
		textView01ColorBase =  textView01.getCurrentTextColor();
		textView02ColorBase =  textView02.getCurrentTextColor();
		textView03ColorBase =  textView03.getCurrentTextColor();
		textView04ColorBase =  textView04.getCurrentTextColor();
		textView05ColorBase =  textView05.getCurrentTextColor();
		textView06ColorBase =  textView06.getCurrentTextColor();
		textView07ColorBase =  textView07.getCurrentTextColor();
		textView08ColorBase =  textView08.getCurrentTextColor();
		textView09ColorBase =  textView09.getCurrentTextColor();
		textView10ColorBase =  textView10.getCurrentTextColor();
		
		// Check images start as the layout sets them; onFinPlay later resets them to iconoInicial
		// and hides them.
		avemariaCheck1 = (ImageView) rootView.findViewById(R.id.avemariaCheck1);
		avemariaCheck2 = (ImageView) rootView.findViewById(R.id.avemariaCheck2);
		avemariaCheck3 = (ImageView) rootView.findViewById(R.id.avemariaCheck3);
		gloriaCheck = (ImageView) rootView.findViewById(R.id.gloriaCheck);
		
    	// The underline spans the whole string, from 0 to its length, so the label looks like a
    	// link.
    	SpannableString cadena = new SpannableString(getText(R.string.ave));
    	cadena.setSpan(new UnderlineSpan(), 0, cadena.length(), 0);
		ave1.setText(cadena);
		ave2.setText(cadena);
		ave3.setText(cadena);
		
		// Same underline treatment for the Gloria label, built from its own string.
		cadena = new SpannableString(getText(R.string.gloria));
    	cadena.setSpan(new UnderlineSpan(), 0, cadena.length(), 0);
    	gloria1.setText(cadena);
		
		// --- Implementamos los eventos onClick para cada uno de los botones ---
		ave1.setOnClickListener(this);
		// All four labels share this fragment's onClick, which passes only the view id.
		ave2.setOnClickListener(this);
		ave3.setOnClickListener(this);
		gloria1.setOnClickListener(this);
        
        return rootView;
    }
    
    @Override
    public void onStart() {
        super.onStart();

        // Runs before the visibility and size settings below, so those preference values are
        // applied last.
        mCallbacks.onFragmentAngelusSincronizarRetain();	// --- Sincronizamos los elementos de la interfaz con la Actividad Contenedora ---
        // -- Controlamos la visibilidad del botonTTS --
		if (Main_Activity.preferencias.getTTSCheck() && Main_Activity.preferencias.getTTSok())
			buttonTextToSpeech.setVisibility(View.VISIBLE);
		else
			buttonTextToSpeech.setVisibility(View.GONE);
        
		// --- Cogemos el tamaño de texto seleccionado por defecto en las preferencias y lo aplicamos a todo el texto ---
		int tamanyoTexto = Main_Activity.preferencias.getTamanyoTexto();
		// Size is in scaled pixels from preferences and is applied to all fourteen text views,
		// labels included, so every block stays the same size.
		textView01.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
		textView02.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
		ave1.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
		textView03.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
		textView04.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
		ave2.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
		textView05.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
		textView06.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
		ave3.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
		textView07.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
		textView08.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
		textView09.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
		textView10.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
		gloria1.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
        
    }
    
    //---------------------------------------------------------------------------------------------------------------------
	// *** EVENTOS ONCLICK ***
	// **********************
    //---------------------------------------------------------------------------------------------------------------------
    /* A: Delega el evento onClick a la Actividad Contenedora.*/
	@Override
	public void onClick(View view) {
		// The activity tells the buttons apart only by this id.
		mCallbacks.onFragmentAngelusPushBoton(view.getId());
	}
	
    //---------------------------------------------------------------------------------------------------------------------
	// *** METODOS ***
	// ***************
    //---------------------------------------------------------------------------------------------------------------------
	/* A: El botón del TTS pasa a mostrar pause.*/
	public void onStartPlay() {
		// Posted to the UI thread so playback callbacks on other threads can change the view.
		getActivity().runOnUiThread(new Runnable() {
			 public void run() {
				 buttonTextToSpeech.setImageResource(R.drawable.button_pause);
			 }
		});
	}
	
	/* A: El botón del TTS pasa a mostrar play.*/
	public void onStopPlay() {
		// Shows the play image again when reading pauses or stops.
		getActivity().runOnUiThread(new Runnable() {
			 public void run() {
				 buttonTextToSpeech.setImageResource(R.drawable.button_play);
			 }
		});
	}
	
	/* A: Dejamos iniciales todos los checks, y los ocultamos. El botón del TTS pasa a mostrar play.*/
	public void onFinPlay() {
		// Puts every marker back to the arrow icon and hides it, so the next reading starts with
		// no checks shown.
		getActivity().runOnUiThread(new Runnable() {
			 public void run() {
				 avemariaCheck1.setImageDrawable(iconoInicial);
				 avemariaCheck2.setImageDrawable(iconoInicial);
				 avemariaCheck3.setImageDrawable(iconoInicial);
				 gloriaCheck.setImageDrawable(iconoInicial);
				 avemariaCheck1.setVisibility(View.INVISIBLE);
				 avemariaCheck2.setVisibility(View.INVISIBLE);
				 avemariaCheck3.setVisibility(View.INVISIBLE);
				 gloriaCheck.setVisibility(View.INVISIBLE);
				 buttonTextToSpeech.setImageResource(R.drawable.button_play);
			 }
		});
	}
	
	/* A: Según el párrafo en reproducción, marcamos los checks anteriores con icono_OK y destacamos el texto actual. */
	public void onSetParrafoActual(String parrafoTTS) {
		// Each branch restores only the block just before the key and highlights the next, so keys
		// are expected in reading order; an unknown key changes nothing. Example: key "3" sets
		// textView03 back to its base colour, highlights textView04 and keeps avemariaCheck1
		// visible with the check icon.
		if (parrafoTTS.equals(ESTROFA[0])) {
			getActivity().runOnUiThread(new Runnable() {
				 public void run() {
					textView01.setTextColor(colorDestacado);
				 }
			});	
		}
		else if (parrafoTTS.equals(ESTROFA[1])) {
			getActivity().runOnUiThread(new Runnable() {
				 public void run() {
					 textView01.setTextColor(textView01ColorBase);
					 textView02.setTextColor(colorDestacado);
				 }
			});
		}
		else if (parrafoTTS.equals(AVEMARIA[0])) {
			getActivity().runOnUiThread(new Runnable() {
				 public void run() {
					 textView02.setTextColor(textView02ColorBase);
					 avemariaCheck1.setVisibility(View.VISIBLE);
				 }
			});
		}
		else if (parrafoTTS.equals(ESTROFA[2])) {
			getActivity().runOnUiThread(new Runnable() {
				 public void run() {
					 // Later branches set earlier markers again, so they appear correctly even
					 // when an earlier key was never received.
					 avemariaCheck1.setVisibility(View.VISIBLE);
					 avemariaCheck1.setImageDrawable(icono);
					 textView03.setTextColor(colorDestacado);
				 }
			});
		}
		else if (parrafoTTS.equals(ESTROFA[3])) {
			getActivity().runOnUiThread(new Runnable() {
				 public void run() {
					 avemariaCheck1.setVisibility(View.VISIBLE);
					 avemariaCheck1.setImageDrawable(icono);
					 textView03.setTextColor(textView03ColorBase);
					 textView04.setTextColor(colorDestacado);
				 }
			});
		}
		else if (parrafoTTS.equals(AVEMARIA[1])) {
			getActivity().runOnUiThread(new Runnable() {
				 public void run() {
					 avemariaCheck1.setVisibility(View.VISIBLE);
					 avemariaCheck1.setImageDrawable(icono);
					 textView04.setTextColor(textView04ColorBase);
					 avemariaCheck2.setVisibility(View.VISIBLE);
				 }
			});
		}
		else if (parrafoTTS.equals(ESTROFA[4])) {
			getActivity().runOnUiThread(new Runnable() {
				 public void run() {
					 avemariaCheck1.setVisibility(View.VISIBLE);
					 avemariaCheck1.setImageDrawable(icono);
					 avemariaCheck2.setVisibility(View.VISIBLE);
					 avemariaCheck2.setImageDrawable(icono);
					 textView05.setTextColor(colorDestacado);
				 }
			});
		}
		else if (parrafoTTS.equals(ESTROFA[5])) {
			getActivity().runOnUiThread(new Runnable() {
				 public void run() {
					 avemariaCheck1.setVisibility(View.VISIBLE);
					 avemariaCheck1.setImageDrawable(icono);
					 avemariaCheck2.setVisibility(View.VISIBLE);
					 avemariaCheck2.setImageDrawable(icono);
					 textView05.setTextColor(textView05ColorBase);
					 textView06.setTextColor(colorDestacado);
				 }
			});
		}
		else if (parrafoTTS.equals(AVEMARIA[2])) {
			getActivity().runOnUiThread(new Runnable() {
				 public void run() {
					 avemariaCheck1.setVisibility(View.VISIBLE);
					 avemariaCheck1.setImageDrawable(icono);
					 avemariaCheck2.setVisibility(View.VISIBLE);
					 avemariaCheck2.setImageDrawable(icono);
					 textView06.setTextColor(textView06ColorBase);
					 avemariaCheck3.setVisibility(View.VISIBLE);
				 }
			});
		}
		else if (parrafoTTS.equals(ESTROFA[6])) {
			getActivity().runOnUiThread(new Runnable() {
				 public void run() {
					 avemariaCheck1.setVisibility(View.VISIBLE);
					 avemariaCheck1.setImageDrawable(icono);
					 avemariaCheck2.setVisibility(View.VISIBLE);
					 avemariaCheck2.setImageDrawable(icono);
					 avemariaCheck3.setVisibility(View.VISIBLE);
					 avemariaCheck3.setImageDrawable(icono);
					 textView07.setTextColor(colorDestacado);
				 }
			});
		}
		else if (parrafoTTS.equals(ESTROFA[7])) {
			getActivity().runOnUiThread(new Runnable() {
				 public void run() {
					 avemariaCheck1.setVisibility(View.VISIBLE);
					 avemariaCheck1.setImageDrawable(icono);
					 avemariaCheck2.setVisibility(View.VISIBLE);
					 avemariaCheck2.setImageDrawable(icono);
					 avemariaCheck3.setVisibility(View.VISIBLE);
					 avemariaCheck3.setImageDrawable(icono);
					 textView07.setTextColor(textView07ColorBase);
					 textView08.setTextColor(colorDestacado);
				 }
			});
		}
		else if (parrafoTTS.equals(ESTROFA[8])) {
			getActivity().runOnUiThread(new Runnable() {
				 public void run() {
					 avemariaCheck1.setVisibility(View.VISIBLE);
					 avemariaCheck1.setImageDrawable(icono);
					 avemariaCheck2.setVisibility(View.VISIBLE);
					 avemariaCheck2.setImageDrawable(icono);
					 avemariaCheck3.setVisibility(View.VISIBLE);
					 avemariaCheck3.setImageDrawable(icono);
					 textView08.setTextColor(textView08ColorBase);
					 textView09.setTextColor(colorDestacado);
				 }
			});
		}
		else if (parrafoTTS.equals(ESTROFA[9])) {
			getActivity().runOnUiThread(new Runnable() {
				 public void run() {
					 avemariaCheck1.setVisibility(View.VISIBLE);
					 avemariaCheck1.setImageDrawable(icono);
					 avemariaCheck2.setVisibility(View.VISIBLE);
					 avemariaCheck2.setImageDrawable(icono);
					 avemariaCheck3.setVisibility(View.VISIBLE);
					 avemariaCheck3.setImageDrawable(icono);
					 textView09.setTextColor(textView09ColorBase);
					 textView10.setTextColor(colorDestacado);
				 }
			});
		}
		else if (parrafoTTS.equals(GLORIA)) {
			getActivity().runOnUiThread(new Runnable() {
				 public void run() {
					 avemariaCheck1.setVisibility(View.VISIBLE);
					 avemariaCheck1.setImageDrawable(icono);
					 avemariaCheck2.setVisibility(View.VISIBLE);
					 avemariaCheck2.setImageDrawable(icono);
					 avemariaCheck3.setVisibility(View.VISIBLE);
					 avemariaCheck3.setImageDrawable(icono);
					 textView10.setTextColor(textView10ColorBase);
					 gloriaCheck.setVisibility(View.VISIBLE);
				 }
			});
		}
	}
	
    //---------------------------------------------------------------------------------------------------------------------
	// *** UTILIDAD ***
	// ****************
    //---------------------------------------------------------------------------------------------------------------------
	/* A: Volvemos a mostrar el botón de TTS. */
	public void activarBotones() {
		// Shows the button without the preference checks that onStart applies.
		getActivity().runOnUiThread(new Runnable() {
			 public void run() {
				 buttonTextToSpeech.setVisibility(View.VISIBLE);
			 }
		});
	}
	
}
