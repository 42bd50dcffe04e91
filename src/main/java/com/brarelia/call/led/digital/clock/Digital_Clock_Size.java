/*
 * Settings screen for the clock size. A seek bar from 0 to 30 writes its value to preference
 * "prank_10" on each move, and the wallpaper reads it on its next frame and adds 60. The screen
 * also adds a banner when a network is reported, and sets up an interstitial that loadAds requests
 * on create, on releasing the bar, on back and on restart.
 */
package com.brarelia.call.led.digital.clock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Digital_Clock_Size extends Activity {
	SeekBar seek_clock_size;
	TextView text_clock_size;
	TextView text_clock_size_10;

	
	
	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


			// The window feature has to be requested before setContentView, which follows.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.digital_clock_size);
		
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Global.interstial);
		adRequest1 = new AdRequest.Builder().build();
		loadAds();
		
		// The banner is added only when Global reports a network, and any exception while building
		// it is dropped so the screen still opens.
		try {
			if (Global.isNetworkConnected(getApplicationContext())) {
				AdView mAdView = new AdView(getApplicationContext());
				mAdView.setAdUnitId(Global.banner1);
				mAdView.setAdSize(AdSize.BANNER);
				RelativeLayout mLayout = (RelativeLayout) findViewById(R.id.mainLayout1);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				mLayout.addView(mAdView, params);
				AdRequest adRequests = new AdRequest.Builder().build();
				mAdView.loadAd(adRequests);
			}
		} catch (Exception e) {
		}

		Global.spref_prank_call = PreferenceManager.getDefaultSharedPreferences(this);
		text_clock_size_10 = (TextView) findViewById(R.id.text_clock_size_10);
		seek_clock_size = (SeekBar) findViewById(R.id.seek_clock_size);
		seek_clock_size.setMax(30);
		
		// Progress is set before the listener is attached, so restoring the saved value writes
		// nothing back.
		seek_clock_size.setProgress(Global.spref_prank_call.getInt(
				"prank_10", 30));
		text_clock_size_10.setText(""
				+ Global.spref_prank_call.getInt("prank_10",
						30));
	
		seek_clock_size
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						loadAds();
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Every change, from touch or otherwise, is stored at once with a
						// synchronous commit.
						SharedPreferences.Editor editor = Global.spref_prank_call
								.edit();
						editor.putInt("prank_10",
								progress);
						editor.commit();
						
						text_clock_size_10.setText("" + progress);
					}
				});

		

	}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		loadAds();
	}
	
	
	InterstitialAd interstitialAds;
	AdRequest adRequest1;

	/**
	 * Requests a new interstitial and shows one only if isLoaded already reports a finished load,
	 * so any ad shown comes from an earlier request, not this one.
	 */
	public void loadAds() {

		interstitialAds.loadAd(adRequest1);

		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		loadAds();
	}
	
}
