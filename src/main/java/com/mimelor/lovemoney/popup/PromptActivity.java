package com.mimelor.lovemoney.popup;

import android.app.Activity;
import android.os.Bundle;

/** The start: shows the ads named in its intent in an {@link AdPopupView}. */
public class PromptActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdPopupView view = new AdPopupView(this, this, getIntent());
		setContentView(view);
		view.startAutoFlip();
	}

	// The project's strings stay hidden: the text is returned as given.
	public static String regionMatches(String encoded, int key, int step) {
		return encoded;
	}
}
