/*
 * Standalone screen that hosts AboutFragment in its container, used on phones where the about page
 * is not shown as a dialog.
 */
package com.dalnono.videocollage.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalnono.videocollage.R;

import app.export.AboutFragment;

/**
 * The 'about the app' activity that used when the screen can't handle a two panes.
 */
public final class AboutActivity extends AppCompatActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		// After recreation, for example on rotation, the fragment manager restores the earlier
		// fragment, so a new one is added only when the container is empty.
		if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) == null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.fragmentContainer, new AboutFragment());
			transaction.commit();
		}
	}
}
