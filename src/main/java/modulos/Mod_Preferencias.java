package modulos;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.zenralia.santamisa.R;

import java.util.Locale;

import objetos.Fecha;

/**
 * Gestiona y almacena las preferencia del ususario en la aplicación.
 */
public class Mod_Preferencias implements Mod_Configuracion, Mod_Constantes {
	/**
	 * Every setter commits at once through the single shared editor, so each value is written
	 * before the setter returns.
	 */
	private final Context context;
	private final Configuration config;
	private final SharedPreferences settings;
	private final SharedPreferences.Editor editor;
	private final ContextWrapper contextWrapper;

	/**
	 * The getters seed defaults on first run. getLangPref stores the language and also applies it
	 * through actualizarLocale.
	 */
	public Mod_Preferencias(Context context) {
		this.context = context;
		contextWrapper = new ContextWrapper(context);
		config = contextWrapper.getBaseContext().getResources().getConfiguration();
		settings = PreferenceManager.getDefaultSharedPreferences(this.context);
		editor = settings.edit();

		//Almacena los datos iniciales si se trata de la primera vez que se ejecuta.
		getFechaInstalacion();
		getLangDispositivo();
		getLangPref();
		getTema();
	}

	/*************************************************************
	 * 
	 *                   Almacena las peferencias
	 * 
	 ************************************************************/

	private void setFechaInstalacion() {
		Fecha hoy = new Fecha();
		String fechaHoy = hoy.toString();
		editor.putString("instalacion",fechaHoy);
		editor.commit();
	}

	private void setLangDispositivo(String langDispositivo) {
		editor.putString("langDispositivo",langDispositivo);
		editor.commit();		    		
	}

	public void setLangPref(String langPref) {
		editor.putString("idioma",langPref);
		editor.commit();	
		actualizarLocale();
	}

	private void setPosicionCalendario(int posicion) {
		editor.putString("diaSemana",String.valueOf(posicion));
		editor.commit();
	}

	private void setProximoAviso() {
		final double ACCESOS_PARCIALES = 5d;
		// The interval lies in [5, 10) and is truncated to 5–9. For example, with 12 accesses and
		// random 0.4, the next notice is at 12 + 7 = 19. This local 5 hides the interface's
		// ACCESOS_PARCIALES.
		final double interval = ACCESOS_PARCIALES * (1 + Math.random());
		long proximoAviso = getAccesosTotales() + (long) interval;
		editor.putLong("aviso", proximoAviso);
		editor.commit();
	}

	public void setAccesosTotales() {
		long accesosTotales = getAccesosTotales() + 1;
		editor.putLong("accesos", accesosTotales);
		editor.commit();
	}

	public void setPrimeraEjecucion() {
		editor.putBoolean("primera", false);
		editor.commit();
	}

	private void setTamanyoTexto(int text_size) {
		editor.putString("text_size", String.valueOf(text_size));
		editor.commit();	

	}

	public void setTema(int tema) {
		editor.putInt("tema", tema);
		editor.commit();
	}

	public void setTTSCheck(boolean ttsCheck) {
		editor.putBoolean("ttsCheck", ttsCheck);
		editor.commit();
	}

	public void setTTSok(boolean ttsOK) {
		editor.putBoolean("ttsOK", ttsOK);
		editor.commit();		
	}

	public void setTTSNoMostrar(boolean b) {
		editor.putBoolean("ttsNoMostrar", b);
		editor.commit();		
	}

	/*************************************************************
	 * 
	 *                  Lee las peferencias guardadas
	 * 
	 ************************************************************/

	/**
	 * GetFechaInstalacion: Obtiene la fecha de la primera instalación de la aplicación en la versión.
	 * @return la fecha de la primera instalación de la aplicación en el dispositivo.
	 */
	public String getFechaInstalacion() {
		// An empty string means the value is absent. The recursive call re-reads the stored date
		// and ends once a non-empty value is stored.
		String fechaInstalacion = settings.getString("instalacion", "");
		//Comprobamos si existe el parámetro
		if (fechaInstalacion.equals("")){
			//Si no existe el parámetro debe asignarse la fecha de hoy y almacenarla en el parámetro  
			setFechaInstalacion();
			//Volvemos a leer la fecha desde el campo de preferencias
			fechaInstalacion = getFechaInstalacion();
		}
		return fechaInstalacion;
	}

