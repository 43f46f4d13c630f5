/*
 * Shows the two text views of the fragment_avemaria layout and, on every start, sizes them from
 * the user's text-size preference, with the first view five sp larger as a title.
 */
package com.zenralia.santamisa;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Fragment_Avemaria extends Main_Fragment {
	
	private TextView textView01, textView02;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_avemaria, container,false);

		textView01 = (TextView) rootView.findViewById(R.id.textView01);
		textView02 = (TextView) rootView.findViewById(R.id.textView02);
		
		return rootView;
	}
	
	public void onStart()
	{
		super.onStart();
		int tamanyoTexto = Main_Activity.preferencias.getTamanyoTexto();
		// Example: a preference of 16 gives a 21 sp title and 16 sp body text.
		int tamanyoTitulo = tamanyoTexto + 5;
		
		textView01.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTitulo);
		textView02.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTexto);
	}
	
}
