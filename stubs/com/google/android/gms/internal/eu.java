// Stand-in for the mobile ads SDK's internal class "eu" (obfuscated build): this device's
// test-device id, the uppercase MD5 hex of its ANDROID_ID.
package com.google.android.gms.internal;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.ads.AdRequest;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class eu {

	private eu() {
	}

	/** Without an ANDROID_ID (as on an emulator) this is AdRequest.DEVICE_ID_EMULATOR. */
	public static String a(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (androidId == null) {
			return AdRequest.DEVICE_ID_EMULATOR;
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5")
					.digest(androidId.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				hex.append(String.format("%02X", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			return AdRequest.DEVICE_ID_EMULATOR;
		}
	}
}
