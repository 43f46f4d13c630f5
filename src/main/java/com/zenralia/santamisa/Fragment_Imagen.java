/*
 * Builds a bare ImageView in code, with no layout. The caller must set arguments; a missing
 * REF_IMAGEN key gives resource id 0.
 */
package com.zenralia.santamisa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import modulos.Mod_Constantes;

/**
 * Shows the drawable whose id comes in the "Imagen" argument.
 */
public class Fragment_Imagen extends Main_Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(getArguments().getInt(Mod_Constantes.REF_IMAGEN, 0));
        return imageView;
    }
}
