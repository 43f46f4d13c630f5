/*
 * Streams two audio recordings through two MediaPlayers that outlive the host activity: player 1
 * belongs to buttonPlayPauseRosario and seekBarPlay1, player 2 to buttonPlayPauseLetanias and
 * seekBarPlay2. The activity calls onClick with a button and an address. A background task checks
 * the network and prepares that player once, then on the UI thread toggles play or pause, pausing
 * the other player. Duration, play state, seek progress, buffering and completion reach the
 * activity only through the Callbacks interface. The rosarioYa and letaniasYa flags record which
 * players are prepared, so later clicks only toggle.
 */
package com.zenralia.santamisa;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import modulos.Mod_Dialogos;
import modulos.Mod_Utiles;

public class Fragment_AudioRosario_Retain extends Main_Fragment implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener {
	
	/**
	 * No-op implementation used while no activity is attached, so listener methods and
	 * onPostExecute can call mCallbacks without checking for null.
	 */
	private static Callbacks CallbacksVacios = new Callbacks() {
		
		@Override
		public void onFragmentAudioRosarioRetainPlay(int boton) {}

		@Override
		public void onFragmentAudioRosarioRetainStop() {}
		
		@Override
		public void onFragmentAudioRosarioRetainSeekBarProgress(int player) {}
		
		@Override
		public void onFragmentAudioRosarioRetainMediaPlayerDuration(int player,int mediaFileLengthInMilliseconds) {}
		
		@Override
		public void onFragmentAudioRosarioRetainCompletion(int player) {}
		
		@Override
		public void onFragmentAudioRosarioRetainBufferingUpdate(int player,int percent) {}
		
	};

	private Callbacks mCallbacks = CallbacksVacios;
	
	/**
	 * Contract the host activity must implement; a player argument is 1 or 2, and Play receives
	 * the id of the button whose player started.
	 */
	interface Callbacks {
		
		public void onFragmentAudioRosarioRetainPlay(int boton);

		public void onFragmentAudioRosarioRetainStop();
		
		public void onFragmentAudioRosarioRetainCompletion(int player);

		public void onFragmentAudioRosarioRetainBufferingUpdate(int player,int percent);

		public void onFragmentAudioRosarioRetainMediaPlayerDuration(int player,int mediaFileLengthInMilliseconds);

