/*
 * Hosts the Blessed Sacrament visit screen in the shared drawer layout. It pairs a visible
 * fragment in detalle1 with a headless retained fragment and relays calls between them. Button
 * presses in the visible fragment go to the retained one. The retained one reports play starts,
 * paragraph changes, play end and button re-enabling back to the visible fragment. Picking a
 * drawer item calls pararTTS on the retained fragment, and Back notifies it before the default
 * handling.
 */
package com.zenralia.santamisa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class Activity_Santisimo extends Main_Activity implements Fragment_Santisimo.Callbacks,
Fragment_Santisimo_Retain.Callbacks {
	
	private Fragment_Santisimo fragmentSantisimo;
	private Fragment_Santisimo_Retain fragmentSantisimoRetain;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.drawer_layout);
		
		tituloSeccion = getText(R.string.visitaSagrario);
		
		LayoutInflater inflater = getLayoutInflater();
		
		LinearLayout contenedor = (LinearLayout)findViewById(R.id.content_frame);
        
		inflater.inflate(R.layout.santisimo, contenedor);

	    preparacionNavigationDrawer();

        if (findViewById(R.id.framelayout_contenedor_detalle3) != null){
            pantalla = TRESPANELES;
        } else if (findViewById(R.id.framelayout_contenedor_detalle2) != null){
            pantalla = DOSPANELES;
        } else {
            pantalla = UNPANEL;
        }
	    
	    dataList.add(new DrawerItem(R.string.santaMisa, R.attr.ic_crismon_attr));
	    // Here the readings entry appears only in the one-pane layout, the reverse of the rosary
	    // screen, and selectItem's first switch counts it at position 1.
	    if(pantalla == UNPANEL)
	    	dataList.add(new DrawerItem(R.string.lecturasMisa, R.attr.ic_book_attr));
	    dataList.add(new DrawerItem(R.string.santoRosario, R.attr.ic_rosario_attr));
	    dataList.add(new DrawerItem(R.string.angelus, R.attr.ic_angel_attr));
		dataList.add(new DrawerItem(R.string.coronilla, R.attr.ic_jesus_attr));
	    dataList.add(new DrawerItem(R.string.oracionesComunes, R.attr.ic_oracion_attr));

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

		// Both fragments are added on a fresh start in every layout. After recreation the fragment
		// manager restores them, and only the references are fetched by class-name tag.
		if(savedInstanceState == null) {

			fragmentSantisimo = new Fragment_Santisimo();
			ft.replace(R.id.framelayout_contenedor_detalle1, fragmentSantisimo, fragmentSantisimo.NOMBRE_FRAGMENTO);

			fragmentSantisimoRetain = new Fragment_Santisimo_Retain();
			ft.add(fragmentSantisimoRetain, fragmentSantisimoRetain.NOMBRE_FRAGMENTO);

			ft.commit();

		} else {

			/*refrescamos las referencias*/
			fragmentSantisimo = (Fragment_Santisimo) fm.findFragmentByTag(Fragment_Santisimo.class.getSimpleName());
			fragmentSantisimoRetain = (Fragment_Santisimo_Retain) fm.findFragmentByTag(Fragment_Santisimo_Retain.class.getSimpleName());
		}
		
	}
	
	@Override
    public void selectItem(int position) {

        // For example, position 2 opens the rosary in the one-pane layout but Angelus in the wider
        // layouts, because there the readings entry is missing and the list shifts up.
        if(pantalla == UNPANEL) {
	    
		    switch (position) {
		    case 0:
			    startActivity(new Intent(Activity_Santisimo.this,Activity_Principal.class));
			    
		    	break;
		    case 1:

                startActivity(new Intent(Activity_Santisimo.this,Activity_Lecturas.class));

			    break;
		       
		    case 2:

                startActivity(new Intent(Activity_Santisimo.this,Activity_Rosario.class));

		    	break;
		    case 3:

                startActivity(new Intent(Activity_Santisimo.this, Activity_Angelus.class));

			    break;
		    case 4:
                
                startActivity(new Intent(Activity_Santisimo.this, Activity_Coronilla.class));
                
                break;
		    case 5:
                
                startActivity(new Intent(Activity_Santisimo.this, Activity_Oraciones.class));
                
                break;    
		    }
	    
        } else {
        	
		    switch (position) {
		    case 0:
				startActivity(new Intent(Activity_Santisimo.this, Activity_Principal.class));
				
				break;
			    
		    case 1:
				
				startActivity(new Intent(Activity_Santisimo.this, Activity_Rosario.class));
				//rosario
				break;
				
		    case 2:

                startActivity(new Intent(Activity_Santisimo.this, Activity_Angelus.class));

			    break;
		    case 3:
                
                startActivity(new Intent(Activity_Santisimo.this, Activity_Coronilla.class));
                
                break;
		    case 4:
                
                startActivity(new Intent(Activity_Santisimo.this, Activity_Oraciones.class));
                
                break;    
		    }
        	
        }
	       
	    /*update selected item pertexto titulo, then close the drawerlayout*/
	    drawerList.setItemChecked(position, false);
	    setTitle(dataList.get(position).getItemName());
	    drawerLayout.closeDrawer(drawerList);
        
        // Runs after the new activity is started and the drawer closed. The field is null only
        // when no retained fragment was found by tag after recreation.
        if (fragmentSantisimoRetain  != null)
            fragmentSantisimoRetain.pararTTS();

	    
    }
	
	
	/**************************
    // Fragment_Santisimo
    **************************/
	
	@Override 
	public void onFragmentSantisimoPushBoton(int boton) {
		// The pressed button's id is not passed on, because the retained fragment's onClick takes
		// no argument.
		fragmentSantisimoRetain.onClick();
	}
	
	/**************************
    // Fragment_Santisimo_Retain
    **************************/
	
	@Override
	public void onBackPressed() {
	    // Unlike the rosary screen, the retained fragment is told about every Back, whether or not
	    // back-stack entries remain to pop.
	    fragmentSantisimoRetain.onBackPressed();
	    
	    super.onBackPressed();
	}
	
	
	@Override
	public void onFragmentSantisimoSincronizarRetain() {
		// The visible fragment triggers sincronizarUI on the retained one, whose answers come back
		// through the callbacks below.
		fragmentSantisimoRetain.sincronizarUI();
	}
	
	/**
	 * Retained-fragment events are forwarded unchanged to the fragment held in fragmentSantisimo.
	 */
	@Override
	public void onFragmentSantisimoRetainCambiaPlay(String ultimoPlay, String nuevoParrafo) {
		fragmentSantisimo.onSetParrafoActual(ultimoPlay, nuevoParrafo);
	}

	@Override
	public void onFragmentSantisimoRetainStartPlay(int boton) {
		fragmentSantisimo.onStartPlay(boton);
	}
	
	@Override
	public void onFragmentSantisimoRetainFinPlay() {
		fragmentSantisimo.onFinPlay();
	}
	
	@Override
	public void onFragmentSantisimoRetainActivarBotones() {
		fragmentSantisimo.activarBotones();
	}

}
