/*
 * Common base fragment. NOMBRE_FRAGMENTO is computed per instance from the runtime class, so each
 * subclass gets its own name without overriding anything.
 */
package com.zenralia.santamisa;

import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Base de todos los fragments: cada uno se añade y se busca con el nombre simple de su clase.
 */
public class Main_Fragment extends Fragment {

	public final String NOMBRE_FRAGMENTO = getClass().getSimpleName();

	/**
	 * Muestra un mensaje al usuario.
	 */
	public void mostrarToast(String mensaje) {
		Toast.makeText(getActivity(), mensaje, Toast.LENGTH_LONG).show();
	}
}
