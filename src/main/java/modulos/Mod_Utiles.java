package modulos;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

/************************************************************
 * 
 *                   UTILIDADES
 * 
 ************************************************************/

public class Mod_Utiles {

	/********************************************************************
	 * 
	 * 
	 *                  PROCESO DE FRAGMENTACIÓN DE TEXTO
	 * 
	 * 
	 * 
	 *******************************************************************/

	public static String depurarTextoTTS(String textoOriginal) {
		// Removes braces, brackets, parentheses, guillemets and double quotes. For example, «Hola»
		// (uno) becomes Hola uno.
		return textoOriginal.replaceAll("[\\{\\}\\[\\]\\(\\)\u00ab\u00bb\\\"]", "");
	}

	/**
	 * Function to get Progress percentage
	 * @param currentDuration
	 * @param totalDuration
	 * */
	public static int getProgressPercentage(long currentDuration, long totalDuration){
		double percentage ;

		// Both values are cut to whole seconds first. For example, 45 500 of 90 000 ms gives
		// 45/90, which is 50. A total under 1000 ms divides by zero: 0/0 gives 0, and any other
		// value gives Integer.MAX_VALUE.
		long currentSeconds = (int) (currentDuration / 1000);
		long totalSeconds = (int) (totalDuration / 1000);

		// calculating percentage
		percentage =(((double)currentSeconds)/totalSeconds)*100;

		// return percentage
		return (int) percentage;
	}

	/**
	 * Function to convert milliseconds time to Timer Format
	 * Hours:Minutes:Seconds
	 * */
	public static String milliSecondsToTimer(long milliseconds){
		String finalTimerString = "";
		String secondsString;

		// Convertir tiempo en horas, minutos y segundos si tiene horas
		int hours = (int)( milliseconds / (1000*60*60));
		// For example, 3 725 000 ms gives 1 h, 2 min and 5 s, shown as "1:2:05". Only seconds are
		// zero-padded, and hours appear only when above zero.
		int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
		int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);

		// Ya tenemos todos los campos con valores; se comprueba y se almacenan los resultados en formato conveniente.
		if(hours > 0){
			finalTimerString = hours + ":";
		}

		if(seconds < 10){
			secondsString = "0" + seconds;
		}else{
			secondsString = "" + seconds;}

		finalTimerString += minutes + ":" + secondsString;

		// Devolvemos valor final
		return finalTimerString;
	}

	/**
	 * Function to get Progress seek position
	 * @param progress - Progress as percentage, totalDuration
	 * @return current duartion in milliseconds
	 * */
	public static int progressToTimer(int progress, int totalDuration) {
		int currentDuration;
		// Duration is truncated to whole seconds. For example, progress 50 of 90 500 ms gives 45,
		// which returns 45 000 ms.
		totalDuration = totalDuration / 1000;
		currentDuration = (int) ((((double)progress) / 100) * totalDuration);

		// return current duration in milliseconds
		return currentDuration * 1000;
	}
	
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        return networkInfo != null && networkInfo.isConnected();
    }

	/**
	 * Splits after each period and keeps the period. The tail with no period is taken whole. For
	 * example, "Uno. Dos" gives ["Uno.", " Dos", ""].
	 */
	public static String[] fragmentacion(String lectura) {
		int counter = 0;
		final ArrayList<String> fragmentos = new ArrayList<>();
		final int largoTotal = lectura.length();
		String tempEntero;
		do {
			final String temp = lectura.substring(counter);

			tempEntero = temp.substring(0,temp.indexOf(".")+1);
			if (tempEntero.length() == 0) {
				tempEntero = temp;
			}

			fragmentos.add(tempEntero);

			final int largoParcial = tempEntero.length();

			counter += largoParcial;

		} while (counter < largoTotal);

		// counter equals the text length here, so the last element is always "". An empty input
		// yields ["", ""].
		tempEntero = lectura.substring(counter);
		fragmentos.add(tempEntero);

		return fragmentos.toArray(new String[fragmentos.size()]);
	}
}
