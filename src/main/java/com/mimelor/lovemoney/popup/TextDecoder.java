package com.mimelor.lovemoney.popup;

public final class TextDecoder {
	// The project's strings stay hidden: the text is returned as given.
	public static String equals(int key, String encoded) {
		return encoded;
	}
}
