/*
 * Inserts one session record into the salida table on a connection opened for this call and closed
 * in finally; failures are printed and swallowed. Every value, numeric ones included, is bound as
 * text: premium 1 is sent as "1", and a null sID as the four-letter text "null".
 */
package lanriFen;

import java.sql.PreparedStatement;

public class BDSalidaAcc extends BDConectar{
	
	public static void insertSalida(BDSalidaDef salida){
		
    	String query = "INSERT INTO salida (sID, premium, version, instalacion, accesos, idiomaDispositivo, idiomaLocale)" +
			" VALUES ( ?, ?, ?, ?, ?, ?, ?)";
    
    	try{
           	
    		crearConexion();
    		PreparedStatement ps = prepararConsulta(query);
    		ps.setString(1, String.valueOf(salida.getsID()));
    		ps.setString(2, String.valueOf(salida.getPremium()));
    		ps.setString(3, String.valueOf(salida.getVersion()));
    		ps.setString(4, String.valueOf(salida.getInstalacion()));
    		ps.setString(5, String.valueOf(salida.getAccesos()));
    		ps.setString(6, String.valueOf(salida.getIdiomaDispositivo()));
    		ps.setString(7, String.valueOf(salida.getIdiomaLocale()));
    		ps.executeUpdate();
    		
    	}catch(Exception e){
    		e.printStackTrace();
    		System.out.println(e.getMessage());
    	} finally {
    		cerrarConexion();
        }
		
	}
	
}
