/*
 * Reads lecturas rows through the shared connection. One method returns full readings for a date
 * and language; the other lists the ids and dates available in a month. Both open the connection,
 * map each row to a BDLecturasDef and close the connection in finally. On any exception they print
 * it and return the list built so far, which may be empty.
 */
package lanriFen;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import objetos.Fecha;

public class BDLecturasAcc extends BDConectar{

	public static List<BDLecturasDef> getLecturas(Fecha fecha, String idioma) {

		List<BDLecturasDef> lecturas = new ArrayList<BDLecturasDef>(0);
		String query = "SELECT * FROM lecturas " +
				"WHERE fecha = ? AND " +
				"idioma = ?" ;	

		try {

			crearConexion();
			PreparedStatement ps = prepararConsulta(query);
			// The date is bound as the text of Fecha.toString(). A null fecha throws here and ends
			// in the catch, which returns an empty list.
			ps.setString(1, fecha.toString());
			ps.setString(2, String.valueOf(idioma));
			ResultSet rs = ps.executeQuery();

			while (rs.next()) {
				lecturas.add(new BDLecturasDef( rs.getInt("id"), rs.getString("ciclo"),
						new Fecha(rs.getString("fecha")),
						rs.getString("idioma"), 
						rs.getString("festividad"),
						rs.getString("citaPrimera"), rs.getString("tituloPrimera"), rs.getString("txtPrimera"),
						rs.getString("tituloSalmos"), rs.getString("respSalmos"), rs.getString("txtSalmos"),
						rs.getString("citaSegunda"), rs.getString("tituloSegunda"), rs.getString("txtSegunda"),
						rs.getString("citaEvangelio"), rs.getString("tituloEvangelio"), rs.getString("txtEvangelio")));
			}

			rs.close();

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		} finally {
			cerrarConexion();
		}

		return lecturas;
	}

	public static List<BDLecturasDef> getLectDisponibles(int mes, int any, String idioma){
		
		List<BDLecturasDef> lectDisponibles = new ArrayList<BDLecturasDef>(0);
		String query = "SELECT id, fecha FROM lecturas " +
				"WHERE idioma = ? AND " +
				"YEAR(fecha) = " + any + " AND " +
				"MONTH(fecha) = " + mes + " " +
				"ORDER BY fecha";	

		try {

			crearConexion();
			PreparedStatement ps = prepararConsulta(query);
			ps.setString(1, String.valueOf(idioma));
			ResultSet rs = ps.executeQuery();

			while (rs.next()) {
				// Only id and fecha are selected, so these entries carry the caller's idioma and
				// empty strings in every text field.
				lectDisponibles.add(new BDLecturasDef(new Fecha(rs.getString("fecha")), rs.getInt("id"), idioma));
			}

			rs.close();

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		} finally {
			cerrarConexion();
		}
		
		return lectDisponibles;
		
	}
	
}
