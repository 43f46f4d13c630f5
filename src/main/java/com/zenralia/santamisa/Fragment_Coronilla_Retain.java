package com.zenralia.santamisa;

// SKELETON: the Chaplet issue completes it.
public class Fragment_Coronilla_Retain extends Main_Fragment_TTS {

	static final String[] PADREETERNO = new String[5];
	static final String[] DOLOROSAPASION = new String[50];
	static final String[] SANTOFUERTE = new String[3];

	interface Callbacks {
		void onFragmentCoronillaRetainCambiaPlay(String utteranceId);
		void onFragmentCoronillaRetainStartPlay(int boton);
		void onFragmentCoronillaRetainStopPlay();
		void onFragmentCoronillaRetainFinPlay(int boton);
		void onFragmentCoronillaRetainActivarBotones();
	}

	public void onClick(int boton) {
	}

	public void pararTTS() {
	}

	@Override
	public void onDoneSpeaking(String utteranceId) {
	}

	@Override
	public void sincronizarUI() {
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	void activarBotones() {
	}
}
