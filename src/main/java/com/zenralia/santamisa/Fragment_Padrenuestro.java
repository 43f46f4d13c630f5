/*
 * Displays one title and one body text from the fragment_padrenuestro layout and, on each start,
 * sizes them from the stored text-size preference; it has no speech buttons or callbacks.
 */
package com.zenralia.santamisa;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Fragment_Padrenuestro extends Main_Fragment {

	private TextView textView100;
	private TextView textView200;

	////////////////////////////////////////////////////////////////////////////////
	///     						Parte pública   	    						 ///
	////////////////////////////////////////////////////////////////////////////////

	/**
	 * Método onCreate.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Método onCreateView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_padrenuestro, container, false);

		//-- Referencia a textviews
		textView100 = (TextView)rootView.findViewById(R.id.textView100);
		textView200 = (TextView)rootView.findViewById(R.id.textView200);

		return rootView;
	}

	/**
	 * Método onStart.
	 */
	@Override
	public void onStart(){
		super.onStart();
		//- Actualiza tamaño del texto
		int tamanyoTexto = Main_Activity.preferencias.getTamanyoTexto();
		// The title is five sp above the body: a stored size of 18 gives a 23 sp title and an 18
		// sp body.
		int tamanyoTitulo = tamanyoTexto + 5;
		textView100.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTitulo);
		textView200.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	}

}
