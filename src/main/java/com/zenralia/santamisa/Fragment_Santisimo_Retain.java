/*
 * Reads twenty-one texts from string resources, cleans each with Mod_Utiles.depurarTextoTTS, and
 * speaks them in sequence through the speech machinery inherited from Main_Fragment_TTS, keeping
 * the fragment instance across activity recreation. The host activity must implement Callbacks and
 * through it learns which strophe id is playing, when playback starts and ends, and when buttons
 * may be enabled. onClick toggles playback and onDoneSpeaking chains each finished strophe to the
 * next. pararTTS and onBackPressed store the interrupted strophe's id in ultimoPlay so the next
 * onClick resumes there. Strophes are tagged with the utterance ids "0" to "20" held in ESTROFA.
 */
package com.zenralia.santamisa;

import android.app.Activity;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import modulos.Mod_Utiles;

public class Fragment_Santisimo_Retain extends Main_Fragment_TTS	{

    /**
     * Implemented by the host activity; onAttach rejects any activity that lacks it. CambiaPlay
     * receives the utterance id of the strophe now being spoken, and StartPlay receives
     * R.id.buttonTextToSpeech whenever playback begins.
     */
    interface Callbacks {
        void onFragmentSantisimoRetainCambiaPlay			(String ultimoPlay, String utteranceId);
        void onFragmentSantisimoRetainFinPlay				();
        void onFragmentSantisimoRetainStartPlay			(int boton);
        void onFragmentSantisimoRetainActivarBotones		();
    }


    /**
     * Cleaned texts, one per strophe, filled in onCreate; ttsN is always spoken under utterance id
     * ESTROFA[N-1], so tts01 goes with "0" and tts21 with "20". Being static, they are shared by
     * every instance of the class.
     */
    private static String tts01,
    tts02,tts03,tts04,tts05,tts06,tts07,tts08,tts09,tts10,tts11,tts12,tts13,tts14,tts15,tts16,tts17,tts18,tts19,tts20,tts21;
    /**
     * Id of the strophe that was speaking when playback was stopped, or "" while playback runs on
     * or was never stopped. It is static, so it outlives any single instance. onDoneSpeaking
     * chains only while it is "", so a done-event arriving after a stop does not start the next
     * strophe.
     */
    private static String ultimoPlay = "";

    /**
     * Utterance ids, one per strophe; each entry's position equals its numeric value, and the
     * length 21 is sent as a past-the-end id after the final strophe.
     */
    private final static String[] ESTROFA = {"0","1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20"};

    /**
     * No-op implementation used while no activity is attached, so calls on mCallbacks need no null
     * check.
     */
    private static Callbacks CallbacksVacios = new Callbacks() {
        @Override public void onFragmentSantisimoRetainStartPlay		(int boton) {}
        @Override public void onFragmentSantisimoRetainFinPlay			() {}
        @Override public void onFragmentSantisimoRetainCambiaPlay		(String ultimoPlay, String utteranceId) {}
        @Override public void onFragmentSantisimoRetainActivarBotones	() {}
    };

