/*
 * Checks the main activity's start-up and the shell shared by every screen: first-run work, the
 * side drawer, the options menu, the theme switch, preference storage, the share screen and the
 * back key. Each test builds Activity_Principal through iniciar, which runs it to resumed and
 * drains the main looper so that posted work has already happened. Several checks depend on state
 * that outlives a single activity: static fields, shared preferences read through
 * Main_Activity.preferencias or a new Mod_Preferencias, and the broadcasts the application has
 * recorded. This lets a second start in the same test see what the first one wrote.
 */
package com.zenralia.santamisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import modulos.Mod_Preferencias;

/** The start and the shell around every screen (jobs 1 to 6). */
@RunWith(RobolectricTestRunner.class)
public class InicioTest {

	/**
	 * Runs every task already queued on the paused main looper.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the drawer's animation run until the condition holds. */
	private static void esperar(DrawerLayout drawer, BooleanSupplier condicion) throws InterruptedException {
		// At most 100 rounds of 20 ms, about two seconds; each round waits, steps the drawer's
		// scroll with computeScroll, then runs whatever that step posted.
		for (int i = 0; i < 100 && !condicion.getAsBoolean(); i++) {
			Thread.sleep(20);
			drawer.computeScroll();
			idle();
		}
		// Fails the test if the condition still does not hold after the last round.
		assertTrue(condicion.getAsBoolean());
	}

	private static ActivityController<Activity_Principal> iniciar() {
		// setup() brings the activity through create, start and resume before the queued work is
		// drained.
		ActivityController<Activity_Principal> controller = Robolectric.buildActivity(Activity_Principal.class).setup();
		idle();
		return controller;
	}

