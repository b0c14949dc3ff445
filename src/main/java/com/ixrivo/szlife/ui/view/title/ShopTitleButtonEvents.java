/*
 * Each of the package's four click listeners calls exactly one of these methods.
 */
package com.ixrivo.szlife.ui.view.title;

/** Clicks on the shop title bar's parts. */
public interface ShopTitleButtonEvents {
	void onBackClick();

	void onCartClick();

	void onShareClick();

	void onSpinnerTipClick();
}
