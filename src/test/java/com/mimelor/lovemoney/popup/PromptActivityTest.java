/*
 * Checks that an intent without the names extra makes the popup finish its activity at once. It
 * then runs the rest of the lifecycle to destroy, so teardown of a finishing activity is exercised
 * too.
 */
package com.mimelor.lovemoney.popup;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PromptActivityTest {

	@Test
	public void popupWithoutNamesFinishesItsActivity() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromptActivity.class);
		ActivityController<PromptActivity> controller = Robolectric.buildActivity(PromptActivity.class, intent).setup();
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
	}
}
