package objetos;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Calendar date kept as separate day, month and year. equals and hashCode compare only these
 * three, never the formatter fields.
 */
public class Fecha implements Serializable {

	private final int dia, mes, any;
	/**
	 * Each Fecha has its own formatters. SimpleDateFormat is not thread-safe, so one instance
	 * should not be used by several threads at once. The month name in "MMMM yyyy" follows the
	 * default locale.
	 */
	private final SimpleDateFormat formatoMes = new SimpleDateFormat("MMMM yyyy");
	private final SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Constructor cogiendo la fecha maquina
	 */
	public Fecha() {

		Calendar cal = Calendar.getInstance(Locale.getDefault());
		this.dia = cal.get(Calendar.DATE);
		// Calendar.MONTH starts at 0, so 1 is added to keep mes in 1..12 as in "yyyy-MM-dd". For
		// example, March gives 2 + 1 = 3.
		this.mes = cal.get(Calendar.MONTH) + 1;
		this.any = cal.get(Calendar.YEAR);
	}

	/**
	 * Constructor para componer una nueva fecha con el formato yyyy-MM-dd
	 * 
	 * @param nuevaFecha
	 *            "yyyy-MM-dd"
	 */
	public Fecha(String nuevaFecha) {

		// Expects year, month and day in that order, split on '-'. Fewer than three parts throws
		// ArrayIndexOutOfBoundsException; a non-numeric part throws NumberFormatException.
		String resultado[] = nuevaFecha.split("\\-");
		this.dia = Integer.valueOf(resultado[2]);
		this.mes = Integer.valueOf(resultado[1]);
		this.any = Integer.valueOf(resultado[0]);
	}

	/**
	 * Constructor para convertir una fecha Date a formato Fecha
	 * 
	 * @param nuevaFecha
	 *            Date
	 */
	private Fecha(Date nuevaFecha) {
		// Going through the "yyyy-MM-dd" text takes the day, month and year as seen in the default
		// time zone.
		String resultado[] = formato.format(nuevaFecha).split("\\-");
		this.dia = Integer.valueOf(resultado[2]);
		this.mes = Integer.valueOf(resultado[1]);
		this.any = Integer.valueOf(resultado[0]);
	}

	/**
	 * Metodo estatico para obtener el dia de la semana de una fecha con formato
	 * yyyy-MM-dd. Los numero de los días de la semana están definidos a través
	 * de las constantes de la clase Calendar.
	 * 
	 * @param fecha
	 *            String "yyyy-MM-dd"
	 * @return int día de la semana
	 * @throws ParseException
	 */
	public static int getDiaSemana(String fecha) throws ParseException {

		Fecha nuevaFecha = new Fecha(fecha);
		return nuevaFecha.getDiaSemana();
	}

	/**
	 * Metodo estatico para recuperar una fecha en formato largo en el idioma
	 * por defecto de la aplicación a partir de una fecha Date
	 * 
	 * @param fecha
	 *            Date
	 * @return fecha en formato largo
	 */
	public static String getFechaLarga(Date fecha) {

		Fecha nuevaFecha = new Fecha(fecha);
		return nuevaFecha.getFechaLarga();
	}

	/**
	 * Metodo estatico para recuperar una fecha en formato largo en el idioma
	 * por defecto de la aplicación a partir de una fecha String con el
	 * formato yyyy-MM-dd
	 * 
	 * @param fecha
	 *            String "yyyy-MM-dd"
	 * @return fecha en formato largo
	 */
	public static String getFechaLarga(String fecha) {

		Fecha nuevaFecha = new Fecha(fecha);
		return nuevaFecha.getFechaLarga();
	}

	/**
	 * Metodo estatico para obtener el mes y el año de un objeto Date con el
	 * formato "mes any"
	 * 
	 * @param fecha
	 *            Date
	 * @return "mes any"
	 */
	public static String getMesCalendario(Date fecha) {

		Fecha nuevaFecha = new Fecha(fecha);
		return nuevaFecha.getMesCalendario();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Fecha other = (Fecha) obj;
		if (any != other.any)
			return false;
		if (dia != other.dia)
			return false;
		if (mes != other.mes)
			return false;
		return true;
	}

	/**
	 * Metodo para recuperar el año
	 */
	public int getAnyo() {
		return any;
	}

	/**
	 * Metodo para recuperar el día
	 */
	public int getDia() {
		return dia;
	}

	/**
	 * Metodo para obtener el dia de la semana de objeto fecha. Los numero de
	 * los días de la semana están definidos a través de las constantes de la
	 * clase Calendar.
	 * 
	 * @return int día de la semana
	 * @throws ParseException
	 */
	public int getDiaSemana() throws ParseException {

		GregorianCalendar cal = new GregorianCalendar();
		try {
			// If parsing fails, the error is only printed and cal keeps the current machine time.
			// The result is then today's day of the week.
			Date date = formato.parse(this.toString());
			cal.setTime(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Gives Calendar.SUNDAY (1) to Calendar.SATURDAY (7).
		return cal.get(GregorianCalendar.DAY_OF_WEEK);
	}

	/**
	 * Metodo para recuperar la fecha del objeto en formato largo en el idioma
	 * por defecto
	 * 
	 * @return fecha en formato largo, o cadena vacía si no se puede convertir
	 */
	public String getFechaLarga() {

		String resultado = "";
		// FULL style in the default locale. If parsing fails, the empty string set above is
		// returned.
		DateFormat dateFormatter = DateFormat.getDateInstance(DateFormat.FULL);
		try {
			Date date = formato.parse(this.toString());
			resultado = dateFormatter.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return resultado;
	}

	/**
	 * Metodo para recuperar el mes
	 */
	public int getMes() {
		return mes;
	}

	/**
	 * Metodo para recuperar el mes de un objeto fecha con formato "mes
	 * any"
	 * 
	 * @return "mes any"
	 */
	public String getMesCalendario() {

		String resultado = formatoMes.format(this.toDate());
		return resultado;
	}

	@Override
	public int hashCode() {
		// Uses the same three fields as equals, so equal dates get equal hashes.
		final int prime = 31;
		int result = 1;
		result = prime * result + any;
		result = prime * result + dia;
		result = prime * result + mes;
		return result;
	}

	/**
	 * Metodo para convertir un objeto Fecha a Date
	 * 
	 * @return Date
	 */
	private Date toDate() {
		// Gives null when the text from toString cannot be parsed.
		Date resultado;
		try {
			resultado = formato.parse(this.toString());
		} catch (ParseException e) {
			resultado = null;
			e.printStackTrace();
		}

		return resultado;
	}

	/**
	 * Método para pasar la fecha del objeto a formato "yyyy-MM-dd"
	 * 
	 * @return cadena "any-mes-dia"
	 */
	@Override
	public String toString() {

		// Day and month are padded to two digits so the text matches "yyyy-MM-dd" and parses back
		// with formato. For example, day 5 and month 3 give "-03-05". The year is not padded.
		String stDia = String.valueOf(dia);
		String stMes = String.valueOf(mes);
		String stAny = String.valueOf(any);
		if (stDia.length() == 1) {
			stDia = "0" + stDia;
		}
		if (stMes.length() == 1) {
			stMes = "0" + stMes;
		}
		String salida = stAny + "-" + stMes + "-" + stDia;
		return salida;
	}
}
