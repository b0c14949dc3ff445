/*
 * Tells a page request whether to start fresh or append.
 */
package com.ixrivo.szlife.ui.home;

public enum LoadType3 {
	INIT,

	LOAD_MORE

}
