/*
 * Runs the Order of Mass and readings screens against a live database table. Each test writes its
 * own rows, builds the activity, and then waits through the bounded esperar loop while the
 * calendar and the day's text load off the main thread. Shared state includes the connection, the
 * list of inserted dates that tearDown deletes, and the static month key and readings cache in
 * Fragment_Calendario_Retain, which ponerMes resets through reflection. Calendar cells are found
 * by their day text in the GridView, skipping the seven weekday headers. Speech tests reach the
 * engine through the retained fragment's tts field, and ShadowTtsHablando adds a speaking state so
 * that pause can be tested.
 */
package com.zenralia.santamisa;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.text.DateFormatSymbols;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import objetos.ClaveUnidadMensual;
import objetos.Fecha;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 7-10: the Order of Mass home, the readings calendar and a day's readings (rows written here
 * into MariaDB, language "en"), the large home and the readings read aloud.
 */
@RunWith(RobolectricTestRunner.class)
public class MisaLecturasTest {

	/**
	 * Fixed once for the class; tests that use it put their rows in the current month, the month
	 * the calendar opens on after ponerMes(null).
	 */
	private static final LocalDate HOY = LocalDate.now();
	private Connection db;
	/**
	 * Every date insertar wrote, repeats included; tearDown deletes each one.
	 */
	private final List<String> fechas = new ArrayList<String>();

	/** Plays the engine: it is speaking from speak() until that utterance is done or stop() is called. */
	@Implements(TextToSpeech.class)
	public static class ShadowTtsHablando extends ShadowTextToSpeech {
		/**
		 * True from speak() until onDone or stop(); the base shadow always reports not speaking.
		 */
		private boolean hablando;

		@Implementation
		protected int speak(CharSequence texto, int cola, Bundle params, String id) {
			hablando = true;
			// Passes the call on to the base shadow so that getSpokenTextList and
			// getLastSpokenText keep recording.
			return super.speak(texto, cola, params, id);
		}

		@Implementation
		protected int stop() {
			hablando = false;
			return super.stop();
		}

		@Implementation
		protected boolean isSpeaking() {
			return hablando;
		}

		@Override
		public UtteranceProgressListener getUtteranceProgressListener() {
			// Wraps the listener the app registered, so onDone clears the speaking flag before the
			// app's own onDone runs; the app still receives every callback.
			final UtteranceProgressListener app = super.getUtteranceProgressListener();
			return new UtteranceProgressListener() {
				public void onStart(String id) { app.onStart(id); }
				public void onDone(String id) { hablando = false; app.onDone(id); }
				public void onError(String id) { app.onError(id); }
			};
		}
	}

	@Before
	public void setUp() throws Exception {
		// Loads the driver class so DriverManager can find it; the host comes from the
		// santamisa.db.host system property.
		Class.forName("com.mysql.jdbc.Driver");
		db = DriverManager.getConnection("jdbc:mysql://" + System.getProperty("santamisa.db.host")
				+ "/example_db?useUnicode=true&characterEncoding=UTF8", "DB_USER", "DB_PASSWORD");
		// commit() writes synchronously, so every activity built afterwards reads English, text
		// size 18 and primera set to false.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("idioma", "en").putString("text_size", "18").putBoolean("primera", false).commit();
		// The calendar's month and its cache are static: each test starts from this month, uncached.
		ponerMes(null);
		ShadowTextToSpeech.addLanguageAvailability(new Locale("en"));
	}

