// Stand-in for the Baidu pay and sign-in SDK, a billing and sign-in service that is not rebuilt here.
// A payment request: its parameters in order, signed with the app key by MD5.
package com.baifubao.mpay.tools;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PayRequest {
	private final StringBuilder params = new StringBuilder();

	public void addParam(String name, Object value) {
		if (params.length() > 0) {
			params.append('&');
		}
		params.append(name).append('=').append(value);
	}

	/** The parameters as k=v&amp;..., then &amp;sign= their sign with the key. */
	public String genSignedUrlParamString(String key) {
		return params + "&sign=" + sign(params.toString(), key);
	}

	public static boolean isLegalSign(String sign, String content, String key) {
		return sign(content, key).equalsIgnoreCase(sign);
	}

	private static String sign(String content, String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5")
					.digest((content + key).getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
