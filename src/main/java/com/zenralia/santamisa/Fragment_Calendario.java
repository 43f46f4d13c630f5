package com.zenralia.santamisa;

import android.view.View;

import objetos.Fecha;
import objetos.UnidadMensual;

// SKELETON: the readings issue completes it.
public class Fragment_Calendario extends Main_Fragment {

	interface Callbacks {
		void onFragmentCalendarioGetLecturasMes();
		void onFragmentCalendarioAccesoLectura(Fecha fechaBusqueda);
		void onFragmentCalendarioOnClick(View view);
	}

	public void setGridCellAdapterToDate(UnidadMensual unidadMensual) {
	}
}
