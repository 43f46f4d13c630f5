package com.zenralia.santamisa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import lanriFen.BDLecturasDef;

import objetos.Fecha;
import objetos.UnidadMensual;

/**
 * Readings screen: a calendar fills the first column and, once a day is picked, that day's
 * readings replace it. Each visible fragment is paired with a headless retain fragment that loads
 * and keeps the data, and this activity only relays callbacks between the two.
 */
public class Activity_Lecturas extends Main_Activity
		implements Fragment_Calendario.Callbacks, Fragment_Calendario_Retain.Callbacks, Fragment_LecturaTexto.Callbacks,
		Fragment_LecturaTexto_Retain.Callbacks {
	
	private Fragment_Calendario fragmentCalendario; //fragment calendario
	private Fragment_Calendario_Retain fragmentCalendarioRetain; //fragment para controlar los eventos del calendario
	/**
	 * Null until a day is chosen in the calendar.
	 */
	private Fragment_LecturaTexto fragmentLecturas; //fragment para mostrar las lecturas
	/**
	 * Null until a day is chosen; it is recreated for every chosen day.
	 */
	private Fragment_LecturaTexto_Retain fragmentLecturasRetain; //fragment para cargar las lecturas
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The progress window feature below has to be requested before setContentView, otherwise
		// the framework throws.
		super.onCreate(savedInstanceState);
		
		//Asociamos la actividad al layout:
		//Solicitamos el uso del progressBar
		supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		
		//Establecemos la vista:
		setContentView(R.layout.drawer_layout);
		
		/**
		 * Modificamos el titulo de la sección
		 */
		tituloSeccion = getText(R.string.lecturasMisa);
		
		//Obtenemos una referencia al LayoutInflater
		LayoutInflater inflater = getLayoutInflater();	
		
		// drawer_layout must declare content_frame as a LinearLayout for this cast; the section
		// layout is inflated into it and attached.
		LinearLayout container = (LinearLayout) findViewById(R.id.content_frame);			
		
		/**
		 * Asignamos el contenido al viewGroup
		 */			
		inflater.inflate(R.layout.lecturas, container);
		
		preparacionNavigationDrawer();
		
		/**
		 * Completamos la listaNavigationDrawer
		 */
		dataList.add(new DrawerItem(R.string.santaMisa, R.attr.ic_crismon_attr));
		// The order of these entries must match the case numbers in selectItem: 0 Santa Misa, 1
		// Rosario, 2 Angelus, 3 Coronilla, 4 Sagrario, 5 Oraciones. There is no readings entry
		// because this is the readings screen.
		dataList.add(new DrawerItem(R.string.santoRosario, R.attr.ic_rosario_attr));
		dataList.add(new DrawerItem(R.string.angelus, R.attr.ic_angel_attr));
		dataList.add(new DrawerItem(R.string.coronilla, R.attr.ic_jesus_attr));
		dataList.add(new DrawerItem(R.string.visitaSagrario, R.attr.ic_vela_attr));
		dataList.add(new DrawerItem(R.string.oracionesComunes, R.attr.ic_oracion_attr));
		
		//obtenemos una referencia al FragmentManager
		FragmentManager fm = getSupportFragmentManager();
				
		
		//obtenemos una transacción
		FragmentTransaction ft = fm.beginTransaction();
		
		// Fragments are only created on a fresh start. After recreation the FragmentManager has
		// already restored them, so they are only looked up again by tag; adding them again would
		// duplicate them. The lookup uses the class simple name while adding uses
		// NOMBRE_FRAGMENTO, so the two must stay equal.
		if (savedInstanceState==null){
			
			//Fragmento de Calendario:
			fragmentCalendario = new Fragment_Calendario(); //creamos el fragment del calendario
			//añadimos el fragmento al frameLayout de la izquierda
			ft.replace(R.id.framelayout_contenedor_detalle1, fragmentCalendario, fragmentCalendario.NOMBRE_FRAGMENTO);
	
		
			//Fragmento de control del Calendario
			fragmentCalendarioRetain = new Fragment_Calendario_Retain(); //creamos el nuevo fragment de retención
			//añadimos el fragmento
			ft.add(fragmentCalendarioRetain, fragmentCalendarioRetain.NOMBRE_FRAGMENTO);
			
			//hacemos efectiva la transacción
			ft.commit();
			
		}else{
						
			//Fragmento de Calendario:
			fragmentCalendario = (Fragment_Calendario) fm.findFragmentByTag(Fragment_Calendario.class.getSimpleName());
			
			//Fragmento de control del Calendario
			fragmentCalendarioRetain = (Fragment_Calendario_Retain) fm.findFragmentByTag(Fragment_Calendario_Retain.class.getSimpleName());
			
			
			//Si no se han seleccionado lecturas estos fragments serán nulos:
			fragmentLecturas = (Fragment_LecturaTexto) fm.findFragmentByTag(Fragment_LecturaTexto.class.getSimpleName());

			// The readings callbacks further down use these references without a null check, so
			// they rely on a day having been picked first.
			fragmentLecturasRetain = (Fragment_LecturaTexto_Retain) fm.findFragmentByTag(Fragment_LecturaTexto_Retain.class.getSimpleName());

		}		
	}
	
	/**
	 * Método de Main_Activity que gestiona los itemsClick del menu
	 */
	@Override
	public void selectItem(int position) {
		// Positions follow the dataList order built in onCreate; each starts its section.
		// Whatever the position, the item is unchecked, the title is set, the drawer is closed and
		// any running TTS is stopped.
		switch(position){
		case 0:
			//seleccionada missa
			startActivity(new Intent(this, Activity_Principal.class));			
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
		
		// Desmarcamos el itemClick seleccionado
		drawerList.setItemChecked(position, false);
		// cambiamos el titulo de la Action Bar
		setTitle(dataList.get(position).getItemName());
		// cerramos el menu
		drawerLayout.closeDrawer(drawerList);
		
		//si se interrumpe la reproducción de audio, matamos todos los procesos asociados al tts
		if (fragmentLecturasRetain!=null)
			fragmentLecturasRetain.pararTTS();
		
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
		// The same Bundle, with the chosen day under "lecturas", is given to both the visible and
		// the retain fragment. The whole change is added to the back stack, so Back reverses it
		// and shows the calendar again.
		args.putParcelable("lecturas", actual);
				
		//obtenemos una referencia al FragmentManager
		FragmentManager fm = getSupportFragmentManager();
		
		//obtenemos una transacción
		FragmentTransaction ft = fm.beginTransaction();
		
		//Creamos el fragment para las lecturas
		fragmentLecturas = new Fragment_LecturaTexto();
		//establecemos los parametros al fragment
		fragmentLecturas.setArguments(args);
		//ponemos el fragment para leer las lecturas en la primera columna
		ft.replace(R.id.framelayout_contenedor_detalle1, fragmentLecturas, fragmentLecturas.NOMBRE_FRAGMENTO);
				
		//Si hay un fragmento de retención anterior lo eliminamos
		fragmentLecturasRetain = (Fragment_LecturaTexto_Retain) fm.findFragmentByTag(Fragment_LecturaTexto_Retain.class.getSimpleName());
		
		// An older retain fragment is removed in the same transaction as the new one is added, so
		// each day starts with fresh state and there is never more than one under the tag.
		if(fragmentLecturasRetain != null)
			//eliminamos el fragmento
			ft.remove(fragmentLecturasRetain);
		
		//nuevo fragment para cargar y almacenar las lecturas		
		fragmentLecturasRetain = new Fragment_LecturaTexto_Retain();
		//establecemos los parametros al fragment
		fragmentLecturasRetain.setArguments(args);
		//añadimos el fragmento
		ft.add(fragmentLecturasRetain, fragmentLecturasRetain.NOMBRE_FRAGMENTO);
		
		//si retrocedemos con el back
		ft.addToBackStack(null);
		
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
		
		// fragmentCalendarioRetain is set in both branches of onCreate, so the calendar relays
		// below can call it directly.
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
		
		// Play buttons exist only in the readings fragment, which is created together with its
		// retain fragment.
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

		// fragmentLecturas is the instance created for the last chosen day, or the one restored by
		// tag.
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
