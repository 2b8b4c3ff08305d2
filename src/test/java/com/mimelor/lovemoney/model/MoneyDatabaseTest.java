/*
 * Robolectric tests of the guards MoneyDatabase keeps in front of its queries. Missing or empty
 * input gives null, an empty list or a count of zero, and never reaches the store.
 */
package com.mimelor.lovemoney.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The store's SQL is hidden; these are the guards that run before it.
@RunWith(RobolectricTestRunner.class)
public class MoneyDatabaseTest {
	private final MoneyDatabase database = MoneyDatabase.getInstance(RuntimeEnvironment.getApplication());

	@Test
	public void queryRecordByNameWithoutNameGivesNull() {
		// Null and the empty string are both treated as no name.
		assertNull(database.queryRecordByName(null));
		assertNull(database.queryRecordByName(""));
	}

	@Test
	public void queryRecordsByNamesWithoutNamesGivesEmptyList() {
		assertTrue(database.queryRecordsByNames(null).isEmpty());
		// A null array and an empty one both give an empty list, not null, so callers can iterate
		// the result directly.
		assertTrue(database.queryRecordsByNames(new String[0]).isEmpty());
	}

	@Test
	public void insertRecordsWithoutRecordsGivesZero() {
		assertEquals(0, database.insertRecords());
	}
}
