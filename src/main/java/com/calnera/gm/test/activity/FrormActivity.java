/*
 * Hosts the screens in the R.id.main container, starting with HomeFragment, and decides what the
 * back key does at the root screen. onCreate reads the saved "first_time" flag into rated. When
 * the back stack is empty, a user without that flag gets a rating dialog, and every choice in it
 * closes the activity. A user with the flag must press back twice within two seconds to exit. The
 * dialog and the rating bar write the preferences that rated is loaded from on the next launch.
 */
package com.calnera.gm.test.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.calnera.gm.test.fragment.HomeFragment;
import com.calnera.gm.test.unit.AdsManager;
import com.calnera.gm.test.unit.AppUtils;
import com.calnera.gm.test.unit.PrefUtils;
import com.calnera.grammar.germantest.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import io.fabric.sdk.android.Fabric;

public class FrormActivity extends AppCompatActivity {
	/**
	 * Set by the first back press in confirmExit and cleared two seconds later by a posted
	 * Runnable; a second press while it is true exits.
	 */
	boolean exitTapped = false;
	/**
	 * Assigned only in onCreate, so preference writes made later in this session leave it
	 * unchanged; the activity finishes right after those writes anyway.
	 */
	private boolean rated;


	private void setupRatingBar(View dialogView) {
		SimpleRatingBar ratingBar = dialogView.findViewById(R.id.rateGGStore);
		ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(SimpleRatingBar ratingBar, float rating, boolean fromUser) {
				PrefUtils.savePrefBoolean(FrormActivity.this, "first_time", true);
				PrefUtils.savePrefBoolean(FrormActivity.this, "is_rating", true);
				// Only ratings above 4, such as 5, send the user to the store page; any lower
				// rating just shows a thank-you toast. Both branches finish the activity.
				if (rating > 4) {
					Toast.makeText(FrormActivity.this, "Rate us on Google play !", Toast.LENGTH_SHORT).show();
					FrormActivity.this.finish();
					AppUtils.openPlayStore(FrormActivity.this.getApplicationContext(), FrormActivity.this.getPackageName());
				} else {
					FrormActivity.this.finish();
					Toast.makeText(FrormActivity.this, "Thanks for your rating !", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void showHomeFragment() {
		try {
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentManager.beginTransaction().replace(R.id.main, HomeFragment.newInstance()).commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void confirmExit() {
		if (exitTapped) {
			// Goes to the superclass handler directly, because calling this class's onBackPressed
			// would land back in this method.
			super.onBackPressed();
		} else {
			exitTapped = true;
			Toast.makeText(this, "Double TAP to exit", Toast.LENGTH_SHORT).show();
			// The no-argument Handler posts to the calling thread's looper; 2000 ms is the window
			// in which the second tap counts.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					exitTapped = false;
				}
			}, 2000);
		}
	}

	@SuppressLint("ResourceAsColor")
	private void showRatingDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
		LayoutInflater inflater = getLayoutInflater();
		View mView = inflater.inflate(R.layout.discover_review, null);
		setupRatingBar(mView);
		builder.setView(mView);
		builder.setIcon(android.R.drawable.stat_sys_warning);
		builder.setTitle("Rating !");
		builder.setNegativeButton("NEVER", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// NEVER stores first_time so later launches skip this dialog; LATER finishes
				// without saving anything, so the dialog returns next time.
				PrefUtils.savePrefBoolean(FrormActivity.this, "first_time", true);
				FrormActivity.this.finish();
			}
		});
		builder.setPositiveButton("LATER ", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				FrormActivity.this.finish();
			}
		});
		if (builder != null) {
			builder.show();
		}
	}

	@Override
	public void onBackPressed() {
		try {
			FragmentManager fragmentManager = getSupportFragmentManager();
			// Back runs the exit or rating logic only at the root screen; otherwise it pops the
			// top added fragment.
			if (fragmentManager.getBackStackEntryCount() == 0) {
				if (rated) {
					confirmExit();
				} else {
					showRatingDialog();
				}
			} else {
				fragmentManager.popBackStack();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fabric.with(this, new Crashlytics());
		AdsManager.getInstance(this).loadAd(this);
		rated = PrefUtils.getPrefBoolean(this, "first_time", false);
		setContentView(R.layout.activity_form);
		ButterKnife.bind(this);
		showHomeFragment();
	}
}