		public void onFragmentAudioRosarioRetainSeekBarProgress(int player);
		
	}
	
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Precondition: attaching to an activity that lacks the callbacks fails at once instead of
		// at the first playback event.
		if(!(activity instanceof Callbacks))
		{
			throw new IllegalStateException("Error: La actividad debe implementar el callback del fragmento");
		}
		mCallbacks = (Callbacks) activity;
	}
	
	@Override
	public void onDetach()
	{
		super.onDetach();
		// Player listeners can still fire after detaching; the no-op object keeps them from
		// reaching the departed activity.
		mCallbacks = CallbacksVacios;
	}
	
	private MediaPlayer mediaPlayer1;
	private MediaPlayer mediaPlayer2;

	private int mediaFileLengthInMilliseconds1; //this value contains the song duration in milliseconds. Look at getDuration() method in MediaPlayer class
	/**
	 * Duration of player 2 in milliseconds, set only in onPostExecute after a successful prepare
	 * and 0 before that.
	 */
	private int mediaFileLengthInMilliseconds2;

	/**
	 * True once mediaPlayer1 holds a prepared stream; while true onClick skips preparing, so a
	 * different address passed for the same button is not loaded; cleared when there is no network
	 * or preparing fails.
	 */
	private boolean rosarioYa=false; 
	private boolean letaniasYa=false;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Keeps this instance and its two players across activity re-creation, so onCreate runs
		// and the players are built only once.
		setRetainInstance(true);
		
        mediaPlayer1 = new MediaPlayer();
        // Both players share this fragment as listener; onCompletion and onBufferingUpdate tell
        // them apart by comparing with mediaPlayer1.
        mediaPlayer1.setOnBufferingUpdateListener(this);
        mediaPlayer1.setOnCompletionListener(this);
        
        mediaPlayer2 = new MediaPlayer();
        mediaPlayer2.setOnBufferingUpdateListener(this);
        mediaPlayer2.setOnCompletionListener(this);
		
	}
	
	
	public void onStart()
	{
		super.onStart();
		// Re-sends play state, duration and seek progress to a newly attached activity; player 1
		// is checked first, and nothing is sent when neither plays.
		if (mediaPlayer1.isPlaying()){
			mCallbacks.onFragmentAudioRosarioRetainPlay(R.id.buttonPlayPauseRosario);
			mCallbacks.onFragmentAudioRosarioRetainMediaPlayerDuration(1,mediaFileLengthInMilliseconds1);
			mCallbacks.onFragmentAudioRosarioRetainSeekBarProgress(1);
		} else if (mediaPlayer2.isPlaying()){
			mCallbacks.onFragmentAudioRosarioRetainPlay(R.id.buttonPlayPauseLetanias);
			mCallbacks.onFragmentAudioRosarioRetainMediaPlayerDuration(2,mediaFileLengthInMilliseconds2);
			mCallbacks.onFragmentAudioRosarioRetainSeekBarProgress(2);
		}
	}
	
	/**
	 * Returns the position in milliseconds of player 1 or 2; any other number or a null player
	 * gives 0.
	 */
	public int getCurrentMediaPlayer(int player){
		
		int posicion=0;
		
		switch(player){
			case 1: if (mediaPlayer1 != null)
						posicion = mediaPlayer1.getCurrentPosition();
					break;
			case 2: if (mediaPlayer2 != null)
						posicion = mediaPlayer2.getCurrentPosition();
					break;
		}
		
		return posicion;
	}
    
    public void onClick(View v, final String direccion)
    {
    	// Taken on the UI thread for the background work, which runs on even if the user leaves
    	// the screen and getActivity() turns null.
    	final Activity actividad = getActivity();
    	new AsyncTask<Void, Void, Void>() // PARAMETROS: params, progress, result 
        {  
		// Metodo que corre antes de la tarea
			@Override  
			protected void onPreExecute()
			{
				// The busy indicator is shown only when this click will prepare a stream, on first
				// play or after an earlier failure.
				switch (v.getId()) {

				case R.id.buttonPlayPauseRosario:
					if (rosarioYa == false)
						getActivity().setProgressBarIndeterminateVisibility(true);
					break;
				
				case R.id.buttonPlayPauseLetanias:
					if (letaniasYa == false)
						getActivity().setProgressBarIndeterminateVisibility(true);
					break;
					
				}
				
			} 

		// Metodo que se ejecuta al lanzar la tarea  
			@Override  
			protected Void doInBackground(Void... params)  
			{
				
				//Metodos para hacer play de audio en MediaPlayer  
				
				switch (v.getId()) {
				
				case R.id.buttonPlayPauseRosario:
					try
					{
						// With no connection the player is left alone and the flag cleared, so the
						// next click retries the prepare.
						if (Mod_Utiles.isNetworkAvailable(actividad))
						{
							if (rosarioYa == false) {
								// A failed prepare leaves the player out of its idle state, which
								// setDataSource needs.
								mediaPlayer1.reset();
								mediaPlayer1.setDataSource(direccion);
								// prepare() blocks until the stream is ready, which is why it runs
								// in doInBackground rather than on the UI thread.
								mediaPlayer1.prepare();
								rosarioYa = true;
							}
							
						}else {
							rosarioYa = false;
							// Toasts must be shown on the UI thread; the isAdded check drops the
							// message if the screen was left meanwhile.
							actividad.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (isAdded()) mostrarToast(getResources().getString(R.string.errorSinConexion));
									}
								});
	
						}
					} catch (Exception e) {
						e.printStackTrace();
						// Clearing the flag makes onPostExecute leave the player untouched, while
						// the dialog tells the user the recording is unavailable.
						rosarioYa = false;
						actividad.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (!isAdded()) return;
								FragmentManager fm = getFragmentManager();
								Mod_Dialogos.DialogoGrabacionNoDisponible dialogo = new Mod_Dialogos.DialogoGrabacionNoDisponible();
								dialogo.show(fm, "DialogoGrabacionNoDisponible");
							}
						});
					
					}
					break;
				
				case R.id.buttonPlayPauseLetanias:
					try
					{
						if (Mod_Utiles.isNetworkAvailable(actividad))
						{
							if (letaniasYa == false)  {
								mediaPlayer2.reset();
								mediaPlayer2.setDataSource(direccion);
								mediaPlayer2.prepare();
								letaniasYa = true;
							}
							
						} else {
							letaniasYa = false;
							actividad.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (isAdded()) mostrarToast(getResources().getString(R.string.errorSinConexion));
									}
								});
	
						}
						
					} catch (Exception e) {
						e.printStackTrace();
						letaniasYa = false;
						actividad.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (!isAdded()) return;
								FragmentManager fm = getFragmentManager();
								Mod_Dialogos.DialogoGrabacionNoDisponible dialogo = new Mod_Dialogos.DialogoGrabacionNoDisponible();
								dialogo.show(fm, "DialogoGrabacionNoDisponible");
							}
						});
						
					}
					
					break;
					
					
				}
				
				return null;  
			}  

		// Metodo que corre al terminar la tarea  
			@Override  
			protected void onPostExecute(Void result)
			{  
				// The user has left the screen: its players are already released.
				if (!isAdded()) return;
				switch (v.getId()) {

				case R.id.buttonPlayPauseRosario:
					// Toggle: first tap after preparing starts player 1 and pauses player 2; a tap
					// while it plays pauses it and reports stop.
					if (rosarioYa == true){
						// Only valid after a successful prepare, which rosarioYa guarantees here.
						mediaFileLengthInMilliseconds1 = mediaPlayer1.getDuration(); // gets the song length in milliseconds from URL
						
						mCallbacks.onFragmentAudioRosarioRetainMediaPlayerDuration(1,mediaFileLengthInMilliseconds1);
						
						if(!mediaPlayer1.isPlaying()){
							mediaPlayer1.start();
							mediaPlayer2.pause();
							mCallbacks.onFragmentAudioRosarioRetainPlay(R.id.buttonPlayPauseRosario);
						} else {
							mediaPlayer1.pause();
							mCallbacks.onFragmentAudioRosarioRetainStop();
						}
						mCallbacks.onFragmentAudioRosarioRetainSeekBarProgress(1);
					}
					break;
				case R.id.buttonPlayPauseLetanias:
					if (letaniasYa == true){
						mediaFileLengthInMilliseconds2 = mediaPlayer2.getDuration(); // gets the song length in milliseconds from URL
						
						mCallbacks.onFragmentAudioRosarioRetainMediaPlayerDuration(2,mediaFileLengthInMilliseconds2);

						if(!mediaPlayer2.isPlaying()){
							mediaPlayer2.start();
							mediaPlayer1.pause();
							mCallbacks.onFragmentAudioRosarioRetainPlay(R.id.buttonPlayPauseLetanias);
						} else {
							mediaPlayer2.pause();
							mCallbacks.onFragmentAudioRosarioRetainStop();
						}
						mCallbacks.onFragmentAudioRosarioRetainSeekBarProgress(2);
					}
					
					break;
				}
				
				// Hides the busy indicator in every case, including a failed prepare.
				getActivity().setProgressBarIndeterminateVisibility(false);  
			} 
			
		// Sobreescribir si la tarea es cancelada   
			@Override
			protected void onCancelled()
			{
				// Runs in place of onPostExecute if the task is cancelled.
				mostrarToast(getResources().getString(R.string.tareaCancelada));
			}

        }.execute();
        
    }
	
	/**
	 * Seeks the player tied to the seek bar to the given milliseconds; returning false leaves the
	 * touch event unconsumed so the seek bar still handles it.
	 */
	public boolean onTouch(View v, int playPositionInMilliseconds)
	{
		switch (v.getId()) {
        
			case R.id.seekBarPlay1:
	        	mediaPlayer1.seekTo(playPositionInMilliseconds);
				break;
				
			case R.id.seekBarPlay2:
	        	mediaPlayer2.seekTo(playPositionInMilliseconds);
				break;
				
			}
		
		return false;
	}
	
	public void onCompletion(MediaPlayer mp)
	{
		// Any player that is not mediaPlayer1 is reported as player 2.
		if ( mp.equals(mediaPlayer1) )
			mCallbacks.onFragmentAudioRosarioRetainCompletion(1);
		else
			mCallbacks.onFragmentAudioRosarioRetainCompletion(2);
	}
	
	public void onBufferingUpdate(MediaPlayer mp, int percent)
	{
		if ( mp.equals(mediaPlayer1) )
			mCallbacks.onFragmentAudioRosarioRetainBufferingUpdate(1,percent);
		else
			mCallbacks.onFragmentAudioRosarioRetainBufferingUpdate(2,percent);
	}

	public void onBackPressed()
	{
		if(mediaPlayer1.isPlaying())
    		mediaPlayer1.pause();
    		
    	if(mediaPlayer2.isPlaying())
    		mediaPlayer2.pause();
    	
		if (mediaPlayer1 != null || mediaPlayer2 != null ){
			
			Mod_Dialogos.DialogoCerrarRosario dialogo = new Mod_Dialogos.DialogoCerrarRosario();
			
		}
    	
    }
	
	/**
	 * With a retained instance this runs only when the fragment is finally destroyed, not on
	 * rotation, so playback continues across re-creation.
	 */
	@Override
	public void onDestroy() {
		
		// stop and release mediaPlayer
		if (mediaPlayer1 != null) {
			mediaPlayer1.stop();
			mediaPlayer1.release();
		}
		if (mediaPlayer2 != null) {
			mediaPlayer2.stop();
			mediaPlayer2.release();
		}
		
		super.onDestroy();
		
	}
	
	/**
	 * Pauses both players and reports stop for each, but leaves the prepared flags set, so a later
	 * click resumes without preparing again.
	 */
	public void pararMediaPlayer()
	{
		if (mediaPlayer1 != null) {
			mediaPlayer1.pause();
			mCallbacks.onFragmentAudioRosarioRetainStop();
		}
		if (mediaPlayer2 != null) {
			mediaPlayer2.pause();
			mCallbacks.onFragmentAudioRosarioRetainStop();
		}
		
	}
	
}
