/*
 * A full-screen picker of fourteen tappable text views that records one choice in the default
 * SharedPreferences. Each of the first thirteen writes its own number, 1 to 13, to the single key
 * prank_11, so the last tap overwrites any earlier one; the fourteenth opens
 * HelpTODevelopersActivity instead. The SharedPreferences handle is kept in a static Global field,
 * which onClick writes through after onCreate assigns it. An interstitial is requested on create,
 * on restart, on back, and after the first two choices, through loadAds. A banner is added only
 * when a network is available.
 */
package com.brarelia.call.led.digital.clock;

import adnetwork.HelpTODevelopersActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Digital_Clock_Date extends Activity implements View.OnClickListener
{
	/**
	 * One view per layout id date1 to date14. This activity handles clicks for all of them.
	 */
	TextView final_date1,final_date2,final_date3,final_date4,final_date5,final_date6,final_date7,final_date8,
	final_date9,final_date10,final_date11,final_date12,final_date13,final_date14;
	/**
	 * Built in onCreate and reused by each loadAds call. The same adRequest1 is sent every time.
	 */
	InterstitialAd interstitialAds;
	AdRequest adRequest1;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, or Android throws; the
		// full-screen flag hides the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.digital_clock_date);
		
		interstitialAds = new InterstitialAd(this);
	    interstitialAds.setAdUnitId(Global.interstial);
		adRequest1 = new AdRequest.Builder().build();
		// The interstitial is created before this call, because loadAds dereferences both ad
		// fields.
		loadAds();
		
		try
		{
			// Banner setup runs only when a network is reported. Any exception inside it is caught
			// and ignored, so the view lookups below still happen.
			if (Global.isNetworkConnected(getApplicationContext()))
	        {
	        	// BANNER ADS 
				AdView mAdView = new AdView(getApplicationContext());
				mAdView.setAdUnitId(Global.banner1);			
				mAdView.setAdSize(AdSize.BANNER);					
				// Add the AdView to the view hierarchy. The view will have no size
				// until the ad is loaded.
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.mainLayout1);	 
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layout.addView(mAdView, params);		
							
				// Start loading the ad in the background.
				mAdView.loadAd(new AdRequest.Builder().build());
	        }			
		}
		catch(Exception e)
		{
			
		}
	
		// This sets the shared Global handle that onClick writes through. It must be assigned
		// before any tap is handled, which holds because taps arrive only after onCreate.
		Global.spref_prank_call = PreferenceManager.getDefaultSharedPreferences(this);
		
		final_date1 = (TextView)findViewById(R.id.date1);
		final_date2 = (TextView)findViewById(R.id.date2);
		final_date3 = (TextView)findViewById(R.id.date3);
		final_date4 = (TextView)findViewById(R.id.date4); 
		final_date5 = (TextView)findViewById(R.id.date5); 
		final_date6 = (TextView)findViewById(R.id.date6);
		final_date7 = (TextView)findViewById(R.id.date7); 
		final_date8 = (TextView)findViewById(R.id.date8);
		final_date9 = (TextView)findViewById(R.id.date9);
		final_date10 = (TextView)findViewById(R.id.date10);
		final_date11 = (TextView)findViewById(R.id.date11);
		final_date12 = (TextView)findViewById(R.id.date12);
		final_date13 = (TextView)findViewById(R.id.date13);
		final_date14 = (TextView)findViewById(R.id.date14);
		
	 
		// All fourteen views route to onClick, which tells them apart by view id.
		final_date1.setOnClickListener(this);
		final_date2.setOnClickListener(this);
		final_date3.setOnClickListener(this);
		final_date4.setOnClickListener(this);
		final_date5.setOnClickListener(this);
		final_date6.setOnClickListener(this);
		final_date7.setOnClickListener(this);
		final_date8.setOnClickListener(this);
		final_date9.setOnClickListener(this);
		final_date10.setOnClickListener(this);
		final_date11.setOnClickListener(this);
		final_date12.setOnClickListener(this);
		final_date13.setOnClickListener(this);
		final_date14.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) 
	{
              // The view's id selects the value stored. For example, tapping date5 writes 5 to
              // prank_11, and a later tap on date2 replaces it with 2. commit writes
              // synchronously; its success result is ignored and the toast appears regardless.
              if(v.getId() == R.id.date1)
              {
            	  SharedPreferences.Editor e1 = Global.spref_prank_call.edit();
            	  e1.putInt("prank_11",1);
            	  e1.commit();
            	  Toast.makeText(getApplicationContext(), "Change Successfully ! ! !", Toast.LENGTH_SHORT).show();
            	  // Only the date1 and date2 choices also request an interstitial; date3 to date13
            	  // just save and show the toast.
            	  loadAds();
              }
              else if(v.getId() == R.id.date2)
              {
              	  SharedPreferences.Editor e2 = Global.spref_prank_call.edit();
              	  e2.putInt("prank_11",2);
              	  e2.commit();
              	  Toast.makeText(getApplicationContext(), "Change Successfully ! ! !", Toast.LENGTH_SHORT).show();	
              	  loadAds();
              }
              else if(v.getId() == R.id.date3)
              {
            	  SharedPreferences.Editor e3 = Global.spref_prank_call.edit();
                	e3.putInt("prank_11",3);
                	e3.commit();
                	Toast.makeText(getApplicationContext(), "Change Successfully ! ! !", Toast.LENGTH_SHORT).show();
              }
              else if(v.getId() == R.id.date4)
              {
            	  SharedPreferences.Editor e4 = Global.spref_prank_call.edit();
              		e4.putInt("prank_11",4);
              		e4.commit();
              		Toast.makeText(getApplicationContext(), "Change Successfully ! ! !", Toast.LENGTH_SHORT).show(); 
              }
              else if(v.getId() == R.id.date5)
              {
            	  SharedPreferences.Editor e5 = Global.spref_prank_call.edit();
              	  e5.putInt("prank_11",5);
              	  e5.commit();
              	  Toast.makeText(getApplicationContext(), "Change Successfully ! ! !", Toast.LENGTH_SHORT).show(); 
              }
              else if(v.getId() == R.id.date6)
              {
            	  SharedPreferences.Editor e6 = Global.spref_prank_call.edit();
              	  e6.putInt("prank_11",6);
              	  e6.commit();
              	  Toast.makeText(getApplicationContext(), "Change Successfully ! ! !", Toast.LENGTH_SHORT).show();
              }
              else if(v.getId() == R.id.date7)
              {
            	  SharedPreferences.Editor e7 = Global.spref_prank_call.edit();
              	  e7.putInt("prank_11",7);
              	  e7.commit();
              	  Toast.makeText(getApplicationContext(), "Change Successfully ! ! !", Toast.LENGTH_SHORT).show();
              }
              else if(v.getId() == R.id.date8)
              {
            	  SharedPreferences.Editor e8 = Global.spref_prank_call.edit();
              	  e8.putInt("prank_11",8);
              	  e8.commit();
              	  Toast.makeText(getApplicationContext(), "Change Successfully ! ! !", Toast.LENGTH_SHORT).show(); 
              }
              
              else if(v.getId() == R.id.date9)
              {
            	  SharedPreferences.Editor e9 = Global.spref_prank_call.edit();
              	  e9.putInt("prank_11",9);
              	  e9.commit();
              	  Toast.makeText(getApplicationContext(), "Change Successfully ! ! !", Toast.LENGTH_SHORT).show();
              }
              
              else if(v.getId() == R.id.date10)
              {
            	  SharedPreferences.Editor e10 = Global.spref_prank_call.edit();
              	  e10.putInt("prank_11",10);
              	  e10.commit();
              	  Toast.makeText(getApplicationContext(), "Change Successfully ! ! !", Toast.LENGTH_SHORT).show();
              }            
              else if(v.getId() == R.id.date11)
              {
            	  SharedPreferences.Editor e11 = Global.spref_prank_call.edit();
              	  e11.putInt("prank_11",11);
              	  e11.commit();
              	  Toast.makeText(getApplicationContext(), "Change Successfully ! ! !", Toast.LENGTH_SHORT).show();
              }
              
              else if(v.getId() == R.id.date12)
              {
            	  SharedPreferences.Editor e12 = Global.spref_prank_call.edit();
              	  e12.putInt("prank_11",12);
              	  e12.commit();
              	  Toast.makeText(getApplicationContext(), "Change Successfully ! ! !", Toast.LENGTH_SHORT).show();
              }
              
              else if(v.getId() == R.id.date13)
              {
            	  SharedPreferences.Editor e13 = Global.spref_prank_call.edit();
              	  e13.putInt("prank_11",13);
              	  e13.commit();
              	  Toast.makeText(getApplicationContext(), "Change Successfully ! ! !", Toast.LENGTH_SHORT).show();
              }
              else if(v.getId() == R.id.date14)
              {
              	// The last view stores nothing and opens HelpTODevelopersActivity.
              	Intent i= new Intent(this, HelpTODevelopersActivity.class);
    			startActivity(i);
              }
	}
	
	/**
	 * A load is requested with the shared request, and the interstitial is shown only if isLoaded
	 * is already true at that moment. Otherwise the call shows nothing.
	 */
	public void loadAds()
	{
		interstitialAds.loadAd(adRequest1);
	    if (interstitialAds.isLoaded()) 
	    {
	      interstitialAds.show();
	    }
	}
	@Override
	protected void onRestart() 
	{
		super.onRestart();
		// Coming back to this screen from another activity also requests an interstitial.
		loadAds();
	}

	@Override
	public void onBackPressed() 
	{
		// super.onBackPressed runs first, so the ad request is made while this activity is already
		// finishing.
		super.onBackPressed();
		loadAds();
	}
}
