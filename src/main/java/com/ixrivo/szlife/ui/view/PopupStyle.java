package com.ixrivo.szlife.ui.view;

/**
 * PopupWindow的两种不同展现样式
 *
 * @file PopupStyle.java
 *
 */
public enum PopupStyle{
	/**
	 * Fixed when DropDownPopup is constructed. It sets the layout and which show method can be
	 * used.
	 */
	GRIDVIEW_STYLE,LISTVIEW_STYLE
}
