/*
 * Holds the off and on flag values, 0 and 1.
 */
package com.ixrivo.szlife.util;

/**
 * 记录那些条件标志
 */
public class FlagConstants {
	public static int FLAG_OFF = 0;
	public static int FLAG_ON = 1;
}
