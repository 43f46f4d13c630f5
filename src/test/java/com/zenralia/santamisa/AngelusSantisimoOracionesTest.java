/*
 * Robolectric tests that open the Angelus, Visit and common-prayer screens through the side menu.
 * They check that speech reads each prayer in order, highlights the text being read and flips the
 * play and pause icons. Before each test speech is turned on in the preferences and English is
 * registered with the shadow engine. engineReady fires onInit by hand, and untilSpoken or a
 * main-looper idle drives the chain of posted onDoneSpeaking calls. The last test checks every
 * drawer entry of every screen on normal and large screens against a table of expected targets.
 */
package com.zenralia.santamisa;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Jobs 13, 15 and 16 (Angelus, Visit to the Blessed Sacrament, common prayers) and the drawers of job 2. */
@RunWith(RobolectricTestRunner.class)
public class AngelusSantisimoOracionesTest {

    @Before
    public void speechSwitchOnAndEnglishVoice() {
        // ttsCheck must be true, because Main_Fragment_TTS only calls activarBotones when it is,
        // and the play buttons would otherwise stay hidden.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("ttsCheck", true).commit();
        // Registers English with the shadow engine so that setLanguage in onInit can succeed for
        // an English preference.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en"));
    }

    // ---------------------------------------------------------------- helpers

    /** Clicks drawer entry {@code index} of {@code from} and returns the intent it starts. */
    private static Intent drawer(Activity from, int index) {
        ListView lista = from.findViewById(R.id.left_drawer);
        // No row view is passed; only the position and id reach the list's item listener.
        lista.performItemClick(null, index, index);
        // Robolectric records started activities instead of launching them; this takes the next
        // one recorded, or null if none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("entry " + index + " of " + from.getClass().getSimpleName() + " starts nothing", intent != null);
        return intent;
    }

    /** Opens {@code target} through the drawer of the visible screen {@code from} (entry {@code index}). */
    private static <T extends Activity> T openFromDrawer(Class<? extends Activity> from, int index, Class<T> target) {
        // setup() runs create, start and resume, so the source screen's drawer is filled before
        // the click.
        Intent intent = drawer(Robolectric.buildActivity(from).setup().get(), index);
        assertEquals(target.getName(), intent.getComponent().getClassName());
        // The target is built with the recorded intent, so any extras it carries reach the new
        // screen.
        return Robolectric.buildActivity(target, intent).setup().get();
    }

    /** Plays the engine of a retained fragment: Robolectric never calls onInit itself. */
    private static ShadowTextToSpeech engineReady(FragmentActivity activity, Class<? extends Main_Fragment_TTS> retain) {
        Main_Fragment_TTS fragment = (Main_Fragment_TTS) activity.getSupportFragmentManager()
                .findFragmentByTag(retain.getSimpleName());
        // tts is protected and the test is in the same package, so it can be read directly.
        ShadowTextToSpeech engine = shadowOf(fragment.tts);
        // onInit with SUCCESS sets the language, installs the progress listener and shows the
        // buttons; idle then runs anything those steps posted.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(getMainLooper()).idle();
        return engine;
    }

