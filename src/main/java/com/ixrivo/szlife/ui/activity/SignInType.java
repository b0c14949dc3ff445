/*
 * Passed with each month request; SignInDataCallback updates the session's signed-day count only
 * for INIT.
 */
package com.ixrivo.szlife.ui.activity;

/** The first load of the sign-in calendar, or any later month. */
enum SignInType {
    INIT, OTHER
}
