/*
 * Shows a screen built from a long, fixed set of TextViews and sizes their text from a stored
 * preference. onCreateView inflates fragment_misas and looks up each TextView into its own field.
 * It also underlines the credoApost text, and either hides the lecturas button or makes it
 * clickable, depending on the host activity's pantalla value. onStart runs after onCreateView and
 * again each time the fragment is started. It reads the size from Main_Activity.preferencias and
 * applies it in sp: the base size to the 300–458 series and credoApost, base plus 10 to the 100
 * series and base plus 5 to the 200 series. Clicks on the button and on credoApost reach onClick,
 * which forwards only the view id to the host through the Callbacks interface. onAttach requires
 * the host to implement that interface, and onDetach swaps it for a no-op.
 */
package com.zenralia.santamisa;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import modulos.Mod_Constantes;

/**
 * The fragment is its own click listener, so the lecturas button and credoApost share one onClick.
 * Which of the two was pressed is told apart only by view id, in the host activity.
 */
public class Fragment_Misas extends Main_Fragment implements View.OnClickListener  {
	
	
	   /*****************
	   * Interfaz de CallBacks
	   *****************/ 
		
		interface Callbacks {
			/**
			 * Receives nothing but the id of the clicked view. An implementation has to compare it
			 * with R.id values such as R.id.buttonLecturas or R.id.credoApost to decide what to
			 * do, since no other detail of the click is passed.
			 */
			public void onFragmentMisasBotonPulsado(int viewId);
			}

		/**
		 * Shared no-op implementation kept in a static field so that mCallbacks always holds an
		 * object. Clicks that arrive while the fragment has no host are dropped instead of causing
		 * a NullPointerException.
		 */
		private static Callbacks CallbacksVacios = new Callbacks() {
			// The empty body is the whole behaviour of this fallback: the id is ignored.
			public void onFragmentMisasBotonPulsado(int viewId) {
			} };
		