	/**
	 * GetLangDispositivo: Obtiene el identificativo del sistema operativo del dispositivo.
	 * @return el código de idioma del dispositivo.
	 */
	public String getLangDispositivo() {
		//Cargar el idioma configurado en el dispositivo
		String dispositivo =settings.getString("langDispositivo", "");
		//Compruebo si existe el parámetro
		if (dispositivo.equals("")){
			//Si no existe el parámetro debe asignarse el idioma del dispositivo y almacenarlo en el parámetro  
			dispositivo = config.locale.getLanguage();
			setLangDispositivo(dispositivo);
		}
		return dispositivo;
	}

	public String getLangPref() {
		//Cargar el idioma configurado en el dispositivo
		String langPref =settings.getString("idioma", "");
		//Compruebo si existe el parámetro
		if (langPref.equals("")){
			//Si no existe el parámetro debe asignarse el idioma del dispositivo y almacenarlo en el parámetro  
			langPref = "en";
			String getLangDispositivo = getLangDispositivo();

			String[] idiomasTabla = context.getResources().getStringArray(R.array.codigoidioma);
			for(int i= 0; i < idiomasTabla.length ; i++){
				if (idiomasTabla[i].equals(getLangDispositivo)) {
					langPref = idiomasTabla[i];
					break;
				}
			} 

			setLangPref(langPref);
		}
		return langPref;
	}

	public int getPosicionCalendario() {
		// 99 marks an absent value. A stored value that is not numeric makes Integer.valueOf
		// throw.
		String prefPosicion =settings.getString("diaSemana", "99");
		int posicion = Integer.valueOf(prefPosicion);	
		if (posicion == 99) {
			//Si no existe el parámetro debe asignarse la primera posición y almacenarla en el parámetro
			posicion = 0;
			setPosicionCalendario(posicion);
		} 
		return posicion;
	}

	public long getProximoAviso() {
		// With no value stored, this falls back to ACCESOS_PARCIALES (10), so the first notice
		// comes at 10 accesses.
		return settings.getLong("aviso",ACCESOS_PARCIALES);
	}

	public long getAccesosTotales() {
		return settings.getLong("accesos",0);
	}

	public boolean getPrimeraEjecucion() {
		return settings.getBoolean("primera",true);
	}

	public String getsID() {
		return Mod_Installation.id(context);
	}

	public int getTamanyoTexto() {
		String baseTexto;
		// "0" marks an absent value. The default of 20 is stored and used as sp by the toast.
		baseTexto = settings.getString("text_size","0");
		int texto = Integer.valueOf(baseTexto);
		if (texto == 0) {
			texto = 20;
			setTamanyoTexto(texto);
		}
		return texto;
	}

	public int getTema() {
		// A stored 0 means no theme is set, and the manifest theme is used and saved.
		int temaApp = settings.getInt("tema", 0);
		//Compruebo si existe el parámetro
		if (temaApp == 0){
			//Si no existe el parámetro debe asignarse el tema por defecto y almacenarlo en el parámetro
			temaApp = context.getApplicationInfo().theme;
			setTema(temaApp);
		}
		return temaApp;
	}

	public boolean getTTSCheck(){
		return settings.getBoolean("ttsCheck", false);
	}

	public boolean getTTSok(){
		return settings.getBoolean("ttsOK", false);
	}

	public boolean getTTSNoMostrar(){
		return settings.getBoolean("ttsNoMostrar", false);
	}

	public int getVersionNumber(){

		int versionNumber;

		try {
			versionNumber = context.getPackageManager().getPackageInfo(PACKAGE, 0).versionCode;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// 10 is returned if PACKAGE is not found.
			versionNumber = 10;
		}

		return versionNumber;
	}

	/*************************************************************
	 * 
	 *                  Métodos generales
	 * 
	 ************************************************************/

	public boolean evaluarAviso() {
		boolean aviso = false;

		// For example, at 10 accesses with the default threshold of 10, this returns true and
		// moves the threshold to between 15 and 19.
		if (getAccesosTotales() >= getProximoAviso()) {
			setProximoAviso();
			aviso = true;
		}
		return aviso;
	}

	/**
	 * Establece el idioma indicado para esta instancia de la Aplicación.
	 */
	public void actualizarLocale() {
		//Obtenemos, aplicamos y almacenamos, el idioma definido en las preferencias de la aplicación
		Locale locale = new Locale(getLangPref());

		Locale.setDefault(locale);
		config.locale = locale;
		contextWrapper.getBaseContext().getResources().updateConfiguration(config, contextWrapper.getBaseContext().getResources().getDisplayMetrics());

	}

}
