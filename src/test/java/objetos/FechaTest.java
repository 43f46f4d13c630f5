/*
 * Checks that Fecha parses unpadded year-month-day text, prints it zero-padded and compares by
 * value, and that it gives the weekday and a month name in the default locale.
 */
package objetos;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

public class FechaTest {

	@Test
	public void leeYEscribeConCerosDeRelleno() {
		Fecha f = new Fecha("2024-3-5");
		assertEquals(5, f.getDia());
		assertEquals(3, f.getMes());
		assertEquals(2024, f.getAnyo());
		assertEquals("2024-03-05", f.toString());
		assertEquals(new Fecha("2024-03-05"), f);
	}

	@Test
	public void diaDeLaSemanaYNombreDelMes() throws Exception {
		assertEquals(Calendar.THURSDAY, Fecha.getDiaSemana("2024-02-29"));
		Locale anterior = Locale.getDefault();
		// The locale is changed so the month name is predictable, and it is restored in finally.
		Locale.setDefault(Locale.ENGLISH);
		try {
			assertEquals("February 2024", new Fecha("2024-02-29").getMesCalendario());
		} finally {
			Locale.setDefault(anterior);
		}
	}
}
