/*
 * Launches PromptActivity under Robolectric with an intent holding two names and an int extra. It
 * then prints whether the activity came up and is finishing, or which exception stopped it.
 */
package com.mimelor.lovemoney.popup;

import android.content.Intent;

import com.mimelor.lovemoney.model.Category;
import com.mimelor.lovemoney.service.AdTrackingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start (README): launches PromptActivity under Robolectric, the host, and prints what happened. */
@RunWith(RobolectricTestRunner.class)
public class PromptActivityStart {

	@Test
	public void start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromptActivity.class);
		intent.putExtra(Category.lastIndexOf(3, 84, ""), new String[]{"first", "second"});
		intent.putExtra(AdTrackingService.subSequence("", 4), 1);
		try {
			// setup() drives create, start and resume, so a failure in any of them lands in the
			// catch.
			PromptActivity activity = Robolectric.buildActivity(PromptActivity.class, intent).setup().get();
			System.out.println("PromptActivity started" + (activity.isFinishing() ? " and is finishing" : ""));
		} catch(RuntimeException e) {
			System.out.println("PromptActivity stopped: " + e);
			for(StackTraceElement frame : e.getStackTrace()) {
				// Only frames from the popup package are printed, so the output points at the
				// popup code where the start failed.
				if(frame.getClassName().startsWith("com.mimelor.lovemoney.popup.")) {
					System.out.println("\tat " + frame);
				}
			}
		}
	}
}
