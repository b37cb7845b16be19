/*
 * Parses a decimal int, returning defValue for null or bad input such as "12a".
 */
package net.nightwhistler.htmlspanner.utils;

public class ParseUtils {
	public static int parseIntegerSafe(String value, int defValue) {
		if (value==null) {
			return defValue;
		}
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException nfe) {
			return defValue;
		}
	}
}
