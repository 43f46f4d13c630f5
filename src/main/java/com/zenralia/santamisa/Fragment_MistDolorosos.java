/*
 * Shows a screen inflated from fragment_mistdolorosos and makes fifteen underlined prayer labels
 * clickable: five each for Padre Nuestro, Ave and Gloria. onCreateView looks up every TextView
 * once and stores it in a field. onStart then reads the stored views to apply text sizes, so it
 * depends on onCreateView having run first, which the Fragment lifecycle guarantees. onClick is
 * the single listener for all fifteen labels. It maps the clicked view id to a new prayer fragment
 * and swaps that fragment into the activity's detail container, adding the swap to the back stack.
 */
package com.zenralia.santamisa;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Each label stays in its own field rather than an array, so adding a sixth label of any kind
 * means a new field, lookup, listener, text, size call and case label.
 */
public class Fragment_MistDolorosos extends Main_Fragment implements
		OnClickListener {

	/**
	 * The clickable prayer labels, assigned in onCreateView; all three groups are read again in
	 * onStart, so none can be dropped from either method.
	 */
	private TextView padreNuestro1;
	private TextView padreNuestro2;
	private TextView padreNuestro3;
	private TextView padreNuestro4;
	private TextView padreNuestro5;
	private TextView ave1;
	private TextView ave2;
	private TextView ave3;
	private TextView ave4;
	private TextView ave5;
	private TextView gloria1;
	private TextView gloria2;
	private TextView gloria3;
	private TextView gloria4;
	private TextView gloria5;

	/**
	 * The non-clickable text of the layout: 100-104 are titles, 200-204 subtitles, and 300-323
	 * plus textView5 body lines. They are only resized, never given a listener.
	 */
	private TextView textView100;
	private TextView textView101;
	private TextView textView102;
	private TextView textView103;
	private TextView textView104;
	private TextView textView200;
	private TextView textView201;
	private TextView textView202;
	private TextView textView203;
	private TextView textView204;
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
	private TextView textView5;

	/**
	 * Adds nothing beyond the superclass; all view setup happens in onCreateView.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Passing false as attachToRoot lets the container supply only layout parameters; the fragment
	 * manager attaches the returned view itself.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 1. Inflar la vista.
		View rootView = inflater.inflate(R.layout.fragment_mistdolorosos,
				container, false);

		// 2. Obtener referencias a los textview para poner los listener de
		// click.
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
		// findViewById returns null when the id is absent from this layout, and the next block
		// would then throw on setOnClickListener, so every id used here must exist in
		// fragment_mistdolorosos.
		padreNuestro1 = (TextView) rootView.findViewById(R.id.padreNuestro1);
		padreNuestro2 = (TextView) rootView.findViewById(R.id.padreNuestro2);
		padreNuestro3 = (TextView) rootView.findViewById(R.id.padreNuestro3);
		padreNuestro4 = (TextView) rootView.findViewById(R.id.padreNuestro4);
		padreNuestro5 = (TextView) rootView.findViewById(R.id.padreNuestro5);

		// 3. Instalar el onClickListener en los textviews
		padreNuestro1.setOnClickListener(this);
		// All fifteen labels share this one listener instance; onClick tells them apart only by
		// view id.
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

		// --------------------------------------------------------------------
		// REFERENCIAS A TEXTVIEWS
		// --------------------------------------------------------------------
		textView100 = (TextView) rootView.findViewById(R.id.textView100);
		// Every lookup below must also succeed, because onStart calls setTextSize on each of these
		// fields without a null check.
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
		// textView5 is sized like the body lines in onStart despite its different numbering.
		textView5 = (TextView) rootView.findViewById(R.id.textView5);

		// 4. Ponerle a las letras subrayadas el atributo underline para que se
		// vean como enlaces.
		SpannableString content = new SpannableString(
				getText(R.string.padreNuestro));
		// The span runs from 0 to the full length with flags 0, underlining the whole prayer name
		// so it reads as a link. One SpannableString per prayer is built and given to all five
		// labels of that prayer.
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		padreNuestro1.setText(content);
		padreNuestro2.setText(content);
		padreNuestro3.setText(content);
		padreNuestro4.setText(content);
		padreNuestro5.setText(content);

		// Same underline treatment for the Ave label, built from its own string resource.
		SpannableString content1 = new SpannableString(getText(R.string.ave));
		content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
		ave1.setText(content1);
		ave2.setText(content1);
		ave3.setText(content1);
		ave4.setText(content1);
		ave5.setText(content1);

		// Same again for Gloria; these three strings are the only text this fragment sets, all
		// other text comes from the layout.
		SpannableString content2 = new SpannableString(getText(R.string.gloria));
		content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
		gloria1.setText(content2);
		gloria2.setText(content2);
		gloria3.setText(content2);
		gloria4.setText(content2);
		gloria5.setText(content2);

		// Returned view becomes this fragment's view; the stored fields point into it until the
		// view is destroyed.
		return rootView;
	}

	/**
	 * Sizing is done here rather than in onCreateView, so the current preference value is read
	 * again each time the fragment starts.
	 */
	@Override
	public void onStart() {
		// The preference gives the base size in sp; subtitles add 5 and titles add 10, so a
		// preference of 14 yields 14 for labels and body, 19 for subtitles and 24 for titles.
		super.onStart();

		// Obtener el tamaño del texto de las preferencias.
		int tamanyoTextoAve = Main_Activity.preferencias.getTamanyoTexto(); // Tamaño
																			// de
																			// las
																			// letras
																			// 'ave'
		int tamanyoTextoMisterio = tamanyoTextoAve + 5; // Tamaño del texto
														// subtítulos de cada
														// misterio (5 tamaños
														// por encima)
		int tamanyoTextoContenido = tamanyoTextoMisterio + 5; // Tamaño del
																// texto del
																// título de
																// cada misterio
																// (10 tamaños
																// por encima)

		// Establecer el tamaño del texto.
		ave1.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		ave2.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		ave3.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		ave4.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		ave5.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		gloria1.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		gloria2.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		gloria3.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		gloria4.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		gloria5.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		// All fifteen prayer labels, including these five, use the base size, the same as the body
		// lines.
		padreNuestro1.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		padreNuestro2.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		padreNuestro3.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		padreNuestro4.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		padreNuestro5.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);

		// TextViews de título de cada misterio.
		textView100.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				tamanyoTextoContenido);
		// Titles 100-104 get the largest tier, base plus 10 (24 sp for a base of 14).
		textView101.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				tamanyoTextoContenido);
		textView102.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				tamanyoTextoContenido);
		textView103.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				tamanyoTextoContenido);
		textView104.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				tamanyoTextoContenido);

		// TextViews de subtítulo a cada misterio.
		textView200.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				tamanyoTextoMisterio);
		// Subtitles 200-204 get the middle tier, base plus 5 (19 sp for a base of 14).
		textView201.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				tamanyoTextoMisterio);
		textView202.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				tamanyoTextoMisterio);
		textView203.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				tamanyoTextoMisterio);
		textView204.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				tamanyoTextoMisterio);

		// TextViews de cada misterio.
		textView300.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		textView301.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		textView302.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		textView303.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		textView304.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		textView305.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		textView306.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		textView307.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		textView308.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		textView309.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		textView310.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		textView311.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		textView312.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		textView313.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		textView314.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		textView315.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		textView316.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		textView317.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		textView318.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		textView319.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		textView320.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		textView321.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		textView322.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		textView323.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
		// Last sized view; any new TextView added to the layout keeps its XML size unless a call
		// is added here.
		textView5.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoAve);
	}

	/**
	 * Five ids per prayer fall through to one case each, so which of the five labels was tapped
	 * makes no difference to the result.
	 */
	@Override
	public void onClick(View view) {
		// The detail container id refers to a view in the host activity's layout, not in this
		// fragment's own layout.
		int id_detalle = R.id.framelayout_contenedor_detalle1;
		// The transaction is begun before the id is known; for an unmatched id it is never
		// committed and so has no effect.
		FragmentTransaction ft = getActivity().getSupportFragmentManager()
				.beginTransaction();

		switch (view.getId()) {
		// ORACIONES

		case R.id.padreNuestro1:
		case R.id.padreNuestro2:
		case R.id.padreNuestro3:
		case R.id.padreNuestro4:
		case R.id.padreNuestro5:
			// A fresh fragment is created on every click and tagged with its NOMBRE_FRAGMENTO so
			// it can be found later by tag.
			Fragment_Padrenuestro padrenuestro = new Fragment_Padrenuestro();
			ft.replace(id_detalle, padrenuestro, padrenuestro.NOMBRE_FRAGMENTO);
			// Adding to the back stack makes a back press undo this replace and restore what the
			// container held before.
			ft.addToBackStack(null);
			// commit schedules the transaction rather than running it at once.
			ft.commit();
			break;

		case R.id.ave1:
		case R.id.ave2:
		case R.id.ave3:
		case R.id.ave4:
		case R.id.ave5:
			// Same replace, back stack and commit sequence as above, showing the Ave María
			// fragment.
			Fragment_Avemaria avemaria = new Fragment_Avemaria();
			ft.replace(id_detalle, avemaria, avemaria.NOMBRE_FRAGMENTO);
			ft.addToBackStack(null);
			ft.commit();
			break;

		case R.id.gloria1:
		case R.id.gloria2:
		case R.id.gloria3:
		case R.id.gloria4:
		case R.id.gloria5:
			// Same sequence again for the Gloria fragment; a new prayer type needs its own case
			// block in this form.
			Fragment_Gloria gloria = new Fragment_Gloria();
			ft.replace(id_detalle, gloria, gloria.NOMBRE_FRAGMENTO);
			ft.addToBackStack(null);
			ft.commit();
			break;
		}

	}

}
