/*
 * Returns true only for MEDIA_MOUNTED; a read-only mount or any other state gives false.
 */
package com.ixrivo.szlife.util;

import android.os.Environment;

public class StorageUtil {
	public static boolean isSdCardMounted(){
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){ 
			return true; 
		} 
		return false;
	}
}
