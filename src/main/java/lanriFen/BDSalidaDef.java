/*
 * Carries one session record: an id and fecha fixed at construction, plus seven changeable fields
 * with getters and setters. insertSalida reads only those seven, so id and fecha never reach the
 * salida table through it.
 */
package lanriFen;

/**
 * Package-private, so only code in lanriFen can build it. It carries the values that insertSalida
 * writes.
 */
class BDSalidaDef{

	/**
	 * Final with no setter, like fecha, and only readable through getId.
	 */
	private final int id;
    private final String fecha;
    private String sID;
    private int premium;
    private int version;
    private String instalacion;
    private int accesos;
    private String idiomaDispositivo;
    private String idiomaLocale;
    
    
	/**
	 * Stores the arguments unchanged, with no checks, so null Strings and any int pass through.
	 * The argument order (id, sID, fecha, ...) differs from both the field order and the insert's
	 * column order, so callers must match it by position.
	 */
	public BDSalidaDef(int id, String sID, String fecha, int premium, int version,
			String instalacion, int accesos, String idiomaDispositivo,
			String idiomaLocale) {
		super();
		this.fecha = fecha;
		this.id = id;
		this.sID = sID;
		this.premium = premium;
		this.version = version;
		this.instalacion = instalacion;
		this.accesos = accesos;
		this.idiomaDispositivo = idiomaDispositivo;
		this.idiomaLocale = idiomaLocale;
	}
	
	public int getId() {
		return id;
	}

	public String getsID() {
		return sID;
	}

	/**
	 * sID, premium, version, instalacion, accesos and both language fields can change after
	 * construction, up to the moment insertSalida reads them.
	 */
	public void setsID(String sID) {
		this.sID = sID;
	}

	public String getFecha() {
		return fecha;
	}

	public int getPremium() {
		return premium;
	}

	public void setPremium(int premium) {
		this.premium = premium;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getInstalacion() {
		return instalacion;
	}

	public void setInstalacion(String instalacion) {
		this.instalacion = instalacion;
	}

	public int getAccesos() {
		return accesos;
	}

	public void setAccesos(int accesos) {
		this.accesos = accesos;
	}

	public String getIdiomaDispositivo() {
		return idiomaDispositivo;
	}

	public void setIdiomaDispositivo(String idiomaDispositivo) {
		this.idiomaDispositivo = idiomaDispositivo;
	}

	public String getIdiomaLocale() {
		return idiomaLocale;
	}

	public void setIdiomaLocale(String idiomaLocale) {
		this.idiomaLocale = idiomaLocale;
	}


}
