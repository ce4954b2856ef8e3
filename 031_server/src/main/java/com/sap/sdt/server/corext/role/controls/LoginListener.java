/*
 * Passes each command string that the BuiltinListener base hands to handleCmd on to the owning
 * LoginScreen's handleLogin, which decides by that command what happens.
 */
package com.sap.sdt.server.corext.role.controls;

import com.sap.sdt.server.core.services.controls.BuiltinListener;

/**
 * Listener for the Role Manager login control.
 */
class LoginListener extends BuiltinListener
{
    LoginListener(LoginScreen screen)
    {
        super(screen);
    }

    protected void handleCmd(String cmd)
    {
        getScreen().handleLogin(cmd);
    }

    private final LoginScreen getScreen()
    {
        return (LoginScreen) screen;
    }
}
