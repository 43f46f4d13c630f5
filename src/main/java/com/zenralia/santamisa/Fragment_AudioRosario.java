package com.zenralia.santamisa;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Calendar;

import modulos.Mod_Constantes;
import modulos.Mod_Utiles;

public class Fragment_AudioRosario extends Main_Fragment implements View.OnClickListener, View.OnTouchListener {
	
/* Fragmento con los audios del rosario y de las letanias: barras de progreso, duraciones
 * y sincronizacion de los botones play/pause.
 * */
	private int mediaFileLengthInMilliseconds1; //this value contains the song duration in milliseconds
    private int mediaFileLengthInMilliseconds2; //this value contains the song duration in milliseconds
	//Handler para actualizar la barra de progreso, se llama (y se reprograma a si mismo) desde primarySeekBarProgressUpdater
    private static Handler handler1 = new Handler();
    private static Handler handler2 = new Handler();
	
	private SeekBar seekBarProgress1,seekBarProgress2; //Barra de progreso del audio
	private TextView songTotalDurationLabel1,songTotalDurationLabel2,songCurrentDurationLabel1,songCurrentDurationLabel2; //duración del audio y duracion actual que lleva
	private ImageButton buttonPlayPauseRosario ,buttonPlayPauseLetanias;
	private Button buttonRosario;
	private String direccionRosario;
	private String direccionLetanias;
	
	private TextView tvMisterio;
	
	private int currentDuration1 = 0,currentDuration2 = 0;
	private View rootView;
	
	public String rosarioActivo; 
	
	
	//interface para confirmar interacción
	interface Callbacks{	
		void onFragmentAudioRosarioClick(View v,String direccion);
		int onFragmentAudioRosarioGetCurrentPositionMediaPlayer(int player);
		void onFragmentAudioRosarioMediaPlayerseekTo(View v, int playPositionInMilliseconds);
	}	
	
	// Objeto Vacio para hacer seguro al acceso a la interfaz llamadora
	private static Callbacks CallbacksVacios = new Callbacks() {		
		public void onFragmentAudioRosarioClick(View v,String direccion) {
		}	
		
		// Keeps the progress loop running against a fixed position once detached.
		public int onFragmentAudioRosarioGetCurrentPositionMediaPlayer(int player) {
			return 10;
		}

		public void onFragmentAudioRosarioMediaPlayerseekTo(View v, int playPositionInMilliseconds) {
			
		}		
	};
	
	private Callbacks mCallbacks = CallbacksVacios;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		if (!(activity instanceof Callbacks)){
			throw new IllegalStateException("Error: La actividad debe implementar el callback del fragmento");
		}
		mCallbacks = (Callbacks)activity;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		//Volvemos a inicializar con stub para hacer mas seguro el acceso de la interfaz desde la Actividad
		mCallbacks = CallbacksVacios;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The progress loops hold this view; the retained player restarts them for the next one.
		handler1.removeCallbacksAndMessages(null);
		handler2.removeCallbacksAndMessages(null);
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
    	// Inflate the layout
		 rootView =  inflater.inflate(R.layout.fragment_audiorosario, container, false);
		   //Extraemos los componentes
		    songCurrentDurationLabel1 = (TextView) rootView.findViewById(R.id.songCurrentDurationLabel1);
		    songTotalDurationLabel1 = (TextView) rootView.findViewById(R.id.songTotalDurationLabel1);
		    songCurrentDurationLabel2 = (TextView) rootView.findViewById(R.id.songCurrentDurationLabel2);
		    songTotalDurationLabel2 = (TextView) rootView.findViewById(R.id.songTotalDurationLabel2);
		    buttonPlayPauseRosario = (ImageButton) rootView.findViewById(R.id.buttonPlayPauseRosario); //boton play/pause
		    buttonPlayPauseRosario.setOnClickListener(this);
		    buttonPlayPauseLetanias = (ImageButton) rootView.findViewById(R.id.buttonPlayPauseLetanias); //boton play/pause
		    buttonPlayPauseLetanias.setOnClickListener(this);
		    
		    buttonRosario = (Button) rootView.findViewById(R.id.buttonRosario);
		    buttonRosario.setOnClickListener(this);
		    
		    int posicion;     		
    		Bundle args = getArguments();
    		if (args != null) {
    			// Defaults to 1 when the key is absent. Only 1 to 4 select an audio.
    			posicion = args.getInt(NOMBRE_FRAGMENTO,1);            		 
    		} else {
    			//Si no llega desde el arrayAdapter lo asignamos por defecto al dia de la semana
    			posicion = getRosarioDiaSemana();
    		}
    		
    		// Must run after rootView is inflated, since seleccionRosario looks up tvMisterio in
    		// it.
    		seleccionRosario(posicion);
		   
		    seekBarProgress1 = (SeekBar) rootView.findViewById(R.id.seekBarPlay1);
		    // A value of 100 from a finished or fully buffered track is clamped to this max.
		    seekBarProgress1.setMax(99); // Progreso del audio en porcentaje
            seekBarProgress1.setOnTouchListener(this);
            
