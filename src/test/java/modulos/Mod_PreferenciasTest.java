/*
 * Runs Mod_Preferencias against the Robolectric application context and checks four behaviours:
 * defaults written on first run, the language fallback when the device locale is not offered, the
 * notice that fires at an access threshold and is then postponed, and an installation identifier
 * that persists. Each check builds fresh Mod_Preferencias objects on the same context, so it reads
 * values back from storage rather than from one object's fields.
 */
package modulos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import com.zenralia.santamisa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import objetos.Fecha;

/** Preference rules of Mod_Preferencias (job 18). */
@RunWith(RobolectricTestRunner.class)
public class Mod_PreferenciasTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	@Config(qualifiers = "es")
	public void primeraEjecucionGuardaLosValoresPorDefecto() {
		Mod_Preferencias preferencias = new Mod_Preferencias(context);
		assertTrue(preferencias.getPrimeraEjecucion());
		// The installation date is today's date as Fecha prints it.
		assertEquals(new Fecha().toString(), preferencias.getFechaInstalacion());
		assertEquals("es", preferencias.getLangDispositivo());
		assertEquals("es", preferencias.getLangPref());
		assertEquals(R.style.Theme_Compatdark, preferencias.getTema());
		assertEquals(20, preferencias.getTamanyoTexto());
		// The getter returns the size as an int, but the default shared preferences hold it under
		// "text_size" as the string "20".
		assertEquals("20", PreferenceManager.getDefaultSharedPreferences(context).getString("text_size", ""));
		assertEquals(10, preferencias.getVersionNumber());
		preferencias.setPrimeraEjecucion();
		// A second instance sees the flag cleared, which shows that setPrimeraEjecucion persists
		// it.
		assertFalse(new Mod_Preferencias(context).getPrimeraEjecucion());
	}

	@Test
	@Config(qualifiers = "fr")
	public void unIdiomaNoOfrecidoDaElIdiomaPorDefecto() {
		// With the device in French, the preferred language becomes
		// Mod_Configuracion.IDIOMA_POR_DEFECTO.
		assertEquals(Mod_Configuracion.IDIOMA_POR_DEFECTO, new Mod_Preferencias(context).getLangPref());
	}

	@Test
	public void elAvisoLlegaAlUmbralYLoAplaza() {
		Mod_Preferencias preferencias = new Mod_Preferencias(context);
		// Nine accesses stay below the threshold, and the tenth one reaches it.
		for (int i = 0; i < 9; i++) preferencias.setAccesosTotales();
		assertFalse(preferencias.evaluarAviso());
		preferencias.setAccesosTotales();
		assertTrue(preferencias.evaluarAviso());
		long proximo = preferencias.getProximoAviso();
		// The test accepts any next-notice value from 15 to 19 inclusive.
		assertTrue(proximo >= 15 && proximo <= 19);
		// Evaluating again straight after a notice gives false, because the notice was postponed.
		assertFalse(preferencias.evaluarAviso());
	}

	@Test
	public void laInstalacionConservaSuIdentificador() {
		String id = new Mod_Preferencias(context).getsID();
		assertEquals(36, id.length());
		// A second instance returns the same identifier, so it is stored rather than generated
		// again.
		assertEquals(id, new Mod_Preferencias(context).getsID());
	}
}