	@After
	public void tearDown() throws Exception {
		// @After runs even when a test fails, so the rows a failed test wrote are removed too.
		for (String fecha : fechas) borrar(fecha);
		db.close();
		// Cleared again so that no later test class inherits this test's month or cached readings.
		ponerMes(null);
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void misa_textoAlTamanyo_credo_y_lecturas() {
		// A default start, with no prior setup, opens the Order of Mass.
		Activity_Principal a = Robolectric.buildActivity(Activity_Principal.class).setup().get();

		// The three texts are compared in pixels after sp conversion with the same display
		// metrics, allowing a 0.01 tolerance.
		assertEquals(sp(28), ((TextView) a.findViewById(R.id.textView100)).getTextSize(), 0.01);
		assertEquals(sp(23), ((TextView) a.findViewById(R.id.textView225)).getTextSize(), 0.01);
		assertEquals(sp(18), ((TextView) a.findViewById(R.id.textView458)).getTextSize(), 0.01);

		a.findViewById(R.id.buttonLecturas).performClick();
		assertEquals(Activity_Lecturas.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		((ListView) a.findViewById(R.id.left_drawer)).performItemClick(null, 0, 0);
		// Drawer entry 0 opens the same readings screen as the button.
		assertEquals(Activity_Lecturas.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// The Creed replaces the Mass fragment in pane 1, and back brings the Mass fragment back.
		a.findViewById(R.id.credoApost).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(fragmento(a, R.id.framelayout_contenedor_detalle1) instanceof Fragment_Credo);
		assertEquals(a.getString(R.string.credoApostOracion), texto(a, R.id.textView02));

		a.onBackPressed();
		shadowOf(getMainLooper()).idle();
		assertTrue(fragmento(a, R.id.framelayout_contenedor_detalle1) instanceof Fragment_Misas);
	}

	@Test
	public void lecturas_calendarioDelMes_diaConLecturas_yVolver() throws Exception {
		// The 27th exists in every month, so the test works whatever month it runs in.
		String dia = HOY.withDayOfMonth(27).toString();
		insertar(dia, "1 Cor 1:1");
		Activity_Lecturas a = Robolectric.buildActivity(Activity_Lecturas.class).setup().get();

		// Only days with a row in the table get an enabled cell, and enabling happens once the
		// background load delivers.
		esperar(() -> celda(a, "27") != null && celda(a, "27").isEnabled());
		assertEquals(new Fecha(dia).getMesCalendario(), texto(a, R.id.currentMonth));
		// The 28th has no row, so its cell is disabled and a click on it is not handled.
		assertTrue(!celda(a, "28").isEnabled() && !celda(a, "28").performClick());

		abrirDia(a, "27");
		// Each expected value is one that insertar wrote; the second reading shows because a
		// citation was given for it.
		assertEquals(new Fecha(dia).getFechaLarga(), texto(a, R.id.tvTituloFecha));
		assertEquals("Feast " + dia, texto(a, R.id.tvFestividad));
		assertEquals("Is 1:1", texto(a, R.id.tvPrimeraCita));
		assertEquals("A reading from Isaiah", texto(a, R.id.tvPrimeraEntrada));
		assertEquals("Uno. Dos. Tres.", texto(a, R.id.tvPrimeraTxt));
		assertEquals("The Lord is my shepherd.", texto(a, R.id.tvRespuesta));
		assertEquals("Psalm text.", texto(a, R.id.tvSalmoTxt));
		assertEquals("1 Cor 1:1", texto(a, R.id.tvSegundaCita));
		assertEquals(View.VISIBLE, a.findViewById(R.id.lySegundaLectura).getVisibility());
		assertEquals("In the beginning was the Word.", texto(a, R.id.tvEvangelioTxt));

		// Back returns to the calendar, and the wait also covers the month being drawn again.
		a.onBackPressed();
		esperar(() -> fragmento(a, R.id.framelayout_contenedor_detalle1) instanceof Fragment_Calendario
				&& celda(a, "27") != null && celda(a, "27").isEnabled());
	}

	@Test
	@Config(qualifiers = "large-land")
	public void principalGrande_tresColumnas_lecturasYCredoEnLaTercera() throws Exception {
		insertar(HOY.withDayOfMonth(26).toString(), "");
		Activity_Principal a = Robolectric.buildActivity(Activity_Principal.class).setup().get();

		assertEquals("tres", a.pantalla);
		assertTrue(fragmento(a, R.id.framelayout_contenedor_detalle1) instanceof Fragment_Misas);
		assertTrue(fragmento(a, R.id.framelayout_contenedor_detalle3) instanceof Fragment_Imagen);
		assertEquals(View.GONE, a.findViewById(R.id.buttonLecturas).getVisibility());
		esperar(() -> celda(a, "26") != null && celda(a, "26").isEnabled());

		celda(a, "26").performClick();
		// The progress bar shows while the day loads, and it hides once the text fragment takes
		// pane 3 and the calendar moves to pane 2.
		assertEquals(View.VISIBLE, a.findViewById(R.id.progreso).getVisibility());
		esperar(() -> fragmento(a, R.id.framelayout_contenedor_detalle3) instanceof Fragment_LecturaTexto);
		assertEquals(View.GONE, a.findViewById(R.id.progreso).getVisibility());
		assertTrue(fragmento(a, R.id.framelayout_contenedor_detalle2) instanceof Fragment_Calendario);
		assertEquals("Uno. Dos. Tres.", texto(a, R.id.tvPrimeraTxt));

		// On this screen the Creed opens in the third pane and the Mass stays in pane 1.
		a.findViewById(R.id.credoApost).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(fragmento(a, R.id.framelayout_contenedor_detalle3) instanceof Fragment_Credo);
		assertTrue(fragmento(a, R.id.framelayout_contenedor_detalle1) instanceof Fragment_Misas);
	}

	@Test
	public void lecturaEnVozAlta_tituloYLuegoFrasePorFrase() throws Exception {
		Activity_Lecturas a = abrirConVoz("2091-05-12");
		ImageButton play1 = (ImageButton) a.findViewById(R.id.buttonTextToSpeech01);
		assertEquals(View.VISIBLE, play1.getVisibility());

		play1.performClick();
		assertEquals(R.drawable.button_pause, icono(play1));
		// Only the button that was pressed changes to pause; the gospel button keeps its play
		// icon.
		assertEquals(R.drawable.button_play, icono(a.findViewById(R.id.buttonTextToSpeech04)));
		shadowOf(getMainLooper()).idle();
		// The title is spoken first, then the text split after each full stop with the leading
		// space kept: "Uno. Dos. Tres." becomes "Uno.", " Dos.", " Tres." and an empty final
		// piece.
		assertEquals(Arrays.asList("A reading from Isaiah", "Uno.", " Dos.", " Tres.", ""), habla(a).getSpokenTextList());
		assertEquals(R.drawable.button_play, icono(play1));

		a.findViewById(R.id.buttonTextToSpeech04).performClick();
		// The gospel button starts its section with the gospel's title.
		assertEquals("From the Gospel of John", habla(a).getLastSpokenText());
	}

	// ---------------------------------------------------------------- rules

	@Test
	public void mesAnteriorYSiguiente_cambianDeAnyoEnDiciembreYEnero() throws Exception {
		insertar("2092-01-05", "");
		// Starting from December makes the next-month button cross into a new year.
		ponerMes(new ClaveUnidadMensual("en", 12, 2091));
		Activity_Lecturas a = Robolectric.buildActivity(Activity_Lecturas.class).setup().get();
		esperar(() -> "December 2091".equals(texto(a, R.id.currentMonth)));

		a.findViewById(R.id.nextMonth).performClick();
		esperar(() -> "January 2092".equals(texto(a, R.id.currentMonth)) && celda(a, "5").isEnabled());
		// The 1st stands under the header of its weekday
		GridView grid = (GridView) a.findViewById(R.id.calendar);
		// posicion counts the seven header cells as well, so the index mod 7 is the column; for
		// example, index 10 puts the 1st in column 3, under header child 3.
		int columna = posicion(grid, "1") % 7;
		// GregorianCalendar months start at 0, so 0 is January; the DAY_OF_WEEK value indexes
		// getShortWeekdays directly.
		String semana = new DateFormatSymbols().getShortWeekdays()[new GregorianCalendar(2092, 0, 1).get(GregorianCalendar.DAY_OF_WEEK)];
		assertEquals(semana, ((TextView) grid.getChildAt(columna)).getText().toString());

		a.findViewById(R.id.prevMonth).performClick();
		esperar(() -> "December 2091".equals(texto(a, R.id.currentMonth)));
	}

	@Test
	public void mesYDiaYaCargados_salenDeLaCache_yUnDiaSinLecturasDaAviso() throws Exception {
		insertar("2091-06-10", "");
		insertar("2091-06-11", "");
		ponerMes(new ClaveUnidadMensual("en", 6, 2091));
		Activity_Lecturas a = Robolectric.buildActivity(Activity_Lecturas.class).setup().get();
		// Loading June caches the month, and opening the 10th caches that day's text.
		esperar(() -> celda(a, "10") != null && celda(a, "10").isEnabled() && celda(a, "11").isEnabled());
		abrirDia(a, "10");
		a.onBackPressed();
		shadowOf(getMainLooper()).idle();

		// With the rows gone from the table, the June that comes back after July can only have
		// been read from the cache, since the 11th is still enabled.
		borrar("2091-06-10");
		borrar("2091-06-11");
		a.findViewById(R.id.nextMonth).performClick();
		esperar(() -> "July 2091".equals(texto(a, R.id.currentMonth)));
		a.findViewById(R.id.prevMonth).performClick();
		esperar(() -> "June 2091".equals(texto(a, R.id.currentMonth)) && celda(a, "11").isEnabled());

		abrirDia(a, "10");
		assertEquals("Feast 2091-06-10", texto(a, R.id.tvFestividad));
		a.onBackPressed();
		esperar(() -> celda(a, "11") != null && celda(a, "11").isEnabled());
		// The 11th was never opened, so its text was never cached; the table has no row for it, so
		// a warning toast appears and the calendar stays.
		celda(a, "11").performClick();
		esperar(() -> a.getString(R.string.errorAccesoLect).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(fragmento(a, R.id.framelayout_contenedor_detalle1) instanceof Fragment_Calendario);
	}

	@Test
	public void segundaLecturaVacia_seOculta() throws Exception {
		// An empty citation also leaves the second title and text empty, and the second-reading
		// block is hidden.
		insertar("2091-03-04", "");
		ponerMes(new ClaveUnidadMensual("en", 3, 2091));
		Activity_Lecturas a = Robolectric.buildActivity(Activity_Lecturas.class).setup().get();
		esperar(() -> celda(a, "4") != null && celda(a, "4").isEnabled());
		abrirDia(a, "4");

		assertEquals(View.GONE, a.findViewById(R.id.lySegundaLectura).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.tvEvangelioTxt).getVisibility());
	}

	@Test
	public void sinRed_avisaYNoMarcaDias() throws Exception {
		insertar(HOY.withDayOfMonth(27).toString(), "");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the screen report no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		ActivityController<Activity_Lecturas> controller = Robolectric.buildActivity(Activity_Lecturas.class).setup();
		Activity_Lecturas a = controller.get();

		esperar(() -> a.getString(R.string.errorSinConexion).equals(ShadowToast.getTextOfLatestToast()));
		esperar(() -> celda(a, "27") != null);
		// The row for the 27th exists, but with no connection the cell stays disabled.
		assertTrue(!celda(a, "27").isEnabled());

		// The phone turns while the next month loads: the load finishes between the two screens
		// and its warning reaches the new one, beside the new screen's own; the load does not fail.
		CountDownLatch cola = new CountDownLatch(1);
		// Blocks AsyncTask's serial queue on the latch, so the next-month load, queued behind it,
		// cannot start yet.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> { try { cola.await(); } catch (InterruptedException e) { } });
		a.findViewById(R.id.nextMonth).performClick();
		FutureTask<Void> cargado = new FutureTask<>(() -> null);
		// Queued after the load, so its completion shows that the load has run.
		AsyncTask.SERIAL_EXECUTOR.execute(cargado);
		a.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityPostDestroyed(Activity destruida) {
				// Once the old screen is destroyed during recreate, the queue is released, and the
				// wait of up to ten seconds makes the load finish before the new screen exists.
				cola.countDown();
				try { cargado.get(10, TimeUnit.SECONDS); } catch (Exception e) { throw new AssertionError(e); }
			}
			public void onActivityCreated(Activity x, Bundle b) { }
			public void onActivityStarted(Activity x) { }
			public void onActivityResumed(Activity x) { }
			public void onActivityPaused(Activity x) { }
			public void onActivityStopped(Activity x) { }
			public void onActivitySaveInstanceState(Activity x, Bundle b) { }
			public void onActivityDestroyed(Activity x) { }
		});
		int avisos = ShadowToast.shownToastCount();
		controller.recreate();
		// Two new toasts are expected: the load's warning and the new screen's own; no toast may
		// report that the task was cancelled.
		esperar(() -> ShadowToast.shownToastCount() == avisos + 2);
		assertFalse(ShadowToast.showedToast(a.getString(R.string.tareaCancelada)));
	}

	@Test
	@Config(shadows = ShadowTtsHablando.class)
	public void pausaYReanudacion_enLaFraseDondeParo_yElMenuLaPara() throws Exception {
		Activity_Lecturas a = abrirConVoz("2091-05-13");
		ShadowTextToSpeech voz = habla(a);
		View play1 = a.findViewById(R.id.buttonTextToSpeech01);

		play1.performClick();
		while (voz.getSpokenTextList().size() < 3) shadowOf(getMainLooper()).runOneTask();
		// Three pieces have been handed over, so the shadow is speaking " Dos." when this click
		// makes a pause.
		play1.performClick(); // pausa durante " Dos."
		shadowOf(getMainLooper()).idle();
		assertEquals(3, voz.getSpokenTextList().size());
		assertEquals(R.drawable.button_play, icono(play1));

		play1.performClick();
		// Resume speaks the paused sentence again at once, during the click.
		assertEquals(" Dos.", voz.getLastSpokenText());
		shadowOf(getMainLooper()).idle();
		assertEquals(Arrays.asList("A reading from Isaiah", "Uno.", " Dos.", " Dos.", " Tres.", ""), voz.getSpokenTextList());

		// The gospel starts speaking, then drawer entry 1 must stop the engine as it starts
		// Activity_Rosario.
		a.findViewById(R.id.buttonTextToSpeech04).performClick();
		((ListView) a.findViewById(R.id.left_drawer)).performItemClick(null, 1, 1);
		assertTrue(voz.isStopped());
		assertEquals(Activity_Rosario.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	// ---------------------------------------------------------------- helpers

	private Activity_Lecturas abrirConVoz(String fecha) throws Exception {
		insertar(fecha, "");
		// Speech is turned on and the month is set before the activity is built, because the
		// screen reads both when it starts.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("ttsCheck", true).commit();
		LocalDate d = LocalDate.parse(fecha);
		ponerMes(new ClaveUnidadMensual("en", d.getMonthValue(), d.getYear()));
		Activity_Lecturas a = Robolectric.buildActivity(Activity_Lecturas.class).setup().get();
		String dia = String.valueOf(d.getDayOfMonth());
		esperar(() -> celda(a, dia) != null && celda(a, dia).isEnabled());
		abrirDia(a, dia);
		// The speech engine lives in the retained fragment tagged with its simple class name; its
		// init is fired by hand, and idle lets the screen react.
		TextToSpeech tts = ((Fragment_LecturaTexto_Retain) a.getSupportFragmentManager()
				.findFragmentByTag(Fragment_LecturaTexto_Retain.class.getSimpleName())).tts;
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		shadowOf(getMainLooper()).idle();
		return a;
	}

	private static ShadowTextToSpeech habla(FragmentActivity a) {
		return shadowOf(((Fragment_LecturaTexto_Retain) a.getSupportFragmentManager()
				.findFragmentByTag(Fragment_LecturaTexto_Retain.class.getSimpleName())).tts);
	}

	private static void abrirDia(FragmentActivity a, String dia) {
		// Fails if the cell has no click handler, then waits until the day's fragment and its date
		// title are in place.
		assertTrue(celda(a, dia).performClick());
		esperar(() -> fragmento(a, R.id.framelayout_contenedor_detalle1) instanceof Fragment_LecturaTexto
				&& a.findViewById(R.id.tvTituloFecha) != null);
	}

	private static TextView celda(Activity a, String texto) {
		GridView grid = (GridView) a.findViewById(R.id.calendar);
		// Returns null while the calendar grid is not on screen, so waiting callers can retry.
		int i = grid == null ? -1 : posicion(grid, texto);
		return i < 0 ? null : (TextView) grid.getChildAt(i);
	}

	private static int posicion(GridView grid, String texto) {
		// Starts at index 7 to skip the weekday headers and returns the first cell whose text
		// matches.
		for (int i = 7; i < grid.getChildCount(); i++)
			if (texto.equals(((TextView) grid.getChildAt(i)).getText().toString())) return i;
		return -1;
	}

	private static Fragment fragmento(FragmentActivity a, int id) {
		return a.getSupportFragmentManager().findFragmentById(id);
	}

	private static String texto(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int icono(View boton) {
		return shadowOf(((ImageButton) boton).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Converts sp to pixels with the application's display metrics, as TextView reports its text
	 * size in pixels.
	 */
	private static float sp(int valor) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, valor,
				RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
	}

	/** Idles the main looper until the background work has delivered (bounded). */
	private static void esperar(BooleanSupplier condicion) {
		// At most 400 rounds of 25 ms, about ten seconds; each round drains the looper first, then
		// sleeps so background threads can post their results.
		for (int i = 0; i < 400 && !condicion.getAsBoolean(); i++) {
			shadowOf(getMainLooper()).idle();
			try { Thread.sleep(25); } catch (InterruptedException e) { throw new AssertionError(e); }
		}
		assertTrue(condicion.getAsBoolean());
	}

	private static void ponerMes(ClaveUnidadMensual clave) throws Exception {
		Field f = Fragment_Calendario_Retain.class.getDeclaredField("clave");
		f.setAccessible(true);
		// Both fields are private and static; a null key makes the calendar open on the current
		// month.
		f.set(null, clave);
		f = Fragment_Calendario_Retain.class.getDeclaredField("packLecturas");
		f.setAccessible(true);
		((Map<?, ?>) f.get(null)).clear();
	}

	/**
	 * Every field is fixed except the date, the feast "Feast " plus the date, and the second
	 * reading; an empty citation leaves the second title and text empty as well.
	 */
	private void insertar(String fecha, String citaSegunda) throws Exception {
		PreparedStatement ps = db.prepareStatement("INSERT INTO lecturas (ciclo, fecha, idioma, festividad, citaPrimera,"
				+ " tituloPrimera, txtPrimera, tituloSalmos, respSalmos, txtSalmos, citaSegunda, tituloSegunda, txtSegunda,"
				+ " citaEvangelio, tituloEvangelio, txtEvangelio) VALUES ('A', ?, 'en', ?, 'Is 1:1', 'A reading from Isaiah',"
				+ " 'Uno. Dos. Tres.', 'Ps 23', 'The Lord is my shepherd.', 'Psalm text.', ?, ?, ?, 'Jn 1:1',"
				+ " 'From the Gospel of John', 'In the beginning was the Word.')");
		boolean segunda = !citaSegunda.isEmpty();
		ps.setString(1, fecha);
		ps.setString(2, "Feast " + fecha);
		ps.setString(3, citaSegunda);
		ps.setString(4, segunda ? "A reading from Corinthians" : "");
		ps.setString(5, segunda ? "Brothers and sisters." : "");
		ps.executeUpdate();
		ps.close();
		// The date is recorded only after the insert succeeds, so tearDown deletes only rows that
		// were written.
		fechas.add(fecha);
	}

	private void borrar(String fecha) throws Exception {
		// Matching on the feast text that insertar writes limits the delete to rows this class
		// created; deleting a row that is already gone changes nothing.
		PreparedStatement ps = db.prepareStatement("DELETE FROM lecturas WHERE fecha = ? AND idioma = 'en' AND festividad = ?");
		ps.setString(1, fecha);
		ps.setString(2, "Feast " + fecha);
		ps.executeUpdate();
		ps.close();
	}
}
