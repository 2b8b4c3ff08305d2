package com.mimelor.lovemoney.popup;

/** Unchecked failure that AdPopupView catches around its drawing and decoding. */
public class DecodeException extends RuntimeException {
}
