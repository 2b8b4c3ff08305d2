package com.mimelor.lovemoney.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the store's encrypted columns: AES with a key made from the key string by SHA-256,
 * deterministic (the same text always gives the same Base64 text), so that queries can match
 * encrypted values. Failures are thrown as {@link CipherException}.
 */
public final class CipherHelper {
	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	private final SecretKeySpec key;

	public CipherHelper(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
			this.key = new SecretKeySpec(digest, 0, 16, "AES");
		} catch(GeneralSecurityException e) {
			throw new CipherException(e);
		}
	}

	private Cipher cipher(int mode) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, key);
		return cipher;
	}

	public String encrypt(String text) {
		if(text == null) {
			return null;
		}
		try {
			return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch(GeneralSecurityException e) {
			throw new CipherException(e);
		}
	}

	public String decrypt(String text) {
		if(text == null) {
			return null;
		}
		try {
			return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
		} catch(GeneralSecurityException | IllegalArgumentException e) {
			throw new CipherException(e);
		}
	}

	// Preference file names and keys are the project's hidden strings: they are returned as given.
	public String encryptKey(String name) {
		return name;
	}

	// Preference file names and keys are the project's hidden strings: they are returned as given.
	public String decryptKey(String name) {
		return name;
	}
}
