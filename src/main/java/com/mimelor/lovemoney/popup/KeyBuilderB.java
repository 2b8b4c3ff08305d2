package com.mimelor.lovemoney.popup;

public final class KeyBuilderB {
	// The project's strings stay hidden: the text is returned as given.
	public static String copyValueOf(String encoded, int key, int step) {
		return encoded;
	}
}
