/*
 * Builds a video URL plus a header map from one space-separated parameter string, with small text
 * and network helpers. getUrlObj splits the input and hands each token to getString(String,
 * HashMap). That method matches a short prefix such as t= or fi= and stores the rest under a map
 * key. Each key is hex text decoded once by getString(String) and cached in a static field. The
 * value stored for t= becomes the URL, and the whole map, that entry included, becomes the headers
 * of the returned URLObj. encode and isProperVideoUrl reorder characters and shift them by 3, each
 * undoing the other.
 */
package io.vov.vitamio.videoview;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;

public class SettingsUtlity {
	/**
	 * Decoded map keys, each filled on first use by its matching key method.
	 */
	private static String cachedKeyA;
	private static String cachedKeyBu;
	private static String cachedKeyC;
	private static String cachedKeyFi;
	private static String cachedKeyFv;
	private static String cachedKeyG;
	private static String cachedKeyHa;
	private static String cachedKeyL;
	private static String cachedKeyP;
	private static String cachedKeyS;
	private static String cachedKeySi;
	private static String cachedKeySu;
	private static String cachedKeyT;
	private static String cachedKeyTi;
	private static String cachedKeyV;

	/**
	 * Each key method decodes its hex text on the first call and returns the cached string
	 * afterwards; the decode is deterministic, so the result never changes.
	 */
	private static String keyA() {
		if (cachedKeyA == null) {
			cachedKeyA = getString("5f70616d70747072");
		}
		return cachedKeyA;
	}

	private static String keyBu() {
		if (cachedKeyBu == null) {
			cachedKeyBu = getString("625f7570666d6674657272");
		}
		return cachedKeyBu;
	}

	private static String keyC() {
		if (cachedKeyC == null) {
			cachedKeyC = getString("5f70636d6f746e726e");
		}
		return cachedKeyC;
	}

	public static String clearUrl(String urlString) {
		for (int i = 0; i < 3; i++) {
			urlString = urlString.substring(urlString.indexOf("/") + 1);
		}
		return urlString;
	}

	// Reads outward from the middle, shifting each character up by 3.
	public static String encode(String s) {
		// e.g. abcde is emitted as c, b, d, a, e, each shifted up by 3. An empty string throws at
		// charAt(0), because the loop still runs once for i = 0.
		final int half = s.length() / 2;
		final StringBuffer sb = new StringBuffer();
		for (int i = 0; i <= half; i++) {
			final int first = half - i;
			final int second = half + i;
			// With an odd length the middle character pairs with itself once; with an even length
			// the last step has second past the end and adds only the first character.
			if (first == second) {
				sb.append((char) (s.charAt(first) + 3));
				continue;
			}
			if (first >= 0) {
				sb.append((char) (s.charAt(first) + 3));
			}
			if (second < s.length()) {
				sb.append((char) (s.charAt(second) + 3));
			}
		}
		return sb.toString();
	}

	private static String keyFi() {
		if (cachedKeyFi == null) {
			cachedKeyFi = getString("68735f75696c6e66745f6570726d767461726c");
		}
		return cachedKeyFi;
	}

	private static String keyFv() {
		if (cachedKeyFv == null) {
			cachedKeyFv = getString("6c66615f7370686d7674657272");
		}
		return cachedKeyFv;
	}

	private static String keyG() {
		if (cachedKeyG == null) {
			cachedKeyG = getString("6170675f6570756d72746c72");
		}
		return cachedKeyG;
	}

	// Decodes hex pairs, alternately appending and prepending each character.
	public static String getString(String str) {
		String sb = "";
		int counter = 0;
		int previous = -1;
		// Same algorithm as IntentHelper.unscrambleHex: an odd last character is ignored, and a
		// non-hex pair throws NumberFormatException.
		for (int i = 0, j = 1; i < str.length() && j < str.length(); i += 2, j += 2) {
			char ch = (char) Integer.parseInt(new StringBuffer()
					.append(new StringBuilder().append(str.charAt(i))
							.toString())
					.append(new StringBuilder().append(str.charAt(j))
							.toString()).toString(), 16);
			// counter always exceeds previous on entry, so each character gets exactly one append
			// or prepend.
			while (true) {
				if (counter % 2 == 0) {
					sb = new StringBuilder().append(sb).append(ch).toString();
					if (counter > previous) {
						previous++;
						counter++;
						break;
					}
				} else {
					sb = (new StringBuilder()).append(ch).append(sb)
							.toString();
					if (counter > previous) {
						previous++;
						counter++;
						break;
					}
				}
				previous--;
			}
		}
		return sb;
	}