		//--------------------------------------------------------------------------------------------------------
	
		
   /*****************
   * Variables del misal
   *****************/ 
	private Callbacks mCallbacks = CallbacksVacios;
	/**
	 * Body text views of the 300–458 series, plus the callback target just above. Each view is
	 * filled in onCreateView and sized to the base value in onStart. A field added here needs both
	 * a findViewById line and a setTextSize line, since calling setTextSize on a field that was
	 * never looked up throws NullPointerException.
	 */
	private TextView textView300;
	private TextView textView301;
	private TextView textView302;
	private TextView textView303;
	private TextView textView304;
	private TextView textView305;
	private TextView textView306;
	private TextView textView307;
	private TextView textView308;
	private TextView textView309;
	private TextView textView310;
	private TextView textView311;
	private TextView textView312;
	private TextView textView313;
	private TextView textView314;
	private TextView textView315;
	private TextView textView316;
	private TextView textView317;
	private TextView textView318;
	private TextView textView319;
	private TextView textView320;
	private TextView textView321;
	private TextView textView322;
	private TextView textView323;
	private TextView textView324;
	private TextView textView325;
	private TextView textView326;
	private TextView textView327;
	/**
	 * The numbering jumps from 327 to 329 here; the lookups in onCreateView and the sizing in
	 * onStart follow the same gap, so keep all three lists aligned when editing.
	 */
	private TextView textView329;
	private TextView textView330;
	private TextView textView331;
	private TextView textView332;
	private TextView textView333;
	private TextView textView334;
	private TextView textView335;
	private TextView textView336;
	private TextView textView337;
	private TextView textView338;
	private TextView textView339;
	private TextView textView340;
	private TextView textView341;
	private TextView textView342;
	private TextView textView343;
	private TextView textView344;
	private TextView textView345;
	private TextView textView346;
	private TextView textView347;
	private TextView textView348;
	private TextView textView349;
	private TextView textView350;
	private TextView textView351;
	private TextView textView352;
	private TextView textView353;
	private TextView textView354;
	private TextView textView355;
	private TextView textView356;
	private TextView textView357;
	private TextView textView358;
	private TextView textView359;
	private TextView textView360;
	private TextView textView361;
	private TextView textView362;
	private TextView textView363;
	private TextView textView364;
	/**
	 * textView366 follows textView364 directly, and the lookups and onStart skip 365 in the same
	 * way.
	 */
	private TextView textView366;
	private TextView textView367;
	private TextView textView368;
	private TextView textView369;
	private TextView textView370;
	private TextView textView371;
	private TextView textView372;
	private TextView textView373;
	private TextView textView374;
	private TextView textView375;
	private TextView textView376;
	private TextView textView377;
	private TextView textView378;
	private TextView textView379;
	private TextView textView380;
	private TextView textView381;
	private TextView textView382;
	private TextView textView383;
	private TextView textView384;
	private TextView textView385;
	private TextView textView386;
	private TextView textView387;
	private TextView textView388;
	private TextView textView389;
	private TextView textView390;
	private TextView textView391;
	private TextView textView392;
	private TextView textView393;
	private TextView textView394;
	private TextView textView395;
	private TextView textView396;
	private TextView textView397;
	private TextView textView398;
	private TextView textView399;
	private TextView textView400;
	private TextView textView401;
	private TextView textView402;
	private TextView textView403;
	private TextView textView404;
	private TextView textView405;
	private TextView textView406;
	/**
	 * textView408 follows textView406; the same missing 407 appears in the lookups and in onStart.
	 */
	private TextView textView408;
	private TextView textView409;
	private TextView textView410;
	private TextView textView411;
	private TextView textView412;
	private TextView textView413;
	private TextView textView414;
	private TextView textView415;
	private TextView textView416;
	private TextView textView417;
	private TextView textView418;
	private TextView textView419;
	private TextView textView420;
	private TextView textView421;
	private TextView textView422;
	private TextView textView423;
	private TextView textView424;
	private TextView textView425;
	private TextView textView426;
	private TextView textView427;
	private TextView textView428;
	private TextView textView429;
	private TextView textView430;
	private TextView textView431;
	private TextView textView432;
	private TextView textView433;
	private TextView textView434;
	private TextView textView435;
	private TextView textView436;
	private TextView textView437;
	private TextView textView438;
	private TextView textView439;
	private TextView textView440;
	private TextView textView441;
	private TextView textView442;
	private TextView textView443;
	private TextView textView444;
	private TextView textView445;
	private TextView textView446;
	private TextView textView447;
	private TextView textView448;
	private TextView textView449;
	private TextView textView450;
	private TextView textView451;
	private TextView textView452;
	private TextView textView453;
	private TextView textView454;
	private TextView textView455;
	private TextView textView456;
	private TextView textView457;
	private TextView textView458;
	/**
	 * Shows the underlined credoApost string and is also clickable, forwarding its id through
	 * onClick the same way the lecturas button does.
	 */
	private TextView credoApost;

	/**
	 * The 100 series: five views, 100 to 104, sized at base plus 10 sp in onStart, the largest
	 * text on this screen.
	 */
	private TextView textView100;
	private TextView textView101;
	private TextView textView102;
	private TextView textView103;
	private TextView textView104;

	/**
	 * The 200 series: twenty-six views, 200 to 225 with no gaps, sized at base plus 5 sp in
	 * onStart, between the 100 series and the body text.
	 */
	private TextView textView200;
	private TextView textView201;
	private TextView textView202;
	private TextView textView203;
	private TextView textView204;
	private TextView textView205;
	private TextView textView206;
	private TextView textView207;
	private TextView textView208;
	private TextView textView209;
	private TextView textView210;
	private TextView textView211;
	private TextView textView212;
	private TextView textView213;
	private TextView textView214;
	private TextView textView215;
	private TextView textView216;
	private TextView textView217;
	private TextView textView218;
	private TextView textView219;
	private TextView textView220;
	private TextView textView221;
	private TextView textView222;
	private TextView textView223;
	private TextView textView224;
	private TextView textView225;






    /**
     * Runs before onCreateView. It checks that the host implements Callbacks and keeps it, so each
     * later click can be forwarded without any further type check.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        if (!(activity instanceof Callbacks))
        {
            // The check uses instanceof, so any activity whose class or superclass implements
            // Callbacks passes. Without it, the cast below would still fail, but with a
            // ClassCastException and no readable message.
            throw new IllegalStateException("Error: La actividad debe implementar el callback del fragmento");
        }
        // The host is stored only as Callbacks, and this field is used for nothing but forwarding
        // click ids.
        mCallbacks = (Callbacks) activity;
    }
    
    /**
     * Mirror of onAttach: once detached, the fragment should no longer point at the old host.
     */
    @Override
    public void onDetach()
    {
        super.onDetach();
        // Restoring the shared no-op keeps onClick from throwing if a late event arrives, and
        // drops the reference so the old activity is not reachable through this fragment.
        mCallbacks = CallbacksVacios;
       
    }




    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment, for
     * example after a configuration change. Nothing may be passed in through a constructor here.
     */
    public Fragment_Misas() {
    	
    	
      }



