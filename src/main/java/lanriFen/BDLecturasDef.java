/*
 * Holds one day's readings (first reading, psalm, second reading and gospel) with an id, date and
 * language, and can pass between Android components as a Parcelable. BDLecturasAcc builds it with
 * the full constructor, or with the three-argument one for light listing entries. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order. equals and hashCode
 * cover every field except ciclo and read fields that setters can change.
 */
package lanriFen;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import objetos.Fecha;

public class BDLecturasDef implements Parcelable, Serializable {
	
	/**
	 * Android calls createFromParcel to rebuild an instance from data written by writeToParcel,
	 * and newArray to allocate a typed array of the given size, left filled with null.
	 */
	public static final Parcelable.Creator<BDLecturasDef> CREATOR = new Parcelable.Creator<BDLecturasDef>() {
		@Override
		public BDLecturasDef createFromParcel(Parcel pc) {
			return new BDLecturasDef(pc);
		}
		
		@Override
		public BDLecturasDef[] newArray(int size) {
			return new BDLecturasDef[size];
		}
	};
	
	/**
	 * id and fecha are final; every other field has a setter.
	 */
	private final int id;
	private String ciclo, idioma, festividad;
	private final Fecha fecha;
	private String citaPrimera, citaSegunda, citaEvangelio;
	private String tituloPrimera, tituloSalmos, tituloSegunda, tituloEvangelio;
	private String txtPrimera, txtSalmos, txtSegunda, txtEvangelio;
	private String respSalmos;
	
	/**
	 * Builds a listing entry whose text fields are empty strings rather than null, so its getters
	 * never return null and equals compares "" values.
	 */
	public BDLecturasDef(Fecha fecha, int id, String idioma) {
		this.id = id;
		this.ciclo = "";
		this.fecha = fecha;
		this.idioma = idioma;
		this.festividad = "";
		this.citaPrimera = "";
		this.tituloPrimera = "";
		this.txtPrimera = "";
		this.tituloSalmos = "";
		this.respSalmos = "";
		this.txtSalmos = "";
		this.citaSegunda = "";
		this.tituloSegunda = "";
		this.txtSegunda = "";
		this.citaEvangelio = "";
		this.tituloEvangelio = "";
		this.txtEvangelio = "";
	}
	
	/**
	 * Arguments come in the order getLecturas reads its columns, and respuesta fills respSalmos.
	 * Nulls are stored as given.
	 */
	public BDLecturasDef(int id, String ciclo, Fecha fecha, String idioma, String festividad,
			String citaPrimera, String tituloPrimera, String txtPrimera, 
			String tituloSalmos, String respuesta, String txtSalmos,
			String citaSegunda, String tituloSegunda, String txtSegunda,
			String citaEvangelio, String tituloEvangelio, String txtEvangelio) {
		
		this.id = id;
		this.ciclo = ciclo;
		this.fecha = fecha;
		this.idioma = idioma;
		this.festividad = festividad;
		this.citaPrimera = citaPrimera;
		this.tituloPrimera = tituloPrimera;
		this.txtPrimera = txtPrimera;
		this.tituloSalmos = tituloSalmos;
		this.respSalmos = respuesta;
		this.txtSalmos = txtSalmos;
		this.citaSegunda = citaSegunda;
		this.tituloSegunda = tituloSegunda;
		this.txtSegunda = txtSegunda;
		this.citaEvangelio = citaEvangelio;
		this.tituloEvangelio = tituloEvangelio;
		this.txtEvangelio = txtEvangelio;
	}
	
