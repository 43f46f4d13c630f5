/*
 * Shows one text resource, chosen by the caller through the REF_TEXTO argument, under a title, and
 * sizes both from the shared text-size preference each time the fragment starts.
 */
package com.zenralia.santamisa;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import modulos.Mod_Constantes;

public class Fragment_Wiki extends Main_Fragment {

    private TextView textWiki, tituloWiki;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The argument holds a string resource id, which setText resolves as a resource; the
        // default is 0 when the argument is absent.
        final int textoInt = getArguments().getInt(Mod_Constantes.REF_TEXTO, 0);

        final View rootView = inflater.inflate(R.layout.fragment_wiki, container, false);

        textWiki = (TextView) rootView.findViewById(R.id.textWiki);
        textWiki.setText(textoInt);

        tituloWiki = (TextView) rootView.findViewById(R.id.tituloWiki);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        int tamTexto = Main_Activity.preferencias.getTamanyoTexto();
        // The title is 5 sp larger than the body, so a preference of 16 gives a 21 sp title.
        int tamTitulo = tamTexto + 5;

        // Sizes are applied in onStart, so a changed preference takes effect whenever the fragment
        // starts again.
        tituloWiki.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamTitulo);
        textWiki.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamTexto);
    }

}
