/*
 * Distinguishes a first load, a pull-to-refresh and a load-more request, so the picture callbacks
 * can choose whether to replace the list or append to it.
 */
package com.ixrivo.szlife.ui.home;

enum LoadType2 {
	INIT, REFRESH, LOADMORE
}