	/**
	 * Copies field by field through the full constructor; the copy and the source refer to the
	 * same Fecha instance.
	 */
	public BDLecturasDef(BDLecturasDef lecturas) {
		this(lecturas.id, lecturas.ciclo, lecturas.fecha, lecturas.idioma, lecturas.festividad,
			 lecturas.citaPrimera, lecturas.tituloPrimera, lecturas.txtPrimera, lecturas.tituloSalmos, 
			 lecturas.respSalmos, lecturas.txtSalmos, lecturas.citaSegunda, lecturas.tituloSegunda, 
		     lecturas.txtSegunda, lecturas.citaEvangelio, lecturas.tituloEvangelio, lecturas.txtEvangelio);
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BDLecturasDef other = (BDLecturasDef) obj;
		if (citaEvangelio == null) {
			if (other.citaEvangelio != null)
				return false;
		} else if (!citaEvangelio.equals(other.citaEvangelio))
			return false;
		if (citaPrimera == null) {
			if (other.citaPrimera != null)
				return false;
		} else if (!citaPrimera.equals(other.citaPrimera))
			return false;
		if (citaSegunda == null) {
			if (other.citaSegunda != null)
				return false;
		} else if (!citaSegunda.equals(other.citaSegunda))
			return false;
		if (fecha == null) {
			if (other.fecha != null)
				return false;
		} else if (!fecha.equals(other.fecha))
			return false;
		if (festividad == null) {
			if (other.festividad != null)
				return false;
		} else if (!festividad.equals(other.festividad))
			return false;
		if (id != other.id)
			return false;
		if (idioma == null) {
			if (other.idioma != null)
				return false;
		} else if (!idioma.equals(other.idioma))
			return false;
		if (respSalmos == null) {
			if (other.respSalmos != null)
				return false;
		} else if (!respSalmos.equals(other.respSalmos))
			return false;
		if (tituloEvangelio == null) {
			if (other.tituloEvangelio != null)
				return false;
		} else if (!tituloEvangelio.equals(other.tituloEvangelio))
			return false;
		if (tituloPrimera == null) {
			if (other.tituloPrimera != null)
				return false;
		} else if (!tituloPrimera.equals(other.tituloPrimera))
			return false;
		if (tituloSalmos == null) {
			if (other.tituloSalmos != null)
				return false;
		} else if (!tituloSalmos.equals(other.tituloSalmos))
			return false;
		if (tituloSegunda == null) {
			if (other.tituloSegunda != null)
				return false;
		} else if (!tituloSegunda.equals(other.tituloSegunda))
			return false;
		if (txtEvangelio == null) {
			if (other.txtEvangelio != null)
				return false;
		} else if (!txtEvangelio.equals(other.txtEvangelio))
			return false;
		if (txtPrimera == null) {
			if (other.txtPrimera != null)
				return false;
		} else if (!txtPrimera.equals(other.txtPrimera))
			return false;
		if (txtSalmos == null) {
			if (other.txtSalmos != null)
				return false;
		} else if (!txtSalmos.equals(other.txtSalmos))
			return false;
		if (txtSegunda == null) {
			if (other.txtSegunda != null)
				return false;
		} else if (!txtSegunda.equals(other.txtSegunda))
			return false;
		return true;
	}

	public String getCitaEvangelio() {
		return this.citaEvangelio;
	}
	
	public String getCitaPrimera() {
		return this.citaPrimera;
	}
	
	public String getCitaSegunda() {
		return this.citaSegunda;
	}
	
	public Fecha getFecha() {
		return this.fecha;
	}
	
	public String getCiclo() {
		return this.ciclo;
	}
	
	public String getFestividad() {
		return this.festividad;
	}
	
	public int getId() {
		return this.id;
	}
	
	public String getIdioma() {
		return this.idioma;
	}
	
	public String getRespSalmos() {
		return this.respSalmos;
	}
	
	public String getTituloEvangelio() {
		return this.tituloEvangelio;
	}
	
	public String getTituloPrimera() {
		return this.tituloPrimera;
	}
	
	public String getTituloSalmos() {
		return this.tituloSalmos;
	}
	
	public String getTituloSegunda() {
		return this.tituloSegunda;
	}
	
	public String getTxtEvangelio() {
		return this.txtEvangelio;
	}
	
	public String getTxtPrimera() {
		return this.txtPrimera;
	}
	
	public String getTxtSalmos() {
		return this.txtSalmos;
	}
	
