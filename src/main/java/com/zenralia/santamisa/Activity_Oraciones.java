package com.zenralia.santamisa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * Common prayers screen: Fragment_Oraciones shows the prayer and Fragment_Oraciones_Retain keeps
 * the audio state across recreation; this activity relays between them.
 */
public class Activity_Oraciones extends Main_Activity implements Fragment_Oraciones.Callbacks, Fragment_Oraciones_Retain.Callbacks {
	
	private Fragment_Oraciones fragmentOraciones; //fragment para mostrar las oraciones
	private Fragment_Oraciones_Retain fragmentOracionesRetain; //fragment para cargar las oraciones
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//Establecemos la vista:
		setContentView(R.layout.drawer_layout);
				
		/**
		 * Modificamos el titulo de la sección
		 */
		tituloSeccion = getText(R.string.oracionesComunes);
		
		//Obtenemos una referencia al LayoutInflater
		LayoutInflater inflater = getLayoutInflater();	
					
		LinearLayout container = (LinearLayout) findViewById(R.id.content_frame);			
				
		/**
		 * Asignamos el contenido al viewGroup
		 */					
		inflater.inflate(R.layout.oraciones, container);
				
		preparacionNavigationDrawer();	
		
		// The pane count is worked out from which frames the inflated layout contains, so this
		// must run after the inflate: detalle3 means three panes, detalle2 means two, otherwise
		// one.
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
		dataList.add(new DrawerItem(R.string.santaMisa, R.attr.ic_crismon_attr));		
		// The readings entry exists only with a single pane. Every later index shifts by one,
		// which is why selectItem has two switch tables.
		if (pantalla == UNPANEL)
			dataList.add(new DrawerItem(R.string.lecturasMisa, R.attr.ic_book_attr));
		dataList.add(new DrawerItem(R.string.santoRosario, R.attr.ic_rosario_attr));
		dataList.add(new DrawerItem(R.string.angelus, R.attr.ic_angel_attr));
		dataList.add(new DrawerItem(R.string.coronilla, R.attr.ic_jesus_attr));
		dataList.add(new DrawerItem(R.string.visitaSagrario, R.attr.ic_vela_attr));		
		
		//obtenemos una referencia al FragmentManager
		FragmentManager fm = getSupportFragmentManager();
						
		
		//obtenemos una transacción
		FragmentTransaction ft = fm.beginTransaction();
		
		// On a fresh start the fragments are created; on recreation the restored ones are fetched
		// by tag, which must equal NOMBRE_FRAGMENTO.
		if (savedInstanceState==null){
			
			//Fragmento para la lectura de la oración:
			fragmentOraciones = new Fragment_Oraciones(); //creamos el fragment con la oración
			//añadimos el fragmento al frameLayout de la izquierda
			ft.replace(R.id.framelayout_contenedor_detalle1, fragmentOraciones, fragmentOraciones.NOMBRE_FRAGMENTO);	
		
			//Fragmento de control del audio
			fragmentOracionesRetain = new Fragment_Oraciones_Retain(); //creamos el nuevo fragment de retención
			//añadimos el fragmento
			ft.add(fragmentOracionesRetain, fragmentOracionesRetain.NOMBRE_FRAGMENTO);
			
			//hacemos efectiva la transacción
			ft.commit();
			
		}else{			
			//Recuperamos los fragments de las oraciones
			fragmentOraciones = (Fragment_Oraciones) fm.findFragmentByTag(Fragment_Oraciones.class.getSimpleName());
			fragmentOracionesRetain = (Fragment_Oraciones_Retain) fm.findFragmentByTag(Fragment_Oraciones_Retain.class.getSimpleName());	
		}		
	}
	
	/**
	 * Método de Main_Activity que gestiona los itemsClick del menu
	 */
	@Override
	public void selectItem(int position) {
		
		// Single pane: 0 Misa, 1 Lecturas, 2 Rosario, 3 Angelus, 4 Coronilla, 5 Sagrario.
		// Otherwise the Lecturas entry is missing and the rest move down by one.
		if (pantalla == UNPANEL)
			switch(position){
			case 0:
				//seleccionada missa
				startActivity(new Intent(this, Activity_Principal.class));			
				break;
			
			case 1:
				//seleccionada lecturas
				startActivity(new Intent(this, Activity_Lecturas.class));			
					
				break;
			
			case 2:
				//seleccionado Santo Rosario
				startActivity(new Intent(this, Activity_Rosario.class));
				
				break;
			
			case 3:
				//seleccionado Angelus
				startActivity(new Intent(this, Activity_Angelus.class));
	
				break;
			
			case 4:
				//seleccionada Coronilla de la Divina Misericordia
				startActivity(new Intent(this, Activity_Coronilla.class));
				
				break;
			
			case 5:
				//seleccionada Visita al Sagrario
				startActivity(new Intent(this, Activity_Santisimo.class));
				
				break;
		}
		else		
		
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
			}
	
		// Desmarcamos el itemClick seleccionado
		drawerList.setItemChecked(position, false);
		// cambiamos el titulo de la Action Bar
		setTitle(dataList.get(position).getItemName());
		// cerramos el menu
		drawerLayout.closeDrawer(drawerList);
		
		//si se interrumpe la reproducción de audio, matamos todos los procesos asociados al tts
		if (fragmentOracionesRetain != null)
			fragmentOracionesRetain.pararTTS();		
		
	}
	
	/**
	 * The retain fragment's loop is stopped before super.onBackPressed, which may finish the
	 * activity.
	 */
	@Override
	public void onBackPressed() {
		
		//paramos el bucle en el fragmentOracionesRetain
		fragmentOracionesRetain.onBackPressed();
		
		super.onBackPressed();
	}
	
	/**
	 * Este método es llamado desde Fragment_Oraciones al pulsar un botón
	 * @param boton
	 */
	@Override
	public void onFragmentOracionesPushBoton(int boton) {
		
		// Every button in the prayer fragment is handled by the retain fragment, which then calls
		// back the play, end and button methods below.
		fragmentOracionesRetain.onClick(boton);	
		
	}
	
	/**
	 * cuando se crea el fragment Fragment_Oraciones, invocamos a este evento para que sincronice con el fragment Retain, que ha almacenado sus últimos datos
	 */
	@Override
	public void onFragmentOracionesSincronizarRetain() {
		//cargamos los atributos que tenemos almacenados
		fragmentOracionesRetain.sincronizarUI();
		
	}
	
	/**
	 * Fin de la reproducción
	 */
	@Override
	public void onFragmentOracionesRetainFinPlay() {

		fragmentOraciones.onFinPlay();
		
	}	
	
	
	/**
	 * Al terminar el play activamos los botones de nuevo
	 */
	@Override
	public void onFragmentOracionesRetainActivarBotones() {

		fragmentOraciones.activarBotones();
		
	}	
	
	/**
	 * Inicia reproducción
	 **/
	@Override
	public void onFragmentOracionesRetainStartPlay(int boton) {

	    fragmentOraciones.onStartPlay(boton);		
	}


}
