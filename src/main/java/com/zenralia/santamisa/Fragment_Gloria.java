/*
 * Shows the fragment_gloria layout and scales its two text views to the user's preferred text
 * size. The views are found when onCreateView inflates the layout, and onStart, which runs after
 * that, resizes them.
 */
package com.zenralia.santamisa;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Fragment_Gloria extends Main_Fragment {

    private TextView textView100, textView200;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);        
    }
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
        View rootView = inflater.inflate(R.layout.fragment_gloria, container, false);
                
        textView100 = (TextView) rootView.findViewById(R.id.textView100);        
        textView200 = (TextView) rootView.findViewById(R.id.textView200);
                
        return rootView;
    }
    
    @Override
    public void onStart()
    {
    	super.onStart();
    	
    	// Taken again on each start, so a changed preference shows when the screen comes back. The
    	// first view gets five sp more than the preference: a preference of 14 gives 19 sp and 14
    	// sp.
    	final int fontSize = Main_Activity.preferencias.getTamanyoTexto();
    	
		textView100.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize+5);		    		
		textView200.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize);		    		
    }
}
