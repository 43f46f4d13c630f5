/*
 * Inflates the litany layout in onCreateView and applies the text size in onStart, so a size
 * changed on the preferences screen takes effect when the fragment starts again.
 */
package com.zenralia.santamisa;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows the Litany text at the user's preferred size.
 */
public class Fragment_Letanias extends Main_Fragment {

    private TextView textView01, textView02;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_letanias, container, false);

        textView01 = (TextView) rootView.findViewById(R.id.textView01);
        textView02 = (TextView) rootView.findViewById(R.id.textView02);

        return rootView;
    }

    @Override
    public void onStart()
    {
    	super.onStart();

    	final int fontSize = Main_Activity.preferencias.getTamanyoTexto();

		// The first view is drawn 5 sp larger than the preference: with a preference of 16 it is
		// 21 sp and the second view is 16 sp.
		textView01.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize+5);
		textView02.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);
    }
}
