/*
 * Immutable key made of a language string, a month and a year, usable as a map key through value
 * equality and passable between Android components either as a Parcelable or through Java
 * serialization.
 */
package objetos;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ClaveUnidadMensual implements Parcelable, Serializable {

	private final String idioma;
	private final int mes, any;
	


	// creador para poder ser leido desde un bundle
	@SuppressWarnings("unused")
	public static final Parcelable.Creator<ClaveUnidadMensual> CREATOR = new Parcelable.Creator<ClaveUnidadMensual>() {

		@Override
		public ClaveUnidadMensual createFromParcel(Parcel parcel) {

			return new ClaveUnidadMensual(parcel);
		}

		@Override
		public ClaveUnidadMensual[] newArray(int size) {

			return new ClaveUnidadMensual[size];
		}
	};
	
	public ClaveUnidadMensual(String nIdioma, int nMes, int nAny) {
		this.idioma = nIdioma;
		this.mes = nMes;
		this.any = nAny;
	}
	public String getIdioma() {
		return idioma;
	}

	public int getMes() {
		return mes;
	}

	public int getAny() {
		return any;
	}

	/**
	 * Mixes year, language and month with multiplier 31, a null language counting as 0; for year
	 * 1, null language and month 2 the result goes 32, then 992, then 30754.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + any;
		result = prime * result + ((idioma == null) ? 0 : idioma.hashCode());
		result = prime * result + mes;
		return result;
	}

	/**
	 * Two keys are equal only when year, month and language all match, two null languages counting
	 * as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ClaveUnidadMensual other = (ClaveUnidadMensual) obj;
		if (any != other.any)
			return false;
		if (idioma == null) {
			if (other.idioma != null)
				return false;
		} else if (!idioma.equals(other.idioma))
			return false;
		if (mes != other.mes)
			return false;
		return true;
	}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// The order written here (language, month, year) must match the read order in the private
		// constructor.
		dest.writeString(idioma.toString());
		dest.writeInt(mes);
		dest.writeInt(any);
	}

	// creador privado para poder ser leido desde un bundle
	private ClaveUnidadMensual(Parcel parcel) {
			
		// Reads in the same order writeToParcel wrote: language, month, year.
		this.idioma = parcel.readString();
		this.mes = parcel.readInt();
		this.any = parcel.readInt();
	}
}