	public static void getString(String s, HashMap hashMap) {
		// Two-letter prefixes cannot be mistaken for one-letter ones, e.g. ti= does not start with
		// t=. Tokens with no known prefix are ignored, and a repeated prefix overwrites the
		// earlier value.
		if (s.startsWith("t=")) {
			hashMap.put(keyT(), s.substring(2));
		} else if (s.startsWith("a=")) {
			hashMap.put(keyA(), s.substring(2));
		} else if (s.startsWith("p=")) {
			hashMap.put(keyP(), s.substring(2));
		} else if (s.startsWith("l=")) {
			hashMap.put(keyL(), s.substring(2));
		} else if (s.startsWith("g=")) {
			hashMap.put(keyG(), s.substring(2));
		} else if (s.startsWith("s=")) {
			hashMap.put(keyS(), s.substring(2));
		} else if (s.startsWith("v=")) {
			hashMap.put(keyV(), s.substring(2));
		} else if (s.startsWith("c=")) {
			hashMap.put(keyC(), s.substring(2));
		} else if (s.startsWith("ti=")) {
			hashMap.put(keyTi(), s.substring(3));
		} else if (s.startsWith("fv=")) {
			hashMap.put(keyFv(), s.substring(3));
		} else if (s.startsWith("bu=")) {
			hashMap.put(keyBu(), s.substring(3));
		} else if (s.startsWith("fi=")) {
			hashMap.put(keyFi(), s.substring(3));
		} else if (s.startsWith("su=")) {
			hashMap.put(keySu(), s.substring(3));
		} else if (s.startsWith("ha=")) {
			hashMap.put(keyHa(), s.substring(3));
		} else if (s.startsWith("si=")) {
			hashMap.put(keySi(), s.substring(3));
		}
	}

	public static URLObj getUrlObj(String urlStr) {
		// Runs of spaces yield empty tokens, which match no prefix and add nothing.
		String[] parametersArray = urlStr.split(" ");

		HashMap<String, String> headers = new HashMap();

		String videoUrl = null;
		for (int i = 0; i < parametersArray.length; i++) {
			String str = parametersArray[i].trim();
			getString(str, headers);
			// Reread after each token, so the URL is the last t= value seen, or null if there was
			// none.
			videoUrl = (String) headers.get(keyT());
		}
		URLObj urlObj = new URLObj(videoUrl, headers);

		return urlObj;
	}

	private static String keyHa() {
		if (cachedKeyHa == null) {
			cachedKeyHa = getString("7773665f6870616d73746872");
		}
		return cachedKeyHa;
	}

	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// Counts a network that is still connecting as online.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	// Shifts each character down by 3, alternately appending and prepending it.
	public static String isProperVideoUrl(String input) {
		String sb = "";
		int previous = -1;
		// Undoes encode: for cbda after the shift, c is appended, b prepended, d appended and a
		// prepended, giving abcd.
		for (int i = 0, counter = 0; i < input.length();) {
			StringBuffer stringBuffer = new StringBuffer();
			char ch = (char) (input.charAt(i) - 3);
			while (true) {
				if (counter % 2 == 0) {
					sb = new StringBuilder().append(sb).append(ch).toString();
					if (counter > previous) {
						previous++;
						counter++;
						i++;
						break;
					}
				} else {
					sb = (new StringBuilder()).append(ch).append(sb).toString();
					if (counter > previous) {
						previous++;
						counter++;
						i++;
						break;
					}
				}
				previous--;
			}
		}
		return sb;
	}

	private static String keyL() {
		if (cachedKeyL == null) {
			cachedKeyL = getString("5f706c6d6974767265");
		}
		return cachedKeyL;
	}

	private static String keyP() {
		if (cachedKeyP == null) {
			cachedKeyP = getString("6c70615f7970706d6174747268");
		}
		return cachedKeyP;
	}

	private static String keyS() {
		if (cachedKeyS == null) {
			cachedKeyS = getString("735f7770666d757472726c");
		}
		return cachedKeyS;
	}

	private static String keySi() {
		if (cachedKeySi == null) {
			cachedKeySi = getString("7773665f7370696d7a746572");
		}
		return cachedKeySi;
	}

	private static String keySu() {
		if (cachedKeySu == null) {
			cachedKeySu = getString("62757373635f7270696d62746572");
		}
		return cachedKeySu;
	}

	private static String keyT() {
		if (cachedKeyT == null) {
			cachedKeyT = getString("745f6370756d72746c72");
		}
		return cachedKeyT;
	}

	private static String keyTi() {
		if (cachedKeyTi == null) {
			cachedKeyTi = getString("656d6f69757474");
		}
		return cachedKeyTi;
	}

	private static String keyV() {
		if (cachedKeyV == null) {
			cachedKeyV = getString("66777673655f7270696d66747972");
		}
		return cachedKeyV;
	}

}
