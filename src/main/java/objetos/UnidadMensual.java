/*
 * Groups two lists of BDLecturasDef records under one ClaveUnidadMensual key: those available and
 * those recorded. It also answers whether the recorded list holds an entry for a given Fecha. The
 * key and both lists travel through a Parcel in the fixed order key, available list, recorded
 * list, and the private constructor reads them back in that order. Equality and hashing look at
 * the key and the available list, so replacing the recorded list through its setter does not
 * change how instances compare.
 */
package objetos;

import android.os.Parcel;
import android.os.Parcelable;

import lanriFen.BDLecturasDef;

import java.io.Serializable;
import java.util.List;
import java.util.ListIterator;

public class UnidadMensual implements Parcelable, Serializable {

	private final ClaveUnidadMensual clave;
	private List<BDLecturasDef> regLectDisponibles;
	private List<BDLecturasDef> regLecturas;

	// creador para poder ser leido desde un bundle
	@SuppressWarnings("unused")
	public static final Parcelable.Creator<UnidadMensual> CREATOR = new Parcelable.Creator<UnidadMensual>() {

		@Override
		public UnidadMensual createFromParcel(Parcel parcel) {

			return new UnidadMensual(parcel);
		}

		@Override
		public UnidadMensual[] newArray(int size) {

			return new UnidadMensual[size];
		}
	};

	public UnidadMensual(ClaveUnidadMensual nClave,
			List<BDLecturasDef> nLectDisponibles,
			List<BDLecturasDef> nRegLecturas) {
		// Both lists are stored as given, so later changes made through the caller's references
		// show through the getters.
		this.clave = nClave;
		this.regLectDisponibles = nLectDisponibles;
		this.regLecturas = nRegLecturas;
	}

	public ClaveUnidadMensual getClave() {
		return clave;
	}

	public List<BDLecturasDef> getRegLectDisponibles() {
		return regLectDisponibles;
	}

	public void setRegLectDisponibles(List<BDLecturasDef> nRegLectDisponibles) {
		this.regLectDisponibles = nRegLectDisponibles;
	}

	public List<BDLecturasDef> getRegLecturas() {
		return regLecturas;
	}

	public void setRegLecturas(List<BDLecturasDef> nRegLecturas) {
		this.regLecturas = nRegLecturas;
	}

	/**
	 * Scans the recorded readings in order and returns the first whose getFecha() equals nFecha,
	 * compared by day, month and year through Fecha.equals; returns null when the list is null or
	 * holds no match.
	 */
	public BDLecturasDef getLecturas(Fecha nFecha) {

		BDLecturasDef lecturasDia = null;
		boolean encontrado = false;

		if (regLecturas != null) {
			ListIterator<BDLecturasDef> lis = regLecturas.listIterator();
			// The encontrado flag stops the scan at the first match, so later records with the
			// same date are never returned.
			while (lis.hasNext()
					&& (!encontrado)) {

				int i = lis.nextIndex();
				lis.next();

				BDLecturasDef document = regLecturas.get(i);
				if (document.getFecha().equals(nFecha)) {
					lecturasDia = regLecturas.get(i);
					encontrado = true;
				}
			}
		} else {
			lecturasDia = null;
		}
		return lecturasDia;
	}
	
	/**
	 * Same scan as getLecturas, but it only reports whether a match exists; a null recorded list
	 * gives false.
	 */
	public boolean hayLecturas(final Fecha nFecha) {

		boolean encontrado = false;

		if (regLecturas != null) {
			ListIterator<BDLecturasDef> lis = regLecturas.listIterator();
			while (lis.hasNext() && (!encontrado)) {

				int i = lis.nextIndex();
				lis.next();

				BDLecturasDef document = regLecturas.get(i);
				if (document.getFecha().equals(nFecha)) {
					encontrado = true;
				}
			}
		} else {
			encontrado = false;
		}
		return encontrado;
	}
	
	/**
	 * Combines CREATOR, the key and the available list with multiplier 31, null fields counting as
	 * 0; regLecturas is left out, matching what equals compares.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((CREATOR == null) ? 0 : CREATOR.hashCode());
		result = prime * result + ((clave == null) ? 0 : clave.hashCode());
		result = prime
				* result
				+ ((regLectDisponibles == null) ? 0 : regLectDisponibles
						.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		UnidadMensual other = (UnidadMensual) obj;
		if (CREATOR == null) {
			if (other.CREATOR != null)
				return false;
		} else if (!CREATOR.equals(other.CREATOR))
			return false;
		if (clave == null) {
			if (other.clave != null)
				return false;
		} else if (!clave.equals(other.clave))
			return false;
		if (regLectDisponibles == null) {
			if (other.regLectDisponibles != null)
				return false;
		} else if (!regLectDisponibles.equals(other.regLectDisponibles))
			return false;
		return true;
	}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// writeParcelable stores the key's class name, which lets readParcelable rebuild it with
		// the class loader passed in the private constructor.
		dest.writeParcelable(clave, flags);
		dest.writeList(regLectDisponibles);
		dest.writeList(regLecturas);
	}

	// creador privado para poder ser leido desde un bundle
	private UnidadMensual(Parcel parcel) {

		// Reads the key, the available list and the recorded list in the exact order writeToParcel
		// wrote them; readArrayList hands back the lists as ArrayList instances.
		this.clave = parcel
				.readParcelable(ClaveUnidadMensual.class.getClassLoader());
		this.regLectDisponibles = parcel.readArrayList(BDLecturasDef.class.getClassLoader());
		this.regLecturas = parcel.readArrayList(BDLecturasDef.class.getClassLoader());
	}
}
