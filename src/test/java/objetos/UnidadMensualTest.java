/*
 * Builds one UnidadMensual holding a single reading and checks that equality is by value. It then
 * checks that copies read back through a Bundle written to a Parcel, and through Java
 * serialization, equal the original.
 */
package objetos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import lanriFen.BDLecturasDef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A month's unit of readings, as the calendar caches it, travels through a bundle and a stream. */
@RunWith(RobolectricTestRunner.class)
public class UnidadMensualTest {

	@Test
	public void pasaPorUnBundleYSeSerializaSinCambiar() throws Exception {
		Fecha fecha = new Fecha("2026-12-16");
		UnidadMensual unidad = new UnidadMensual(new ClaveUnidadMensual("es", 12, 2026),
				new ArrayList<>(Arrays.asList(new BDLecturasDef(fecha, 7, "es"))), null);
		// A second unit built from equal but separate parts must compare equal, so equality
		// depends on the contents rather than the object identity.
		assertEquals(unidad, new UnidadMensual(new ClaveUnidadMensual("es", 12, 2026),
				new ArrayList<>(Arrays.asList(new BDLecturasDef(fecha, 7, "es"))), null));

		Bundle bundle = new Bundle();
		bundle.putParcelable("unidad", unidad);
		Parcel parcel = Parcel.obtain();
		bundle.writeToParcel(parcel, 0);
		// The position must be rewound to the start before reading, or the read begins past the
		// written data.
		parcel.setDataPosition(0);
		// The class loader lets the bundle find UnidadMensual when it unparcels the value.
		Bundle leido = parcel.readBundle(UnidadMensual.class.getClassLoader());
		UnidadMensual copia = leido.getParcelable("unidad");
		assertEquals(unidad, copia);
		assertEquals(unidad.hashCode(), copia.hashCode());
		assertEquals(fecha, copia.getRegLectDisponibles().get(0).getFecha());
		// A null third constructor argument comes back as null.
		assertNull(copia.getRegLecturas());

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(unidad);
		Object serializada = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(unidad, serializada);
	}
}