    /**
     * Adds nothing to the default creation step. Setup that needs views lives in onCreateView, and
     * text sizing lives in onStart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Builds the view hierarchy and caches each view that onStart later resizes. It returns the
     * inflated root, which the framework then adds to container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	
        // attachToRoot is false because the fragment manager adds the returned view to container;
        // passing true would add it twice. container is still passed so the root's layout params
        // are resolved against it.
        View rootView = inflater.inflate(R.layout.fragment_misas, container, false);
        
        //Buscamos el boton de las lecturas
        Button buttonLecturas=(Button)rootView.findViewById(R.id.buttonLecturas);
        //Miramos en que pantalla estamos y si no es la primera ocultamos el boton de las lecturas
    	if (((Activity_Principal) getActivity()).pantalla != Mod_Constantes.UNPANEL){
    		// The cast in the condition requires the host to be an Activity_Principal, or it
    		// throws ClassCastException. When pantalla differs from Mod_Constantes.UNPANEL, the
    		// button becomes GONE rather than INVISIBLE, so it takes no space. No listener is set
    		// on this path.
    		buttonLecturas.setVisibility(View.GONE);
    	} else{
    		// Only when pantalla equals UNPANEL does the button get this fragment as its listener,
    		// so only then can its id reach the host through onClick.
    		buttonLecturas.setOnClickListener(this);
    	}
    	
    	
		/*************************
		 * Instanciamos los textViews del misal por Ids
		 ************************/
		textView300=(TextView) rootView.findViewById(R.id.textView300);
		// Each lookup relies on the id existing in fragment_misas. findViewById returns null for a
		// missing id, and that failure would surface later in onStart as a NullPointerException on
		// setTextSize, not here.
		textView301=(TextView) rootView.findViewById(R.id.textView301);
		textView302=(TextView) rootView.findViewById(R.id.textView302);
		textView303=(TextView) rootView.findViewById(R.id.textView303);
		textView304=(TextView) rootView.findViewById(R.id.textView304);
		textView305=(TextView) rootView.findViewById(R.id.textView305);
		textView306=(TextView) rootView.findViewById(R.id.textView306);
		textView307=(TextView) rootView.findViewById(R.id.textView307);
		textView308=(TextView) rootView.findViewById(R.id.textView308);
		textView309=(TextView) rootView.findViewById(R.id.textView309);
		textView310=(TextView) rootView.findViewById(R.id.textView310);
		textView311=(TextView) rootView.findViewById(R.id.textView311);
		textView312=(TextView) rootView.findViewById(R.id.textView312);
		textView313=(TextView) rootView.findViewById(R.id.textView313);
		textView314=(TextView) rootView.findViewById(R.id.textView314);
		textView315=(TextView) rootView.findViewById(R.id.textView315);
		textView316=(TextView) rootView.findViewById(R.id.textView316);
		textView317=(TextView) rootView.findViewById(R.id.textView317);
		textView318=(TextView) rootView.findViewById(R.id.textView318);
		textView319=(TextView) rootView.findViewById(R.id.textView319);
		textView320=(TextView) rootView.findViewById(R.id.textView320);
		textView321=(TextView) rootView.findViewById(R.id.textView321);
		textView322=(TextView) rootView.findViewById(R.id.textView322);
		textView323=(TextView) rootView.findViewById(R.id.textView323);
		textView324=(TextView) rootView.findViewById(R.id.textView324);
		textView325=(TextView) rootView.findViewById(R.id.textView325);
		textView326=(TextView) rootView.findViewById(R.id.textView326);
		textView327=(TextView) rootView.findViewById(R.id.textView327);
		// textView329 comes straight after textView327, matching the gap in the field list.
		textView329=(TextView) rootView.findViewById(R.id.textView329);
		textView330=(TextView) rootView.findViewById(R.id.textView330);
		textView331=(TextView) rootView.findViewById(R.id.textView331);
		textView332=(TextView) rootView.findViewById(R.id.textView332);
		textView333=(TextView) rootView.findViewById(R.id.textView333);
		textView334=(TextView) rootView.findViewById(R.id.textView334);
		textView335=(TextView) rootView.findViewById(R.id.textView335);
		textView336=(TextView) rootView.findViewById(R.id.textView336);
		textView337=(TextView) rootView.findViewById(R.id.textView337);
		textView338=(TextView) rootView.findViewById(R.id.textView338);
		textView339=(TextView) rootView.findViewById(R.id.textView339);
		textView340=(TextView) rootView.findViewById(R.id.textView340);
		textView341=(TextView) rootView.findViewById(R.id.textView341);
		textView342=(TextView) rootView.findViewById(R.id.textView342);
		textView343=(TextView) rootView.findViewById(R.id.textView343);
		textView344=(TextView) rootView.findViewById(R.id.textView344);
		textView345=(TextView) rootView.findViewById(R.id.textView345);
		textView346=(TextView) rootView.findViewById(R.id.textView346);
		textView347=(TextView) rootView.findViewById(R.id.textView347);
		textView348=(TextView) rootView.findViewById(R.id.textView348);
		textView349=(TextView) rootView.findViewById(R.id.textView349);
		textView350=(TextView) rootView.findViewById(R.id.textView350);
		textView351=(TextView) rootView.findViewById(R.id.textView351);
		textView352=(TextView) rootView.findViewById(R.id.textView352);
		textView353=(TextView) rootView.findViewById(R.id.textView353);
		textView354=(TextView) rootView.findViewById(R.id.textView354);
		textView355=(TextView) rootView.findViewById(R.id.textView355);
		textView356=(TextView) rootView.findViewById(R.id.textView356);
		textView357=(TextView) rootView.findViewById(R.id.textView357);
		textView358=(TextView) rootView.findViewById(R.id.textView358);
		textView359=(TextView) rootView.findViewById(R.id.textView359);
		textView360=(TextView) rootView.findViewById(R.id.textView360);
		textView361=(TextView) rootView.findViewById(R.id.textView361);
		textView362=(TextView) rootView.findViewById(R.id.textView362);
		textView363=(TextView) rootView.findViewById(R.id.textView363);
		textView364=(TextView) rootView.findViewById(R.id.textView364);
		// Lookups resume at 366. Adding a view 365 would need a field, a lookup here and a
		// setTextSize call in onStart.
		textView366=(TextView) rootView.findViewById(R.id.textView366);
		textView367=(TextView) rootView.findViewById(R.id.textView367);
		textView368=(TextView) rootView.findViewById(R.id.textView368);
		textView369=(TextView) rootView.findViewById(R.id.textView369);
		textView370=(TextView) rootView.findViewById(R.id.textView370);
		textView371=(TextView) rootView.findViewById(R.id.textView371);
		textView372=(TextView) rootView.findViewById(R.id.textView372);
		textView373=(TextView) rootView.findViewById(R.id.textView373);
		textView374=(TextView) rootView.findViewById(R.id.textView374);
		textView375=(TextView) rootView.findViewById(R.id.textView375);
		textView376=(TextView) rootView.findViewById(R.id.textView376);
		textView377=(TextView) rootView.findViewById(R.id.textView377);
		textView378=(TextView) rootView.findViewById(R.id.textView378);
		textView379=(TextView) rootView.findViewById(R.id.textView379);
		textView380=(TextView) rootView.findViewById(R.id.textView380);
		textView381=(TextView) rootView.findViewById(R.id.textView381);
		textView382=(TextView) rootView.findViewById(R.id.textView382);
		textView383=(TextView) rootView.findViewById(R.id.textView383);
		textView384=(TextView) rootView.findViewById(R.id.textView384);
		textView385=(TextView) rootView.findViewById(R.id.textView385);
		textView386=(TextView) rootView.findViewById(R.id.textView386);
		textView387=(TextView) rootView.findViewById(R.id.textView387);
		textView388=(TextView) rootView.findViewById(R.id.textView388);
		textView389=(TextView) rootView.findViewById(R.id.textView389);
		textView390=(TextView) rootView.findViewById(R.id.textView390);
		textView391=(TextView) rootView.findViewById(R.id.textView391);
		textView392=(TextView) rootView.findViewById(R.id.textView392);
		textView393=(TextView) rootView.findViewById(R.id.textView393);
		textView394=(TextView) rootView.findViewById(R.id.textView394);
		textView395=(TextView) rootView.findViewById(R.id.textView395);
		textView396=(TextView) rootView.findViewById(R.id.textView396);
		textView397=(TextView) rootView.findViewById(R.id.textView397);
		textView398=(TextView) rootView.findViewById(R.id.textView398);
		textView399=(TextView) rootView.findViewById(R.id.textView399);
		textView400=(TextView) rootView.findViewById(R.id.textView400);
		textView401=(TextView) rootView.findViewById(R.id.textView401);
		textView402=(TextView) rootView.findViewById(R.id.textView402);
		textView403=(TextView) rootView.findViewById(R.id.textView403);
		textView404=(TextView) rootView.findViewById(R.id.textView404);
		textView405=(TextView) rootView.findViewById(R.id.textView405);
		textView406=(TextView) rootView.findViewById(R.id.textView406);
		// Lookups skip 407 and go on to 408, the same as the fields and the sizing code.
		textView408=(TextView) rootView.findViewById(R.id.textView408);
		textView409=(TextView) rootView.findViewById(R.id.textView409);
		textView410=(TextView) rootView.findViewById(R.id.textView410);
		textView411=(TextView) rootView.findViewById(R.id.textView411);
		textView412=(TextView) rootView.findViewById(R.id.textView412);
		textView413=(TextView) rootView.findViewById(R.id.textView413);
		textView414=(TextView) rootView.findViewById(R.id.textView414);
		textView415=(TextView) rootView.findViewById(R.id.textView415);
		textView416=(TextView) rootView.findViewById(R.id.textView416);
		textView417=(TextView) rootView.findViewById(R.id.textView417);
		textView418=(TextView) rootView.findViewById(R.id.textView418);
		textView419=(TextView) rootView.findViewById(R.id.textView419);
		textView420=(TextView) rootView.findViewById(R.id.textView420);
		textView421=(TextView) rootView.findViewById(R.id.textView421);
		textView422=(TextView) rootView.findViewById(R.id.textView422);
		textView423=(TextView) rootView.findViewById(R.id.textView423);
		textView424=(TextView) rootView.findViewById(R.id.textView424);
		textView425=(TextView) rootView.findViewById(R.id.textView425);
		textView426=(TextView) rootView.findViewById(R.id.textView426);
		textView427=(TextView) rootView.findViewById(R.id.textView427);
		textView428=(TextView) rootView.findViewById(R.id.textView428);
		textView429=(TextView) rootView.findViewById(R.id.textView429);
		textView430=(TextView) rootView.findViewById(R.id.textView430);
		textView431=(TextView) rootView.findViewById(R.id.textView431);
		textView432=(TextView) rootView.findViewById(R.id.textView432);
		textView433=(TextView) rootView.findViewById(R.id.textView433);
		textView434=(TextView) rootView.findViewById(R.id.textView434);
		textView435=(TextView) rootView.findViewById(R.id.textView435);
		textView436=(TextView) rootView.findViewById(R.id.textView436);
		textView437=(TextView) rootView.findViewById(R.id.textView437);
		textView438=(TextView) rootView.findViewById(R.id.textView438);
		textView439=(TextView) rootView.findViewById(R.id.textView439);
		textView440=(TextView) rootView.findViewById(R.id.textView440);
		textView441=(TextView) rootView.findViewById(R.id.textView441);
		textView442=(TextView) rootView.findViewById(R.id.textView442);
		textView443=(TextView) rootView.findViewById(R.id.textView443);
		textView444=(TextView) rootView.findViewById(R.id.textView444);
		textView445=(TextView) rootView.findViewById(R.id.textView445);
		textView446=(TextView) rootView.findViewById(R.id.textView446);
		textView447=(TextView) rootView.findViewById(R.id.textView447);
		textView448=(TextView) rootView.findViewById(R.id.textView448);
		textView449=(TextView) rootView.findViewById(R.id.textView449);
		textView450=(TextView) rootView.findViewById(R.id.textView450);
		textView451=(TextView) rootView.findViewById(R.id.textView451);
		textView452=(TextView) rootView.findViewById(R.id.textView452);
		textView453=(TextView) rootView.findViewById(R.id.textView453);
		textView454=(TextView) rootView.findViewById(R.id.textView454);
		textView455=(TextView) rootView.findViewById(R.id.textView455);
		textView456=(TextView) rootView.findViewById(R.id.textView456);
		textView457=(TextView) rootView.findViewById(R.id.textView457);
		textView458=(TextView) rootView.findViewById(R.id.textView458);
		// credoApost is looked up alongside the 300 series because it shares their base size.
		// Right after, it gets this fragment as listener, so its id reaches the host through
		// onClick just like the lecturas button.
		credoApost=(TextView) rootView.findViewById(R.id.credoApost);
		
