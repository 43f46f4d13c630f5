/*
 * Shows the rosary screen: it inflates the layout, turns nine prayer and mystery labels into
 * underlined clickable entries, reveals the mysteries line for today's weekday, and resizes the
 * text from the user's preference each time the fragment starts. Clicks are passed to the host
 * activity as the clicked view's id through the Callbacks interface, which onAttach requires the
 * activity to implement and onDetach swaps for a no-op. onStart relies on the view fields assigned
 * in onCreateView, so the views must be created before the fragment starts. The host must also be
 * an Activity_Rosario, because onCreateView casts it to read pantalla.
 */
package com.zenralia.santamisa;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

import modulos.Mod_Constantes;

/**
 * The fragment itself is the click listener for all nine clickable labels, so onClick is the
 * single place where clicks leave this class.
 */
public class Fragment_Rosario extends Main_Fragment implements View.OnClickListener{

    /**
     * The host activity receives the resource id of the clicked view and must tell the entries
     * apart by comparing it with the R.id values.
     */
    interface Callbacks{
        void onFragmentRosarioBotonPulsado(int boton);
    }
    /**
     * A shared do-nothing implementation, so onClick never calls through a null reference while no
     * activity is attached.
     */
    private static Callbacks CallbacksVacios = new Callbacks() {
        @Override
        public void onFragmentRosarioBotonPulsado(int boton) {
        }
    };
    /**
     * Holds the no-op callbacks until onAttach assigns the activity, and again after onDetach.
     */
    private Callbacks mCallbacks = CallbacksVacios;
    /**
     * Only the first nine are clickable; textView100 to textView113 and textView200 to textView202
     * are only resized, and textView110 to textView113 are also shown by weekday.
     */
    private TextView credo,padreNuestro,ave,gloria,misteriosDolorosos,misteriosGloriosos, misteriosGozosos,misteriosLuminosos,letanias,
            textView100,textView101,textView102,textView103,textView104,textView105,textView106,textView107,textView108,textView109,
            textView110,textView111,textView112,textView113,textView200,textView201,textView202;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time with an IllegalStateException rather than later with a
        // ClassCastException on the first click.
        if (!(activity instanceof Callbacks)){
            throw new IllegalStateException("Error: La actividad debe implementar el callback del fragmento");
        }
        // The cast cannot fail here because the instanceof check above has just passed.
        mCallbacks = (Callbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the activity reference means clicks arriving after detach are silently ignored
        // instead of reaching a finished activity.
        mCallbacks = CallbacksVacios;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_rosario, container, false);

        // La imagen de misterios solo se muestra en la pantalla "uno"
        if(((Activity_Rosario)getActivity()).pantalla != Mod_Constantes.UNPANEL){
            // The image stays in the layout unless pantalla equals UNPANEL; GONE also frees the
            // space it would take.
            ImageView imageView2 = (ImageView)rootView.findViewById(R.id.imageView2);
            imageView2.setVisibility(View.GONE);
        }

        // Each lookup must find its id in fragment_rosario; a missing id gives null and fails at
        // the setOnClickListener calls below.
        ave = (TextView) rootView.findViewById(R.id.ave);
        credo = (TextView) rootView.findViewById(R.id.credo);
        gloria = (TextView) rootView.findViewById(R.id.gloria);
        letanias = (TextView) rootView.findViewById(R.id.letanias);
        misteriosDolorosos = (TextView) rootView.findViewById(R.id.misteriosDolorosos);
        misteriosGloriosos = (TextView) rootView.findViewById(R.id.misteriosGloriosos);
        misteriosGozosos = (TextView) rootView.findViewById(R.id.misteriosGozosos);
        misteriosLuminosos = (TextView) rootView.findViewById(R.id.misteriosLuminosos);
        padreNuestro = (TextView) rootView.findViewById(R.id.padreNuestro);

