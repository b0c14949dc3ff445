/*
 * An enum of action kinds whose only constant is SIGN.
 */
package com.ixrivo.szlife.model;

public enum ActionType {
    SIGN
}