		//Activamos el click del texto
		credoApost.setOnClickListener(this);
		
		//Cargamos textViews de la serie 100
		textView100=(TextView) rootView.findViewById(R.id.textView100);
		// The order of these lookups has no effect. All fields are filled before onCreateView
		// returns, and that happens before onStart reads them.
		textView101=(TextView) rootView.findViewById(R.id.textView101);
		textView102=(TextView) rootView.findViewById(R.id.textView102);
		textView103=(TextView) rootView.findViewById(R.id.textView103);
		textView104=(TextView) rootView.findViewById(R.id.textView104);
		
		//Cargamos textViews de la serie 200
		textView200=(TextView) rootView.findViewById(R.id.textView200);
		// Twenty-six lookups, 200 to 225, one for each field in the 200 series.
		textView201=(TextView) rootView.findViewById(R.id.textView201);
		textView202=(TextView) rootView.findViewById(R.id.textView202);
		textView203=(TextView) rootView.findViewById(R.id.textView203);
		textView204=(TextView) rootView.findViewById(R.id.textView204);
		textView205=(TextView) rootView.findViewById(R.id.textView205);
		textView206=(TextView) rootView.findViewById(R.id.textView206);
		textView207=(TextView) rootView.findViewById(R.id.textView207);
		textView208=(TextView) rootView.findViewById(R.id.textView208);
		textView209=(TextView) rootView.findViewById(R.id.textView209);
		textView210=(TextView) rootView.findViewById(R.id.textView210);
		textView211=(TextView) rootView.findViewById(R.id.textView211);
		textView212=(TextView) rootView.findViewById(R.id.textView212);
		textView213=(TextView) rootView.findViewById(R.id.textView213);
		textView214=(TextView) rootView.findViewById(R.id.textView214);
		textView215=(TextView) rootView.findViewById(R.id.textView215);
		textView216=(TextView) rootView.findViewById(R.id.textView216);
		textView217=(TextView) rootView.findViewById(R.id.textView217);
		textView218=(TextView) rootView.findViewById(R.id.textView218);
		textView219=(TextView) rootView.findViewById(R.id.textView219);
		textView220=(TextView) rootView.findViewById(R.id.textView220);
		textView221=(TextView) rootView.findViewById(R.id.textView221);
		textView222=(TextView) rootView.findViewById(R.id.textView222);
		textView223=(TextView) rootView.findViewById(R.id.textView223);
		textView224=(TextView) rootView.findViewById(R.id.textView224);
		textView225=(TextView) rootView.findViewById(R.id.textView225);
		
		
		//Ponemos bajo linea el texto del CREDO
		SpannableString content = new SpannableString(getText(R.string.credoApost));
		// The UnderlineSpan runs from 0 to the full length, so the whole string is underlined;
		// with an empty string, nothing is. getText keeps any styling in the string resource, and
		// the SpannableString copies those spans, so the underline is added on top of them.
		content.setSpan(new UnderlineSpan(),0, content.length(), 0);
		// The text is set once per view creation. Its size is left to onStart, which runs after
		// this method returns.
		credoApost.setText(content);
        
