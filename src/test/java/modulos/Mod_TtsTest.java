/*
 * Checks that Mod_Tts hands back its added records in turn through nextRegistro, then null once
 * they run out.
 */
package modulos;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class Mod_TtsTest {

	@Test
	public void losRegistrosAnyadidosSeRecorrenHastaElFinal() {
		Mod_Tts bloque = new Mod_Tts();
		bloque.setRegistroTts(true, 1, null);
		bloque.setRegistroTts(false, 2, null);
		assertNotNull(bloque.nextRegistro());
		assertNotNull(bloque.nextRegistro());
		assertNull(bloque.nextRegistro());
	}
}