	@Test
	public void laPrimeraEjecucionAbreElMenuCreaElAccesoDirectoYAvisaDelSilencioUnaVez() throws Exception {
		// Reflection is used because the field is private and static; it is set to true before the
		// activity is built, the state this first-run test starts from.
		Field inicioSesion = Activity_Principal.class.getDeclaredField("inicioSesion");
		inicioSesion.setAccessible(true);
		inicioSesion.set(null, true);
		Activity_Principal activity = iniciar().get();

		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		// On a first run the drawer opens by itself, and the open happens through its animation.
		esperar(drawer, () -> drawer.isDrawerOpen(activity.drawerList));
		// The first recorded broadcast is the shortcut request; the intent it carries starts
		// Activity_Principal.
		Intent atajo = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", atajo.getAction());
		assertEquals(Activity_Principal.class.getName(),
				((Intent) atajo.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
		assertFalse(Main_Activity.preferencias.getPrimeraEjecucion());
		// One toast has been shown, and it uses the custom layout that contains toast_root.
		assertEquals(1, ShadowToast.shownToastCount());
		assertNotNull(ShadowToast.getLatestToast().getView().findViewById(R.id.toast_root));

		// A second start in the same test must add neither a toast nor a broadcast, so the
		// first-run work happens once.
		iniciar();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
	}

	@Test
	public void elMenuLateralAbreLaSeccionYSeCierra() throws Exception {
		Activity_Principal activity = iniciar().get();
		ListView lista = activity.drawerList;
		// false opens the drawer without animation, so the list is on screen before the click;
		// choosing entry 0 closes the drawer, starts Activity_Lecturas and sets the title.
		activity.drawerLayout.openDrawer(lista, false);
		lista.performItemClick(lista.getChildAt(0), 0, 0);
		esperar(activity.drawerLayout, () -> !activity.drawerLayout.isDrawerOpen(lista));
		assertEquals(Activity_Lecturas.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(activity.getString(R.string.lecturasMisa), activity.getTitle().toString());
	}

	@Test
	public void elMenuDeOpciones() {
		Activity_Principal activity = iniciar().get();
		// clickMenuItem returns true when the item is handled; each started intent is read before
		// the next click, because getNextStartedActivity takes the intents in order.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.MnuOpc1));
		assertEquals(Activity_Preferencias.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shadowOf(activity).clickMenuItem(R.id.MnuOpc2));
		assertEquals(Activity_Compartir.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shadowOf(activity).clickMenuItem(R.id.MnuOpc3));
		// The mail option starts a chooser, and the mail intent itself is the one inside
		// EXTRA_INTENT.
		Intent correo = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", correo.getType());
		assertTrue(shadowOf(activity).clickMenuItem(R.id.MnuOpc4));
		assertEquals("market://details?id=com.zenralia.santamisapremium", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void cambiarElTemaAlternaEntreOscuroYClaroYReiniciaLaPantalla() {
		Activity_Principal activity = iniciar().get();
		// The theme starts dark, and each switch finishes the screen and starts Activity_Principal
		// again with the other theme.
		assertEquals(R.style.Theme_Compatdark, Main_Activity.preferencias.getTema());
		shadowOf(activity).clickMenuItem(R.id.cambiar_tema);
		assertTrue(activity.isFinishing());
		assertEquals(Activity_Principal.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		Activity_Principal clara = iniciar().get();
		assertEquals(R.style.Theme_Compatlight, Main_Activity.preferencias.getTema());
		shadowOf(clara).clickMenuItem(R.id.cambiar_tema);
		// A fresh Mod_Preferencias reads the stored value, showing that the switch back to dark
		// was saved.
		assertEquals(R.style.Theme_Compatdark, new Mod_Preferencias(clara).getTema());

		// A screen left behind takes the theme changed on another one when the user returns to it.
		ActivityController<Activity_Principal> detras = iniciar();
		// pause().stop() leaves this screen in the background while another instance changes the
		// theme.
		detras.pause().stop();
		shadowOf(iniciar().get()).clickMenuItem(R.id.cambiar_tema);
		// On restart the background screen sees the new theme and finishes so that it can be
		// started again.
		detras.restart();
		assertTrue(detras.get().isFinishing());
	}

	@Test
	public void lasPreferenciasGuardanSusTiposYElIdiomaReiniciaAlVolver() {
		ActivityController<Activity_Principal> controller = iniciar();
		// Changing values through the preference widgets writes them to the default shared
		// preferences.
		Activity_Preferencias ajustes = Robolectric.buildActivity(Activity_Preferencias.class).setup().get();
		((ListPreference) ajustes.findPreference("idioma")).setValue("es");
		((ListPreference) ajustes.findPreference("text_size")).setValue("28");
		((CheckBoxPreference) ajustes.findPreference("ttsCheck")).setChecked(true);
		// Read back through Mod_Preferencias: text_size is stored as the string "28" and returned
		// as the int 28.
		Mod_Preferencias preferencias = new Mod_Preferencias(ajustes);
		assertEquals("es", preferencias.getLangPref());
		assertEquals(28, preferencias.getTamanyoTexto());
		assertTrue(preferencias.getTTSCheck());

		// Returning to the earlier main screen after the language changed makes it finish and
		// start a new activity.
		controller.pause().stop().restart();
		assertTrue(controller.get().isFinishing());
		assertNotNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void compartirPorSmsCorreoORedSocial() {
		// Without the telephony feature the SMS button is not shown.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, false);
		iniciar();
		Activity_Compartir sinTelefono = Robolectric.buildActivity(Activity_Compartir.class).setup().get();
		assertFalse(sinTelefono.findViewById(R.id.button1).isShown());

		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		Activity_Compartir activity = Robolectric.buildActivity(Activity_Compartir.class).setup().get();
		// The SMS button puts the message text in sms_body; the mail and social buttons each start
		// a chooser that wraps their intent in EXTRA_INTENT.
		activity.findViewById(R.id.button1).performClick();
		assertEquals(activity.getString(R.string.mensajeSMS), shadowOf(activity).getNextStartedActivity().getStringExtra("sms_body"));
		activity.findViewById(R.id.button2).performClick();
		assertEquals("message/rfc822", ((Intent) shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		activity.findViewById(R.id.button3).performClick();
		Intent red = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", red.getType());
		assertEquals(activity.getString(R.string.mensajeBody), red.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void atrasVuelveAtrasOInvitaYPermiteSalir() {
		Activity_Principal activity = iniciar().get();
		// An empty transaction gives the back stack one entry, so the first back only pops that
		// entry and shows no dialog.
		activity.getSupportFragmentManager().beginTransaction().addToBackStack(null).commit();
		idle();
		activity.onBackPressed();
		idle();
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("DialogoInvitame"));
		assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

		// With the back stack empty, back shows the DialogoInvitame dialog, and its positive
		// button finishes the activity.
		activity.onBackPressed();
		idle();
		DialogFragment dialogo = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogoInvitame");
		((AlertDialog) dialogo.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}
}
