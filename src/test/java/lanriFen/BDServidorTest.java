/*
 * Runs lanriFen's reading, exit and download accessors against a live database whose host comes
 * from the santamisa.db.host system property. Before each test, rows tagged with test-only
 * languages ('xx', 'yy') and sIDs prefixed 'test-' are deleted and fresh readings are inserted.
 * After each test they are deleted again, so leftovers from a failed run never change the counts.
 * A direct JDBC connection inserts the fixtures and reads back what the accessors wrote.
 */
package lanriFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import objetos.Fecha;

/** lanriFen against the MariaDB that .ci/db starts (job 17). */
public class BDServidorTest {

	private Connection db;

	@Before
	public void abrir() throws Exception {
		Class.forName("com.mysql.jdbc.Driver");
		db = DriverManager.getConnection("jdbc:mysql://" + System.getProperty("santamisa.db.host")
				+ "/example_db?useUnicode=true&characterEncoding=UTF8", "DB_USER", "DB_PASSWORD");
		// Cleaning before inserting keeps an interrupted earlier run from leaving duplicate rows
		// in the fixture.
		limpiar();
		Statement st = db.createStatement();
		st.executeUpdate("INSERT INTO lecturas (ciclo, fecha, idioma, festividad, txtPrimera, txtSalmos, txtEvangelio) VALUES"
				+ " ('A','2031-03-20','xx','Saint Joseph','P1','S1','E1'),"
				+ " ('A','2031-03-02','xx','Sunday','P2','S2','E2'),"
				+ " ('A','2031-03-05','yy','Other language','P3','S3','E3'),"
				+ " ('A','2031-04-01','xx','Next month','P4','S4','E4')");
	}

	@After
	public void cerrar() throws Exception {
		limpiar();
		db.close();
	}

	private void limpiar() throws Exception {
		Statement st = db.createStatement();
		st.executeUpdate("DELETE FROM lecturas WHERE idioma IN ('xx','yy')");
		st.executeUpdate("DELETE FROM salida WHERE sID LIKE 'test-%'");
		st.executeUpdate("DELETE FROM descargas WHERE sID LIKE 'test-%'");
	}

	@Test
	public void lecturasDisponiblesDeUnMesYUnIdiomaEnOrden() {
		// Of the four rows, the 'yy' row and the April row are excluded, which leaves two March
		// dates in 'xx'. They are expected in ascending date order: the 2nd, then the 20th.
		List<BDLecturasDef> dias = BDLecturasAcc.getLectDisponibles(3, 2031, "xx");
		assertEquals(2, dias.size());
		assertEquals(new Fecha("2031-03-02"), dias.get(0).getFecha());
		assertEquals(new Fecha("2031-03-20"), dias.get(1).getFecha());
		assertEquals("xx", dias.get(1).getIdioma());
	}

	@Test
	public void lecturasDeUnDia() {
		List<BDLecturasDef> dia = BDLecturasAcc.getLecturas(new Fecha("2031-03-20"), "xx");
		assertEquals(1, dia.size());
		assertEquals("Saint Joseph", dia.get(0).getFestividad());
		assertEquals("P1", dia.get(0).getTxtPrimera());
		assertEquals("E1", dia.get(0).getTxtEvangelio());
		// 2031-03-05 only exists in 'yy', so asking for 'xx' on that date must give an empty list.
		assertTrue(BDLecturasAcc.getLecturas(new Fecha("2031-03-05"), "xx").isEmpty());
	}

	@Test
	public void registraSalidaYDescarga() throws Exception {
		BDSalidaAcc.insertSalida(new BDSalidaDef(0, "test-1", "2031-03-20", 0, 10, "2031-03-01", 7, "es", "en"));
		BDDescargasAcc.insertDescarga(new BDDescargasDef("test-2", "es_ES", "2031-03-20", "es", "mp3", 1));

		ResultSet rs = db.createStatement().executeQuery("SELECT version, instalacion, accesos, idiomaDispositivo FROM salida WHERE sID='test-1'");
		assertTrue(rs.next());
		assertEquals(10, rs.getInt(1));
		assertEquals("2031-03-01", rs.getString(2));
		assertEquals(7, rs.getInt(3));
		assertEquals("es", rs.getString(4));
		rs = db.createStatement().executeQuery("SELECT locale, fecha, formato, status FROM descargas WHERE sID='test-2'");
		assertTrue(rs.next());
		assertEquals("es_ES", rs.getString(1));
		assertEquals("2031-03-20", rs.getString(2));
		assertEquals("mp3", rs.getString(3));
		assertEquals(1, rs.getInt(4));
	}

	@Test
	public void sinServidorDevuelveListasVacias() throws Exception {
		Field cadCon = BDConectar.class.getDeclaredField("cadCon");
		cadCon.setAccessible(true);
		Object original = cadCon.get(null);
		// Port 1 on the loopback address is not expected to accept a connection, so every accessor
		// hits a connection failure. The static field is set through reflection, with null as the
		// target.
		cadCon.set(null, "jdbc:mysql://127.0.0.1:1/example_db");
		try {
			assertTrue(BDLecturasAcc.getLectDisponibles(3, 2031, "xx").isEmpty());
			assertTrue(BDLecturasAcc.getLecturas(new Fecha("2031-03-20"), "xx").isEmpty());
			// There is no assert here: the test passes only if insertSalida returns without
			// throwing when the server is unreachable.
			BDSalidaAcc.insertSalida(new BDSalidaDef(0, "test-3", "2031-03-20", 0, 10, "2031-03-01", 7, "es", "en"));
		} finally {
			// Restoring in finally keeps later tests on the real server even when an assert above
			// fails.
			cadCon.set(null, original);
		}
	}
}
