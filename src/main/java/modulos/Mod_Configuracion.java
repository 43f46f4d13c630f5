package modulos;

import objetos.Fecha;

/**
 * Contiene las constantes fijas del proceso.
 */
public interface Mod_Configuracion {
    /**
     * PACKAGE: Identificador del paquete de la aplicación.     */
    static final String PACKAGE = "com.zenralia.santamisa";
    /**
     * HOST: Dirección IP y puerto del servidor de base de datos.
     */
    static final String HOST = "203.0.113.10:3306";
    /**
     * EMAIL_1: Almacena el email de soporte técnico al usuario.
     */
    static final String EMAIL_1 = "soporte@correo.example";
    /**
     * EMAIL_2: Almacena el email de soporte técnico al usuario.
     */
    static final String EMAIL_2= "webmaster@empresa.example";
    /**
     * LINK_PREMIUM: Enlace a la versión Premium de la aplicación.
     */
    static final String LINK_PREMIUM = "market://details?id=com.zenralia.santamisapremium";
    /**
     * Indica si se trata de la versión Premium.
     */
    static final boolean PREMIUM = false;
    /**
     * Variable que se pone a true cuando se instala el App para realizar pruebas.
     */
    static final boolean PRUEBAS = false;
    /**
     * Almacena el número de veces que el app ha sido accedido sin mostrar el recordatorio.
     */
    static final int ACCESOS_PARCIALES = 10;
    /**
     * Almacena la dirección raíz del servidor donde están depositados los archivos del Rosario.
     */
    static final String SERVIDOR_ROSARIO = "http://servidor.example/images/android/santorosario";
    /**
     * Fecha elegida de muestra para el proceso Fecha Cambiada.
     */
    static final Fecha LECTURA_EJEMPLO = new Fecha("2014-06-29");
    /**
     * Almacena el idioma con el que se inicia el App por defecto.
     */
    static final String IDIOMA_POR_DEFECTO = "en";
}
