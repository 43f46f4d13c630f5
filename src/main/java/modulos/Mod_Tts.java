/*
 * Keeps an ordered list of read-aloud records, each tying a button id and its pressed flag to a
 * group of cleaned text lines. Records and lines are read back in insertion order through cursors
 * that only move forward.
 */
package modulos;

import java.util.ArrayList;
import java.util.Iterator;

public class Mod_Tts {

    private final ArrayList<RegistroTts> bloqueTts = new ArrayList<>();
    /** Position of the next record that nextRegistro gives. */
    private int siguienteRegistro = 0;

	public Mod_Tts(){

	}

	/************************************************************
	 * 
	 *                   CLASES
	 * 
	 ************************************************************/

	private static class RegistroTts {

		private boolean pulsado = false;
		private final int botonAsociado;
		private final ParrafosTts parrafosTts;

        private RegistroTts(boolean pulsado, int botonAsociado,
                            ParrafosTts parrafosTts) {
			this.pulsado = pulsado;
			this.botonAsociado = botonAsociado;
			this.parrafosTts = parrafosTts;
		}
	}

	public void setRegistroTts(boolean pulsado, int botonAsociado, ParrafosTts parrafosTts) {
		RegistroTts registro = new RegistroTts(pulsado, botonAsociado, parrafosTts);
		bloqueTts.add(registro);
	}

	public void setRegistroTts(RegistroTts registroTts) {
		bloqueTts.add(registroTts);
	}

	/**
	 * Scans from the start and returns the flag of the first record for this button, so with
	 * duplicate ids the earliest wins; an unknown id gives false.
	 */
	public boolean getPulsado(int boton) {
		Iterator<RegistroTts> iterator = bloqueTts.iterator();
		boolean respuesta = false;
		while (iterator.hasNext()) {
			RegistroTts registro = iterator.next();
			if (registro.botonAsociado == boton) {
				respuesta = registro.pulsado;
				break;
			}
		}
		return respuesta;
	}

	/**
	 * The cursor is never reset, so once every record has been handed out this returns null.
	 * Records added afterwards are still returned on later calls.
	 */
	public RegistroTts nextRegistro() {
		RegistroTts registro = null;
		if (siguienteRegistro < bloqueTts.size()) {
			registro = bloqueTts.get(siguienteRegistro++);
		}
		return registro;
	}

    private static class ParrafosTts {
        private final ArrayList<LineaTts> parrafos = new ArrayList<>();
        private int siguienteParrafo = 0;

		public ParrafosTts() {
		}

		public void setParrafo(LineaTts parrafadaTts) {
			parrafos.add(parrafadaTts);
		}

		/**
		 * Works like nextRegistro: a forward-only cursor that returns null when the lines run out.
		 */
		public LineaTts nextParrafo() {
			LineaTts parrafada = null;
			if (siguienteParrafo < parrafos.size()) {
				parrafada = parrafos.get(siguienteParrafo++);
			}
			return parrafada;
		}
	}

	private static class LineaTts {

		private boolean leido = false;
		private final int campoAsociado;
		private final String parrafo;

		public LineaTts(boolean leido, int campoAsociado, String parrafo) {
			this.leido = leido;
			this.campoAsociado = campoAsociado;
			// Braces, brackets, parentheses, guillemets and double quotes are removed here before
			// storing; a null paragraph throws.
			this.parrafo = Mod_Utiles.depurarTextoTTS(parrafo);
		}
	}

	public void seleccionBloque(int button) {
	}

}
