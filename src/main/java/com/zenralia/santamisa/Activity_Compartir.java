package com.zenralia.santamisa;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Una clase que muestra la opción que tiene el usuario para
 * Recomendar la aplicación mediante sms, email o usando una
 * red social.
 */
public class Activity_Compartir extends FragmentActivity{
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Compruebo la preferencia elegida por el usuario. Como no es hija de Main_Activity
        setTheme(Main_Activity.preferencias.getTema());
        // This must stay after setTheme, because the theme only affects views inflated later.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compartir);
        //Si el dispositivo no posee telefonia
        if(!getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)){
            //Oculto botón enviar mensaje de texto
            findViewById(R.id.button1).setVisibility(View.GONE);
        }
    }
    
    /**
     * This one handler serves all three buttons, and any other id does nothing. shareBody and
     * titulo are declared in earlier cases and reused in later ones because all cases share one
     * scope. Each case assigns them before use.
     */
    public void onBtnClicked(View vista){
        switch (vista.getId()){
            case R.id.button1: //Envia sms
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                String shareBody = getString(R.string.mensajeSMS);
                sendIntent.putExtra("sms_body", shareBody);
                // No recipient is set, so only the message body is passed to the messaging app.
                sendIntent.setType("vnd.android-dir/mms-sms");
                startActivity(sendIntent);
                break;

            case R.id.button2: //Envia mail
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // This MIME type limits the chooser to apps that handle email.
                emailIntent.setType("message/rfc822");
                shareBody = getString(R.string.mensajeBody);
                String titulo = getString(R.string.shareVia);
                emailIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(emailIntent,titulo));
                break;

            case R.id.button3: //Comparte en red social
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                // Plain text lets any app that shares text appear in the chooser.
                sharingIntent.setType("text/plain");
                shareBody = getString(R.string.mensajeBody);
                titulo = getString(R.string.shareVia);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent,
                                titulo));
                break;
        }
    }
    
}
