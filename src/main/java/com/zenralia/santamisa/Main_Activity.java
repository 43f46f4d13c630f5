package com.zenralia.santamisa;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import modulos.Mod_Configuracion;
import modulos.Mod_Constantes;
import modulos.Mod_Dialogos;
import modulos.Mod_Preferencias;

/**
 * Base for the app's screens: each subclass implements selectItem and must call
 * preparacionNavigationDrawer during onCreate. onPostCreate, onOptionsItemSelected and
 * onConfigurationChanged all use drawerToggle, which is only created there.
 */
abstract class Main_Activity extends ActionBarActivity implements Mod_Constantes, SharedPreferences.OnSharedPreferenceChangeListener, Mod_Configuracion {

	private final String NOMBRE_ACTIVITY = getClass().getSimpleName();

	protected CharSequence tituloSeccion;
	private CharSequence tituloApp;
	private CustomDrawerAdapter adapter; 

	protected List<DrawerItem> dataList;
	protected int colorDrawerBackground;
	protected int colorTexto;
	protected String mensaje;
	protected String langPagina;
	/** Tema con el que se construyó esta instancia. */
	private int temaPagina;
	/**
	 * Paneles del layout de la pantalla: "uno", "dos" o "tres". Cada actividad lo fija y sus
	 * fragments lo leen.
	 */
	String pantalla;
	/**
	 * Static, so every activity's onCreate replaces the instance that all other activities see.
	 */
	public static Mod_Preferencias preferencias;

	protected DrawerLayout drawerLayout;
	protected ListView drawerList;
	protected Toast toast;
	protected int duration = Toast.LENGTH_LONG;
	private static SharedPreferences prefs;
	private ActionBarDrawerToggle drawerToggle;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		//Carga las preferencias del usuario
		preferencias = new Mod_Preferencias(this);

		//Almacena el idioma por defecto de esta instancia
		langPagina = preferencias.getLangPref();
		//Actualiza el Locale con el idioma que contiene el campo de preferencias
		preferencias.actualizarLocale();
		//Establece el tema de la aplicación al que contiene el campo de preferencias
		temaPagina = preferencias.getTema();
		setTheme(temaPagina);

		// The locale and theme are applied before super.onCreate, so views inflated afterwards
		// take the chosen theme and language.
		super.onCreate(savedInstanceState);

		//Establece la cadena PRÓXIMAMENTE
		mensaje = getResources().getString(R.string.proximamente);

		//Inicializa la variable que contendrá el menú lateral
		dataList = new ArrayList<>();

		//Establece el nombre de la App
		tituloApp = getString(getApplicationInfo().labelRes);

		//Variable para almacenar la tabla con las referencias a colores
		int[] estilos = new int[] {R.attr.colorBackDrawer, R.attr.colorTextoToast};
		// Both attributes are resolved against the theme set above. Index 0 is the drawer
		// background and index 1 is the toast text, matching the order in estilos.
		TypedArray a = obtainStyledAttributes(estilos);          

		colorDrawerBackground = getResources().getColor(a.getResourceId(0, 0));
		colorTexto = getResources().getColor(a.getResourceId(1, 0));

