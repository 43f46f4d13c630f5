package com.zenralia.santamisa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * Actividad que muestra el Angelus junto con el menu lateral.
 */
public class Activity_Angelus extends Main_Activity implements Fragment_Angelus.Callbacks, Fragment_Angelus_Retain.Callbacks{

    /**
     * Both fields stay null until onCreate assigns them. On recreation they come from the fragment
     * manager, so they remain null if the tag lookup finds nothing.
     */
    private Fragment_Angelus fragmentAngelus;
    private Fragment_Angelus_Retain fragmentAngelusRetain;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the section layout is inflated into content_frame
        // and before the drawer is prepared, because both look up views in it.
        setContentView(R.layout.drawer_layout);
        tituloSeccion = getText(R.string.angelus);
        
        //Agrego la vista de la seccion al contenedor del drawer
        LayoutInflater inflater = getLayoutInflater();
        LinearLayout contenedor = (LinearLayout)findViewById(R.id.content_frame);
        inflater.inflate(R.layout.angelus, contenedor);
        preparacionNavigationDrawer();
        //Preguntamos cuantos paneles de visualizacion posee la actividad
        if(findViewById(R.id.framelayout_contenedor_detalle3) != null){
            pantalla = TRESPANELES; //Tres contenedor de layout
        }else if(findViewById(R.id.framelayout_contenedor_detalle2) != null){
            pantalla = DOSPANELES; //Dos contenedores de layouts
        }else{
            pantalla = UNPANEL; //Solo hay 1 contenedor(opcion por default)
        }
        
