/*
 * Immutable value holder for one download record. Its six fields are set once in the constructor
 * and exposed through getters with no checks, so null strings pass through unchanged to whatever
 * reads them.
 */
package lanriFen;

/**
 * Package-private, like BDSalidaDef: it carries the values that insertDescarga writes.
 */
class BDDescargasDef{

    private final String sID;
    private final String locale;
    private final String fecha;
    private final String idioma;
    private final String formato;
    private final int status;

	public BDDescargasDef(String sID, String locale, String fecha, String idioma,
			String formato, int status) {
		this.sID = sID;
		this.locale = locale;
		this.fecha = fecha;
		this.idioma = idioma;
		this.formato = formato;
		this.status = status;
	}

	public String getsID() {
		return sID;
	}

	public String getLocale() {
		return locale;
	}

	public String getFecha() {
		return fecha;
	}

	public String getIdioma() {
		return idioma;
	}

	public String getFormato() {
		return formato;
	}

	public int getStatus() {
		return status;
	}
}
