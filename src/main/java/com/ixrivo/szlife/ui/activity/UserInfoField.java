/*
 * Names the four profile fields that the edit screens save and update.
 */
package com.ixrivo.szlife.ui.activity;

public enum UserInfoField {
	NICKNAME, ADDRESS, BIRTHDAY, SEX
}
