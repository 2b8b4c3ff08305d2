package com.mimelor.lovemoney;

public final class Ruku {
	// The project's strings stay hidden: the text is returned as given.
	public static String toString(String encoded, int key) {
		return encoded;
	}
}
