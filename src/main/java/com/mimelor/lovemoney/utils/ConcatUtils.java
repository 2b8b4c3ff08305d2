package com.mimelor.lovemoney.utils;

public final class ConcatUtils {
	// The project's strings stay hidden: the text is returned as given.
	public static String concat(String encoded, int key, int step) {
		return encoded;
	}
}
