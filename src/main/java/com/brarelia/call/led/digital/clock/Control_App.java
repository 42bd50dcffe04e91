/*
 * A settings screen built from an XML preference resource, with an ads layout whose container
 * receives a banner. Five toggle preferences share one change listener, which copies each new
 * boolean into the default SharedPreferences under a matching prank_N key. Other preferences open
 * a share chooser, the developer page, the store page, or a colour picker that stores the chosen
 * colour as an int. The screen exposes its preference objects and the SharedPreferences handle
 * through static Global fields. An interstitial is requested in onCreate, and again after some
 * actions, through loadAds.
 */
package com.brarelia.call.led.digital.clock;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Control_App extends PreferenceActivity 
{
	/**
	 * Created once in onCreate; adRequest1 is also built once there, and every loadAds call sends
	 * that same request again.
	 */
	InterstitialAd interstitialAds;
	AdRequest adRequest1;
	/**
	 * One listener serves the five toggles: key prank_string_N is written as prank_N. Returning
	 * true lets the preference keep its new value, and returning false rejects it.
	 */
	private Preference.OnPreferenceChangeListener prefChangeListener =new Preference.OnPreferenceChangeListener()
	{
		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue)
		{
			if("prank_string_1".equals(preference.getKey()))
			{
				
				// The cast assumes a two-state preference whose new value is a Boolean; any other
				// value type throws ClassCastException.
				boolean value=(Boolean)newValue;
				SharedPreferences.Editor e=Global.spref_prank_call.edit();
				e.putBoolean("prank_1",value);
				e.commit();
			}
			else if("prank_string_2".equals(preference.getKey()))
			{
			
				boolean value=(Boolean)newValue;
				SharedPreferences.Editor e=Global.spref_prank_call.edit();
				e.putBoolean("prank_2",value);
				e.commit();
				// Only this toggle also starts an interstitial request when it changes.
				loadAds();
			}
			else if("prank_string_3".equals(preference.getKey()))
			{
				
				boolean value=(Boolean)newValue;
				SharedPreferences.Editor e=Global.spref_prank_call.edit();
				e.putBoolean("prank_3",value);
				e.commit();	
			}
			else if("prank_string_4".equals(preference.getKey()))
			{
			
				boolean value=(Boolean)newValue;
				SharedPreferences.Editor e=Global.spref_prank_call.edit();
				e.putBoolean("prank_4",value);
				e.commit();
			}
			else if("prank_string_5".equals(preference.getKey()))
			{
			
				boolean value=(Boolean)newValue;
				SharedPreferences.Editor e=Global.spref_prank_call.edit();
				e.putBoolean("prank_5",value);
				e.commit();
			}
			else
			{
				// Any other key falls through here, so the change is refused and nothing is
				// written.
				return false;
			}
			return true;
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);					
		// Preference items come from setting_xml_file; the ads layout supplies mainLayout1, which
		// holds the banner.
		addPreferencesFromResource(R.xml.setting_xml_file);
		setContentView(R.layout.ads);
		// This must happen before loadAds on the next line runs, because loadAds uses
		// interstitialAds and adRequest1.
		interstitialAds = new InterstitialAd(this);
	    interstitialAds.setAdUnitId(Global.interstial);
		adRequest1 = new AdRequest.Builder().build();
		loadAds();
		try
		{
			// A banner is added only while a network is available. Any exception thrown while
			// building or attaching it is caught and ignored, so the preference wiring below still
			// runs.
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
        
        // findPreference returns null for a key that is not in the XML, and the listener call
        // would then throw. Each of these keys therefore has to exist in setting_xml_file.
        Global.pref1=findPreference("prank_string_1");
        Global.pref1.setOnPreferenceChangeListener(prefChangeListener);
        Global.pref2=findPreference("prank_string_2");
        Global.pref2.setOnPreferenceChangeListener(prefChangeListener);
        Global.pref3=findPreference("prank_string_3");
        Global.pref3.setOnPreferenceChangeListener(prefChangeListener);        
        Global.pref4=findPreference("prank_string_4");
        Global.pref4.setOnPreferenceChangeListener(prefChangeListener);
        Global.pref5=findPreference("prank_string_5");
        Global.pref5.setOnPreferenceChangeListener(prefChangeListener);
        // This is assigned after the listeners are attached. That works because they fire only on
        // later user changes, after onCreate has finished.
        Global.spref_prank_call = PreferenceManager.getDefaultSharedPreferences(this);
        
        // Field and key numbers differ here: pref8 holds prank_string_7, and further down pref7
        // holds prank_string_8.
        Global.pref8=findPreference("prank_string_7");
        Global.pref8.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() 
		{
			
			@Override
			public boolean onPreferenceClick(Preference preference) 
			{
				Intent s = new Intent(android.content.Intent.ACTION_SEND);
				s.setType("text/plain");
				// The shared text is a dash and the app name, then a new line, then a store
				// details URL for this package in parentheses.
				s.putExtra(Intent.EXTRA_TEXT, "-"+getApplicationContext().getResources().getString(R.string.app_name)+"\n" + "(https://play.google.com/store/apps/details?id="+getPackageName()+")");
				startActivity(Intent.createChooser(s,getApplicationContext().getResources().getString(R.string.app_name)));
				// Returning false leaves the click unconsumed, so the preference's default click
				// handling still runs. The other click listeners below do the same.
				return false;
					
			}
		});
        
        Global.pref6=findPreference("prank_string_6");
        Global.pref6.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() 
		{
			
			@Override
			public boolean onPreferenceClick(Preference preference) 
			{
				// If no installed app can view Global.dev_link, the ActivityNotFoundException is
				// caught and shown as a toast.
				Intent more = new Intent(Intent.ACTION_VIEW, Uri.parse(Global.dev_link));
				try
				{
					startActivity(more);
				}
				catch (ActivityNotFoundException e) 
				{
					Toast.makeText(Control_App.this, "You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG).show();
				}
				return false;
			}
		});
        
        Global.pref7=findPreference("prank_string_8");       
        Global.pref7.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() 
			{
				
				@Override
				public boolean onPreferenceClick(Preference preference) 
				{
					// The market scheme needs an app that handles it; without one, the toast below
					// appears instead of a crash.
					Uri uri = Uri.parse("market://details?id="+getPackageName());
				    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				    try 
				    {
				        startActivity(myAppLinkToMarket);
				    } 
				    catch (ActivityNotFoundException e) 
				    {
				        Toast.makeText(Control_App.this, 
				                "You don't have Google Play installed", Toast.LENGTH_LONG).show();
				    }
					return false;
				}
			});
        
        Global.pref9=findPreference("prank_string_9");        
        Global.pref9.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() 
			{
				
				@Override
				public boolean onPreferenceClick(Preference preference) 
				{
					color_of_clock();
					return false;
				}
			});
        
        Global.pref10=findPreference("prank_string_10");        
        Global.pref10.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() 
			{
				
				@Override
				public boolean onPreferenceClick(Preference preference) 
				{
					color_of_background();
					return false;
				}
			});
        
	}
	/**
	 * The picker always opens at green, not at the stored colour. OK stores the picked int colour
	 * under prank_20 and requests an interstitial, while Cancel writes nothing.
	 */
	protected void color_of_background() 
	{
		int colorclock= Color.GREEN;
	      AmbilWarnaDialog dialog1 = new AmbilWarnaDialog(Control_App.this, colorclock,new AmbilWarnaDialog.OnAmbilWarnaListener() 
		  {
		        @Override
		        public void onOk(AmbilWarnaDialog dialog, int color) 
		        {
		        	SharedPreferences.Editor e=Global.spref_prank_call.edit();
					e.putInt("prank_20", color);		
					e.commit();	
					loadAds();
		        }
                 
		        @Override
		        public void onCancel(AmbilWarnaDialog dialog) {
		                // cancel was selected by the user
		        }
                 
		});
		dialog1.show();
	}

	/**
	 * This matches color_of_background but writes to prank_19.
	 */
	protected void color_of_clock() 
	{
			int colorclock= Color.GREEN;
		      AmbilWarnaDialog dialog1 = new AmbilWarnaDialog(Control_App.this, colorclock,new AmbilWarnaDialog.OnAmbilWarnaListener() 
			  {
			        @Override
			        public void onOk(AmbilWarnaDialog dialog, int color) 
			        {
			        	SharedPreferences.Editor e=Global.spref_prank_call.edit();
						e.putInt("prank_19", color);		
						e.commit();	
						loadAds();
			        }
	                 
			        @Override
			        public void onCancel(AmbilWarnaDialog dialog) {
			                // cancel was selected by the user
			        }
	                 
			});
			dialog1.show();		
	}
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		// super.onBackPressed runs first, so the ad request is made while the screen is already
		// closing.
		loadAds();
	}
	
	/**
	 * The interstitial is shown only if isLoaded reports true right after the load request;
	 * otherwise the call just starts a load and shows nothing this time.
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
	}
}
