/*
 * The four display states that LoadingLayout.setLoadingState switches between.
 */
package com.ixrivo.szlife.ui.view;

public enum LoadingState {
	LOADING,ERROR,NO_RESULT,FINISH
}
