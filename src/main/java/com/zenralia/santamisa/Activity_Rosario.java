/*
 * Hosts the rosary screen inside the shared drawer layout, and picks a one-, two- or three-pane
 * arrangement from the detail containers the inflated layout holds. In the wider layouts it shows
 * three things: the prayer text pane, an audio player pane and a headless retained fragment. The
 * activity is the go-between for all of them. The text pane's button presses swap prayer fragments
 * in, the audio pane's clicks and seeks go to the retained fragment, and the retained fragment's
 * playback events come back to the audio pane. Drawer picks start other activities and stop
 * playback when a retained fragment exists.
 */
package com.zenralia.santamisa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * Implements all three callback interfaces itself, so the fragments reach one another only through
 * this activity and the references it currently holds.
 */
public class Activity_Rosario extends Main_Activity implements Fragment_Rosario.Callbacks,
Fragment_AudioRosario_Retain.Callbacks,
Fragment_AudioRosario.Callbacks {

	/**
	 * These fields are filled on a fresh start or by tag lookup after recreation. The audio and
	 * retained references are replaced whenever a different mystery set is chosen, so every
	 * forwarder below reads the field at call time.
	 */
	private Fragment_Rosario fragmentRosario;
	private Fragment_AudioRosario fragmentAudioRosario;
	private Fragment_AudioRosario_Retain fragmentAudioRosarioRetain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, which is why this call comes
		// first.
		supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.drawer_layout);

		tituloSeccion = getText(R.string.santoRosario);

		LayoutInflater inflater = getLayoutInflater();

		LinearLayout contenedor = (LinearLayout)findViewById(R.id.content_frame);

		inflater.inflate(R.layout.rosario, contenedor);

		preparacionNavigationDrawer();

		// The containers present after inflation decide the layout: detalle3 means three panes,
		// otherwise detalle2 means two, otherwise one. Later code places fragments and orders the
		// drawer by this value.
		if (findViewById(R.id.framelayout_contenedor_detalle3) != null){
			pantalla = TRESPANELES;
		} else if (findViewById(R.id.framelayout_contenedor_detalle2) != null){
			pantalla = DOSPANELES;
		} else {
			pantalla = UNPANEL;
		}

		dataList.add(new DrawerItem(R.string.santaMisa, R.attr.ic_crismon_attr));
		// The readings entry exists only in the two-pane layout, so every later drawer index
		// shifts by one there. The two switches in selectItem mirror this order exactly and must
		// change together with it.
		if(pantalla == DOSPANELES)
		   dataList.add(new DrawerItem(R.string.lecturasMisa, R.attr.ic_book_attr));
		
		dataList.add(new DrawerItem(R.string.angelus, R.attr.ic_angel_attr));
		dataList.add(new DrawerItem(R.string.coronilla, R.attr.ic_jesus_attr));
		dataList.add(new DrawerItem(R.string.visitaSagrario, R.attr.ic_vela_attr));
		dataList.add(new DrawerItem(R.string.oracionesComunes, R.attr.ic_oracion_attr));

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		// Fragments are created only on a fresh start, because after recreation the fragment
		// manager has already restored them and adding them again would duplicate them.
		if (savedInstanceState == null) { /*agregamos los fragment*/

			// Only the three- and two-pane layouts receive fragments here. In the one-pane layout
			// the transaction is not committed and the three fields stay null.
			if (pantalla == TRESPANELES) {

				/*fragment que contiene el texto de las partes del santo rosario*/
				fragmentRosario = new Fragment_Rosario();
				// The tags come from NOMBRE_FRAGMENTO, while the restore branch looks fragments up
				// by class simple name, so the two must be equal for the references to be found
				// again.
				ft.replace(R.id.framelayout_contenedor_detalle1, fragmentRosario, fragmentRosario.NOMBRE_FRAGMENTO);

				/*fragment que contiene el reproductor de audio para esta seccion*/
				fragmentAudioRosario = new Fragment_AudioRosario();
				ft.replace(R.id.framelayout_contenedor_detalle2, fragmentAudioRosario, fragmentAudioRosario.NOMBRE_FRAGMENTO);

				/*fragment que contiene la imagen del rosario*/
				Fragment_Imagen fragmentImagen = new Fragment_Imagen();
				Bundle arguments = new Bundle();
				// The image fragment gets the drawable id under the REF_IMAGEN key. It is the only
				// fragment given arguments in this method.
				arguments.putInt(REF_IMAGEN, R.drawable.rosario);
				fragmentImagen.setArguments(arguments);
				ft.replace(R.id.framelayout_contenedor_detalle3, fragmentImagen, fragmentImagen.NOMBRE_FRAGMENTO);

				// Added with a tag but no container, so it has no view and sits outside the panes.
				// The audio pane reaches it only through this activity's forwarders.
				fragmentAudioRosarioRetain = new Fragment_AudioRosario_Retain();
				ft.add(fragmentAudioRosarioRetain, fragmentAudioRosarioRetain.NOMBRE_FRAGMENTO);
				ft.commit();

			} else if(pantalla == DOSPANELES) {

				/*fragment que contiene el texto de las partes del rosario*/
				fragmentRosario = new Fragment_Rosario();
				// The two-pane layout gets the same text, audio and retained fragments as the
				// three-pane one, without the image pane.
				ft.replace(R.id.framelayout_contenedor_detalle1, fragmentRosario, fragmentRosario.NOMBRE_FRAGMENTO);

				/*fragment que contiene el reproductor de audio para esta seccion*/
				fragmentAudioRosario = new Fragment_AudioRosario();
				ft.replace(R.id.framelayout_contenedor_detalle2, fragmentAudioRosario, fragmentAudioRosario.NOMBRE_FRAGMENTO);

				fragmentAudioRosarioRetain = new Fragment_AudioRosario_Retain();
				ft.add(fragmentAudioRosarioRetain, fragmentAudioRosarioRetain.NOMBRE_FRAGMENTO);
				ft.commit();

			}

		} else { /*no agregamos fragment*/

			/*refrescamos las referencias*/
			fragmentRosario = (Fragment_Rosario) fm.findFragmentByTag(Fragment_Rosario.class.getSimpleName());
			// Each lookup uses the class's simple name; a fragment not restored under that tag
			// leaves its field null.
			fragmentAudioRosario = (Fragment_AudioRosario) fm.findFragmentByTag(Fragment_AudioRosario.class.getSimpleName());
			fragmentAudioRosarioRetain = (Fragment_AudioRosario_Retain) fm.findFragmentByTag(Fragment_AudioRosario_Retain.class.getSimpleName());
		}

	}

	@Override
	public void selectItem(int position) {

		// Positions follow dataList's order from onCreate. For example, position 2 is Angelus in
		// the two-pane layout, but in the other layouts Angelus is position 1 because the readings
		// entry is absent.
		if(pantalla == DOSPANELES) {

			switch (position) {

				case 0:
					startActivity(new Intent(Activity_Rosario.this,Activity_Principal.class));
					break;
				case 1:
					startActivity(new Intent(Activity_Rosario.this,Activity_Lecturas.class));
					//lecturas misa
					break;
				case 2:
					startActivity(new Intent(Activity_Rosario.this, Activity_Angelus.class));
					break;
				case 3:
					startActivity(new Intent(Activity_Rosario.this, Activity_Coronilla.class));
					break;
				case 4:
					startActivity(new Intent(Activity_Rosario.this, Activity_Santisimo.class));
					//visita al santisimo
					break;
				case 5:
					startActivity(new Intent(Activity_Rosario.this, Activity_Oraciones.class));
					//oraciones comunes
					break;
			}

		} else {

			switch (position) {
				case 0:
					startActivity(new Intent(Activity_Rosario.this, Activity_Principal.class));
					break;

				case 1:
					startActivity(new Intent(Activity_Rosario.this, Activity_Angelus.class));
					break;
				case 2:
					startActivity(new Intent(Activity_Rosario.this, Activity_Coronilla.class));
					break;
				case 3:
					startActivity(new Intent(Activity_Rosario.this, Activity_Santisimo.class));
					break;
				case 4:
					startActivity(new Intent(Activity_Rosario.this, Activity_Oraciones.class));
					break;
			}

		}

		/*update selected item pertexto titulo, then close the drawerlayout*/
		drawerList.setItemChecked(position, false);
		// The title is read from the same position in dataList, so that list's order is what maps
		// a tap to both its activity and its title.
		setTitle(dataList.get(position).getItemName());
		drawerLayout.closeDrawer(drawerList);

       /*si se esta reproduciendo el audio lo detenemos*/
		if (fragmentAudioRosarioRetain != null)
			fragmentAudioRosarioRetain.pararMediaPlayer();

	}

	/**************************
	// Fragment_Rosario
	**************************/

	@Override
	public void onFragmentRosarioBotonPulsado(int viewId) {

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft1 = fm.beginTransaction();
		// Two transactions are used. ft1 always swaps the prayer text and goes on the back stack.
		// ft2 is used only by the mystery sets, to swap the audio pane, and is never put on the
		// back stack. As a result, Back restores the previous text but not the previous audio. In
		// every other case ft2 is dropped uncommitted.
		FragmentTransaction ft2 = fm.beginTransaction();

        /*init the animacion's transition*/
		ft1.setCustomAnimations(R.anim.enter,R.anim.exit,R.anim.pop_enter,R.anim.pop_exit);
		ft2.setCustomAnimations(R.anim.enter,R.anim.exit,R.anim.pop_enter,R.anim.pop_exit);

		// In the three-pane layout the prayer replaces the image in detalle3 and leaves the rosary
		// index in detalle1 visible. Otherwise it replaces the index itself.
		switch(viewId) {
			case R.id.credo:
				Fragment_Credo fragmentCredo = new Fragment_Credo();
				if (pantalla == TRESPANELES)
					ft1.replace(R.id.framelayout_contenedor_detalle3, fragmentCredo, fragmentCredo.NOMBRE_FRAGMENTO);
				else
					ft1.replace(R.id.framelayout_contenedor_detalle1, fragmentCredo, fragmentCredo.NOMBRE_FRAGMENTO);
				ft1.addToBackStack(null);
				ft1.commit();
				break;
			case R.id.padreNuestro:
				Fragment_Padrenuestro fragmentPadrenuestro = new Fragment_Padrenuestro();
				if (pantalla == TRESPANELES)
					ft1.replace(R.id.framelayout_contenedor_detalle3, fragmentPadrenuestro, fragmentPadrenuestro.NOMBRE_FRAGMENTO);
				else
					ft1.replace(R.id.framelayout_contenedor_detalle1, fragmentPadrenuestro, fragmentPadrenuestro.NOMBRE_FRAGMENTO);
				ft1.addToBackStack(null);
				ft1.commit();
				break;
			case R.id.ave:
				Fragment_Avemaria fragmentAvemaria = new Fragment_Avemaria();
				if (pantalla == TRESPANELES)
					ft1.replace(R.id.framelayout_contenedor_detalle3, fragmentAvemaria, fragmentAvemaria.NOMBRE_FRAGMENTO);
				else
					ft1.replace(R.id.framelayout_contenedor_detalle1, fragmentAvemaria, fragmentAvemaria.NOMBRE_FRAGMENTO);
				ft1.addToBackStack(null);
				ft1.commit();
				break;
			case R.id.gloria:
				Fragment_Gloria fragmentGloria = new Fragment_Gloria();
				if (pantalla == TRESPANELES)
					ft1.replace(R.id.framelayout_contenedor_detalle3, fragmentGloria, fragmentGloria.NOMBRE_FRAGMENTO);
				else
					ft1.replace(R.id.framelayout_contenedor_detalle1, fragmentGloria, fragmentGloria.NOMBRE_FRAGMENTO);
				ft1.addToBackStack(null);
				ft1.commit();
				break;
			case R.id.misteriosGozosos:
				Fragment_MistGozosos fragmentMistGozosos = new Fragment_MistGozosos();
				if (pantalla == TRESPANELES)
					ft1.replace(R.id.framelayout_contenedor_detalle3, fragmentMistGozosos, fragmentMistGozosos.NOMBRE_FRAGMENTO);
				else
					ft1.replace(R.id.framelayout_contenedor_detalle1, fragmentMistGozosos, fragmentMistGozosos.NOMBRE_FRAGMENTO);
				ft1.addToBackStack(null);
				ft1.commit();

				// The chosen set is compared with the current audio fragment's rosarioActivo, so
				// reopening the set already loaded keeps the player as it is. This read needs
				// fragmentAudioRosario to be set.
				if (fragmentAudioRosario.rosarioActivo != GOZOSOS) {

					fragmentAudioRosario = new Fragment_AudioRosario();
					Bundle args = new Bundle();
					// The set number 1 is stored under the key NOMBRE_FRAGMENTO; the other set
					// branches pass 2, 3 and 4 the same way.
					args.putInt(fragmentAudioRosario.NOMBRE_FRAGMENTO, 1);
					fragmentAudioRosario.setArguments(args);
					ft2.replace(R.id.framelayout_contenedor_detalle2, fragmentAudioRosario, fragmentAudioRosario.NOMBRE_FRAGMENTO);

			        /*eliminamos el fragment retain*/
					fragmentAudioRosarioRetain = (Fragment_AudioRosario_Retain) fm.findFragmentByTag(Fragment_AudioRosario_Retain.class.getSimpleName());
					// The old retained fragment is removed in the same transaction that adds its
					// replacement, so only one instance ends up under that tag. The field then
					// points to the new one, which later forwarders use.
					if (fragmentAudioRosarioRetain != null)
						ft2.remove(fragmentAudioRosarioRetain);

			        /*creamos nuevo fragment retain*/
					fragmentAudioRosarioRetain = new Fragment_AudioRosario_Retain();
					ft2.add(fragmentAudioRosarioRetain, fragmentAudioRosarioRetain.NOMBRE_FRAGMENTO);

					// Committed after ft1, so the text swap and the audio swap are separate
					// transactions.
					ft2.commit();

				}
				break;
			case R.id.misteriosDolorosos:
				Fragment_MistDolorosos fragmentMistDolorosos = new Fragment_MistDolorosos();
				if (pantalla == TRESPANELES)
					ft1.replace(R.id.framelayout_contenedor_detalle3, fragmentMistDolorosos, fragmentMistDolorosos.NOMBRE_FRAGMENTO);
				else
					ft1.replace(R.id.framelayout_contenedor_detalle1, fragmentMistDolorosos, fragmentMistDolorosos.NOMBRE_FRAGMENTO);
				ft1.addToBackStack(null);
				ft1.commit();

				// Same audio swap as the branch above, with set number 2.
				if (fragmentAudioRosario.rosarioActivo != DOLOROSOS) {

					fragmentAudioRosario = new Fragment_AudioRosario();
		            /*para enviarle que audio reproducirá es el rosario*/
					Bundle args = new Bundle();
					args.putInt(fragmentAudioRosario.NOMBRE_FRAGMENTO, 2);
					fragmentAudioRosario.setArguments(args);
					ft2.replace(R.id.framelayout_contenedor_detalle2, fragmentAudioRosario, fragmentAudioRosario.NOMBRE_FRAGMENTO);

			        /*eliminamos el fragment retain*/
					fragmentAudioRosarioRetain = (Fragment_AudioRosario_Retain) fm.findFragmentByTag(Fragment_AudioRosario_Retain.class.getSimpleName());
					if (fragmentAudioRosarioRetain != null)
						ft2.remove(fragmentAudioRosarioRetain);

			        /*creamos nuevo fragment retain*/
					fragmentAudioRosarioRetain = new Fragment_AudioRosario_Retain();
					ft2.add(fragmentAudioRosarioRetain, fragmentAudioRosarioRetain.NOMBRE_FRAGMENTO);

					ft2.commit();

				}
				break;
			case R.id.misteriosGloriosos:
				Fragment_MistGloriosos fragmentMistGloriosos = new Fragment_MistGloriosos();
				if (pantalla == TRESPANELES)
					ft1.replace(R.id.framelayout_contenedor_detalle3, fragmentMistGloriosos, fragmentMistGloriosos.NOMBRE_FRAGMENTO);
				else
					ft1.replace(R.id.framelayout_contenedor_detalle1, fragmentMistGloriosos, fragmentMistGloriosos.NOMBRE_FRAGMENTO);
				ft1.addToBackStack(null);
				ft1.commit();

				if (fragmentAudioRosario.rosarioActivo != GLORIOSOS) {

					fragmentAudioRosario = new Fragment_AudioRosario();
		            /*para enviarle que audio reproducirá es el rosario*/
					Bundle args = new Bundle();
					args.putInt(fragmentAudioRosario.NOMBRE_FRAGMENTO, 3);
					fragmentAudioRosario.setArguments(args);
					ft2.replace(R.id.framelayout_contenedor_detalle2, fragmentAudioRosario, fragmentAudioRosario.NOMBRE_FRAGMENTO);

			        /*eliminamos el fragment retain*/
					fragmentAudioRosarioRetain = (Fragment_AudioRosario_Retain) fm.findFragmentByTag(Fragment_AudioRosario_Retain.class.getSimpleName());
					if (fragmentAudioRosarioRetain != null)
						ft2.remove(fragmentAudioRosarioRetain);

			        /*creamos nuevo fragment retain*/
					fragmentAudioRosarioRetain = new Fragment_AudioRosario_Retain();
					ft2.add(fragmentAudioRosarioRetain, fragmentAudioRosarioRetain.NOMBRE_FRAGMENTO);

					ft2.commit();

				}
				break;
			case R.id.misteriosLuminosos:
				Fragment_MistLuminosos fragmentMistLuminosos = new Fragment_MistLuminosos();
				if (pantalla == TRESPANELES)
					ft1.replace(R.id.framelayout_contenedor_detalle3, fragmentMistLuminosos, fragmentMistLuminosos.NOMBRE_FRAGMENTO);
				else
					ft1.replace(R.id.framelayout_contenedor_detalle1, fragmentMistLuminosos, fragmentMistLuminosos.NOMBRE_FRAGMENTO);
				ft1.addToBackStack(null);
				ft1.commit();

				if (fragmentAudioRosario.rosarioActivo != LUMINOSOS) {

					fragmentAudioRosario = new Fragment_AudioRosario();
		            /*para enviarle que audio reproducirá es el rosario*/
					Bundle args = new Bundle();
					args.putInt(fragmentAudioRosario.NOMBRE_FRAGMENTO, 4);
					fragmentAudioRosario.setArguments(args);
					ft2.replace(R.id.framelayout_contenedor_detalle2, fragmentAudioRosario, fragmentAudioRosario.NOMBRE_FRAGMENTO);

			        /*eliminamos el fragment retain*/
					fragmentAudioRosarioRetain = (Fragment_AudioRosario_Retain) fm.findFragmentByTag(Fragment_AudioRosario_Retain.class.getSimpleName());
					if (fragmentAudioRosarioRetain != null)
						ft2.remove(fragmentAudioRosarioRetain);

			        /*creamos nuevo fragment retain*/
					fragmentAudioRosarioRetain = new Fragment_AudioRosario_Retain();
					ft2.add(fragmentAudioRosarioRetain, fragmentAudioRosarioRetain.NOMBRE_FRAGMENTO);

					ft2.commit();

				}
				break;
			// Like the plain prayers, the litany changes only the text pane and leaves the audio
			// fragments untouched.
			case R.id.letanias:
				Fragment_Letanias fragmentLetanias = new Fragment_Letanias();
				if (pantalla == TRESPANELES)
					ft1.replace(R.id.framelayout_contenedor_detalle3, fragmentLetanias, fragmentLetanias.NOMBRE_FRAGMENTO);
				else
					ft1.replace(R.id.framelayout_contenedor_detalle1, fragmentLetanias, fragmentLetanias.NOMBRE_FRAGMENTO);
				ft1.addToBackStack(null);
				ft1.commit();
				break;
			// Any other view id does nothing, and neither transaction is committed.
			default:
				break;
		}

	}

	/**************************
	// Fragment_AudioRosario_Retain
	**************************/

	@Override
	public void onBackPressed() {
		// With an empty back stack this Back leaves the activity, so the retained fragment is told
		// first, if this layout created one. With entries left, Back only pops the prayer pane and
		// the audio keeps its state.
		FragmentManager fm = getSupportFragmentManager();
		if(fm.getBackStackEntryCount()== 0 && fragmentAudioRosarioRetain != null)
			fragmentAudioRosarioRetain.onBackPressed();
		super.onBackPressed();

	}

	/**
	 * Retained-fragment events go to fragmentAudioRosario, which each mystery switch repoints, so
	 * they reach the audio pane currently shown.
	 */
	@Override
	public void onFragmentAudioRosarioRetainBufferingUpdate(int player, int percent) {
		fragmentAudioRosario.onBufferingUpdate(player, percent);
	}

	@Override
	public void onFragmentAudioRosarioRetainCompletion(int player) {
		fragmentAudioRosario.onCompletion(player);
	}

	@Override
	public void onFragmentAudioRosarioRetainStop() {
		fragmentAudioRosario.onStopButton();
	}

	@Override
	public void onFragmentAudioRosarioRetainSeekBarProgress(int player) {
		fragmentAudioRosario.primarySeekBarProgressUpdater(player);
	}

	@Override
	public void onFragmentAudioRosarioRetainMediaPlayerDuration(int player, int mediaFileLengthInMilliseconds) {
		fragmentAudioRosario.mediaPlayerDuration(player, mediaFileLengthInMilliseconds);
	}

	@Override
	public void onFragmentAudioRosarioRetainPlay(int boton) {
		fragmentAudioRosario.onPlayButton(boton);
	}

	/**************************
	// Fragment_AudioRosario
	**************************/

	@Override
	public void onFragmentAudioRosarioClick(View view, String direccion) {
        // A null direccion brings back the rosary index instead of acting on playback: a new
        // Fragment_Rosario goes into detalle1 on the back stack. The local variable shadows the
        // field, which keeps its earlier value.
        if(direccion == null){
            
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            /*inicializar la variable que contiene el objeto del fragment rosario*/
            Fragment_Rosario fragmentRosario = new Fragment_Rosario();
            ft.setCustomAnimations(R.anim.enter,R.anim.exit,R.anim.pop_enter,R.anim.pop_exit);
            ft.replace(R.id.framelayout_contenedor_detalle1, fragmentRosario, fragmentRosario.NOMBRE_FRAGMENTO);
            ft.addToBackStack(null);
            ft.commit();
            
        }
        else fragmentAudioRosarioRetain.onClick(view, direccion);
    }

	/**
	 * Seeks and position queries are answered by the retained fragment that the field currently
	 * refers to.
	 */
	@Override
	public void onFragmentAudioRosarioMediaPlayerseekTo(View view, int playPositionInMilliseconds) {
		fragmentAudioRosarioRetain.onTouch(view, playPositionInMilliseconds);
	}

	@Override
	public int onFragmentAudioRosarioGetCurrentPositionMediaPlayer(int player) {
		return fragmentAudioRosarioRetain.getCurrentMediaPlayer(player);
	}

}