		// The TypedArray is released only after both colours are read.
		a.recycle();

	}

	@Override
	public void onRestart() {
		super.onRestart();
		// langPagina and temaPagina hold the language and theme this instance was built with. If
		// either was changed while this activity was stopped (its theme listener is off while it
		// is paused), the activity is rebuilt so its strings and colours reload.
		String langDefecto = preferencias.getLangPref();
		if (!langPagina.equals(langDefecto) || temaPagina != preferencias.getTema()){
			restartActivity();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		getSupportActionBar().setTitle(tituloSeccion);

		//Manage Google Analytics data
		EasyTracker.getInstance().activityStart(this); 

		//Obtención de parámetros de configuración
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Monitorea los cambios en las preferencias para detectar cambios en el tema
		prefs.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		//Desmonitorea los cambios en las preferencias
		prefs.unregisterOnSharedPreferenceChangeListener(this);     
	}   

	@Override
	public void onStop() {
		super.onStop();
		//Manage Google Analytics data
		EasyTracker.getInstance().activityStop(this); 

	}

	@Override
	protected void onDestroy()  {
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedState) {
		super.onRestoreInstanceState(savedState);
	}   

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
	}

	/**
	 * This must run after setContentView, because drawer_layout and left_drawer are looked up in
	 * the current layout. The list shows dataList, so the subclass fills it.
	 */
	public void preparacionNavigationDrawer() {
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

		adapter = new CustomDrawerAdapter(this, R.layout.drawer_item,         
				dataList);

		drawerList = (ListView) findViewById(R.id.left_drawer);
		drawerList.setAdapter(adapter);
		drawerList.setOnItemClickListener(new DrawerItemClickListener());
		drawerList.setBackgroundColor(colorDrawerBackground);

		// enable ActionBar app icon to behave as action to toggle nav drawer
   		// ActionBarDrawerToggle ties together the the proper interactions
		// between the sliding drawer and the action bar app icon
		if (preferencias.getTema() == R.style.Theme_Compatdark) {
			drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_navigation_drawer_dark, R.string.drawer_open, R.string.drawer_close) {

				/** Called when a drawer has settled in a completely closed state. */
				public void onDrawerClosed(View view) {
					getSupportActionBar().setTitle(tituloSeccion);
					// The menu is prepared again whenever the drawer opens or closes, so the items
					// can match the drawer state.
					supportInvalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
				}

				/** Called when a drawer has settled in a completely open state. */
				public void onDrawerOpened(View drawerView) {
					getSupportActionBar().setTitle(tituloApp);
					supportInvalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
				}
			};
		} else {
			drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_navigation_drawer_light, R.string.drawer_open, R.string.drawer_close) {

				/** Called when a drawer has settled in a completely closed state. */
				public void onDrawerClosed(View view) {
					getSupportActionBar().setTitle(tituloSeccion);
					supportInvalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
				}

				/** Called when a drawer has settled in a completely open state. */
				public void onDrawerOpened(View drawerView) {
					getSupportActionBar().setTitle(tituloApp);
					supportInvalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
				}
			};
		}
		drawerLayout.setDrawerListener(drawerToggle);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
	}


	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			selectItem(position);
		}
	}
	
	abstract void selectItem(int position);

	@Override
	public void onBackPressed() {
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		// Back pops fragments first. With an empty back stack it shows the invitation dialog, and
		// super.onBackPressed is never reached.
		if (fragmentManager.getBackStackEntryCount() > 0) {
			fragmentManager.popBackStack();
		} else {
			new Mod_Dialogos.DialogoInvitame().show(fragmentManager, "DialogoInvitame");

		}
	}

	/**
	 * The support library no longer shows the window's progress, so the indicator of
	 * drawer_layout is shown instead.
	 */
	@Override
	public void setSupportProgressBarIndeterminateVisibility(boolean visible) {
		findViewById(R.id.progreso).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/*******************************************************************
	 * 
	 *                        MENÚ DE OPCIONES
	 * 
	 ******************************************************************/

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		boolean resultado = true;

		// Activate the navigation drawer toggle
		if ( !drawerToggle.onOptionsItemSelected(item)) {

			Intent intent;

			switch (item.getItemId())
			{
			case R.id.MnuOpc1:
				// Presentamos la actividad que contiene las Preferencias
				intent = new Intent(this, Activity_Preferencias.class);	
				startActivity(intent);
				// Iniciamos el proceso de escucha de campios en las preferencias
				prefs.registerOnSharedPreferenceChangeListener(this);
				break;
			case R.id.MnuOpc2:
				// Presentamos la actividad para compartir
				intent = new Intent(this, Activity_Compartir.class);	
				startActivity(intent);
				break;
			case R.id.cambiar_tema:
				// Establecemos y almacenamos el tema contrario al que tenemos asignado
				int temaNuevo;
				if (preferencias.getTema() == R.style.Theme_Compatdark) {
					temaNuevo = R.style.Theme_Compatlight;
				} else {
					temaNuevo = R.style.Theme_Compatdark;
				}
				// Writing the "tema" key triggers onSharedPreferenceChanged, which restarts the
				// activity to apply the new theme.
				preferencias.setTema(temaNuevo);
				break;

			case R.id.MnuOpc3: 
				// Presentamos la actividad que permite enviar un comentario por email
				final Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setType("message/rfc822");
				// The two strings are joined with no separator.
				String subject = getString(R.string.feedbackTitle) + getString(R.string.app_name);
				final String[] aEmailList = { EMAIL_1, EMAIL_2 };
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
				emailIntent.putExtra(Intent.EXTRA_EMAIL, aEmailList);
				final String titulo = getString(R.string.feedbackbutton);
				startActivity(Intent.createChooser(emailIntent, titulo));
				break;
			case R.id.MnuOpc4:
				// Abrimos la ficha de la versión Premium en el Market
				intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(LINK_PREMIUM));
				startActivity(intent);
				break;

			default:
				// Devolvemos el control a la clase padre
				resultado = super.onOptionsItemSelected(item);
				break;
			}
		}
		return resultado;
	}

	@Override 
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggles
		drawerToggle.onConfigurationChanged(newConfig);
	}

	/*******************************************************************
	 * 
	 *                  MANEJO DE LOS CAMBIOS DE PREFERENCIAS
	 * 
	 ******************************************************************/
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Comprobar si ha habido algún cambio en el campo del tema
		if (key.equals("tema")){
			//Reiniciamos la actividad para aplicar el cambio de tema
			restartActivity();
		}
	}

	/**
	 * This reuses the launching Intent, so the restarted activity gets the same extras and reads
	 * theme and language again in onCreate.
	 */
	protected void restartActivity() {
		Intent intent = getIntent();
		finish();
		startActivity(intent);
	}

	/**
	 * Establece el idioma indicado para esta instancia de la Aplicación.
	 */
	public void actualizarLocale() {
		ContextWrapper contextWrapper = new ContextWrapper(this);
		Configuration config = contextWrapper.getBaseContext().getResources().getConfiguration();
		//Obtenemos, aplicamos y almacenamos, el idioma definido en las preferencias de la aplicación
		langPagina = preferencias.getLangPref();
		Locale locale = new Locale(langPagina);
		Locale.setDefault(locale);
		config.locale = locale;
		contextWrapper.getBaseContext().getResources().updateConfiguration(config, contextWrapper.getBaseContext().getResources().getDisplayMetrics());
	}


	/**
	 * Shows the "proximamente" text at the user's text size in sp, using the dark colours whatever
	 * the current theme.
	 */
	public void mostrarToast() {
		toast = Toast.makeText(this, mensaje, duration);
		View view = toast.getView(); 
		TextView textoToast = (TextView) view.findViewById(android.R.id.message);
		textoToast.setTextSize(TypedValue.COMPLEX_UNIT_SP, preferencias.getTamanyoTexto());
		view.setBackgroundColor(getResources().getColor(R.color.colorBackDrawerDark));
		textoToast.setTextColor(getResources().getColor(R.color.colorTextoDark));
		toast.show();
	}

}