    /** Runs queued main-looper tasks until {@code n} pieces have been spoken. */
    private static void untilSpoken(ShadowTextToSpeech engine, int n) {
        while (engine.getSpokenTextList().size() < n) {
            // Runs one task at a time so the test can assert on the state mid-chain; each posted
            // onDone speaks the next piece.
            shadowOf(getMainLooper()).runOneTask();
        }
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static int icon(View button) {
        // Compares the resource the drawable was inflated from, which is how the tests tell the
        // play icon from the pause icon.
        return shadowOf(((ImageView) button).getDrawable()).getCreatedFromResId();
    }

    private static int color(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    /** The resource a theme attribute (colorTts, check_icon) points to in the screen's theme. */
    private static int attr(Activity activity, int attrId) {
        TypedValue valor = new TypedValue();
        activity.getTheme().resolveAttribute(attrId, valor, true);
        return valor.resourceId;
    }

    private static int resaltado(Activity activity) {
        // The highlight colour is the colour resource that the theme's colorTts attribute points
        // to.
        return activity.getResources().getColor(attr(activity, R.attr.colorTts));
    }

    /** What the Angelus reads, in order: verses, a Hail Mary after each pair, the prayer, Glory Be. */
    private static List<String> angelusEntero() {
        int ave = R.string.avemaria;
        // Fourteen texts, with the Hail Mary string three times, so spoken lists are compared by
        // text rather than by utterance id.
        int[] ids = {R.string.angelSenor, R.string.concibioEspiritu, ave, R.string.esclava, R.string.hagase, ave,
                R.string.verboDios, R.string.habito, ave, R.string.ruegaMadre, R.string.paraseamosDignos,
                R.string.oremos, R.string.infundeSenor, R.string.gloriaPatriOracion};
        List<String> textos = new ArrayList<>();
        for (int id : ids) textos.add(text(id));
        return textos;
    }

    // ---------------------------------------------------------------- job 13: Angelus

    @Test
    public void angelusFromTheDrawerIsReadVerseByVerseCheckingEachHailMary() {
        Activity_Angelus angelus = openFromDrawer(Activity_Oraciones.class, 3, Activity_Angelus.class);
        // The phone layout gives pane mode "uno", with the image shown and the first verse in
        // textView01.
        assertEquals("uno", angelus.pantalla);
        assertEquals(View.VISIBLE, angelus.findViewById(R.id.imageView2).getVisibility());
        assertEquals(text(R.string.angelSenor), ((TextView) angelus.findViewById(R.id.textView01)).getText().toString());
        ShadowTextToSpeech engine = engineReady(angelus, Fragment_Angelus_Retain.class);
        View play = angelus.findViewById(R.id.buttonTextToSpeech);
        assertEquals(View.VISIBLE, play.getVisibility());

        // Play speaks the first verse at once, and the activity highlights textView01 and shows
        // the pause icon.
        play.performClick();
        assertEquals(text(R.string.angelSenor), engine.getLastSpokenText());
        assertEquals(resaltado(angelus), color(angelus, R.id.textView01));
        assertEquals(R.drawable.button_pause, icon(play));

        // Four texts spoken: two verses, the Hail Mary and the third verse. The third verse is the
        // last one sent, so textView03 is highlighted and textView02 no longer is.
        untilSpoken(engine, 4); // first Hail Mary done, third verse being read
        assertEquals(text(R.string.esclava), engine.getLastSpokenText());
        assertEquals(resaltado(angelus), color(angelus, R.id.textView03));
        assertTrue(resaltado(angelus) != color(angelus, R.id.textView02));
        // After the first Hail Mary its check mark shows with the theme's check_icon, while the
        // second check stays invisible.
        assertEquals(View.VISIBLE, angelus.findViewById(R.id.avemariaCheck1).getVisibility());
        assertEquals(attr(angelus, R.attr.check_icon), icon(angelus.findViewById(R.id.avemariaCheck1)));
        assertEquals(View.INVISIBLE, angelus.findViewById(R.id.avemariaCheck2).getVisibility());

        // idle runs every pending post, so the chain reaches its last piece. The third check is
        // hidden again at the end and the icon returns to play.
        shadowOf(getMainLooper()).idle(); // to the end of the chain
        assertEquals(angelusEntero(), engine.getSpokenTextList());
        assertEquals(View.INVISIBLE, angelus.findViewById(R.id.avemariaCheck3).getVisibility());
        assertEquals(R.drawable.button_play, icon(play));
    }

    /**
     * The large qualifier gives the Angelus its two-pane mode "dos", with the explanation text
     * shown and the image gone.
     */
    @Test
    @Config(qualifiers = "large")
    public void largeAngelusShowsTheExplanationBesideTheText() {
        Activity_Angelus angelus = openFromDrawer(Activity_Santisimo.class, 3, Activity_Angelus.class);
        assertEquals("dos", angelus.pantalla);
        assertEquals(text(R.string.wikiAngelus), ((TextView) angelus.findViewById(R.id.textWiki)).getText().toString());
        assertEquals(View.GONE, angelus.findViewById(R.id.imageView2).getVisibility());
    }

    /**
     * Pause stores the piece being read in ultimoPlay (pararTTS); it cannot be reached by a click here, as
     * Robolectric's isSpeaking() is always false, so the test sets that state as pararTTS would.
     */
    @Test
    public void angelusStopsChainingAtThePausePointAndResumesThere() throws Exception {
        Activity_Angelus angelus = openFromDrawer(Activity_Oraciones.class, 3, Activity_Angelus.class);
        ShadowTextToSpeech engine = engineReady(angelus, Fragment_Angelus_Retain.class);
        Fragment_Angelus_Retain retain = (Fragment_Angelus_Retain) angelus.getSupportFragmentManager()
                .findFragmentByTag("Fragment_Angelus_Retain");
        // ultimoPlay is private, so reflection sets it the way pararTTS would.
        Field ultimoPlay = Fragment_Angelus_Retain.class.getDeclaredField("ultimoPlay");
        ultimoPlay.setAccessible(true);
        View play = angelus.findViewById(R.id.buttonTextToSpeech);

        play.performClick();
        // The sixth piece spoken is the second Hail Mary, and params shows its utterance id "110".
        untilSpoken(engine, 6); // the second Hail Mary, utterance "110"
        assertEquals("110", retain.params.get(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID));
        // With ultimoPlay set, the pending onDone for "110" finds it non-empty and chains nothing,
        // so the count stays at six.
        ultimoPlay.set(retain, "110");
        shadowOf(getMainLooper()).idle();
        assertEquals(6, engine.getSpokenTextList().size()); // paused: nothing chained

        // Play resumes at "110". The nine texts from index 5 of angelusEntero, the second Hail
        // Mary through the Glory Be, follow the first six.
        play.performClick();
        shadowOf(getMainLooper()).idle();
        List<String> todo = engine.getSpokenTextList();
        assertEquals(angelusEntero().subList(5, 14), todo.subList(6, todo.size())); // the Hail Mary again, then on
    }

    @Test
    public void angelusLinksShowHailMaryAndGloryBeAndBackReturns() {
        Activity_Angelus angelus = openFromDrawer(Activity_Oraciones.class, 3, Activity_Angelus.class);
        // A link swaps the detail container to that prayer's fragment; back pops it and restores
        // the Angelus fragment.
        angelus.findViewById(R.id.ave2).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(angelus.getSupportFragmentManager().findFragmentById(R.id.framelayout_contenedor_detalle1) instanceof Fragment_Avemaria);
        angelus.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(angelus.getSupportFragmentManager().findFragmentById(R.id.framelayout_contenedor_detalle1) instanceof Fragment_Angelus);
        angelus.findViewById(R.id.gloria1).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(angelus.getSupportFragmentManager().findFragmentById(R.id.framelayout_contenedor_detalle1) instanceof Fragment_Gloria);
    }

    // ---------------------------------------------------------------- job 15: Visit to the Blessed Sacrament

    @Test
    public void visitFromTheDrawerReadsThe21StrophesInAChainToTheEnd() {
        Activity_Santisimo visita = openFromDrawer(Activity_Angelus.class, 4, Activity_Santisimo.class);
        ShadowTextToSpeech engine = engineReady(visita, Fragment_Santisimo_Retain.class);
        // The first strophe's colour before any highlight, used later to check that highlights are
        // cleared.
        int base = color(visita, R.id.textView01);
        View play = visita.findViewById(R.id.buttonTextToSpeech);
        assertEquals(View.VISIBLE, play.getVisibility());

        play.performClick();
        assertEquals(text(R.string.sagrario01), engine.getLastSpokenText());
        assertEquals(resaltado(visita), color(visita, R.id.textView01));
        // Once the second strophe is spoken, the first returns to the base colour and the second
        // is highlighted.
        untilSpoken(engine, 2);
        assertEquals(base, color(visita, R.id.textView01));
        assertEquals(resaltado(visita), color(visita, R.id.textView02));

        shadowOf(getMainLooper()).idle();
        List<String> estrofas = new ArrayList<>();
        for (int i = 1; i <= 21; i++) {
            // Strophe ids are looked up by name, sagrario01 to sagrario21, with the number
            // zero-padded to two digits.
            estrofas.add(text(visita.getResources().getIdentifier(String.format("sagrario%02d", i), "string",
                    visita.getPackageName())));
        }
        assertEquals(estrofas, engine.getSpokenTextList()); // chain end: nothing after the 21st
        assertEquals(base, color(visita, R.id.textView21)); // the last highlight is cleared
        assertEquals(R.drawable.button_play, icon(play));
    }

    // ---------------------------------------------------------------- job 16: common prayers

    @Test
    public void commonPrayersFromTheDrawerEachButtonReadsItsPrayer() {
        Activity_Oraciones oraciones = openFromDrawer(Activity_Santisimo.class, 5, Activity_Oraciones.class);
        ShadowTextToSpeech engine = engineReady(oraciones, Fragment_Oraciones_Retain.class);
        int[] botones = {R.id.buttonTextToSpeech10, R.id.buttonTextToSpeech11, R.id.buttonTextToSpeech12,
                R.id.buttonTextToSpeech13, R.id.buttonTextToSpeech14, R.id.buttonTextToSpeech15, R.id.buttonTextToSpeech16};
        int[] oracion = {R.string.padrenuestro, R.string.avemaria, R.string.gloriaPatriOracion, R.string.salveRegina,
                R.string.credoApostOracion, R.string.angelDiosOrac, R.string.magnificatOrac};
        for (int i = 0; i < botones.length; i++) {
            View boton = oraciones.findViewById(botones[i]);
            assertEquals(View.VISIBLE, boton.getVisibility());
            // Each prayer is one piece: its button shows pause while speaking and play again after
            // idle delivers onDone.
            boton.performClick();
            assertEquals(text(oracion[i]), engine.getLastSpokenText());
            assertEquals(R.drawable.button_pause, icon(boton));
            shadowOf(getMainLooper()).idle(); // done speaking
            assertEquals(R.drawable.button_play, icon(boton));
        }

        // Leaving the screen as a prayer ends.
        ActivityController<Activity_Oraciones> otra = Robolectric.buildActivity(Activity_Oraciones.class).setup();
        engineReady(otra.get(), Fragment_Oraciones_Retain.class);
        otra.get().findViewById(R.id.buttonTextToSpeech10).performClick();
        // Tearing down right after a click leaves speech pending, so idle runs the posted onDone
        // with the activity destroyed; the test passes only if that raises nothing.
        otra.pause().stop().destroy();
        shadowOf(getMainLooper()).idle();
    }

    // ---------------------------------------------------------------- job 2: drawer tables

    /**
     * Each screen's drawer, phone and large: entry i opens the i-th screen of the list its pane mode shows.
     * The screens of other areas are only created (their layouts may still be placeholders in this branch),
     * which is enough for their drawers.
     */
    @Test
    public void everyDrawerEntryOpensTheScreenOfItsPlace() {
        // Short names for the seven screens; R_ avoids clashing with the generated R class.
        Class<?> P = Activity_Principal.class, L = Activity_Lecturas.class, R_ = Activity_Rosario.class,
                A = Activity_Angelus.class, C = Activity_Coronilla.class, S = Activity_Santisimo.class,
                O = Activity_Oraciones.class;
        // The key is the class name plus the pane mode; the value lists, in order, the screens its
        // drawer entries open. No screen lists itself, and the tables with one entry fewer lack
        // Activity_Lecturas.
        Map<String, List<Class<?>>> tablas = new HashMap<>();
        tablas.put("Activity_Principal uno", Arrays.asList(L, R_, A, C, S, O));
        tablas.put("Activity_Principal tres", Arrays.asList(R_, A, C, S, O));
        // Activity_Lecturas has pantalla null, and string concatenation turns that into the text
        // "null" in the key.
        tablas.put("Activity_Lecturas null", Arrays.asList(P, R_, A, C, S, O));
        tablas.put("Activity_Rosario dos", Arrays.asList(P, L, A, C, S, O));
        tablas.put("Activity_Rosario tres", Arrays.asList(P, A, C, S, O));
        tablas.put("Activity_Coronilla uno", Arrays.asList(P, L, R_, A, S, O));
        tablas.put("Activity_Coronilla dos", Arrays.asList(P, R_, A, S, O));
        tablas.put("Activity_Angelus uno", Arrays.asList(P, L, R_, C, S, O));
        tablas.put("Activity_Angelus dos", Arrays.asList(P, R_, C, S, O));
        tablas.put("Activity_Santisimo uno", Arrays.asList(P, L, R_, A, C, O));
        tablas.put("Activity_Oraciones uno", Arrays.asList(P, L, R_, A, C, S));

        List<String> vistas = new ArrayList<>();
        for (String pantalla : new String[] {"normal", "large"}) {
            // Qualifiers apply to activities built afterwards, so each pass of the loop creates
            // its screens at that size.
            RuntimeEnvironment.setQualifiers(pantalla);
            for (Class<?> cls : Arrays.asList(P, L, R_, C, A, S, O)) {
                // Only create() runs, which is enough to build the drawer; the screen is never
                // started or shown.
                @SuppressWarnings("unchecked")
                Main_Activity activity = Robolectric.buildActivity((Class<Main_Activity>) cls).create().get();
                // pantalla comes from the layout chosen for the qualifier; a key with no table
                // fails the next assertion.
                String clave = cls.getSimpleName() + " " + activity.pantalla;
                vistas.add(clave);
                List<Class<?>> tabla = tablas.get(clave);
                assertTrue("no table for " + clave, tabla != null);
                // The adapter count is checked first, so an extra drawer entry fails even if every
                // listed entry opens the right screen.
                assertEquals(clave, tabla.size(), activity.drawerList.getAdapter().getCount());
                for (int i = 0; i < tabla.size(); i++) {
                    assertEquals(clave + " entry " + i, tabla.get(i).getName(),
                            drawer(activity, i).getComponent().getClassName());
                }
            }
        }
        // Guards against the large qualifier having no effect: the large Angelus must have
        // produced the two-pane key.
        assertTrue(vistas.contains("Activity_Angelus dos")); // the large Angelus has two panes
    }
}
