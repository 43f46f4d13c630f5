package com.zenralia.santamisa;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import lanriFen.BDLecturasAcc;
import lanriFen.BDLecturasDef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import modulos.Mod_Utiles;

import objetos.ClaveUnidadMensual;
import objetos.Fecha;
import objetos.UnidadMensual;

/**
 * Headless retained fragment that loads month and day readings off the UI thread and reports back
 * through Callbacks. Its cache is static, so it outlives each fragment instance.
 */
public class Fragment_Calendario_Retain extends Main_Fragment 
{
	static interface Callbacks 
	{
		void onFragmentCalendarioRetainOnPostExecute(UnidadMensual packActual);
		void onFragmentCalendarioRetainLecturasDia(BDLecturasDef actual);
		void onFragmentCalendarioRetainProgressBar(boolean estado);
	}
	
	// ESTRUCTURAS RETAIN
    private static ClaveUnidadMensual clave;
    /**
     * Cache of loaded months keyed by language, month and year. Entries are added here and never
     * removed. The load tasks write it from their background threads, hence the synchronized map.
     */
    private static Map<ClaveUnidadMensual, UnidadMensual> packLecturas = Collections.synchronizedMap(new HashMap<ClaveUnidadMensual, UnidadMensual>());
    
    // CALLBACKS
    private static Callbacks CallbacksVacios = new Callbacks() 
    {
        public void onFragmentCalendarioRetainOnPostExecute(UnidadMensual packActual) {}        
        public void onFragmentCalendarioRetainLecturasDia(BDLecturasDef actual) {}
        public void onFragmentCalendarioRetainProgressBar(boolean estado) {}        
    };
    /**
     * Starts as the no-op callbacks, so tasks finishing while no activity is attached call into
     * nothing instead of a null reference.
     */
    private Callbacks mCallbacks = CallbacksVacios;
	   
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
        // The host activity must implement Callbacks, or attaching fails at once.
        if (!(activity instanceof Callbacks)) throw new IllegalStateException("Error: La actividad debe implementar el callback del fragmento");
        mCallbacks = (Callbacks) activity;
	}
	
	@Override
	public void onDetach()
	{
		super.onDetach();
		// Drops the reference to the departing activity.
		mCallbacks = CallbacksVacios;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The instance survives activity recreation, so a running task's later mCallbacks calls
        // reach the new activity after onAttach.
        setRetainInstance(true);
        
        // Si la fecha es nula, coger la fecha actual
        if (clave == null) 
        {
        	int mes, any;
        	Fecha hoy = new Fecha();
            mes = hoy.getMes();
            any = hoy.getAnyo();
        	// The key is static and persists across instances; it resets to the current month only
        	// when missing or when the language preference changed.
        	clave = new ClaveUnidadMensual(Main_Activity.preferencias.getLangPref(), mes, any);
        }
        // Si ha cambiado el idioma, volver a la fecha actual con el idioma nuevo
        else if (!clave.getIdioma().equals(Main_Activity.preferencias.getLangPref()))
        {
        	int mes, any;
        	Fecha hoy = new Fecha();
            mes = hoy.getMes();
            any = hoy.getAnyo();
        	clave = new ClaveUnidadMensual(Main_Activity.preferencias.getLangPref(), mes, any);
        }
    }
	
    public void setLecturasMes()
    {
		// Taken on the UI thread for the background work: getActivity() is null while a rotation
		// recreates the activity and once the screen is left.
		final Activity actividad = getActivity();
		/*************************************************************************************************/
		// AsyncTask que lee las lecturas disponibles para el mes seleccionado
		/*************************************************************************************************/
		new AsyncTask<Void, Void, Void>()
		{
			private List<BDLecturasDef> regLectDisponibles;
			private UnidadMensual unidadMensual;
			
			@Override
			protected void onPreExecute()
			{				
				mCallbacks.onFragmentCalendarioRetainProgressBar(true);
				
				// Inicializo pack de lecturas
				if (packLecturas.containsKey(clave))
				{
					// A month already cached keeps its list; a non-empty list skips the network
					// fetch.
					unidadMensual = packLecturas.get(clave);
					regLectDisponibles = unidadMensual.getRegLectDisponibles();									
				}
				else
				{
					// An empty list makes doInBackground fetch the month. The new unit enters the
					// cache only after a successful fetch.
					regLectDisponibles = new ArrayList<BDLecturasDef>(0);
					unidadMensual = new UnidadMensual(clave, regLectDisponibles, null);
				}
			}
			
			@Override
			protected Void doInBackground(Void... param)
			{
				try
				{
					// An empty list cached earlier is fetched again on every call.
					if (regLectDisponibles.size() == 0) // Si no tengo lecturas disponibles, las cargo
					{
						// Si hay conexión a la red...
						if (Mod_Utiles.isNetworkAvailable(actividad))
						{
							// The unit's own key is the month this task loads, even if the user
							// has moved to another month meanwhile.
							ClaveUnidadMensual claveTarea = unidadMensual.getClave();
							regLectDisponibles = BDLecturasAcc.getLectDisponibles(claveTarea.getMes(), claveTarea.getAny(), claveTarea.getIdioma());							
							unidadMensual.setRegLectDisponibles(regLectDisponibles);
							packLecturas.put(claveTarea, unidadMensual);							
						}
						else
						{
				    		// Toasts touch views, so they are posted to the UI thread.
				    		actividad.runOnUiThread(new Runnable()
				    		{
				    			public void run() {if (isAdded()) mostrarToast(getResources().getString(R.string.errorSinConexion));}
				    		});
						}						
					}
				}
				catch (Exception e) 
				{
					// On failure the cache is not updated, and onPostExecute still delivers the
					// unit with its current list.
					e.printStackTrace();
		    		actividad.runOnUiThread(new Runnable()
		    		{
		    			public void run() {if (isAdded()) mostrarToast(getResources().getString(R.string.errorAccesoLect));}
		    		});
				}
				
				return null;
			}
			
			@Override
			protected void onPostExecute(Void p)
			{
				// Actualizo la barra de estado
				mCallbacks.onFragmentCalendarioRetainProgressBar(false);
				
				// Enviar al fragmento (usando el callback) los datos necesarios para actualizar el calendario
				mCallbacks.onFragmentCalendarioRetainOnPostExecute(unidadMensual);
			}
			
			@Override
			protected void onCancelled() 
			{
				getActivity().runOnUiThread(new Runnable()
				{
			   		public void run() {mostrarToast(getResources().getString(R.string.tareaCancelada));}
			   	});
			}
		}.execute();
	}
	
	public void accesoLectura(final Fecha fechaBusqueda)
	{		
		final Activity actividad = getActivity();
		/******************************************************************/
		// Acceso a las lecturas (servidor remoto), para día seleccionado
		/******************************************************************/
		new AsyncTask<Void, Void, Void>()
		{
			private List<BDLecturasDef> regLecturas;
			private BDLecturasDef lecturasDia;
			private UnidadMensual unidadMensual;
			
			@Override
			protected void onPreExecute()
			{
				// Actualizo la barra de estado
				mCallbacks.onFragmentCalendarioRetainProgressBar(true);
				
				// Inicializo pack de lecturas
				if (packLecturas.containsKey(clave))
				{
					unidadMensual = packLecturas.get(clave);
					regLecturas = unidadMensual.getRegLecturas();
					if (regLecturas == null) regLecturas = new ArrayList<BDLecturasDef>();
				}
				else getActivity().runOnUiThread(new Runnable() {
					public void run() {mostrarToast(getResources().getString(R.string.errorAccesoLect));}
				});
			}
			
			@Override
			protected Void doInBackground(Void... param)
			{
				// Sin pack de lecturas para el mes no hay nada que buscar
				if (unidadMensual == null) return null;
				
				try
				{
					// Busco mis lecturas en el objeto retained
					lecturasDia = unidadMensual.getLecturas(fechaBusqueda);
					
					// Las lecturas no están en el repositorio, 
					// así que las descargo del servidor remoto y las añado
					if (lecturasDia == null)
					{
						if (Mod_Utiles.isNetworkAvailable(actividad))
						{
							// An empty server result makes get(0) throw IndexOutOfBoundsException,
							// handled below as a reading-access error.
							lecturasDia = BDLecturasAcc.getLecturas(fechaBusqueda, unidadMensual.getClave().getIdioma()).get(0);
							// The day is appended to the month's list and the unit is re-stored,
							// so later calls read the cached copy.
							regLecturas.add(lecturasDia);
							unidadMensual.setRegLecturas(regLecturas);
							packLecturas.put(unidadMensual.getClave(), unidadMensual);
						}
						else actividad.runOnUiThread(new Runnable()
						{
		    				public void run() {if (isAdded()) mostrarToast(getResources().getString(R.string.errorSinConexion));}
		    			});						
					}					
				}
				catch (IndexOutOfBoundsException e)
				{
					e.printStackTrace();
					actividad.runOnUiThread(new Runnable() {
						public void run() {if (isAdded()) mostrarToast(getResources().getString(R.string.errorAccesoLect));}
					});
				}
				
				return null;
			}
			
			@Override
			protected void onPostExecute(Void p)
			{
				// Actualizo la barra de estado
				mCallbacks.onFragmentCalendarioRetainProgressBar(false);
				
				// Enviar al fragmento (usando el callback) las lecturas del día
				if (lecturasDia != null) mCallbacks.onFragmentCalendarioRetainLecturasDia(lecturasDia);
			}
			
			@Override
			protected void onCancelled() 
			{
				getActivity().runOnUiThread(new Runnable(){
			   		public void run() {mostrarToast(getResources().getString(R.string.tareaCancelada));}
			   	});
			}
		}.execute();		
	}
	
	/**
	 * Moves the key one month back or forward and reloads. Month 1 of year Y going back becomes
	 * month 12 of Y-1; month 12 going forward becomes month 1 of Y+1. Any other view keeps the
	 * month but reloads with the current language.
	 */
	public void onClick(View v)
    {
    	// Recojo mes y año actuales
		int mes, any;
		mes = clave.getMes();
    	any = clave.getAny();    	
    	
    	// Coger el botón pulsado (mes anterior o posterior)
    	if (v.getId() == R.id.prevMonth)
    	{
    		if (mes <= 1)
    		{
    			mes = 12;
    			any--;
    		}
    		else mes--;
    	}
    	
    	if (v.getId() == R.id.nextMonth)
    	{
    		if (mes > 11)
    		{
    			mes = 1;
    			any++;
    		}
    		else mes++;
    	}

    	// Actualizo la fecha de búsqueda del calendario
    	clave = new ClaveUnidadMensual(Main_Activity.preferencias.getLangPref(), mes, any);
    	
    	// Cargo las lecturas del nuevo mes
    	setLecturasMes();
    }	
}