        // Escuchadores para botones
        ave.setOnClickListener(this);
        credo.setOnClickListener(this);
        gloria.setOnClickListener(this);
        letanias.setOnClickListener(this);
        misteriosDolorosos.setOnClickListener(this);
        misteriosGloriosos.setOnClickListener(this);
        misteriosGozosos.setOnClickListener(this);
        misteriosLuminosos.setOnClickListener(this);
        padreNuestro.setOnClickListener(this);

        textView100 = (TextView) rootView.findViewById(R.id.textView100);
        textView101 = (TextView) rootView.findViewById(R.id.textView101);
        textView102 = (TextView) rootView.findViewById(R.id.textView102);
        textView103 = (TextView) rootView.findViewById(R.id.textView103);
        textView104 = (TextView) rootView.findViewById(R.id.textView104);
        textView105 = (TextView) rootView.findViewById(R.id.textView105);
        textView106 = (TextView) rootView.findViewById(R.id.textView106);
        textView107 = (TextView) rootView.findViewById(R.id.textView107);
        textView108 = (TextView) rootView.findViewById(R.id.textView108);
        textView109 = (TextView) rootView.findViewById(R.id.textView109);
        textView110 = (TextView) rootView.findViewById(R.id.textView110);
        textView111 = (TextView) rootView.findViewById(R.id.textView111);
        textView112 = (TextView) rootView.findViewById(R.id.textView112);
        textView113 = (TextView) rootView.findViewById(R.id.textView113);
        textView200 = (TextView) rootView.findViewById(R.id.textView200);
        textView201 = (TextView) rootView.findViewById(R.id.textView201);
        textView202 = (TextView) rootView.findViewById(R.id.textView202);

        // Indicaremos el día de la semana en textView202 y mostraremos los misterios correspondientes a dicho día
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK uses the device's default time zone. Only one mysteries line is made
        // visible: Monday and Saturday reveal textView110, Tuesday and Friday textView111,
        // Wednesday and Sunday textView112, and Thursday textView113. For example, on a Friday
        // textView202 gets dsViernes and textView111 appears.
        int dia = calendar.get(Calendar.DAY_OF_WEEK);
        switch (dia) {
            case Calendar.MONDAY:
                textView202.setText(R.string.dsLunes);
                // The other mysteries lines keep whatever visibility the layout declares, so they
                // must start hidden for only one to show.
                textView110.setVisibility(View.VISIBLE);
                break;

            case Calendar.TUESDAY:
                textView202.setText(R.string.dsMartes);
                textView111.setVisibility(View.VISIBLE);
                break;

            case Calendar.WEDNESDAY:
                textView202.setText(R.string.dsMiercoles);
                textView112.setVisibility(View.VISIBLE);
                break;

            case Calendar.THURSDAY:
                textView202.setText(R.string.dsJueves);
                textView113.setVisibility(View.VISIBLE);
                break;

            case Calendar.FRIDAY:
                textView202.setText(R.string.dsViernes);
                textView111.setVisibility(View.VISIBLE);
                break;

            case Calendar.SATURDAY:
                textView202.setText(R.string.dsSabado);
                textView110.setVisibility(View.VISIBLE);
                break;

            case Calendar.SUNDAY:
                textView202.setText(R.string.dsDomingo);
                textView112.setVisibility(View.VISIBLE);
                break;
            // DAY_OF_WEEK only returns SUNDAY through SATURDAY, so this branch leaves the label
            // and visibilities unchanged and is not reached in practice.
            default:
                break;
        }

        // Decoración, subrayamos las palabras necesarias
        SpannableString credoString = new SpannableString(getText(R.string.credo));
        // The span runs from 0 to the full length, underlining the whole label; flags 0 are
        // accepted because the text is not edited afterwards.
        credoString.setSpan(new UnderlineSpan(), 0, credoString.length(), 0);
        credo.setText(credoString);

