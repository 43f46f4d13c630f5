/*
 * Drives the Rosary activity under Robolectric through its prayer links, its two streamed-audio
 * players and its weekday-dependent mystery set, and checks what lands in each fragment container.
 * Every test opens the activity with abrir, then acts through pulsar, pulsarEnlace or atras, which
 * each drain the main looper so that fragment transactions and posted UI updates are visible
 * before the asserts. Audio URLs must be registered with ShadowMediaPlayer before the player is
 * pressed, because the shadow only knows the durations it was given. The test that changes the
 * default time zone relies on the @After hook to put the zone back.
 */
package com.zenralia.santamisa;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import modulos.Mod_Dialogos;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The Rosary screen: texts (job 11) and streamed audio (job 12). */
@RunWith(RobolectricTestRunner.class)
public class RosarioTest {

	private static final String AUDIOS = "http://audios.example/images/android/santorosario/";
	/** Sets in the player's order 1-4, with their link, name, today's line and file. */
	private static final int[] ENLACES = {R.id.misteriosGozosos, R.id.misteriosDolorosos, R.id.misteriosGloriosos, R.id.misteriosLuminosos};
	/**
	 * These parallel arrays share one index, 0 to 3, so NOMBRES[i], LINEAS_HOY[i] and ARCHIVOS[i]
	 * always describe the same set as ENLACES[i].
	 */
	private static final int[] NOMBRES = {R.string.misteriosGozosos, R.string.misteriosDolorosos, R.string.misteriosGloriosos, R.string.misteriosLuminosos};
	private static final int[] LINEAS_HOY = {R.id.textView110, R.id.textView111, R.id.textView112, R.id.textView113};
	private static final String[] ARCHIVOS = {"gozosos", "dolorosos", "gloriosos", "luminosos"};
	/** Indexed by Calendar.DAY_OF_WEEK (1 = Sunday): the day's name and its set. */
	private static final int[] DIAS = {0, R.string.dsDomingo, R.string.dsLunes, R.string.dsMartes, R.string.dsMiercoles,
			R.string.dsJueves, R.string.dsViernes, R.string.dsSabado};
	/**
	 * Traced from the array: Sunday (1) gives 2, Monday gives 0, Tuesday gives 1, Wednesday gives
	 * 2, Thursday gives 3, Friday gives 1 and Saturday gives 0. Slot 0 is unused because
	 * DAY_OF_WEEK starts at 1.
	 */
	private static final int[] SET_DEL_DIA = {0, 2, 0, 1, 2, 3, 1, 0};

	/**
	 * JUnit builds a fresh instance for each test, so this captures the zone as it stood before
	 * that test ran.
	 */
	private final TimeZone zonaOriginal = TimeZone.getDefault();

	@After
	public void restaurarZona() {
		TimeZone.setDefault(zonaOriginal);
	}

