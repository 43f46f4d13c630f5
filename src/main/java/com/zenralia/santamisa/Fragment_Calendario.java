/*
 * Month calendar fragment. On start it asks the host activity for the month's data, and the
 * activity answers by calling setGridCellAdapterToDate with a UnidadMensual. That call builds a
 * GridCellAdapter of weekday headers, leading blanks and day numbers, and marks the days that have
 * readings. Month navigation and day taps are not handled here: both go back to the activity
 * through Callbacks, which is swapped for the shared no-op instance while detached.
 */
package com.zenralia.santamisa;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lanriFen.BDLecturasDef;

import objetos.ClaveUnidadMensual;
import objetos.Fecha;
import objetos.UnidadMensual;

// ####################################################################
// Fragment del calendario de lecturas. Un mes, con cada día en la columna de su día de la semana;
// los días que tienen lecturas en el servidor se marcan y se pueden pulsar.
// ####################################################################
public class Fragment_Calendario extends Main_Fragment implements View.OnClickListener {

	// Interface con los métodos a implementar para interaccionar con la actividad y otros fragments
	interface Callbacks {
		void onFragmentCalendarioGetLecturasMes();
		void onFragmentCalendarioAccesoLectura(Fecha fechaBusqueda);
		void onFragmentCalendarioOnClick(View view);
	}

	// Instancia de la interface para asociar a métodos vacíos
	private static Callbacks CallbacksVacios = new Callbacks() {
		public void onFragmentCalendarioGetLecturasMes() {}
		public void onFragmentCalendarioAccesoLectura(Fecha fechaBusqueda) {}
		public void onFragmentCalendarioOnClick(View view) {}
	};

	// Instancia de la interface para implementar los métodos anteriores
	private Callbacks mCallbacks = CallbacksVacios;

	private TextView currentMonth;
	private GridView calendarView;

	// Verificar si la interface existe
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must implement Callbacks; attaching to any other activity fails at once.
		if (!(activity instanceof Callbacks))
			throw new IllegalStateException("Error: La actividad debe implementar el callback del fragmento");

