/*
 * Immutable result of a login step: a LoginResult outcome plus a user, a password and a message.
 * All four are fixed at construction and returned as given, with no null checks.
 */
package com.sap.sdt.jspm.gui;

public class LoginParameters {

    private final LoginResult result;

    private final String user;
    private final String password;

    private final String message;

    public LoginParameters(LoginResult result, String user, String password, String message) {
        this.result = result;
        this.user = user;
        this.password = password;
        this.message = message;
    }

    public LoginResult getResult() {
        return result;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public String getMessage() {
        return message;
    }
}
