/*
 * id creates a file holding a random UUID on first use and reads it back afterwards, caching the
 * text in a static field so the file is read at most once per process.
 */
package modulos;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * Identificador de esta instalación: se crea en la primera llamada y se guarda en el
 * almacenamiento privado de la aplicación, así que es el mismo en cada llamada posterior.
 */
public class Mod_Installation {

	private static final String INSTALLATION = "INSTALLATION";
	private static String sID = null;

	/**
	 * Synchronized on the class, so two threads calling for the first time cannot both write the
	 * file or both set sID.
	 */
	public synchronized static String id(Context context) {
		if (sID == null) {
			File installation = new File(context.getFilesDir(), INSTALLATION);
			try {
				if (!installation.exists())
					writeInstallationFile(installation);
				sID = readInstallationFile(installation);
			} catch (IOException e) {
				// I/O failure is rethrown unchecked, so callers get an exception and never a null
				// id.
				throw new RuntimeException(e);
			}
		}
		return sID;
	}

	private static String readInstallationFile(File installation) throws IOException {
		RandomAccessFile f = new RandomAccessFile(installation, "r");
		// The whole file is read as bytes; as written here it holds one 36-character UUID, so the
		// length fits an int.
		byte[] bytes = new byte[(int) f.length()];
		f.readFully(bytes);
		f.close();
		return new String(bytes, "UTF-8");
	}

	private static void writeInstallationFile(File installation) throws IOException {
		FileOutputStream out = new FileOutputStream(installation);
		out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
		out.close();
	}
}