        /*Cargo los datos de los elementos del Menu*/
        dataList.add(new DrawerItem(R.string.santaMisa, R.attr.ic_crismon_attr));
        // Lecturas is only added with one pane, so every later item sits one index higher than in
        // the multi-pane list. The cases in selectItem depend on this order.
        if(pantalla == UNPANEL){
            dataList.add(new DrawerItem(R.string.lecturasMisa, R.attr.ic_book_attr));
        }
        dataList.add(new DrawerItem(R.string.santoRosario, R.attr.ic_rosario_attr));
        dataList.add(new DrawerItem(R.string.coronilla, R.attr.ic_jesus_attr));
        dataList.add(new DrawerItem(R.string.visitaSagrario, R.attr.ic_vela_attr));
        dataList.add(new DrawerItem(R.string.oracionesComunes, R.attr.ic_oracion_attr));
        
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Fragments are created only on a fresh start. After recreation the fragment manager has
        // already restored them, and they are only looked up again.
        if(savedInstanceState == null){
            if(pantalla == DOSPANELES){ //Dos contenedores
                //Creo instancias y seteo los fragmentos a los contenedores correspondientes
                fragmentAngelus = new Fragment_Angelus();
                ft.replace(R.id.framelayout_contenedor_detalle1, fragmentAngelus,fragmentAngelus.NOMBRE_FRAGMENTO);
                fragmentAngelusRetain = new Fragment_Angelus_Retain();
                // This fragment is added with no container, so it has no view and can only be
                // reached through its tag.
                ft.add(fragmentAngelusRetain, fragmentAngelusRetain.NOMBRE_FRAGMENTO);
                Fragment_Wiki fragmentWiki = new Fragment_Wiki();
                Bundle args = new Bundle();
                //Mediante argumentos fijo el parrafo que se va a mostrar.
                args.putInt(REF_TEXTO, R.string.wikiAngelus);
                fragmentWiki.setArguments(args);
                ft.replace(R.id.framelayout_contenedor_detalle2, fragmentWiki, fragmentWiki.NOMBRE_FRAGMENTO);
                ft.commit();
            }else if(pantalla == UNPANEL){ //Un solo contenedor
                fragmentAngelus = new Fragment_Angelus();
                ft.replace(R.id.framelayout_contenedor_detalle1, fragmentAngelus, fragmentAngelus.NOMBRE_FRAGMENTO);
                fragmentAngelusRetain = new Fragment_Angelus_Retain();
                ft.add(fragmentAngelusRetain, fragmentAngelusRetain.NOMBRE_FRAGMENTO);
                ft.commit();
            }
        }else{
            // These lookups only succeed if each NOMBRE_FRAGMENTO equals the simple name of its
            // class.
            fragmentAngelus = (Fragment_Angelus) fm.findFragmentByTag(Fragment_Angelus.class.getSimpleName());
            fragmentAngelusRetain = (Fragment_Angelus_Retain) fm.findFragmentByTag(Fragment_Angelus_Retain.class.getSimpleName());
        }
    }
    
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // With an empty back stack the back press leaves the activity, so the retained fragment is
        // told first, if this layout created one. With entries on the stack, back only pops a
        // prayer panel.
        if(fm.getBackStackEntryCount() == 0 && fragmentAngelusRetain != null){
            fragmentAngelusRetain.onBackPressed();
        }
        super.onBackPressed(); //Operacion por default.
    }
    
    @Override
    public void selectItem(int position) {
        Intent intent;
        //Filtrado con CASE para confirmar que Activity se inicia
        if(pantalla == UNPANEL){
            switch(position){
                case 0: //Santa Misa - Fragment
                    intent = new Intent(this, Activity_Principal.class);
                    startActivity(intent); break;
                case 1: //Lecturas
                    intent = new Intent(this, Activity_Lecturas.class);
                    startActivity(intent); break;
                case 2: //Santo Rosario
                    intent = new Intent(this, Activity_Rosario.class);
                    startActivity(intent); break;
                case 3: //Coronilla
                    intent = new Intent(this, Activity_Coronilla.class);
                    startActivity(intent); break;
                case 4: //Visita al Sagrario
                    intent = new Intent(this, Activity_Santisimo.class);
                    startActivity(intent); break;
                case 5: //Oraciones
                    intent = new Intent(this, Activity_Oraciones.class);
                    startActivity(intent); break;
            }
        }else{ //Dos contenedores
            switch(position){
                case 0: //Santa Misa - Fragment
                    intent = new Intent(this, Activity_Principal.class);
                    startActivity(intent); break;
                case 1: //Santo Rosario
                    intent = new Intent(this, Activity_Rosario.class);
                    startActivity(intent); break;
                case 2: //Coronilla
                    intent = new Intent(this, Activity_Coronilla.class);
                    startActivity(intent); break;
                case 3: //Visita al Sagrario
                    intent = new Intent(this, Activity_Santisimo.class);
                    startActivity(intent); break;
                case 4: //Oraciones
                    intent = new Intent(this, Activity_Oraciones.class);
                    startActivity(intent); break;
                default:
                    break;
            }
        }
        //Actualizo los posibles cambios
        drawerList.setItemChecked(position, false); //Sino desmarco el item queda seleccionado
        setTitle(dataList.get(position).getItemName());
        drawerLayout.closeDrawer(drawerList); //Cierro el drawer
        // This is null when onCreate created no fragments, as with the three-pane layout.
        if(fragmentAngelusRetain != null){
            fragmentAngelusRetain.pararTTS();
        }
    }

    @Override
    public void onFragmentAngelusPushBoton(int idBoton) {
        //Analizamos el boton que se clickeo y se crea el correspondiente fragment
        FragmentManager fm = getSupportFragmentManager();
        // The transaction is only committed in the prayer cases. In the default case it is left
        // uncommitted.
        FragmentTransaction ft = fm.beginTransaction();
            switch (idBoton){
                //Botones Ave Maria
                case R.id.ave1:
                // All three Ave Maria buttons open the same fragment.
                case R.id.ave2:
                case R.id.ave3:
                    Fragment_Avemaria fragmentAvemaria = new Fragment_Avemaria();
                    // Custom animations only apply to operations added after this call, so it must
                    // come before replace.
                    ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                    // With two panes the prayer replaces the wiki panel and the Angelus stays
                    // visible. With one pane it replaces the Angelus itself.
                    if(pantalla == DOSPANELES){
                        ft.replace(R.id.framelayout_contenedor_detalle2, fragmentAvemaria,fragmentAvemaria.NOMBRE_FRAGMENTO);
                    }else{
                        ft.replace(R.id.framelayout_contenedor_detalle1, fragmentAvemaria,fragmentAvemaria.NOMBRE_FRAGMENTO);
                    }
                    // The back-stack entry lets back return to the earlier panel. While a prayer
                    // is shown, it also keeps onBackPressed from notifying the retained fragment.
                    ft.addToBackStack(null);
                    ft.commit();
                    break;
                case R.id.gloria1: //Gloria
                    Fragment_Gloria fragmentGloria = new Fragment_Gloria();
                    ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                    if(pantalla == DOSPANELES){
                        ft.replace(R.id.framelayout_contenedor_detalle2, fragmentGloria, fragmentGloria.NOMBRE_FRAGMENTO);
                    }else{
                        ft.replace(R.id.framelayout_contenedor_detalle1, fragmentGloria, fragmentGloria.NOMBRE_FRAGMENTO);
                    }
                    ft.addToBackStack(null);
                    ft.commit();
                    break;
                default: //Los demas botones los maneja el fragment retenido
                    fragmentAngelusRetain.onClick(idBoton);
                    break;
            }
    }
    
    @Override
    public void onFragmentAngelusSincronizarRetain() {
        // This forwards the request from the view fragment to the retained one.
        fragmentAngelusRetain.sincronizarUI();
    }
    
    @Override
    public void onFragmentAngelusRetainCambiaPlay(String nuevoParrafo) {
        // This and the following callbacks relay playback events from the retained fragment to the
        // visible one.
        fragmentAngelus.onSetParrafoActual(nuevoParrafo);
    }

    @Override
    public void onFragmentAngelusRetainStartPlay() {
        fragmentAngelus.onStartPlay();
    }

    @Override
    public void onFragmentAngelusRetainStopPlay() {
        fragmentAngelus.onStopPlay();
    }

    @Override
    public void onFragmentAngelusRetainFinPlay() {
        fragmentAngelus.onFinPlay();
    }

    @Override
    public void onFragmentAngelusRetainActivarBotones() {
        fragmentAngelus.activarBotones();
    }
    
}
