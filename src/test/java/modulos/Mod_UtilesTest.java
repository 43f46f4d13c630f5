/*
 * Checks how Mod_Utiles splits text, cleans it for speech, and converts times and progress.
 */
package modulos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Mod_UtilesTest {

	@Test
	public void fragmentaTrasCadaPunto() {
		// Each piece keeps its period, and an empty string always comes last.
		assertArrayEquals(new String[] {"Uno.", " Dos", ""}, Mod_Utiles.fragmentacion("Uno. Dos"));
		assertArrayEquals(new String[] {"Uno.", " Dos.", ""}, Mod_Utiles.fragmentacion("Uno. Dos."));
	}

	@Test
	public void depuraElTextoQueSeLee() {
		assertEquals("Hola uno dijo x", Mod_Utiles.depurarTextoTTS("«Hola» (uno) [dijo] {x}"));
	}

	@Test
	public void tiemposYProgreso() {
		// 3725000 ms is 1 h 2 min 5 s, and only the seconds are zero-padded.
		assertEquals("1:2:05", Mod_Utiles.milliSecondsToTimer(3725000));
		assertEquals("0:09", Mod_Utiles.milliSecondsToTimer(9999));
		assertEquals(50, Mod_Utiles.getProgressPercentage(45500, 90000));
		// 90500 ms counts as 90 whole seconds, and 50% of that gives 45000.
		assertEquals(45000, Mod_Utiles.progressToTimer(50, 90500));
	}
}
