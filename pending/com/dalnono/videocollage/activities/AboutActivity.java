package com.dalnono.videocollage.activities;

import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.dalnono.videocollage.R;

import app.core.g_2;

import app.export.AboutFragment;

/**
 * The 'about the app' activity that used when the screen can't handle a two panes.
 */
public final class AboutActivity extends g_2 {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		// Only on first creation: after recreation the fragment manager restores the fragment, and
		// adding it again would stack a second copy.
		if (r().findFragmentById(R.id.fragmentContainer) == null) {
			FragmentManager fragmentManager = r();
			BackStackRecord transaction = new BackStackRecord(fragmentManager);
			transaction.b(R.id.fragmentContainer, new AboutFragment());
			transaction.d();
		}
	}
}
