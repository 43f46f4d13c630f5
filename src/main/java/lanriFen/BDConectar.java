/*
 * Opens and closes one MySQL connection held in static fields that every subclass shares. A
 * data-access method must call crearConexion, then prepararConsulta, and finally cerrarConexion.
 * The connection URL is built once, when the class loads, from the host property and the fixed
 * database name and suffix.
 */
package lanriFen;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;

class BDConectar {
	
	private static Connection con = null;
	protected static Statement st = null;
	
	/**
	 * Read once, when the class loads, so the santamisa.db.host system property must be set before
	 * this class is first used.
	 */
	private static String host = System.getProperty("santamisa.db.host", "203.0.113.10:3306");
	private static String baseDatos = "example_db";
	private static String usuario = "DB_USER";
	private static String password = "DB_PASSWORD";
	private static String sufijo = "?useUnicode=true&characterEncoding=UTF8";
	
	/**
	 * Static fields initialise in textual order, so this must stay below host, baseDatos and
	 * sufijo or it would join nulls into the URL.
	 */
	private static String cadCon = "jdbc:mysql://"+host+"/"+baseDatos+sufijo;
	
	// Método para crear el objeto de conexion.
	public static void crearConexion() throws Exception{
		
		try{
			
			Class.forName("com.mysql.jdbc.Driver");
			
			con = DriverManager.getConnection(cadCon, usuario, password);	
			st = con.createStatement();
		}catch(Exception e){
			throw e;
		}
	}
	
	// Prepara una consulta parametrizada sobre la conexion abierta.
	protected static PreparedStatement prepararConsulta(String query) throws Exception{
		// con stays null until crearConexion succeeds, so calling this first throws
		// NullPointerException.
		return con.prepareStatement(query);
	}
	
	public static void cerrarConexion(){
		try{
			// The statement is closed before its connection; any failure is only printed.
			if (st != null) st.close ();
			if (con != null) con.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