    private Callbacks mCallbacks = CallbacksVacios;



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time with a clear message instead of a ClassCastException on the cast
        // below.
        if (!(activity instanceof Callbacks)) {
            throw new IllegalStateException("Error: La actividad debe implementar el callback del fragmento");
        }
        mCallbacks = (Callbacks) activity;
    }

    @Override
    public void sincronizarUI() {
        if (tts != null) {
            // The utterance id stored in params is read before the speaking check but is used only
            // when the engine is still speaking.
            String ultimoTrozo = params.get(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID);
            // Only while speech continues does the activity receive the current strophe id and the
            // start-of-play signal; when the engine is silent nothing is sent.
            if (tts.isSpeaking()) {
                mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ultimoTrozo);
                mCallbacks.onFragmentSantisimoRetainStartPlay(R.id.buttonTextToSpeech);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Speech events that arrive after detaching reach the no-op callbacks instead of the
        // departed activity.
        mCallbacks = CallbacksVacios;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and so its speech state, across configuration changes of the
        // activity.
        setRetainInstance(true);

        // Because the instance is retained, this loading and cleaning runs once per fragment, not
        // on every rotation.
        tts01=Mod_Utiles.depurarTextoTTS(	getResources().getString(R.string.sagrario01));
        tts02=Mod_Utiles.depurarTextoTTS(	getResources().getString(R.string.sagrario02));
        tts03=Mod_Utiles.depurarTextoTTS(	getResources().getString(R.string.sagrario03));
        tts04=Mod_Utiles.depurarTextoTTS(	getResources().getString(R.string.sagrario04));
        tts05=Mod_Utiles.depurarTextoTTS(	getResources().getString(R.string.sagrario05));
        tts06=Mod_Utiles.depurarTextoTTS(	getResources().getString(R.string.sagrario06));
        tts07=Mod_Utiles.depurarTextoTTS(	getResources().getString(R.string.sagrario07));
        tts08=Mod_Utiles.depurarTextoTTS(	getResources().getString(R.string.sagrario08));
        tts09=Mod_Utiles.depurarTextoTTS(	getResources().getString(R.string.sagrario09));
        tts10=Mod_Utiles.depurarTextoTTS(	getResources().getString(R.string.sagrario10));
        tts11=Mod_Utiles.depurarTextoTTS(	getResources().getString(R.string.sagrario11));
        tts12=Mod_Utiles.depurarTextoTTS(	getResources().getString(R.string.sagrario12));
        tts13=Mod_Utiles.depurarTextoTTS(	getResources().getString(R.string.sagrario13));
        tts14=Mod_Utiles.depurarTextoTTS(	getResources().getString(R.string.sagrario14));
        tts15=Mod_Utiles.depurarTextoTTS(	getResources().getString(R.string.sagrario15));
        tts16=Mod_Utiles.depurarTextoTTS(	getResources().getString(R.string.sagrario16));
        tts17=Mod_Utiles.depurarTextoTTS(	getResources().getString(R.string.sagrario17));
        tts18=Mod_Utiles.depurarTextoTTS(	getResources().getString(R.string.sagrario18));
        tts19=Mod_Utiles.depurarTextoTTS(	getResources().getString(R.string.sagrario19));
        tts20=Mod_Utiles.depurarTextoTTS(	getResources().getString(R.string.sagrario20));
        tts21=Mod_Utiles.depurarTextoTTS(	getResources().getString(R.string.sagrario21));
    }


    public void onClick()	{

        // Acts as a toggle: a press while speaking stops playback and remembers the strophe, and a
        // press while silent starts or resumes.
        if (tts.isSpeaking()) {
            pararTTS();
        }
        else {
            // The activity is told that playback has started before the strophe is handed to the
            // engine.
            mCallbacks.onFragmentSantisimoRetainStartPlay(R.id.buttonTextToSpeech);
            // Reanuda desde la última estrofa interrumpida, o desde el principio
            if (ultimoPlay.equals("") || ultimoPlay.equals(ESTROFA[0]))	{
                // QUEUE_FLUSH discards anything still queued in the engine before this utterance
                // plays.
                speakOut(tts01, TextToSpeech.QUEUE_FLUSH, ESTROFA[0]);
                mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[0]);
            }
            else {
                if (ultimoPlay.equals(ESTROFA[1]))	{
                    speakOut(tts02, TextToSpeech.QUEUE_FLUSH, ESTROFA[1]);
                    mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[1]);
                }
                else if (ultimoPlay.equals(ESTROFA[2]))	{
                    speakOut(tts03, TextToSpeech.QUEUE_FLUSH, ESTROFA[2]);
                    mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[2]);
                }
                else if (ultimoPlay.equals(ESTROFA[3]))	{
                    speakOut(tts04, TextToSpeech.QUEUE_FLUSH, ESTROFA[3]);
                    mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[3]);
                }
                else if (ultimoPlay.equals(ESTROFA[4]))	{
                    speakOut(tts05, TextToSpeech.QUEUE_FLUSH, ESTROFA[4]);
                    mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[4]);
                }
                else if (ultimoPlay.equals(ESTROFA[5]))	{
                    speakOut(tts06, TextToSpeech.QUEUE_FLUSH, ESTROFA[5]);
                    mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[5]);
                }
                else if (ultimoPlay.equals(ESTROFA[6]))	{
                    speakOut(tts07, TextToSpeech.QUEUE_FLUSH, ESTROFA[6]);
                    mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[6]);
                }
                else if (ultimoPlay.equals(ESTROFA[7]))	{
                    speakOut(tts08, TextToSpeech.QUEUE_FLUSH, ESTROFA[7]);
                    mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[7]);
                }
                else if (ultimoPlay.equals(ESTROFA[8]))	{
                    speakOut(tts09, TextToSpeech.QUEUE_FLUSH, ESTROFA[8]);
                    mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[8]);
                }
                else if (ultimoPlay.equals(ESTROFA[9]))	{
                    speakOut(tts10, TextToSpeech.QUEUE_FLUSH, ESTROFA[9]);
                    mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[9]);
                }
                else if (ultimoPlay.equals(ESTROFA[10]))	{
                    speakOut(tts11, TextToSpeech.QUEUE_FLUSH, ESTROFA[10]);
                    mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[10]);
                }
                else if (ultimoPlay.equals(ESTROFA[11]))	{
                    speakOut(tts12, TextToSpeech.QUEUE_FLUSH, ESTROFA[11]);
                    mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[11]);
                }
                else if (ultimoPlay.equals(ESTROFA[12]))	{
                    speakOut(tts13, TextToSpeech.QUEUE_FLUSH, ESTROFA[12]);
                    mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[12]);
                }
                else if (ultimoPlay.equals(ESTROFA[13]))	{
                    speakOut(tts14, TextToSpeech.QUEUE_FLUSH, ESTROFA[13]);
                    mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[13]);
                }
                else if (ultimoPlay.equals(ESTROFA[14]))	{
                    speakOut(tts15, TextToSpeech.QUEUE_FLUSH, ESTROFA[14]);
                    mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[14]);
                }
                else if (ultimoPlay.equals(ESTROFA[15]))	{
                    speakOut(tts16, TextToSpeech.QUEUE_FLUSH, ESTROFA[15]);
                    mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[15]);
                }
                else if (ultimoPlay.equals(ESTROFA[16]))	{
                    speakOut(tts17, TextToSpeech.QUEUE_FLUSH, ESTROFA[16]);
                    mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[16]);
                }
                else if (ultimoPlay.equals(ESTROFA[17]))	{
                    speakOut(tts18, TextToSpeech.QUEUE_FLUSH, ESTROFA[17]);
                    mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[17]);
                }
                else if (ultimoPlay.equals(ESTROFA[18]))	{
                    speakOut(tts19, TextToSpeech.QUEUE_FLUSH, ESTROFA[18]);
                    mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[18]);
                }
                else if (ultimoPlay.equals(ESTROFA[19]))	{
                    speakOut(tts20, TextToSpeech.QUEUE_FLUSH, ESTROFA[19]);
                    mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[19]);
                }
                else if (ultimoPlay.equals(ESTROFA[20]))	{
                    speakOut(tts21, TextToSpeech.QUEUE_FLUSH, ESTROFA[20]);
                    mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[20]);
                }
            }
            // Cleared after every branch so that onDoneSpeaking resumes chaining; an id that
            // matches no branch speaks nothing but is still cleared.
            ultimoPlay = "";
        }
    }


    // Al terminar una estrofa se encadena la siguiente
    @Override public void onDoneSpeaking(String utteranceId) {

        // Chains only while no stop has been recorded. A finished id k speaks the text tagged k+1:
        // "0" finishing starts tts02 as "1", and so on up to "19" finishing, which starts tts21 as
        // "20".
        if (ultimoPlay.equals("")) {
            if (utteranceId.equals(ESTROFA[0]))				{
                speakOut(tts02, TextToSpeech.QUEUE_FLUSH, ESTROFA[1]);
                mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[1]);
            }
            else if (utteranceId.equals(ESTROFA[1]))		{
                speakOut(tts03, TextToSpeech.QUEUE_FLUSH, ESTROFA[2]);
                mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[2]);
            }
            else if (utteranceId.equals(ESTROFA[2]))		{
                speakOut(tts04, TextToSpeech.QUEUE_FLUSH, ESTROFA[3]);
                mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[3]);
            }
            else if (utteranceId.equals(ESTROFA[3]))		{
                speakOut(tts05, TextToSpeech.QUEUE_FLUSH, ESTROFA[4]);
                mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[4]);
            }
            else if (utteranceId.equals(ESTROFA[4]))		{
                speakOut(tts06, TextToSpeech.QUEUE_FLUSH, ESTROFA[5]);
                mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[5]);
            }
            else if (utteranceId.equals(ESTROFA[5]))		{
                speakOut(tts07, TextToSpeech.QUEUE_FLUSH, ESTROFA[6]);
                mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[6]);
            }
            else if (utteranceId.equals(ESTROFA[6]))		{
                speakOut(tts08, TextToSpeech.QUEUE_FLUSH, ESTROFA[7]);
                mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[7]);
            }
            else if (utteranceId.equals(ESTROFA[7]))		{
                speakOut(tts09, TextToSpeech.QUEUE_FLUSH, ESTROFA[8]);
                mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[8]);
            }
            else if (utteranceId.equals(ESTROFA[8]))		{
                speakOut(tts10, TextToSpeech.QUEUE_FLUSH, ESTROFA[9]);
                mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[9]);
            }
            else if (utteranceId.equals(ESTROFA[9]))		{
                speakOut(tts11, TextToSpeech.QUEUE_FLUSH, ESTROFA[10]);
                mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[10]);
            }
            else if (utteranceId.equals(ESTROFA[10]))		{
                speakOut(tts12, TextToSpeech.QUEUE_FLUSH, ESTROFA[11]);
                mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[11]);
            }
            else if (utteranceId.equals(ESTROFA[11]))		{
                speakOut(tts13, TextToSpeech.QUEUE_FLUSH, ESTROFA[12]);
                mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[12]);
            }
            else if (utteranceId.equals(ESTROFA[12]))		{
                speakOut(tts14, TextToSpeech.QUEUE_FLUSH, ESTROFA[13]);
                mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[13]);
            }
            else if (utteranceId.equals(ESTROFA[13]))		{
                speakOut(tts15, TextToSpeech.QUEUE_FLUSH, ESTROFA[14]);
                mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[14]);
            }
            else if (utteranceId.equals(ESTROFA[14]))		{
                speakOut(tts16, TextToSpeech.QUEUE_FLUSH, ESTROFA[15]);
                mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[15]);
            }
            else if (utteranceId.equals(ESTROFA[15]))		{
                speakOut(tts17, TextToSpeech.QUEUE_FLUSH, ESTROFA[16]);
                mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[16]);
            }
            else if (utteranceId.equals(ESTROFA[16]))		{
                speakOut(tts18, TextToSpeech.QUEUE_FLUSH, ESTROFA[17]);
                mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[17]);
            }
            else if (utteranceId.equals(ESTROFA[17]))		{
                speakOut(tts19, TextToSpeech.QUEUE_FLUSH, ESTROFA[18]);
                mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[18]);
            }
            else if (utteranceId.equals(ESTROFA[18]))		{
                speakOut(tts20, TextToSpeech.QUEUE_FLUSH, ESTROFA[19]);
                mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[19]);
            }
            else if (utteranceId.equals(ESTROFA[19]))		{
                speakOut(tts21, TextToSpeech.QUEUE_FLUSH, ESTROFA[20]);
                mCallbacks.onFragmentSantisimoRetainCambiaPlay("", ESTROFA[20]);
            }
            else if (utteranceId.equals(ESTROFA[20]))		{
                // After the last strophe nothing more is spoken. The activity receives
                // String.valueOf(21) = "21", an id one past the last strophe, and the button
                // returns to play.
                mCallbacks.onFragmentSantisimoRetainCambiaPlay("", String.valueOf(ESTROFA.length));
                mCallbacks.onFragmentSantisimoRetainFinPlay();
            }
        }
    }


    @Override public void onBackPressed() {
        if (tts != null && (tts.isSpeaking()) ){
            // Records the strophe being spoken so that the next onClick resumes there; unlike
            // pararTTS, it sends no FinPlay to the activity.
            ultimoPlay = params.get(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID);
            tts.stop();
        }
    }

    /**
     * Forwards to the activity's callback and keeps no state of its own.
     */
    @Override void activarBotones() {
        mCallbacks.onFragmentSantisimoRetainActivarBotones();
    }




    /**
     * Does nothing when silent. Otherwise it records the current strophe id, stops the engine and
     * tells the activity that playback ended. onClick uses it for the stop half of its toggle.
     */
    public void pararTTS()	{
        if ( tts != null && (tts.isSpeaking()) )		{
            ultimoPlay = params.get(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID);
            tts.stop();
            mCallbacks.onFragmentSantisimoRetainFinPlay();
        }
    }
}