		mCallbacks = (Callbacks) activity;
	}

	// Cuando se desasocia el fragment de la actividad
	@Override
	public void onDetach() {
		super.onDetach();
		// The shared no-op callbacks take over, so a late click or onStart after detaching reaches
		// nothing instead of a gone activity.
		mCallbacks = CallbacksVacios;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_calendario, container, false);

		// Los botones de mes anterior y siguiente se pasan a la actividad
		rootView.findViewById(R.id.prevMonth).setOnClickListener(this);
		rootView.findViewById(R.id.nextMonth).setOnClickListener(this);

		// Kept as fields because setGridCellAdapterToDate, called later by the activity, writes
		// into them; it relies on onCreateView having run before onStart triggers that call.
		currentMonth = (TextView) rootView.findViewById(R.id.currentMonth);
		calendarView = (GridView) rootView.findViewById(R.id.calendar);

		return rootView;
	}

	/**
	 * Asked here rather than on creation: by onStart the retain fragment added in the same
	 * transaction has been created too. The month comes back through setGridCellAdapterToDate.
	 */
	@Override
	public void onStart() {
		super.onStart();
		mCallbacks.onFragmentCalendarioGetLecturasMes();
	}

	// Pulsación de prevMonth o nextMonth
	public void onClick(View v) {
		mCallbacks.onFragmentCalendarioOnClick(v);
	}

	/**
	 * Shows the month of the unit's key and marks the days of its available readings.
	 */
	public void setGridCellAdapterToDate(UnidadMensual unidadMensual) {
		ClaveUnidadMensual clave = unidadMensual.getClave();
		// Day 1 of the key's month is built as year-month-1 text for Fecha to parse; it anchors
		// both the header text and the grid layout.
		Fecha primerDia = new Fecha(clave.getAny() + "-" + clave.getMes() + "-1");

		currentMonth.setText(primerDia.getMesCalendario());
		// A new adapter per month replaces the whole previous grid; regLectDisponibles supplies
		// the days to mark.
		calendarView.setAdapter(new GridCellAdapter(primerDia, unidadMensual.getRegLectDisponibles()));
	}

	/**
	 * Cells: the seven weekday names, blanks up to the weekday of the 1st, then one cell per day.
	 */
	private class GridCellAdapter extends BaseAdapter implements View.OnClickListener {
		private final List<String> celdas = new ArrayList<String>();
		private final Set<Integer> diasConLecturas = new HashSet<Integer>();
		private final int primeraCeldaDia;
		private final Fecha primerDia;

		GridCellAdapter(Fecha primerDia, List<BDLecturasDef> regLectDisponibles) {
			this.primerDia = primerDia;
			// getMes() is taken as one-based, so 1 is subtracted for Calendar's zero-based months.
			Calendar cal = new GregorianCalendar(primerDia.getAnyo(), primerDia.getMes() - 1, 1);
			// The default locale's first weekday, as a Calendar constant from SUNDAY (1) to
			// SATURDAY (7).
			int primerDiaSemana = cal.getFirstDayOfWeek();

			String[] nombres = new DateFormatSymbols().getShortWeekdays();
			for (int i = 0; i < 7; i++)
				celdas.add(nombres[(primerDiaSemana - 1 + i) % 7 + 1]);
			// The number of blanks is how many weekdays the 1st falls after the first weekday;
			// adding 7 keeps it in 0 to 6. A Sunday 1st (1) with Monday (2) first gives (1 - 2 +
			// 7) % 7 = 6 blanks.
			for (int i = (cal.get(Calendar.DAY_OF_WEEK) - primerDiaSemana + 7) % 7; i > 0; i--)
				celdas.add("");
			// Index of day 1's cell, which getView uses to turn a position back into a day number.
			primeraCeldaDia = celdas.size();
			// getActualMaximum gives this month's real length, 28 to 31, leap years included.
			for (int dia = 1; dia <= cal.getActualMaximum(Calendar.DAY_OF_MONTH); dia++)
				celdas.add(String.valueOf(dia));

			// Only the day of each reading is kept; readings on the same day collapse into one set
			// entry, and the reading's month is not checked.
			for (BDLecturasDef lectura : regLectDisponibles)
				diasConLecturas.add(lectura.getFecha().getDia());
		}

		public int getCount() {
			return celdas.size();
		}

		public Object getItem(int position) {
			return celdas.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView celda = (TextView) convertView;
			if (celda == null) {
				celda = new TextView(getActivity());
				celda.setGravity(Gravity.CENTER);
				celda.setMinHeight((int) (40 * getResources().getDisplayMetrics().density));
			}
			celda.setText(celdas.get(position));

			// Marked: a day with readings, bold and clickable; other days are shown disabled
			int dia = position - primeraCeldaDia + 1;
			// The day number is zero or negative for headers and blanks. With 3 blanks
			// primeraCeldaDia is 10, so position 12 is day 12 - 10 + 1 = 3.
			boolean marcado = dia > 0 && diasConLecturas.contains(dia);
			celda.setTypeface(null, marcado ? Typeface.BOLD : Typeface.NORMAL);
			// Header cells (positions 0 to 6) stay enabled so weekday names are not greyed out
			// like blanks and unmarked days.
			celda.setEnabled(marcado || position < 7);
			// The day goes into the tag for onClick. The listener is cleared on unmarked cells
			// because convertView may be a recycled cell that was marked.
			celda.setTag(dia);
			celda.setOnClickListener(marcado ? this : null);
			celda.setClickable(marcado);
			return celda;
		}

		// Pulsación sobre un día marcado: pedimos sus lecturas
		public void onClick(View v) {
			// The tapped day's date is rebuilt from the month shown and the tag set in getView,
			// then handed to the activity.
			mCallbacks.onFragmentCalendarioAccesoLectura(
					new Fecha(primerDia.getAnyo() + "-" + primerDia.getMes() + "-" + v.getTag()));
		}
	}
}