            seekBarProgress2 = (SeekBar) rootView.findViewById(R.id.seekBarPlay2);
		    seekBarProgress2.setMax(99); // Progreso del audio en porcentaje
            seekBarProgress2.setOnTouchListener(this);
                   
            //Ocultamos los textos si no estamos en pantalla uno
            if (((Activity_Rosario)getActivity()).pantalla != Mod_Constantes.UNPANEL){
            	LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.textosEscritos);
                ll.setVisibility(View.GONE);
            } 
    
        return rootView;
    }
	
	/**
     * Método para actualizar el seekBar regularmente. Se ejecuta una vez y ella misma se reprograma
     * cada 1000 milliseconds.
     * */
    public void primarySeekBarProgressUpdater(int player) {
    	// Every call drops the player's pending tick and posts a runnable that calls it again, so
    	// one one-second loop runs per player until the view is destroyed. The labels refresh
    	// inside the runnable, after the next tick is already scheduled.
    	switch(player){
		// Player 1 reads the position before setting the bar. Progress is a truncated percent:
		// 90,000 ms of 180,000 ms gives 50. At the end 100 is clamped to the max of 99. While the
		// length is still 0 the float division gives NaN, cast to 0, or Infinity, cast to
		// Integer.MAX_VALUE and clamped to 99.
		case 1: 
			
			//Obtenemos el avance del audio
			currentDuration1 = mCallbacks.onFragmentAudioRosarioGetCurrentPositionMediaPlayer(1);
			
			//Posicion del SeekBar entre 0 y 100
	        seekBarProgress1.setProgress((int) (((float) currentDuration1 / mediaFileLengthInMilliseconds1) * 100)); 
	        //Ejecuta cada 1000 milliseconds sin bloquear (con postdelayed)
	        Runnable notification1 = new Runnable() {public void run() {
	        	primarySeekBarProgressUpdater(1);          
	        	//Mostramos la duracion total y el avance en tiempo (min 02:30)
				songTotalDurationLabel1.setText(Mod_Utiles.milliSecondsToTimer(mediaFileLengthInMilliseconds1));
				songCurrentDurationLabel1.setText(Mod_Utiles.milliSecondsToTimer(currentDuration1));
	        }};        
	        handler1.removeCallbacksAndMessages(null);
	        handler1.postDelayed(notification1,1000);
			break;
    	
		case 2: 
			// Player 2 uses the position fetched on the previous tick, 0 on the first call, so its
			// bar runs one second behind its label.
			seekBarProgress2.setProgress((int) (((float) currentDuration2 / mediaFileLengthInMilliseconds2) * 100)); 
			//Ejecuta cada 1000 milliseconds sin bloquear (con postdelayed)
	        Runnable notification2 = new Runnable() {public void run() {
	        	primarySeekBarProgressUpdater(2);          
	        	//Mostramos la duracion total y el avance en tiempo (min 02:30)
				songTotalDurationLabel2.setText(Mod_Utiles.milliSecondsToTimer(mediaFileLengthInMilliseconds2));				
				currentDuration2 = mCallbacks.onFragmentAudioRosarioGetCurrentPositionMediaPlayer(2);
				songCurrentDurationLabel2.setText(Mod_Utiles.milliSecondsToTimer(currentDuration2));
	        }};  
			handler2.removeCallbacksAndMessages(null);
			handler2.postDelayed(notification2,1000);
			break;	
			default:
			break;			
    	}
    }
    
    @Override
	public void onClick(View v) {	
		switch (v.getId()) {	    	
	    case R.id.buttonPlayPauseLetanias:
	    	mCallbacks.onFragmentAudioRosarioClick(v,direccionLetanias);
	    break;
	    case R.id.buttonPlayPauseRosario: 
	    	mCallbacks.onFragmentAudioRosarioClick(v,direccionRosario); 	
	    break;
	    case R.id.buttonRosario: 
	    	mCallbacks.onFragmentAudioRosarioClick(v,null);	    		
	    break;		
	    default:
	    break;
		}		
	}

    
	@Override	
	public boolean onTouch(View v, MotionEvent event) {
	// Runs on every touch event (down, move, up) before the SeekBar handles it, because false is
	// returned. Each seek therefore uses the bar position as it stood before that event.
	switch (v.getId()) {
	case R.id.seekBarPlay1:   					
        // Pasa la posicion de la barra a milisegundos para hacer seekTo
        SeekBar sb1 = (SeekBar)v;
        // Division comes first: 180,050 ms and progress 50 give 1800 * 50 = 90,000 ms, under 100
        // ms short. Progress tops out at 99, so a seek never reaches the last percent.
        int playPositionInMilliseconds1 = (mediaFileLengthInMilliseconds1 / 100) * sb1.getProgress();
        mCallbacks.onFragmentAudioRosarioMediaPlayerseekTo(v,playPositionInMilliseconds1);            
	break;
	case R.id.seekBarPlay2:   					
        // Pasa la posicion de la barra a milisegundos para hacer seekTo
        SeekBar sb2 = (SeekBar)v;
        int playPositionInMilliseconds2 = (mediaFileLengthInMilliseconds2 / 100) * sb2.getProgress();
        mCallbacks.onFragmentAudioRosarioMediaPlayerseekTo(v,playPositionInMilliseconds2);            
	break;
	default:
	break;	
	}	
		return false;
	}	
   
	public void onCompletion(int player) {
		//cuando acaba quitamos el botón de pausa y ponemos el de play
		if (player == 1){
			buttonPlayPauseRosario.setImageResource(R.drawable.button_play);
		}else{
			buttonPlayPauseLetanias.setImageResource(R.drawable.button_play);
		}
	}
	public void onBufferingUpdate(int player, int percent) {
	     /** Method which updates the SeekBar secondary progress by current song loading from Remote website    */
		if (player == 1){
			seekBarProgress1.setSecondaryProgress(percent);
		}
		else{
			seekBarProgress2.setSecondaryProgress(percent);
		}
			 
	}
	 
	/**
	 * Until this runs for a player its length is 0, so its bar and seeks stay at 0. Other player
	 * values are ignored.
	 */
	public void mediaPlayerDuration(int player, int duracion ){
		// Transmite la duración del audio para poder representarla en la barra
    	switch(player){
		case 1: 
			mediaFileLengthInMilliseconds1 = duracion;
			break;
			
		case 2:
			mediaFileLengthInMilliseconds2 = duracion;
			break;
    	}
	}
	
