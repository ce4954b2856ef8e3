/*
 * Passes data between a login dialog and a variable handler. prepare writes the system name, a
 * failure flag, the error and warning messages and the resume flag as string variables, and it
 * clears any stored password. process reads the user and password variables back into a LoginData.
 * The two methods share nothing but the handler's variables.
 */
package com.sap.sdt.jspm.gui;

import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

public class LoginDialog {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/LoginDialog.java#1 $";

    private static final TracerIF trc = TracerAdmin.getTracer();

    /**
     * Returned by getDialogName so callers can name this dialog.
     */
    private static final String LOGIN_DIALOG = "LogIn";

    /**
     * process reads USER and PASS; prepare writes the other five names and removes PASS.
     */
    private static final String USER_VAR = "USER";
    private static final String PASSWORD_VAR = "PASS";
    private static final String SYSTEM_NAME = "SYSTEM_NAME";
    private static final String LOGON_FAILED = "LOGON_FAILED";
    private static final String WARNING_MESSAGE = "WARNING_MESSAGE";
    private static final String ERROR_MESSAGE = "ERROR_MESSAGE";
    private static final String RESUME_DEPLOY = "RESUME_DEPLOY";

    private final LoggerIF logger;
    private final LocalVariableHandlerIF varHandler;
    private final String sid;
    private final boolean resumeDeploy;

    /**
     * Immutable pair of the entered user and password; either may be null.
     */
    public static class LoginData {

        private final String user;
        private final String password;

        public LoginData(String user, String password) {
            this.user = user;
            this.password = password;
        }

        public String getUser() {
            return user;
        }

        public String getPassword() {
            return password;
        }

    }

    public LoginDialog(LocalVariableHandlerIF varHandler, String sid, boolean resumeDeploy, LoggerIF logger) {
        this.varHandler = varHandler;
        this.sid = sid;
        this.resumeDeploy = resumeDeploy;
        this.logger = logger;
    }

    public void prepare(String errorMessage, String warningMessage) {
        varHandler.setVariable(new StringVariable(SYSTEM_NAME, sid));

        // Removing the password means process returns a null password unless a new one is entered.
        // USER is not removed, so the previous user name remains.
        varHandler.removeVariable(PASSWORD_VAR);
        // True only for a non-null, non-empty error message; for example, null or "" gives
        // "false".
        final boolean failed = errorMessage != null && errorMessage.length() > 0;
        // The boolean is stored as the text "true" or "false".
        varHandler.setVariable(new StringVariable(LOGON_FAILED, failed + ""));
        varHandler.setVariable(new StringVariable(ERROR_MESSAGE, errorMessage));
        varHandler.setVariable(new StringVariable(WARNING_MESSAGE, warningMessage));
        varHandler.setVariable(new StringVariable(RESUME_DEPLOY, resumeDeploy + ""));
    }

    /**
     * Reads the user and password entered in the dialog.
     * 
     * @return the entered login data; missing values are null.
     */
    public LoginData process() {
        VariableIF userVar = varHandler.getVariable(USER_VAR);
        VariableIF passwordVar = varHandler.getVariable(PASSWORD_VAR);
        // A missing variable or a null value gives null; any other value is converted with
        // toString.
        String user = userVar != null && userVar.getValue() != null ? userVar.getValue().toString() : null;
        String password = passwordVar != null && passwordVar.getValue() != null ? passwordVar.getValue().toString() : null;
        return new LoginData(user, password);
    }

    public static String getDialogName() {
        return LOGIN_DIALOG;
    }
}
