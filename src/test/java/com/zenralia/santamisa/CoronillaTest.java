/*
 * Drives the Coronilla screen under Robolectric and checks what its text-to-speech engine is given
 * to say and how the screen tracks that progress. The shared fields coronilla and retain are
 * filled by abrir, and every other helper reads them, so abrir must run first. iniciarMotor then
 * turns the speech preference on and fires the engine's init callback, which makes the play
 * buttons appear. Each test presses play or pause buttons and then either steps or drains the main
 * looper. It then compares the spoken pieces, the circle and bead markers, the button icons and
 * the highlight colours.
 */
package com.zenralia.santamisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CoronillaTest {

	/**
	 * Set again on every abrir call, so in the screen-size loop it always points at the activity
	 * built last.
	 */
	private Activity_Coronilla coronilla;
	private Fragment_Coronilla_Retain retain;

	/** Engine whose isSpeaking the test sets, as Robolectric's always answers false. */
	static class MotorQueHabla extends TextToSpeech {
		/**
		 * Starts false, so the engine reports idle until a test sets it around a click.
		 */
		boolean hablando;
		MotorQueHabla(Context context, OnInitListener listener) { super(context, listener); }
		@Override public boolean isSpeaking() { return hablando; }
	}

	@Before
	public void idiomaDelMotor() {
		// Runs before each test, so any engine created during the test finds English available in
		// the shadow's language registry.
		ShadowTextToSpeech.addLanguageAvailability(new Locale("en"));
	}

	private void abrir(Intent intent) {
		// setup() takes the activity through create, start, resume and visible, so its views and
		// retained fragment exist when get() returns; a null intent gives a plain start.
		coronilla = Robolectric.buildActivity(Activity_Coronilla.class, intent).setup().get();
		// The retained fragment is found by its tag, and helpers reach the engine only through it,
		// so a null here makes every later helper throw.
		retain = (Fragment_Coronilla_Retain) coronilla.getSupportFragmentManager().findFragmentByTag("Fragment_Coronilla_Retain");
	}

	private void iniciarMotor() {
		// The preference must be on before onInit fires; the first test shows that an init with it
		// off leaves the play button hidden.
		Main_Activity.preferencias.setTTSCheck(true);
		// Calls the listener the engine was built with directly, standing in for the engine
		// finishing its start successfully.
		shadowOf(retain.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
	}

	private void pulsar(int id) {
		coronilla.findViewById(id).performClick();
	}

	private List<String> leido() {
		// Every text passed to speak, in order; it is never cleared, so later sections append
		// after earlier ones.
		return shadowOf(retain.tts).getSpokenTextList();
	}

	/** Runs the main looper until the engine has been given n pieces. */
	private void leerHasta(int n) {
		// Runs one task at a time so a test can stop between pieces; there is no bound, so n must
		// not exceed the pieces the pressed section queues.
		while (leido().size() < n) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	private int visibilidad(int id) {
		return coronilla.findViewById(id).getVisibility();
	}

	private int icono(int id) {
		// Compares the resource the button's drawable was created from, for example
		// R.drawable.button_pause while a section is being read.
		return shadowOf(((ImageButton) coronilla.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private int color(int id) {
		return ((TextView) coronilla.findViewById(id)).getCurrentTextColor();
	}

	@Test
	public void desdeElDrawerLeeLasOracionesIniciales() {
		// Reaches the screen through the main activity's drawer instead of building it directly,
		// so the intent it sends is the one under test.
		Activity_Principal principal = Robolectric.buildActivity(Activity_Principal.class).create().get();
		ListView drawer = (ListView) principal.findViewById(R.id.left_drawer);
		// Clicks every drawer entry whose name resource is the coronilla string; the resulting
		// start is read back below as the next started activity.
		for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
			if (((DrawerItem) drawer.getAdapter().getItem(i)).getItemName() == R.string.coronilla) {
				drawer.performItemClick(drawer.getAdapter().getView(i, null, drawer), i, i);
			}
		}
		abrir(shadowOf(principal).getNextStartedActivity());
		assertEquals("Our Father", ((TextView) coronilla.findViewById(R.id.padreNuestro1)).getText().toString());
		assertEquals(View.GONE, visibilidad(R.id.buttonTextToSpeech10));
		// An init with the speech preference still off must leave the button hidden.
		shadowOf(retain.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(View.GONE, visibilidad(R.id.buttonTextToSpeech10));

		iniciarMotor();
		assertEquals(View.VISIBLE, visibilidad(R.id.buttonTextToSpeech10));
		// Taken before playing, so the colour can be checked again after the highlight is removed.
		int colorBase = color(R.id.textView01);
		pulsar(R.id.buttonTextToSpeech10);
		assertEquals(R.drawable.button_pause, icono(R.id.buttonTextToSpeech10));
		assertEquals(coronilla.getResources().getColor(R.color.colorTtsDark), color(R.id.textView01));

		// Draining the looper lets the whole opening section finish: four pieces in order, then
		// the highlight, the credo check and the play icon all return to their end state.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(coronilla.getString(R.string.coronillaIntro), coronilla.getString(R.string.padrenuestro),
				coronilla.getString(R.string.avemaria), coronilla.getString(R.string.credoApostOracion)), leido());
		assertEquals(colorBase, color(R.id.textView01));
		assertEquals(View.VISIBLE, visibilidad(R.id.credoCheck));
		assertEquals(R.drawable.button_play, icono(R.id.buttonTextToSpeech10));
	}

	@Test
	public void decenasCuentanCirculosYCuentasYCadaParteTermina() {
		abrir(null);
		iniciarMotor();
		int colorBase = color(R.id.textView07);
		pulsar(R.id.buttonTextToSpeech20);
		// Piece 23 is the Eternal Father of the third decade: three circles, no beads yet.
		leerHasta(23);
		// Each decade is one Eternal Father plus ten beads, which makes 11 pieces; 2 × 11 = 22, so
		// index 22 is the piece that opens the third decade.
		assertEquals(coronilla.getString(R.string.padreEterno), leido().get(22));
		assertEquals(View.VISIBLE, visibilidad(R.id.circulo3));
		assertEquals(View.INVISIBLE, visibilidad(R.id.circulo4));
		assertEquals(View.GONE, visibilidad(R.id.llCuentas));
		assertEquals(coronilla.getResources().getColor(R.color.colorTtsDark), color(R.id.textView07));
		// Piece 25 is its second bead.
		leerHasta(25);
		// Two beads have been spoken, so cuenta02 shows and cuenta03 does not yet; by this point
		// textView07 is back at its base colour.
		assertEquals(View.VISIBLE, visibilidad(R.id.cuenta02));
		assertEquals(View.INVISIBLE, visibilidad(R.id.cuenta03));
		assertEquals(colorBase, color(R.id.textView07));

		shadowOf(Looper.getMainLooper()).idle();
		List<String> decenas = new ArrayList<>();
		for (int decena = 0; decena < 5; decena++) {
			decenas.add(coronilla.getString(R.string.padreEterno));
			decenas.addAll(Collections.nCopies(10, coronilla.getString(R.string.dolorosaPasion)));
		}
		// Five decades of 11 pieces make 55 in all, and this list is compared piece by piece.
		assertEquals(decenas, leido());
		assertEquals(View.VISIBLE, visibilidad(R.id.circulo5));
		assertEquals(View.VISIBLE, visibilidad(R.id.cuenta10));
		assertEquals(R.drawable.button_play, icono(R.id.buttonTextToSpeech20));

		pulsar(R.id.buttonTextToSpeech30);
		shadowOf(Looper.getMainLooper()).idle();
		// The third button appends to the same spoken list, so its three pieces sit after the 55
		// decade pieces, at indexes 55 to 57.
		assertEquals(Collections.nCopies(3, coronilla.getString(R.string.santoDios)), leido().subList(55, 58));
		assertEquals(View.VISIBLE, visibilidad(R.id.final03));
		assertEquals(R.drawable.button_play, icono(R.id.buttonTextToSpeech30));
	}

	@Test
	public void unaPulsacionMientrasHablaPausaYLaSiguienteSigueEnEseTrozo() {
		abrir(null);
		// The subclass engine is built with retain as its init listener and swapped in before
		// iniciarMotor, so the init callback and all speech go to this engine.
		MotorQueHabla motor = new MotorQueHabla(coronilla.getApplicationContext(), retain);
		retain.tts = motor;
		iniciarMotor();
		pulsar(R.id.buttonTextToSpeech20);
		leerHasta(25);

		// isSpeaking reports true only during this click, which makes the click a pause; it is
		// cleared at once so later checks see an idle engine.
		motor.hablando = true;
		pulsar(R.id.buttonTextToSpeech20);
		motor.hablando = false;
		assertEquals(R.drawable.button_play, icono(R.id.buttonTextToSpeech20));
		shadowOf(Looper.getMainLooper()).idle();
		// After the pause nothing more is queued, so the count stays at 25.
		assertEquals(25, leido().size());

		// Play resumes at the paused bead, the second of the third decade.
		pulsar(R.id.buttonTextToSpeech20);
		// The resumed run first re-speaks the paused bead, which is appended at index 25.
		assertEquals(coronilla.getString(R.string.dolorosaPasion), leido().get(25));
		assertEquals(View.VISIBLE, visibilidad(R.id.circulo3));
		assertEquals(View.INVISIBLE, visibilidad(R.id.cuenta03));
		shadowOf(Looper.getMainLooper()).idle();
		// Resuming adds 31 pieces: the repeated 25th piece plus the 55 − 25 = 30 pieces that
		// follow it.
		assertEquals(25 + 31, leido().size());
		assertEquals(R.drawable.button_play, icono(R.id.buttonTextToSpeech20));
	}

	/** The Our Father, Hail Mary and Creed links: first column on a phone, over the explanation pane on a large screen. */
	@Test
	public void losEnlacesMuestranSuOracionYAtrasVuelve() {
		// The two arrays are paired by index: each link is matched with the fragment class it
		// should show.
		int[] enlaces = {R.id.padreNuestro1, R.id.ave1, R.id.credo1};
		Class<?>[] oraciones = {Fragment_Padrenuestro.class, Fragment_Avemaria.class, Fragment_Credo.class};
		for (String pantalla : new String[] {"normal", "large"}) {
			// The qualifiers apply to activities built after this call, so each pass of the loop
			// gets a screen of that size.
			RuntimeEnvironment.setQualifiers(pantalla);
			abrir(null);
			// On a normal screen the prayer replaces the main Coronilla fragment in pane 1; on a
			// large one it replaces the explanation fragment in pane 2.
			int panel = pantalla.equals("large") ? R.id.framelayout_contenedor_detalle2 : R.id.framelayout_contenedor_detalle1;
			Class<?> base = pantalla.equals("large") ? Fragment_Wiki.class : Fragment_Coronilla.class;
			assertTrue(base.isInstance(coronilla.getSupportFragmentManager().findFragmentById(panel)));
			for (int i = 0; i < enlaces.length; i++) {
				pulsar(enlaces[i]);
				shadowOf(Looper.getMainLooper()).idle();
				assertTrue(oraciones[i].isInstance(coronilla.getSupportFragmentManager().findFragmentById(panel)));
				// Back pops the prayer and the base fragment returns to the same pane before the
				// next link is tried.
				coronilla.onBackPressed();
				shadowOf(Looper.getMainLooper()).idle();
				assertTrue(base.isInstance(coronilla.getSupportFragmentManager().findFragmentById(panel)));
			}
		}
		// After the loop, coronilla is the large-screen instance, whose explanation pane shows the
		// wiki text.
		assertEquals(coronilla.getString(R.string.wikiCoronilla), ((TextView) coronilla.findViewById(R.id.textWiki)).getText().toString());
	}
}