	/**
	 * setup() takes the activity through create, start and resume, and idling afterwards runs
	 * anything posted during those steps, such as fragment commits.
	 */
	private static Activity_Rosario abrir() {
		Activity_Rosario activity = Robolectric.buildActivity(Activity_Rosario.class).setup().get();
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	/**
	 * This reads the weekday in the current default zone, so it must be called after any
	 * TimeZone.setDefault for it to agree with what the activity sees.
	 */
	private static int setDeHoy() {
		return SET_DEL_DIA[Calendar.getInstance().get(Calendar.DAY_OF_WEEK)];
	}

	/**
	 * The file name combines the language preference with the set name, so it has to match the URL
	 * the activity builds or the shadow player will not find it.
	 */
	private static String audio(String archivo) {
		return AUDIOS + Main_Activity.preferencias.getLangPref() + "_" + archivo + ".mp3";
	}

	/**
	 * The MediaInfo holds the duration in milliseconds and a preparation delay of 0, so prepare
	 * completes without any simulated wait.
	 */
	private static void registrar(String url, int ms) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(ms, 0));
	}

	/** Waits for the player's AsyncTasks: the serial executor runs a marker after them. */
	private static void esperarTareas() throws Exception {
		FutureTask<Void> marca = new FutureTask<>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(marca);
		// SERIAL_EXECUTOR runs one task at a time in submission order, so the marker finishing
		// proves every earlier task has finished. If they take longer than 10 seconds, get throws
		// TimeoutException and the test fails.
		marca.get(10, TimeUnit.SECONDS);
	}

	/** Clicks a player button, waits for its AsyncTask and delivers its result. */
	private static void pulsar(View boton) throws Exception {
		boton.performClick();
		esperarTareas();
		// The task's onPostExecute is posted to the main looper, so it only runs on this idle.
		shadowOf(getMainLooper()).idle();
	}

	private static void pulsarEnlace(Activity_Rosario activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(getMainLooper()).idle();
	}

	private static void atras(Activity_Rosario activity) {
		activity.onBackPressed();
		shadowOf(getMainLooper()).idle();
	}

	private static int icono(Activity_Rosario activity, int boton) {
		return shadowOf(((ImageButton) activity.findViewById(boton)).getDrawable()).getCreatedFromResId();
	}

	private static String texto(Activity_Rosario activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * This returns whichever fragment the container currently holds, or null if it is empty.
	 */
	private static Fragment en(Activity_Rosario activity, int contenedor) {
		return activity.getSupportFragmentManager().findFragmentById(contenedor);
	}

	@Test
	public void cadaEnlaceMuestraSuTextoYAtrasVuelveAlRosario() {
		Activity_Rosario activity = abrir();
		int hoy = setDeHoy();
		// The default (small) configuration is expected to report "dos" here, while the large
		// qualifier test expects "tres".
		assertEquals("dos", activity.pantalla);
		assertEquals(View.GONE, activity.findViewById(R.id.imageView2).getVisibility());
		// Only today's set shows its marker line; the weekday test checks the other three are
		// GONE.
		assertEquals(View.VISIBLE, activity.findViewById(LINEAS_HOY[hoy]).getVisibility());

		int[] enlaces = {R.id.credo, R.id.padreNuestro, R.id.ave, R.id.gloria, R.id.misteriosGozosos,
				R.id.misteriosDolorosos, R.id.misteriosGloriosos, R.id.misteriosLuminosos, R.id.letanias};
		Class<?>[] textos = {Fragment_Credo.class, Fragment_Padrenuestro.class, Fragment_Avemaria.class, Fragment_Gloria.class,
				Fragment_MistGozosos.class, Fragment_MistDolorosos.class, Fragment_MistGloriosos.class,
				Fragment_MistLuminosos.class, Fragment_Letanias.class};
		// After each text, back must pop that one transaction and restore Fragment_Rosario, so the
		// loop checks that no entry is left stacked on another.
		for (int i = 0; i < enlaces.length; i++) {
			pulsarEnlace(activity, enlaces[i]);
			assertEquals(textos[i], en(activity, R.id.framelayout_contenedor_detalle1).getClass());
			atras(activity);
			assertTrue(en(activity, R.id.framelayout_contenedor_detalle1) instanceof Fragment_Rosario);
		}

		// A prayer link inside the mysteries, and the player's button back to the Rosary.
		pulsarEnlace(activity, R.id.misteriosGozosos);
		// ave3 is a link inside the mysteries text, and it opens the Ave Maria text on top of
		// Fragment_MistGozosos.
		pulsarEnlace(activity, R.id.ave3);
		assertEquals(activity.getString(R.string.avemaria), texto(activity, R.id.textView02));
		atras(activity);
		assertTrue(en(activity, R.id.framelayout_contenedor_detalle1) instanceof Fragment_MistGozosos);
		pulsarEnlace(activity, R.id.buttonRosario);
		assertTrue(en(activity, R.id.framelayout_contenedor_detalle1) instanceof Fragment_Rosario);
	}

	@Test
	@Config(qualifiers = "large")
	public void pantallaGrandeMuestraLaImagenYLosTextosEnLaTerceraColumna() {
		Activity_Rosario activity = abrir();
		assertEquals("tres", activity.pantalla);
		Fragment imagen = en(activity, R.id.framelayout_contenedor_detalle3);
		// The third column shows the rosary drawable while nothing else is selected there.
		assertEquals(R.drawable.rosario, shadowOf(((ImageView) imagen.getView()).getDrawable()).getCreatedFromResId());

		pulsarEnlace(activity, R.id.letanias);
		assertTrue(en(activity, R.id.framelayout_contenedor_detalle3) instanceof Fragment_Letanias);
		assertEquals(activity.getString(R.string.letaniasOracion), texto(activity, R.id.textView02));
		// On a large screen the text opens in the third column, and the first column keeps the
		// Rosary list.
		assertTrue(en(activity, R.id.framelayout_contenedor_detalle1) instanceof Fragment_Rosario);
		atras(activity);
		assertTrue(en(activity, R.id.framelayout_contenedor_detalle3) instanceof Fragment_Imagen);
	}

	@Test
	public void reproductorTocaPausaSigueLaPosicionYSoloSuenaUno() throws Exception {
		Activity_Rosario activity = abrir();
		registrar(audio(ARCHIVOS[setDeHoy()]), 60_000);
		registrar(audio("letanias"), 30_000);
		SeekBar barra = (SeekBar) activity.findViewById(R.id.seekBarPlay1);

		pulsar(activity.findViewById(R.id.buttonPlayPauseRosario));
		assertEquals(R.drawable.button_pause, icono(activity, R.id.buttonPlayPauseRosario));
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("1:00", texto(activity, R.id.songTotalDurationLabel1));
		assertEquals("0:03", texto(activity, R.id.songCurrentDurationLabel1));
		// The bar runs from 0 to 100: 3 s of 60 s is 5 percent.
		assertEquals(5, barra.getProgress());

		// Touching the bar seeks to its position.
		barra.setProgress(50);
		// Only the touch makes the activity seek; setProgress on its own does not move the player.
		// Progress 50 of a 60,000 ms stream maps to 30,000 ms.
		barra.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		shadowOf(getMainLooper()).idle();
		assertEquals(30_000, activity.onFragmentAudioRosarioGetCurrentPositionMediaPlayer(1));

		// The litany pauses the rosary; at its end its button returns to play.
		pulsar(activity.findViewById(R.id.buttonPlayPauseLetanias));
		assertEquals(R.drawable.button_play, icono(activity, R.id.buttonPlayPauseRosario));
		assertEquals(R.drawable.button_pause, icono(activity, R.id.buttonPlayPauseLetanias));
		// The rosary position is captured after the litany starts and is compared 31 s later,
		// which is past the litany's 30 s length. It must be unchanged, so the rosary did not
		// resume when the litany ended.
		int rosario = activity.onFragmentAudioRosarioGetCurrentPositionMediaPlayer(1);
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals(R.drawable.button_play, icono(activity, R.id.buttonPlayPauseLetanias));
		assertEquals(rosario, activity.onFragmentAudioRosarioGetCurrentPositionMediaPlayer(1));

		// Play and pause toggle; leaving through the drawer pauses.
		pulsar(activity.findViewById(R.id.buttonPlayPauseRosario));
		// Two presses return the button to play; the third press below starts playback again.
		pulsar(activity.findViewById(R.id.buttonPlayPauseRosario));
		assertEquals(R.drawable.button_play, icono(activity, R.id.buttonPlayPauseRosario));
		pulsar(activity.findViewById(R.id.buttonPlayPauseRosario));
		assertEquals(R.drawable.button_pause, icono(activity, R.id.buttonPlayPauseRosario));
		ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		// Drawer position 2 is expected to start Activity_Angelus, and leaving must pause the
		// stream. The position check two seconds later proves it really stopped advancing.
		drawer.performItemClick(null, 2, 0);
		shadowOf(getMainLooper()).idle();
		assertEquals(Activity_Angelus.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(R.drawable.button_play, icono(activity, R.id.buttonPlayPauseRosario));
		rosario = activity.onFragmentAudioRosarioGetCurrentPositionMediaPlayer(1);
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(rosario, activity.onFragmentAudioRosarioGetCurrentPositionMediaPlayer(1));
	}

	@Test
	public void cadaDiaDeLaSemanaMarcaSusMisteriosYSuAudio() {
		// The app reads the weekday from Calendar; a default zone shifted by whole days walks the week.
		for (int desfase = 0; desfase < 7; desfase++) {
			// Each offset adds a whole day (86,400,000 ms), so offsets 0 to 6 give seven different
			// weekdays with no repeats.
			TimeZone.setDefault(new SimpleTimeZone(desfase * 86_400_000, "dia" + desfase));
			int dia = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
			// A fresh activity is needed for each day because the weekday is read when the screen
			// is built.
			Activity_Rosario activity = abrir();
			assertEquals(activity.getString(DIAS[dia]), texto(activity, R.id.textView202));
			for (int set = 0; set < 4; set++)
				assertEquals(set == SET_DEL_DIA[dia] ? View.VISIBLE : View.GONE, activity.findViewById(LINEAS_HOY[set]).getVisibility());
			assertEquals(activity.getString(NOMBRES[SET_DEL_DIA[dia]]), texto(activity, R.id.tvMisterio));
		}
	}

	@Test
	public void soloOtrosMisteriosCambianElReproductorASuAudio() throws Exception {
		// Adding 1 modulo 4 always picks a set other than today's. For example, today 3 gives 0.
		int hoy = setDeHoy(), otro = (hoy + 1) % 4;
		Activity_Rosario activity = abrir();
		registrar(audio(ARCHIVOS[otro]), 60_000);
		FragmentManager fm = activity.getSupportFragmentManager();
		Fragment reproductor = en(activity, R.id.framelayout_contenedor_detalle2);
		Fragment retenido = fm.findFragmentByTag(Fragment_AudioRosario_Retain.class.getSimpleName());

		// Opening today's set keeps the same player and retained fragment instances, so audio
		// already loaded keeps its state.
		pulsarEnlace(activity, ENLACES[hoy]);
		assertSame(reproductor, en(activity, R.id.framelayout_contenedor_detalle2));
		assertSame(retenido, fm.findFragmentByTag(Fragment_AudioRosario_Retain.class.getSimpleName()));

		atras(activity);
		pulsarEnlace(activity, ENLACES[otro]);
		// Opening another set replaces both the player fragment and its retained fragment, and the
		// new player must be able to play that set's registered stream.
		assertNotSame(reproductor, en(activity, R.id.framelayout_contenedor_detalle2));
		assertNotSame(retenido, fm.findFragmentByTag(Fragment_AudioRosario_Retain.class.getSimpleName()));
		assertEquals(activity.getString(NOMBRES[otro]), texto(activity, R.id.tvMisterio));
		pulsar(activity.findViewById(R.id.buttonPlayPauseRosario));
		assertEquals(R.drawable.button_pause, icono(activity, R.id.buttonPlayPauseRosario));
	}

	@Test
	public void sinRedUnAvisoYUnaGrabacionQueFallaUnDialogo() throws Exception {
		// Players refuse a call in the wrong state, as a phone's do.
		ShadowMediaPlayer.setCreateListener((player, sombra) -> sombra.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		Activity_Rosario activity = abrir();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo red = cm.getActiveNetworkInfo();
		// Setting a null active network makes the activity see no connection, so pressing play
		// shows the toast and leaves the icon on play.
		shadowOf(cm).setActiveNetworkInfo(null);
		pulsar(activity.findViewById(R.id.buttonPlayPauseRosario));
		assertEquals(activity.getString(R.string.errorSinConexion), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.button_play, icono(activity, R.id.buttonPlayPauseRosario));

		// Online again, the litany's address is not registered: its stream cannot be played.
		shadowOf(cm).setActiveNetworkInfo(red);
		pulsar(activity.findViewById(R.id.buttonPlayPauseLetanias));
		// The dialog is found by its tag, and the test also checks that it is actually showing,
		// not only that it was added.
		Fragment dialogo = activity.getSupportFragmentManager().findFragmentByTag("DialogoGrabacionNoDisponible");
		assertTrue(dialogo instanceof Mod_Dialogos.DialogoGrabacionNoDisponible);
		assertTrue(((Mod_Dialogos.DialogoGrabacionNoDisponible) dialogo).getDialog().isShowing());
		assertEquals(R.drawable.button_play, icono(activity, R.id.buttonPlayPauseLetanias));

		// A stream that played, tapped while offline, plays again once back online.
		registrar(audio(ARCHIVOS[setDeHoy()]), 60_000);
		View rosario = activity.findViewById(R.id.buttonPlayPauseRosario);
		pulsar(rosario);
		pulsar(rosario);
		shadowOf(cm).setActiveNetworkInfo(null);
		pulsar(rosario);
		shadowOf(cm).setActiveNetworkInfo(red);
		pulsar(rosario);
		assertEquals(R.drawable.button_pause, icono(activity, R.id.buttonPlayPauseRosario));
	}

	@Test
	public void salirMientrasSePreparaNoFallaYElProgresoSePara() throws Exception {
		// A controller is kept here instead of using abrir, because this test drives the lifecycle
		// itself afterwards.
		ActivityController<Activity_Rosario> controller = Robolectric.buildActivity(Activity_Rosario.class).setup();
		shadowOf(getMainLooper()).idle();
		registrar(audio(ARCHIVOS[setDeHoy()]), 60_000);
		registrar(audio("letanias"), 30_000);
		pulsar(controller.get().findViewById(R.id.buttonPlayPauseRosario));
		// The litany is prepared, and the user leaves before its result reaches the screen.
		controller.get().findViewById(R.id.buttonPlayPauseLetanias).performClick();
		esperarTareas();
		controller.pause().stop().destroy();
		shadowOf(getMainLooper()).idle();
		// When nothing remains scheduled, getNextScheduledTaskTime returns zero, so no repeating
		// progress update survives destruction.
		assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
	}
}