        // The same underline pattern repeats for each clickable label, so a new clickable entry
        // needs its own span block here.
        SpannableString padreNuestroString = new SpannableString(getText(R.string.padreNuestro));
        padreNuestroString.setSpan(new UnderlineSpan(), 0, padreNuestroString.length(), 0);
        padreNuestro.setText(padreNuestroString);

        SpannableString aveString = new SpannableString(getText(R.string.ave));
        aveString.setSpan(new UnderlineSpan(), 0, aveString.length(), 0);
        ave.setText(aveString);

        SpannableString gloriaString = new SpannableString(getText(R.string.gloria));
        gloriaString.setSpan(new UnderlineSpan(), 0, gloriaString.length(), 0);
        gloria.setText(gloriaString);

        SpannableString misteriosDolorososString = new SpannableString(getText(R.string.misteriosDolorosos));
        misteriosDolorososString.setSpan(new UnderlineSpan(), 0, misteriosDolorososString.length(), 0);
        misteriosDolorosos.setText(misteriosDolorososString);

        SpannableString misteriosGozososString = new SpannableString(getText(R.string.misteriosGozosos));
        misteriosGozososString.setSpan(new UnderlineSpan(), 0, misteriosGozososString.length(), 0);
        misteriosGozosos.setText(misteriosGozososString);

        SpannableString misteriosGloriososString = new SpannableString(getText(R.string.misteriosGloriosos));
        misteriosGloriososString.setSpan(new UnderlineSpan(), 0, misteriosGloriososString.length(), 0);
        misteriosGloriosos.setText(misteriosGloriososString);

        SpannableString misteriosLuminososString = new SpannableString(getText(R.string.misteriosLuminosos));
        misteriosLuminososString.setSpan(new UnderlineSpan(), 0, misteriosLuminososString.length(), 0);
        misteriosLuminosos.setText(misteriosLuminososString);

        SpannableString letaniasString = new SpannableString(getText(R.string.letanias));
        letaniasString.setSpan(new UnderlineSpan(), 0, letaniasString.length(), 0);
        letanias.setText(letaniasString);

        return rootView;
    }

    @Override
    public void onStart() {
        // Sizes are applied here rather than in onCreateView, so a preference changed elsewhere
        // takes effect when the screen returns to the foreground.
        super.onStart();

        /*
        *   Modificamos el tamaño del texto en función a las preferencias de usuario
        */
        int tamanyoTextoNormal = Main_Activity.preferencias.getTamanyoTexto();
        // The three header lines get 5 sp more than normal text; for example, a preference of 16
        // gives body text 16 sp and headers 21 sp.
        int tamanyoTextoGrande = tamanyoTextoNormal + 5;

        // COMPLEX_UNIT_SP means the chosen size is still multiplied by the system font scale.
        ave.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoNormal);
        credo.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoNormal);
        gloria.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoNormal);
        letanias.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoNormal);
        misteriosDolorosos.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoNormal);
        misteriosGloriosos.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoNormal);
        misteriosGozosos.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoNormal);
        misteriosLuminosos.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoNormal);
        padreNuestro.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoNormal);
        textView100.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoNormal);
        textView101.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoNormal);
        textView102.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoNormal);
        textView103.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoNormal);
        textView104.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoNormal);
        textView105.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoNormal);
        textView106.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoNormal);
        textView107.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoNormal);
        textView108.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoNormal);
        textView109.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoNormal);
        textView110.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoNormal);
        textView111.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoNormal);
        textView112.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoNormal);
        textView113.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoNormal);

        // textView202 is the weekday label set in onCreateView, so it shares the larger header
        // size.
        textView200.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoGrande);
        textView201.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoGrande);
        textView202.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanyoTextoGrande);
    }

    @Override
    public void onClick(View v) {
        // Forwards the id without checking it, so any view registered with this listener reaches
        // the host unfiltered.
        mCallbacks.onFragmentRosarioBotonPulsado(v.getId());
    }
}
