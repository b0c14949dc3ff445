/*
 * Chooses whether PicDetailRefreshHandler appends fetched pictures or inserts them at the front.
 */
package com.ixrivo.szlife.ui.activity;

enum PicDetailLoadType {
	LoadFooterData,
	
	LoadMidData
}
