package modulos;

/**
 * Implemented by Main_Activity and Mod_Preferencias, so these names are used unqualified. The
 * values are compared as plain strings, so changing one changes what is matched.
 */
public interface Mod_Constantes {
	/**
	 * Constante para identificar el audio del Rosario - Misterios Gozosos.
	 */
	static final String GOZOSOS = "gozosos.mp3";
	/**
	 * Constante para identificar el audio del Rosario - Misterios Luminosos.
	 */
	static final String LUMINOSOS = "luminosos.mp3";
	/**
	 * Constante para identificar el audio del Rosario - Misterios Dolorosos.
	 */
	static final String DOLOROSOS = "dolorosos.mp3";
	/**
	 * Constante para identificar el audio del Rosario - Misterios Gloriosos.
	 */
	static final String GLORIOSOS = "gloriosos.mp3";
	/**
	 * Constante para identificar el audio del Rosario - Letanías.
	 */
	static final String LETANIAS = "letanias.mp3";
	/**
	 * Constante para guardar las referencias al texto.
	 */
	static final String REF_TEXTO = "TextoWiki";
	/**
	 * Constante para guardar las referencias a la imagen.
	 */
	static final String REF_IMAGEN = "Imagen";
	/**
	 * Constante para guardar la referencia al número de paneles del Rosario.
	 */
	static final String UNPANEL = "uno";
	/**
	 * Constante para guardar la referencia al número de paneles del Rosario.
	 */
	static final String DOSPANELES = "dos";
	/**
	 * Constante para guardar la referencia al número de paneles del Rosario.
	 */
	static final String TRESPANELES = "tres";
}
