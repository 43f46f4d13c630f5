/*
 * Inserts one download record into the descargas table on a connection opened for this call and
 * closed in finally, even on failure. Errors are printed and swallowed, so the caller cannot tell
 * whether the row was written.
 */
package lanriFen;

import java.sql.PreparedStatement;

public class BDDescargasAcc extends BDConectar{
	
	public static void insertDescarga(BDDescargasDef descarga){
			
    	String query ="INSERT INTO descargas (sID, locale,  fecha, idioma, formato, status)" +
			" VALUES ( ?, ?, ?, ?, ?, ?)";
    
    	try{
            
    		crearConexion();
    		PreparedStatement ps = prepararConsulta(query);
    		// Every column is bound as text through String.valueOf.
    		ps.setString(1, String.valueOf(descarga.getsID()));
    		ps.setString(2, String.valueOf(descarga.getLocale()));
    		ps.setString(3, String.valueOf(descarga.getFecha()));
    		ps.setString(4, String.valueOf(descarga.getIdioma()));
    		ps.setString(5, String.valueOf(descarga.getFormato()));
    		ps.setString(6, String.valueOf(descarga.getStatus()));
    		ps.executeUpdate();
    		
    	}catch(Exception e){
    		e.printStackTrace();
    		System.out.println(e.getMessage());
    	} finally {
    		cerrarConexion();
        }
	}
	
}
