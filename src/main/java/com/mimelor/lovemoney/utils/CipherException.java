package com.mimelor.lovemoney.utils;

/** Unchecked failure of {@link CipherHelper}. */
public class CipherException extends RuntimeException {
	public CipherException(Throwable cause) {
		super(cause);
	}
}
