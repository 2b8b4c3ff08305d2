package com.mimelor.lovemoney.service;

public final class StringDecoderD {
	// The project's strings stay hidden: the text is returned as given.
	public static String substring(int key, int step, String encoded) {
		return encoded;
	}
}