        // The returned root becomes the fragment's view. The cached fields point into it, and they
        // are assigned again whenever onCreateView runs again.
        return rootView;
    }
    
    /**
     * Runs each time the fragment is started, after onCreateView. A size stored in the preferences
     * while this screen was in the background is therefore applied on return, without rebuilding
     * the view.
     */
    @Override
    public void onStart() {
    	// The size comes from the static Main_Activity.preferencias, so that object must exist
    	// when this fragment starts, or this method throws NullPointerException. The int is used
    	// as given, as an sp value.
    	super.onStart();
    	
    	//Obtenemos el tamaño texto almacenado
	       int tamanyoTexto=Main_Activity.preferencias.getTamanyoTexto();
	       
	       //Asignamos a los textViews su correspondiente textSize
	       textView300.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
	   	   // COMPLEX_UNIT_SP makes the stored number follow the system font scale as well as
	   	   // screen density. For example, a stored 16 with a font scale of 1.15 renders like 18.4
	   	   // dp.
	   	   textView301.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView302.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView303.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView304.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView305.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView306.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView307.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView308.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView309.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView310.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView311.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView312.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView313.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView314.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView315.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView316.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView317.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView318.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView319.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView320.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView321.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView322.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView323.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView324.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView325.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView326.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView327.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   // Sizing side of the 327-to-329 gap; there is no textView328 field to size.
		   textView329.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView330.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView331.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView332.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView333.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView334.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView335.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView336.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView337.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView338.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView339.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView340.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView341.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView342.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView343.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView344.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView345.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView346.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView347.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView348.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView349.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView350.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView351.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView352.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView353.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView354.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView355.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView356.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView357.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView358.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView359.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView360.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView361.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView362.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView363.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView364.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   // Every body view receives exactly tamanyoTexto, so changing the base moves all lines
		   // from 300 to 458 together.
		   textView366.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView367.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView368.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView369.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView370.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView371.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView372.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView373.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView374.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView375.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView376.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView377.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView378.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView379.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView380.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView381.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView382.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView383.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView384.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView385.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView386.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView387.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView388.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView389.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView390.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView391.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView392.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView393.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView394.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView395.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView396.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView397.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView398.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView399.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView400.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView401.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView402.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView403.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView404.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView405.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView406.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   // textView408 follows textView406 here as well, keeping the sizing list in step with
		   // the fields and lookups.
		   textView408.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView409.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView410.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView411.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView412.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView413.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView414.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView415.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView416.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView417.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView418.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView419.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView420.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView421.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView422.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView423.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView424.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView425.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView426.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView427.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView428.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView429.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView430.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView431.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView432.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView433.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView434.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView435.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView436.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView437.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView438.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView439.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView440.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView441.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView442.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView443.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView444.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView445.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView446.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView447.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView448.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView449.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView450.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView451.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView452.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView453.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView454.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView455.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView456.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView457.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   textView458.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   // credoApost uses the base size like the body text, so the underlined text matches the
		   // lines around it.
		   credoApost.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto);
		   //Serie 100: tamaño base mas 10
		   textView100.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+10);
		   // With a stored size of 16, these five views get 26 sp. The offset is added to the raw
		   // preference, so it stays a fixed 10 sp whatever the base is, rather than a proportion
		   // of it.
		   textView101.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+10);
		   textView102.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+10);
		   textView103.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+10);
		   textView104.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+10);
		   //Serie 200: tamaño base mas 5
		   textView200.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);
		   // With a stored size of 16, the 200 series gets 21 sp: 5 sp above the body and 5 sp
		   // below the 100 series. The three levels keep those fixed gaps for every base value.
		   textView201.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);
		   textView202.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);
		   textView203.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);
		   textView204.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);
		   textView205.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);
		   textView206.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);
		   textView207.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);
		   textView208.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);
		   textView209.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);
		   textView210.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);
		   textView211.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);
		   textView212.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);
		   textView213.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);
		   textView214.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);
		   textView215.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);
		   textView216.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);
		   textView217.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);
		   textView218.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);
		   textView219.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);
		   textView220.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);
		   textView221.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);
		   textView222.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);
		   textView223.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);
		   textView224.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);
		   // Last of the 200 series; after this line, every cached view has a size. Nothing else
		   // in this fragment changes sizes, so the next change comes only at the next onStart.
		   textView225.setTextSize(TypedValue.COMPLEX_UNIT_SP,tamanyoTexto+5);

    	
    }




	/**
	 * Shared handler for the lecturas button and credoApost, the only two views given this
	 * listener. It does no work of its own and hands the clicked id to the host, or to the no-op
	 * while detached.
	 */
	@Override
	public void onClick(View v) {
		//Llamada al callback de boton pulsado
		mCallbacks.onFragmentMisasBotonPulsado(v.getId());
	}

    



    
}
