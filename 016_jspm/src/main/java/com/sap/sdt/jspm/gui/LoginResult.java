/*
 * The four outcomes a login step can report through LoginParameters.
 */
package com.sap.sdt.jspm.gui;

public enum LoginResult {
    OK, EXIT, SKIP, ERROR
}
