/*
 * Two string conversions: full-width ASCII forms to their half-width equivalents, and Java-style
 * backslash escapes to the characters they stand for.
 */
package com.ixrivo.szlife.util;

import java.util.ArrayList;

public class StringConverter {

	private static ArrayList pool = new ArrayList();

	public static String toHalfWidth(String fullWidth) {
		// A null input throws NullPointerException.
		char[] c = fullWidth.toCharArray();
		for (int i = 0; i < c.length; i++) {
			
			// 12288 is U+3000, the ideographic space, mapped to an ASCII space.
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}

			// 65281-65374 (U+FF01-U+FF5E) sit exactly 65248 above ASCII 33-126, so full-width A
			// (65313) becomes 65; other characters pass unchanged.
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}

	public static String unescapeUnicode(String s) {
		
		int len = s.length();
		StringBuffer sb = new StringBuffer(len);
		for (int i = 0; i < len;) {
			char aChar = s.charAt(i++);
			if (aChar == '\\') {
				// A backslash as the last character, or fewer than four hex digits after
				// backslash-u, makes charAt throw StringIndexOutOfBoundsException.
				aChar = s.charAt(i++);
				if (aChar == 'u') {
					// Read the xxxx
					int value = 0;
					for (int j = 0; j < 4; j++) {
						aChar = s.charAt(i++);
						switch (aChar) {
						case '0':
						case '1':
						case '2':
						case '3':
						case '4':
						case '5':
						case '6':
						case '7':
						case '8':
						case '9':
							// Each hex digit shifts in four bits: for backslash-u 0041 the value
							// goes 0, 0, 4, then 4*16+1 = 65, which is 'A'.
							value = (value << 4) + aChar - '0';
							break;
						case 'a':
						case 'b':
						case 'c':
						case 'd':
						case 'e':
						case 'f':
							value = (value << 4) + 10 + aChar - 'a';
							break;
						case 'A':
						case 'B':
						case 'C':
						case 'D':
						case 'E':
						case 'F':
							value = (value << 4) + 10 + aChar - 'A';
							break;
						default:
							throw new IllegalArgumentException(
									"Malformed   \\uxxxx   encoding.");
						}
					}
					sb.append((char) value);
				} else {
					// Only t, r, n and f get special meaning; any other escaped character, such as
					// a second backslash or a quote, is kept without its backslash.
					if (aChar == 't')
						aChar = '\t';
					else if (aChar == 'r')
						aChar = '\r';
					else if (aChar == 'n')
						aChar = '\n';
					else if (aChar == 'f')
						aChar = '\f';
					sb.append(aChar);
				}
			} else {
				sb.append(aChar);
			}
		}

		return sb.toString();

	}

}