private static int getRosarioDiaSemana(){   
	int rosario = 0;
	// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Monday and Saturday give 1, Tuesday and
	// Friday 2, Wednesday and Sunday 3, Thursday 4, matching the cases of seleccionRosario. The
	// default 0 is never reached.
	int diaSemana = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		switch (diaSemana) {
		case Calendar.MONDAY:
		case Calendar.SATURDAY:rosario = 1;
			break;
		case Calendar.TUESDAY:
		case Calendar.FRIDAY:rosario = 2;
			break;
		case Calendar.THURSDAY:rosario = 4;
			break;
		case Calendar.WEDNESDAY:
		case Calendar.SUNDAY: rosario = 3;			
			break;		
		default:
			break;
		}
	return rosario;  	 	
} 	

private void seleccionRosario (int posicion){
	
	tvMisterio = (TextView) rootView.findViewById(R.id.tvMisterio);		
	direccionRosario = "http://audios.example/images/android/santorosario/"+ Main_Activity.preferencias.getLangPref() + "_";
	// Built from the prefix before the switch appends a mystery file, so the litanies are the same
	// audio for every rosary.
	direccionLetanias = direccionRosario + Mod_Constantes.LETANIAS;
	
	switch(posicion){
	case 1:
		rosarioActivo = Mod_Constantes.GOZOSOS;
		tvMisterio.setText(R.string.misteriosGozosos);
		direccionRosario = direccionRosario + Mod_Constantes.GOZOSOS;	
	break;
	case 2:
		rosarioActivo = Mod_Constantes.DOLOROSOS;
		tvMisterio.setText(R.string.misteriosDolorosos);
		direccionRosario = direccionRosario + Mod_Constantes.DOLOROSOS;
	break;
	case 3:
		rosarioActivo = Mod_Constantes.GLORIOSOS;
		tvMisterio.setText(R.string.misteriosGloriosos);
		direccionRosario = direccionRosario + Mod_Constantes.GLORIOSOS;
		break;
	case 4:
		rosarioActivo = Mod_Constantes.LUMINOSOS;
		tvMisterio.setText(R.string.misteriosLuminosos);
		direccionRosario = direccionRosario + Mod_Constantes.LUMINOSOS;
		break;
	// Any other position leaves direccionRosario as the bare prefix and rosarioActivo unset.
	default: break;
	}	
}
	
public void onStopButton(){
	//Pone el boton play en los dos audios
	getActivity().runOnUiThread(new Runnable() {
	    @Override
	    public void run() {
			buttonPlayPauseRosario.setImageResource(R.drawable.button_play);
        	buttonPlayPauseLetanias.setImageResource(R.drawable.button_play); 		        	
	    }
	});
}

public void onPlayButton(int boton) {
	//pulsado play se pasa a pause y el otro a play
	switch (boton){
	 	case R.id.buttonPlayPauseRosario:  
	 		getActivity().runOnUiThread(new Runnable() {
			    @Override
			    public void run() {
			    	buttonPlayPauseRosario.setImageResource(R.drawable.button_pause); 
		        	buttonPlayPauseLetanias.setImageResource(R.drawable.button_play);
			    }
			});
	 	break;
	 	case R.id.buttonPlayPauseLetanias:  
	 		getActivity().runOnUiThread(new Runnable() {
			    @Override
			    public void run() {
			    	buttonPlayPauseRosario.setImageResource(R.drawable.button_play); 
		        	buttonPlayPauseLetanias.setImageResource(R.drawable.button_pause); 
			    }
			});
	 	break;
	 	default: break;
 	} 
}
}
