/*
 * Shows a prayer screen inflated from fragment_mistluminosos, where fifteen underlined labels,
 * five each for padreNuestro, ave and gloria, act as links and numbered text views carry the
 * remaining text. onCreateView binds every view to a field, registers this fragment as listener on
 * the labels and sets their underlined text. onStart resizes all bound views from the size held by
 * Main_Activity.preferencias, which needs the fields filled in onCreateView beforehand. onClick
 * replaces the content of the detail container with the fragment for the tapped prayer and pushes
 * that change on the back stack.
 */
package com.zenralia.santamisa;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Fragment_MistLuminosos extends Main_Fragment implements View.OnClickListener {

	
	/**
	 * Every field here is null until onCreateView runs; onStart and onClick dereference them
	 * without checks, relying on the lifecycle order.
	 */
	private TextView padreNuestro1,padreNuestro2,padreNuestro3,padreNuestro4,
	padreNuestro5,textView5,textView100,textView101,textView102,
	textView103,textView104,ave1,ave2,ave3,ave4,ave5,gloria1,gloria2,gloria3,
	gloria4,gloria5,textView200,textView201,
	textView202,textView203,textView204,textView300,textView301,
	textView302,textView303,textView304,textView305,
	textView306,textView307,textView308,textView309,
	textView310,textView311,textView312,textView313,
	textView314,textView315,textView316,textView317,
	textView318,textView319,textView320,textView321,
	textView322,textView323;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Only the superclass work runs; view binding has to wait for onCreateView, where the
		// layout is inflated.
		super.onCreate(savedInstanceState);

	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_mistluminosos, container, false);

        // Each id must be present in fragment_mistluminosos; a missing one would make findViewById
        // return null and the next calls on that field fail with a NullPointerException.
        ave1 = (TextView) rootView.findViewById(R.id.ave1);
        ave2 = (TextView) rootView.findViewById(R.id.ave2);
        ave3 = (TextView) rootView.findViewById(R.id.ave3);
        ave4 = (TextView) rootView.findViewById(R.id.ave4);
        ave5 = (TextView) rootView.findViewById(R.id.ave5);

        gloria1 = (TextView) rootView.findViewById(R.id.gloria1);
        gloria2 = (TextView) rootView.findViewById(R.id.gloria2);
        gloria3 = (TextView) rootView.findViewById(R.id.gloria3);
        gloria4 = (TextView) rootView.findViewById(R.id.gloria4);
        gloria5 = (TextView) rootView.findViewById(R.id.gloria5);
        
        padreNuestro1 = (TextView) rootView.findViewById(R.id.padreNuestro1);
        padreNuestro2 = (TextView) rootView.findViewById(R.id.padreNuestro2);
        padreNuestro3 = (TextView) rootView.findViewById(R.id.padreNuestro3);
        padreNuestro4 = (TextView) rootView.findViewById(R.id.padreNuestro4);
        padreNuestro5 = (TextView) rootView.findViewById(R.id.padreNuestro5);
        
        // All fifteen labels share this fragment as their listener, and onClick separates them by
        // id alone.
        padreNuestro1.setOnClickListener(this);

        padreNuestro2.setOnClickListener(this);
        padreNuestro3.setOnClickListener(this);
        padreNuestro4.setOnClickListener(this);
        padreNuestro5.setOnClickListener(this);
        
        ave1.setOnClickListener(this);
        ave2.setOnClickListener(this);
        ave3.setOnClickListener(this);
        ave4.setOnClickListener(this);
        ave5.setOnClickListener(this);

        gloria1.setOnClickListener(this);
        gloria2.setOnClickListener(this);
        gloria3.setOnClickListener(this);
        gloria4.setOnClickListener(this);
        gloria5.setOnClickListener(this);
        
        // These numbered views get no listener and no text here; they are looked up only so
        // onStart can set their size.
        textView100 = (TextView) rootView.findViewById(R.id.textView100);
        textView101 = (TextView) rootView.findViewById(R.id.textView101);
        textView102 = (TextView) rootView.findViewById(R.id.textView102);
        textView103 = (TextView) rootView.findViewById(R.id.textView103);
        textView104 = (TextView) rootView.findViewById(R.id.textView104);
        
        textView200 = (TextView) rootView.findViewById(R.id.textView200);
        textView201 = (TextView) rootView.findViewById(R.id.textView201);
        textView202 = (TextView) rootView.findViewById(R.id.textView202);
        textView203 = (TextView) rootView.findViewById(R.id.textView203);
        textView204 = (TextView) rootView.findViewById(R.id.textView204);
        
        textView300 = (TextView) rootView.findViewById(R.id.textView300);
        textView301 = (TextView) rootView.findViewById(R.id.textView301);
        textView302 = (TextView) rootView.findViewById(R.id.textView302);
        textView303 = (TextView) rootView.findViewById(R.id.textView303);
        textView304 = (TextView) rootView.findViewById(R.id.textView304);
        textView305 = (TextView) rootView.findViewById(R.id.textView305);
        textView306 = (TextView) rootView.findViewById(R.id.textView306);
        textView307 = (TextView) rootView.findViewById(R.id.textView307);
        textView308 = (TextView) rootView.findViewById(R.id.textView308);
        textView309 = (TextView) rootView.findViewById(R.id.textView309);
        textView310 = (TextView) rootView.findViewById(R.id.textView310);
        textView311 = (TextView) rootView.findViewById(R.id.textView311);
        textView312 = (TextView) rootView.findViewById(R.id.textView312);
        textView313 = (TextView) rootView.findViewById(R.id.textView313);
        textView314 = (TextView) rootView.findViewById(R.id.textView314);
        textView315 = (TextView) rootView.findViewById(R.id.textView315);
        textView316 = (TextView) rootView.findViewById(R.id.textView316);
        textView317 = (TextView) rootView.findViewById(R.id.textView317);
        textView318 = (TextView) rootView.findViewById(R.id.textView318);
        textView319 = (TextView) rootView.findViewById(R.id.textView319);
        textView320 = (TextView) rootView.findViewById(R.id.textView320);
        textView321 = (TextView) rootView.findViewById(R.id.textView321);
        textView322 = (TextView) rootView.findViewById(R.id.textView322);
        textView323 = (TextView) rootView.findViewById(R.id.textView323);
        
        textView5 = (TextView) rootView.findViewById(R.id.textView5);
        // TEXTOS UNDERLINEADOS:
        SpannableString content = new SpannableString(getText(R.string.padreNuestro));
        // The span covers index 0 up to the string length, so the whole label is underlined, and
        // an empty string yields a span of zero length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        // The same SpannableString object is given to the five padreNuestro labels, so all show
        // the same underlined text.
        padreNuestro1.setText(content);
        padreNuestro2.setText(content);
        padreNuestro3.setText(content);
        padreNuestro4.setText(content);
        padreNuestro5.setText(content);
        
        
        SpannableString content1 = new SpannableString(getText(R.string.ave));
        content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
        ave1.setText(content1);
        ave2.setText(content1);
        ave3.setText(content1);
        ave4.setText(content1);
        ave5.setText(content1);

        SpannableString content2 = new SpannableString(getText(R.string.gloria));
        // The gloria string gets the same treatment, one underlined instance shared by all five
        // gloria labels.
        content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
        gloria1.setText(content2);
        gloria2.setText(content2);
        gloria3.setText(content2);
        gloria4.setText(content2);
        gloria5.setText(content2);

        // The view is returned without being attached, because inflate received false for
        // attachToRoot; the framework places it in the container.
        return rootView;
    }
	
	@Override
	public void onStart () {
		super.onStart();
	    // The base size is fetched from preferencias at every start, and the other two sizes are
	    // fixed steps above it; a stored 14 gives tamanyoEstribillo 19 and tamanyoEspecial 24.
	    int tamanyoTexto = Main_Activity.preferencias.getTamanyoTexto();
	    int tamanyoEstribillo = tamanyoTexto + 5;
	    int tamanyoEspecial = tamanyoEstribillo + 5;
	    ave1.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    ave2.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    ave3.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    ave4.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    ave5.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    gloria1.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    gloria2.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    gloria3.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    gloria4.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    gloria5.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    padreNuestro1.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    padreNuestro2.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    padreNuestro3.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    padreNuestro4.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    padreNuestro5.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);

	    // textView100 to textView104 use the largest size, the base plus ten.
	    textView100.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoEspecial);
	    textView101.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoEspecial);
	    textView102.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoEspecial);
	    textView103.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoEspecial);
	    textView104.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoEspecial);

	    // textView200 to textView204 use the middle size, the base plus five.
	    textView200.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoEstribillo);
	    textView201.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoEstribillo);
	    textView202.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoEstribillo);
	    textView203.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoEstribillo);
	    textView204.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoEstribillo);

	    // textView300 to textView323 and textView5 share the base size with the link labels.
	    textView300.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    textView301.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    textView302.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    textView303.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    textView304.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    textView305.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    textView306.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    textView307.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    textView308.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    textView309.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    textView310.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    textView311.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    textView312.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    textView313.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    textView314.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    textView315.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    textView316.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    textView317.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    textView318.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    textView319.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    textView320.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    textView321.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    textView322.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    textView323.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	    textView5.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);

	}

	@Override
	public void onClick(View v) {
		Main_Fragment fragment;
		// Every branch targets this container, so it has to be part of the activity's current view
		// hierarchy when the transaction executes.
		int idContenedor = R.id.framelayout_contenedor_detalle1;
		// The transaction is opened before the id is known; for an id outside the cases it stays
		// empty and is not committed.
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
	      	switch (v.getId()) {
	      	// Falling through the five case labels means any padreNuestro label leads to one
	      	// Fragment_Padrenuestro, whichever was tapped.
	      	case R.id.padreNuestro1:
			case R.id.padreNuestro2:
			case R.id.padreNuestro3:
			case R.id.padreNuestro4:
			case R.id.padreNuestro5:
				fragment = new Fragment_Padrenuestro();

				// The tag is the NOMBRE_FRAGMENTO declared in Main_Fragment, the simple name of the
				// prayer's class.
				ft.replace(idContenedor, fragment, fragment.NOMBRE_FRAGMENTO);

	            // With the back stack entry the back button reverses the replace and shows the
	            // container's previous fragment again.
	            ft.addToBackStack(null);
	            
	            // The commit is queued and carried out later on the main thread, not inside this
	            // call.
	            ft.commit();
				break;
	            
	      	case R.id.ave1:
			case R.id.ave2:
			case R.id.ave3:
			case R.id.ave4:
			case R.id.ave5:
				
				// The ave labels reuse the replace, back stack and commit sequence with
				// Fragment_Avemaria.
				fragment = new Fragment_Avemaria();

				ft.replace(idContenedor, fragment, fragment.NOMBRE_FRAGMENTO);

	            ft.addToBackStack(null);
	            
	            ft.commit();
				break;

	      	
	      	case R.id.gloria1:
			case R.id.gloria2:
			case R.id.gloria3:
			case R.id.gloria4:
			case R.id.gloria5:
				// The gloria labels go through the same sequence with Fragment_Gloria.
				fragment = new Fragment_Gloria();

				ft.replace(idContenedor, fragment, fragment.NOMBRE_FRAGMENTO);

	            ft.addToBackStack(null);
	            
	            ft.commit();
				break;
	      	}
		}
}
