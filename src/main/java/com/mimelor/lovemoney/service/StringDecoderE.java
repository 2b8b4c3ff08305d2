/*
 * Stand-in: the real service reports ad clicks to the ad network, an outside ad service
 * that is not rebuilt here. Like AdTrackingService, it takes its start and stops itself.
 */
package com.mimelor.lovemoney.service;

public class StringDecoderE extends AdTrackingService {

	// The project's strings stay hidden: the text is returned as given.
	public static String insert(int key, String encoded) {
		return encoded;
	}
}
