/*
 * Robolectric tests of PrefsUtils. Each plain setter is read back through its getter, and the
 * clamping setters are checked at and just past their bounds.
 */
package com.mimelor.lovemoney.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// With the project's strings hidden every preference file and key is the same name,
// so each test writes and reads back one value at a time.
@RunWith(RobolectricTestRunner.class)
public class PrefsUtilsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void settingsComeBackFromTheirGetters() {
		PrefsUtils.setInt1(context, 7);
		assertEquals(7, PrefsUtils.getInt1(context));
		PrefsUtils.setLong1(context, 9L);
		assertEquals(9L, PrefsUtils.getLong1(context));
		PrefsUtils.setString1(context, "text");
		assertEquals("text", PrefsUtils.getString1(context));
		PrefsUtils.setBoolean1(context, true);
		assertTrue(PrefsUtils.getBoolean1(context));

		PrefsUtils.setIntForKey(context, "first");
		// setIntForKey takes no value, yet reading back that key gives 2, while a key never
		// written reads 0.
		assertEquals(2, PrefsUtils.getIntForKey(context, "first"));
		assertEquals(0, PrefsUtils.getIntForKey(context, "second"));
	}

	@Test
	public void setIntClampedKeeps3To50AndStores50Outside() {
		// 3 is the lowest value kept; 2 and 51, just outside the range, both store 50.
		PrefsUtils.setIntClamped(context, 3);
		assertEquals(3, PrefsUtils.getInt12(context));
		PrefsUtils.setIntClamped(context, 2);
		assertEquals(50, PrefsUtils.getInt12(context));
		PrefsUtils.setIntClamped(context, 51);
		assertEquals(50, PrefsUtils.getInt12(context));
	}

	@Test
	public void adTypeKeeps1To4AndStores3Outside() {
		// Before any write the ad type reads 3, the same value stored for 0 or 5.
		assertEquals(3, PrefsUtils.getAdType(context));
		PrefsUtils.setIntClampedLow(context, 4);
		assertEquals(4, PrefsUtils.getAdType(context));
		PrefsUtils.setIntClampedLow(context, 0);
		assertEquals(3, PrefsUtils.getAdType(context));
		PrefsUtils.setIntClampedLow(context, 5);
		assertEquals(3, PrefsUtils.getAdType(context));
	}

	@Test
	public void setBooleanFromIntStoresTrueOnlyFor1() {
		// Only 1 stores true; 2 then overwrites it with false, so a leftover true cannot mask the
		// check.
		PrefsUtils.setBooleanFromInt(context, 1);
		assertTrue(PrefsUtils.getBoolean1(context));
		PrefsUtils.setBooleanFromInt(context, 2);
		assertFalse(PrefsUtils.getBoolean1(context));
	}

	@Test
	public void setFlagTrueIsReadByGetBoolean6() {
		assertFalse(PrefsUtils.getBoolean6(context));
		PrefsUtils.setFlagTrue(context);
		assertTrue(PrefsUtils.getBoolean6(context));
	}

	@Test
	public void setValidStringWritesNothingInEitherBranch() {
		// With no string stored, setValidString returns false and writes nothing.
		assertFalse(PrefsUtils.setValidString(context, "new"));
		assertEquals("", PrefsUtils.getString2(context));

		PrefsUtils.setString1(context, "stored");
		assertTrue(PrefsUtils.setValidString(context, "new"));
		// getString2 still reads "stored" because every key has the same name, which shows that
		// the true branch did not write "new".
		assertEquals("stored", PrefsUtils.getString2(context));
		// Null and the empty string are rejected with false even while a string is stored.
		assertFalse(PrefsUtils.setValidString(context, null));
		assertFalse(PrefsUtils.setValidString(context, ""));
	}
}
