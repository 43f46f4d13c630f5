package com.zenralia.santamisa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import lanriFen.BDLecturasDef;

import objetos.Fecha;
import objetos.UnidadMensual;

/**
 * Home screen. With three panes it shows the parts of the Mass, the calendar and an image (later
 * the readings or the Creed). With one pane it shows only the parts of the Mass and opens the
 * readings in Activity_Lecturas.
 */
public class Activity_Principal extends Main_Activity implements Fragment_Misas.Callbacks, Fragment_Calendario.Callbacks,
															Fragment_Calendario_Retain.Callbacks, Fragment_LecturaTexto.Callbacks, Fragment_LecturaTexto_Retain.Callbacks{
	
	/**
	 * Static, so it lives as long as the process: the silence message appears once per process,
	 * not on every recreation of the activity.
	 */
	private static boolean inicioSesion = true; //indica si estamos al inicio de la sesión
	/**
	 * Read before preferencias.setPrimeraEjecucion at the end of onCreate, so the drawer opening
	 * and the shortcut happen only on the first launch.
	 */
	private boolean isFirstStart;
	
	private Fragment_Misas fragmentMisas; //fragment las partes de la misa
	private Fragment_Calendario fragmentCalendario; //fragment calendario
	private Fragment_Calendario_Retain fragmentCalendarioRetain; //fragment para controlar los eventos del calendario
	private Fragment_LecturaTexto fragmentLecturas; //fragment para mostrar las lecturas
	private Fragment_LecturaTexto_Retain fragmentLecturasRetain; //fragment para cargar las lecturas
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
			
		//Asociamos la actividad al layout:
		//Solicitamos el uso del progressBar en esta activity
		supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		
		//Establecemos la vista:
		setContentView(R.layout.drawer_layout);
		
		//Obtenemos si es la primera ejecución de la app
		isFirstStart = preferencias.getPrimeraEjecucion();

		/**
		 * Modificamos el titulo de la sección
		 */
		tituloSeccion = getText(R.string.santaMisa);
		
		//Obtenemos una referencia al LayoutInflater
		LayoutInflater inflater = getLayoutInflater();			
			
		LinearLayout container = (LinearLayout) findViewById(R.id.content_frame);			
		
		/**
		 * Asignamos el contenido al viewGroup
		 */	
		inflater.inflate(R.layout.principal, container);	
		
		preparacionNavigationDrawer();
		
		// On the first launch only, opens the drawer so the sections can be seen. Views are only
		// touched on the UI thread, so the opening is posted to it.
		Runnable abrirDrawer = new Runnable() {

		    @Override
		    public void run() {
		        //Abrimos el NavigationDrawer si es la primera ejecución
		    	if (isFirstStart)
		    		drawerLayout.openDrawer(drawerList);
					
		}};
		
		drawerLayout.post(abrirDrawer);
		
		// The pane count is worked out from the frames the inflated layout contains: detalle3
		// means three, detalle2 means two, otherwise one.
		if (findViewById(R.id.framelayout_contenedor_detalle3)!=null) {
			//pantalla triple
			pantalla = TRESPANELES;
		} else if (findViewById(R.id.framelayout_contenedor_detalle2)!=null){
			//pantalla dual
			pantalla = DOSPANELES;
			
		}else{
			//pantalla simple
			pantalla = UNPANEL;
		}
		
		/**
		 * Completamos la listaNavigationDrawer
		 */
		if (pantalla == UNPANEL)
			dataList.add(new DrawerItem(R.string.lecturasMisa, R.attr.ic_book_attr));
		// Indices used by selectItem. Single pane: 0 Lecturas, 1 Rosario, 2 Angelus, 3 Coronilla,
		// 4 Sagrario, 5 Oraciones. Otherwise everything starts at 0 Rosario. There is no Santa
		// Misa entry because this is that screen.
		dataList.add(new DrawerItem(R.string.santoRosario, R.attr.ic_rosario_attr));
		dataList.add(new DrawerItem(R.string.angelus, R.attr.ic_angel_attr));
		dataList.add(new DrawerItem(R.string.coronilla, R.attr.ic_jesus_attr));
		dataList.add(new DrawerItem(R.string.visitaSagrario, R.attr.ic_vela_attr));
		dataList.add(new DrawerItem(R.string.oracionesComunes, R.attr.ic_oracion_attr));
		
		//obtenemos una referencia al FragmentManager
		FragmentManager fm = getSupportFragmentManager();		
		//obtenemos una transacción
		FragmentTransaction ft = fm.beginTransaction();
		
		// Only the three-pane and single-pane layouts get fragments here; with two panes nothing
		// is added on a fresh start.
		if (savedInstanceState == null) {
			//compruebo que estoy utilizando un layout con tres FrameLayout
			if (pantalla == TRESPANELES) {
			
				//creamos el fragmento de las partes de la misa
				fragmentMisas = new Fragment_Misas();
				//establecemos el fragmento para mostrar la lista donde seleccionar que parte de la misa queremos
				ft.replace(R.id.framelayout_contenedor_detalle1, fragmentMisas, fragmentMisas.NOMBRE_FRAGMENTO);
			
				//Fragmento de Calendario:
				fragmentCalendario = new Fragment_Calendario(); //creamos el fragment del calendario
				//añadimos el fragmento al frameLayout central
				ft.replace(R.id.framelayout_contenedor_detalle2, fragmentCalendario, fragmentCalendario.NOMBRE_FRAGMENTO);
				
				//Fragmento de control del Calendario
				fragmentCalendarioRetain = new Fragment_Calendario_Retain(); //creamos el nuevo fragment de retención
				//añadimos el fragmento
				ft.add(fragmentCalendarioRetain, fragmentCalendarioRetain.NOMBRE_FRAGMENTO);	
				
				//imagen para oraciones
				Fragment_Imagen fragmentImagen = new Fragment_Imagen();
					 
				// Pasamos la imagen a mostrar
				Bundle arguments = new Bundle();
				// The image fragment reads its drawable id from the "Imagen" argument.
				arguments.putInt(REF_IMAGEN, R.drawable.angelus);
				fragmentImagen.setArguments(arguments);
				
				ft.replace(R.id.framelayout_contenedor_detalle3, fragmentImagen, fragmentImagen.NOMBRE_FRAGMENTO);
				
				//ahora comunicamos la transacción
				ft.commit();			
				
			}else if (pantalla == UNPANEL){
				//pantalla = 1
			
				//creamos el fragmento de las partes de la misa
				fragmentMisas = new Fragment_Misas();
				//establecemos el fragmento para mostrar la lista donde seleccionar que parte de la misa queremos
				ft.replace(R.id.framelayout_contenedor_detalle1, fragmentMisas, fragmentMisas.NOMBRE_FRAGMENTO);
				
				//ahora comunicamos la transacción
				ft.commit();
			}
		}else{
			
			//recuperamos el fragmento de las partes de la misa
			fragmentMisas = (Fragment_Misas) fm.findFragmentByTag(Fragment_Misas.class.getSimpleName());
			
			//Fragmento de Calendario:
			fragmentCalendario = (Fragment_Calendario) fm.findFragmentByTag(Fragment_Calendario.class.getSimpleName());
			
			//Fragmento de control del Calendario
			fragmentCalendarioRetain = (Fragment_Calendario_Retain) fm.findFragmentByTag(Fragment_Calendario_Retain.class.getSimpleName());
			
			//Si no se han seleccionado lecturas estos fragments serán nulos:
			fragmentLecturas = (Fragment_LecturaTexto) fm.findFragmentByTag(Fragment_LecturaTexto.class.getSimpleName());

			// These are null unless a day was chosen before recreation.
			fragmentLecturasRetain = (Fragment_LecturaTexto_Retain) fm.findFragmentByTag(Fragment_LecturaTexto_Retain.class.getSimpleName());

			}
		
		//Mostraremos el mensaje que indica que se deben desactivar los sonidos si iniciamos sesión
		if(inicioSesion) {
			// The flag is cleared right after showing the message, so later instances in the same
			// process skip it.
			mostraMensajeSilencio();	
			inicioSesion=false;
		}
		
		//En la primera ejecución creamos un acceso directo en el launcher
		if (isFirstStart){
			
			// The shortcut starts this activity with ACTION_MAIN, and its name comes from the
			// application label resource.
			Intent shortcutIntent = new Intent(getApplicationContext(),
					Activity_Principal.class);

			shortcutIntent.setAction(Intent.ACTION_MAIN);

			Intent intent = new Intent();
			intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
					shortcutIntent);
			intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(getApplicationInfo().labelRes));
			Parcelable icon = Intent.ShortcutIconResource.fromContext(
					getApplicationContext(), R.drawable.ic_launcher);
			intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
			// The launcher picks this broadcast up by its action string and adds the icon.
			intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			getApplicationContext().sendBroadcast(intent);
			
		}
		
		//indicamos que la primera ejecución ya se ha cumplido
		preferencias.setPrimeraEjecucion();
		
	}
	
	/**
	 * Método de Main_Activity que gestiona los itemsClick del menu
	 */
	@Override
	public void selectItem(int position) {
	
		// Here position 0 means different things: Lecturas with one pane, Rosario otherwise. Any
		// change to the list in onCreate must be mirrored in both tables.
		if (pantalla == UNPANEL)
			switch(position){
			case 0:
				//seleccionada lecturas
				startActivity(new Intent(this, Activity_Lecturas.class));			
				
				break;
			
			case 1:
				//seleccionado Santo Rosario
				startActivity(new Intent(this, Activity_Rosario.class));
				
				break;
			
			case 2:
				//seleccionado Angelus
				startActivity(new Intent(this, Activity_Angelus.class));
	
				break;
			
			case 3:
				//seleccionada Coronilla de la Divina Misericordia
				startActivity(new Intent(this, Activity_Coronilla.class));
				
				break;
			
			case 4:
				//seleccionada Visita al Sagrario
				startActivity(new Intent(this, Activity_Santisimo.class));
				
				break;
			
			case 5:
				//seleccionada Oraciones Comunes
				startActivity(new Intent(this, Activity_Oraciones.class));
				break;
		} 
		else		
		
		//si la pantalla muestra también el calendario, no hay entrada de lecturas
			switch(position){
			case 0:						
				//seleccionado Santo Rosario
				startActivity(new Intent(this, Activity_Rosario.class));
				
				break;
			
			case 1:
				//seleccionado Angelus
				startActivity(new Intent(this, Activity_Angelus.class));
	
				break;
			
			case 2:
				//seleccionada Coronilla de la Divina Misericordia
				startActivity(new Intent(this, Activity_Coronilla.class));
				
				break;
			
			case 3:
				//seleccionada Visita al Sagrario
				startActivity(new Intent(this, Activity_Santisimo.class));
				
				break;
			
			case 4:
				//seleccionada Oraciones Comunes
				startActivity(new Intent(this, Activity_Oraciones.class));
				break;
		}


		// Desmarcamos el itemClick seleccionado
		drawerList.setItemChecked(position, false);
		// cambiamos el titulo de la Action Bar
		setTitle(dataList.get(position).getItemName());
		// cerramos el menu
		drawerLayout.closeDrawer(drawerList);
		
		//si se interrumpe la reproducción de audio, matamos todos los procesos asociados al tts
		if (fragmentLecturasRetain != null)
			fragmentLecturasRetain.pararTTS();		
	}
		
	/**
	 * Este método es llamado desde Fragment_Misas al pulsar un botón (lecturas o credo)
	 * @param viewId
	 */
	@Override
	public void onFragmentMisasBotonPulsado(int viewId) {
		
		//obtenemos una referencia al FragmentManager
		FragmentManager fm = getSupportFragmentManager();	
		//obtenemos una transacción
		FragmentTransaction ft = fm.beginTransaction();
		
		// viewId comes from Fragment_Misas. Readings open their own activity, while the Creed
		// replaces the third column with three panes, or the first column otherwise.
		switch(viewId){
		case R.id.buttonLecturas:
			
			startActivity(new Intent(this, Activity_Lecturas.class));			
			break;	
		case R.id.credoApost:
			
			//creamos el fragmento del credo
			Fragment_Credo fragmentCredo = new Fragment_Credo();				
			
			//establezco los efectos visuales de las transiciones
			ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);

			if (pantalla == TRESPANELES)
				//mostramos el credo en la tercera columna
				ft.replace(R.id.framelayout_contenedor_detalle3, fragmentCredo, fragmentCredo.NOMBRE_FRAGMENTO);
			else
				//mostramos el credo en la primera columna
				ft.replace(R.id.framelayout_contenedor_detalle1, fragmentCredo, fragmentCredo.NOMBRE_FRAGMENTO);

			ft.addToBackStack(null);
			//ahora comunicamos la transacción
			ft.commit();			
			
			break;
		}			
	}	
	
	/**
	 * Muestra un toast personalizado al inicio de la sesión con el mensaje de silencio
	 */
	private void mostraMensajeSilencio (){

		// Custom toast built from toast_layout, shown for Toast.LENGTH_LONG.
		LayoutInflater inflater = getLayoutInflater();
		  
		//Inflate the Layout
		View layout = inflater.inflate(R.layout.toast_layout,(ViewGroup) findViewById(R.id.toast_root));
		
		/**Creamos el Toast:*/
		// get the toast context
		Context context = getApplicationContext();
		//duración larga
		int duration = Toast.LENGTH_LONG;	
		
		//Creamos el toast
		Toast toast = new Toast(context);		
		//indicamos su tiempo de duración
		toast.setDuration(duration);
		//indicamos el layout con el que se creará el Toast
		toast.setView(layout);
		//Mostramos el toast
		toast.show();	
	}		
	
	/**
	 * Este método se llama desde FragmentCalendarioRetain una vez que ha cargado los datos
	 * @param packActual: contiene el registro a mostrar
	 */
	@Override
	public void onFragmentCalendarioRetainOnPostExecute(UnidadMensual packActual) {
		
		//Si tenemos un registro de lecturas
		if(packActual!=null){
		
			//actualizamos el calendario con los datos del mes
			fragmentCalendario.setGridCellAdapterToDate(packActual);
		}
		
	}
	
	/**
	 * Este método se ejecuta cuando pulsamos sobre un día concreto en el calendario
	 * @param actual lecturas del día seleccionado
	 */
	@Override
	public void onFragmentCalendarioRetainLecturasDia(BDLecturasDef actual) {
		
		//Creamos el bundle con los argumentos:
		Bundle args = new Bundle();
		// Same steps as in Activity_Lecturas, except that the readings go to the third column and
		// no back stack entry is added, so Back does not bring back the previous third-column
		// content.
		args.putParcelable("lecturas", actual);
				
		//obtenemos una referencia al FragmentManager
		FragmentManager fm = getSupportFragmentManager();	

		
		//obtenemos una transacción
		FragmentTransaction ft = fm.beginTransaction();
		
		//establezco los efectos visuales de las transiciones
		ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
		
		//Creamos el fragment para las lecturas
		fragmentLecturas = new Fragment_LecturaTexto();
		//establecemos los parametros al fragment
		fragmentLecturas.setArguments(args);
		//ponemos el fragment para leer las lecturas en la tercera columna
		ft.replace(R.id.framelayout_contenedor_detalle3, fragmentLecturas, fragmentLecturas.NOMBRE_FRAGMENTO);
				
		//Si hay un fragmento de retención anterior lo eliminamos
		fragmentLecturasRetain = (Fragment_LecturaTexto_Retain) fm.findFragmentByTag(Fragment_LecturaTexto_Retain.class.getSimpleName());
		
		// The older retain fragment is removed in the same transaction, so only one remains under
		// its tag and each day starts with fresh state.
		if(fragmentLecturasRetain != null)
			//Eliminamos el fragmento
			ft.remove(fragmentLecturasRetain);
		
		//nuevo fragment para cargar y almacenar las lecturas		
		fragmentLecturasRetain = new Fragment_LecturaTexto_Retain();
		//establecemos los parametros al fragment
		fragmentLecturasRetain.setArguments(args);
		//añadimos el fragmento
		ft.add(fragmentLecturasRetain, fragmentLecturasRetain.NOMBRE_FRAGMENTO);
			
		//hacemos efectivo los cambios
		ft.commit();	
	}
	
	/**
	 * Muestra u oculta el progressBar
	 * @param estado: true | false
	 */
	@Override
	public void onFragmentCalendarioRetainProgressBar(boolean estado) {

		// This only has an effect because FEATURE_INDETERMINATE_PROGRESS was requested in
		// onCreate.
		setSupportProgressBarIndeterminateVisibility(estado);		
	}	
	
	/**
	 * Este método es llamado desde Fragment_Calendario para actualizar las lecturas
	 */
	@Override
	public void onFragmentCalendarioGetLecturasMes() {
		
		// Only the three-pane layout creates the calendar and its retain fragment, so these relays
		// come from that layout.
		fragmentCalendarioRetain.setLecturasMes();
		
	}

	/**
	 * Este método es llamado desde Fragment_Calendario para cargar esas lecturas
	 * @param fechaBusqueda
	 */
	@Override
	public void onFragmentCalendarioAccesoLectura(Fecha fechaBusqueda) {

		fragmentCalendarioRetain.accesoLectura(fechaBusqueda);
		
	}	
	
	/**
	 * Este método es llamado desde Fragment_Calendario para manejar los eventos de pulsaciones sobre los botones de navegación
	 * @param view
	 */
	@Override
	public void onFragmentCalendarioOnClick(View view) {

		fragmentCalendarioRetain.onClick(view);
		
	}

	/**
	 * controlamos las pulsaciones sobre los botones de play
	 */
	@Override
	public void onFragmentLecturaTextoClick(int boton) {
		
		// The readings retain fragment exists once a day has been chosen, and only the readings
		// fragment sends play clicks.
		fragmentLecturasRetain.onClick(boton);
		
	}
	
	/**
	 * cuando se crea el fragment Fragment_LecturaTexto, invocamos a este evento para que sincronice con el fragment LecturasRetain, que ha almacenado sus últimos datos
	 */
	@Override
	public void onFragmentLecturasSincronizarRetain() {
		//cargamos los atributos que tenemos almacenados
		fragmentLecturasRetain.sincronizarUI();
		
	}
	
	/**
	 * Parar reproducción
	 */
	@Override
	public void onFragmentLecturaTextoRetainStopPlay() {

		fragmentLecturas.onStopPlay();
	}
	
	/**
	 * Inicia reproducción
	 **/
	@Override
	public void onFragmentLecturaTextoRetainStartPlay(int boton) {

	    fragmentLecturas.onStartPlay(boton);		
	}	
	
	/**
	 * Al terminar el play activamos los botones 
	 */
	@Override
	public void onFragmentLecturaTextoRetainActivarBotones() {

		fragmentLecturas.activarBotones();		
	}
}
