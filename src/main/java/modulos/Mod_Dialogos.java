/*
 * Each dialog is a public static nested DialogFragment, so the fragment manager can recreate it
 * after a rotation from its class alone; each builds an AlertDialog in onCreateDialog. The two
 * Rosary notices share avisoRosario and differ only in their message.
 */
package modulos;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.zenralia.santamisa.R;

/**
 * Diálogos de la aplicación.
 */
public class Mod_Dialogos {

	/**
	 * Al pulsar Atrás sin nada que volver: invita a seguir o permite salir de la aplicación.
	 */
	public static class DialogoInvitame extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			return new AlertDialog.Builder(getActivity())
					.setTitle(R.string.app_name)
					.setMessage(R.string.invitameMensaje)
					.setPositiveButton(R.string.salir, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Exit finishes the hosting activity; Stay has a null listener, so it
							// only dismisses the dialog.
							getActivity().finish();
						}
					})
					.setNegativeButton(R.string.quedarse, null)
					.create();
		}
	}

	/**
	 * La grabación del Rosario no se puede reproducir.
	 */
	public static class DialogoGrabacionNoDisponible extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			return avisoRosario(getActivity(), R.string.grabacionNoDisponible);
		}
	}

	/**
	 * Aviso de que el audio del Rosario queda en pausa al salir.
	 */
	public static class DialogoCerrarRosario extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			return avisoRosario(getActivity(), R.string.cerrarRosario);
		}
	}

	/**
	 * Only a title, the given message resource and an OK button that just closes the dialog.
	 */
	private static Dialog avisoRosario(Context context, int mensaje) {
		return new AlertDialog.Builder(context)
				.setTitle(R.string.santoRosario)
				.setMessage(mensaje)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