	public String getTxtSegunda() {
		return this.txtSegunda;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((citaEvangelio == null) ? 0 : citaEvangelio.hashCode());
		result = prime * result
				+ ((citaPrimera == null) ? 0 : citaPrimera.hashCode());
		result = prime * result
				+ ((citaSegunda == null) ? 0 : citaSegunda.hashCode());
		result = prime * result + ((fecha == null) ? 0 : fecha.hashCode());
		result = prime * result
				+ ((festividad == null) ? 0 : festividad.hashCode());
		result = prime * result + id;
		result = prime * result + ((idioma == null) ? 0 : idioma.hashCode());
		result = prime * result
				+ ((respSalmos == null) ? 0 : respSalmos.hashCode());
		result = prime
				* result
				+ ((tituloEvangelio == null) ? 0 : tituloEvangelio.hashCode());
		result = prime * result
				+ ((tituloPrimera == null) ? 0 : tituloPrimera.hashCode());
		result = prime * result
				+ ((tituloSalmos == null) ? 0 : tituloSalmos.hashCode());
		result = prime * result
				+ ((tituloSegunda == null) ? 0 : tituloSegunda.hashCode());
		result = prime * result
				+ ((txtEvangelio == null) ? 0 : txtEvangelio.hashCode());
		result = prime * result
				+ ((txtPrimera == null) ? 0 : txtPrimera.hashCode());
		result = prime * result
				+ ((txtSalmos == null) ? 0 : txtSalmos.hashCode());
		result = prime * result
				+ ((txtSegunda == null) ? 0 : txtSegunda.hashCode());
		return result;
	}

	/**
	 * Setters store the given value, null included; every one except setCiclo changes the outcome
	 * of equals and hashCode.
	 */
	public void setCitaEvangelio(String citaEvangelio) {
		this.citaEvangelio = citaEvangelio;
	}
	
	public void setCitaPrimera(String citaPrimera) {
		this.citaPrimera = citaPrimera;
	}

	
	public void setCiclo(String ciclo) {
		this.ciclo = ciclo;
	}
	
	public void setIdioma(String idioma) {
		this.idioma = idioma;
	}
	
	public void setCitaSegunda(String citaSegunda) {
		this.citaSegunda = citaSegunda;
	}
	
	public void setFestividad(String festividad) {
		this.festividad = festividad;
	}
	
	public void setRespSalmos(String respuesta) {
		this.respSalmos = respuesta;
	}
	
	public void setTituloEvangelio(String titulo) {
		this.tituloEvangelio = titulo;
	}
	
	public void setTituloPrimera(String titulo) {
		this.tituloPrimera = titulo;
	}
	
	public void setTituloSalmos(String titulo) {
		this.tituloSalmos = titulo;
	}
	
	public void setTituloSegunda(String titulo) {
		this.tituloSegunda = titulo;
	}
	
	public void setTxtEvangelio(String texto) {
		this.txtEvangelio = texto;
	}
	
	public void setTxtPrimera(String texto) {
		this.txtPrimera = texto;
	}
	
	public void setTxtSalmos(String texto) {
		this.txtSalmos = texto;
	}
	
	public void setTxtSegunda(String texto) {
		this.txtSegunda = texto;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.ciclo);
		dest.writeString(this.fecha.toString());
		dest.writeString(this.idioma);
		dest.writeString(this.festividad);
		dest.writeString(this.citaPrimera);
		dest.writeString(this.tituloPrimera);
		dest.writeString(this.txtPrimera);
		dest.writeString(this.tituloSalmos);
		dest.writeString(this.respSalmos);
		dest.writeString(this.txtSalmos);
		dest.writeString(this.citaSegunda);
		dest.writeString(this.tituloSegunda);
		dest.writeString(this.txtSegunda);
		dest.writeString(this.citaEvangelio);
		dest.writeString(this.tituloEvangelio);
		dest.writeString(this.txtEvangelio);
	}
	
	/**
	 * Reads values back in exactly the order writeToParcel wrote them. fecha is rebuilt with new
	 * Fecha(String) from its toString text, the same constructor getLecturas uses on database
	 * values. Null strings come back as null.
	 */
	private BDLecturasDef(Parcel dest) {
		id = dest.readInt();
		ciclo = dest.readString();
		fecha = new Fecha(dest.readString());
		idioma = dest.readString();
		festividad = dest.readString();
		citaPrimera = dest.readString();
		tituloPrimera = dest.readString();
		txtPrimera = dest.readString();
		tituloSalmos = dest.readString();
		respSalmos = dest.readString();
		txtSalmos = dest.readString();
		citaSegunda = dest.readString();
		tituloSegunda = dest.readString();
		txtSegunda = dest.readString();
		citaEvangelio = dest.readString();
		tituloEvangelio = dest.readString();
		txtEvangelio = dest.readString();
	}
	
}
