/*
 * Null check, plus a strict check that a string parses under a SimpleDateFormat pattern.
 */
package com.ixrivo.szlife.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Validator {
	
	public static boolean isNull(String str) {
		
		return str == null;
	}
	
	public static boolean isValidDate(String str, String format) {
		
		boolean convertSuccess = true;
		if (!Validator.isNull(str)) {
			
			// The pattern is compiled outside the try, so a bad pattern throws
			// IllegalArgumentException to the caller.
			SimpleDateFormat formatter = new SimpleDateFormat(format);
	        // Non-lenient: out-of-range fields such as month 13 fail instead of rolling over into
	        // the next year.
	        formatter.setLenient(false);
	        try {
	        	
	            Date oDate = formatter.parse(str);
	            formatter.format(oDate);

	        } catch (Exception e) {
	        	
	        	convertSuccess = false;
	        }

	        return convertSuccess;
		} else {
			
			// A null string is never a valid date.
			return false;
		}		
	}

}
