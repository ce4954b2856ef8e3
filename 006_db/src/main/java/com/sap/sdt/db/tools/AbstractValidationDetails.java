/*
 * Finds the directory that holds an external executable for a validation action and builds a log
 * name for running it, on top of an OS-process details base. Subclasses decide the executable name
 * and its arguments for each action. getProgramPath checks three directories from the
 * ValidationProperties in a fixed order, logs each check, and returns the first directory that
 * contains the executable. The user name and password are only stored here, for subclasses to use.
 */
package com.sap.sdt.db.tools;

import com.sap.sdt.tools.procx.AbstractOsProcessDetails;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.ValueIF;

import java.io.File;
import java.util.Locale;

public abstract class AbstractValidationDetails extends AbstractOsProcessDetails {

        public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/tools/AbstractValidationDetails.java#1 $";

        public static final String ACTION_VALIDATE_USER_PASS = "validate_user_pass";

        /**
         * Source of the three search directories, the logger and the log id. It must be non-null
         * before getProgramPath or getLogName is called.
         */
        protected ValidationProperties props;
        protected String userName;
        protected String userPass;

        public AbstractValidationDetails(ValidationProperties _props,String _userName,String _userPass) {
            props = _props;
            userName = _userName;
            userPass = _userPass;
        }

	/**
	 * The first match wins, in this order: CT run directory, standard executable directory, data
	 * kernel directory. If the first two both hold the tool, the CT run directory is returned.
	 */
	public File getProgramPath(String action, Object params) {
		String executable = getExecutable(action, params);
		boolean exists = executableExeists(executable, props.getStdSystemCTRunDirectory());
		props.getLogger().info(this.getClass(), executable, props.getStdSystemCTRunDirectory(), Boolean.valueOf(exists));
		if (exists) {
			return props.getStdSystemCTRunDirectory();
		}
		exists = executableExeists(executable, props.getStdSystemExecutableDirectory());
		props.getLogger().info(this.getClass(), executable, props.getStdSystemExecutableDirectory(), Boolean.valueOf(exists));
		if (exists) {
			return props.getStdSystemExecutableDirectory();
		}
		exists = executableExeists(executable, props.getDataKernelDirectory());
                props.getLogger().info(this.getClass(), executable, props.getDataKernelDirectory(), Boolean.valueOf(exists));
                if (exists) {
			return props.getDataKernelDirectory();
		}
                // Reports the not-found case through SDT.check. Null is returned only if that call
                // comes back normally.
                SDT.check(false, "Sorry, executable '" + executable
                            + "' was not found in the known directories");
		return null;
	}

	/**
	 * A missing parent gives false before any file is probed. Otherwise both the bare name and the
	 * name plus ".exe" are accepted, so "tool" matches either "tool" or "tool.exe".
	 */
	protected boolean executableExeists(String executable, File parent) {
           String winExecutable = executable + ".exe";
           if (!parent.exists()) {
               return false;
           }
           if (!(new File(parent, executable).exists()) && !(new File(parent, winExecutable).exists())) {
               return false;
           }
           return true;
        }

	public abstract String getExecutable(String action, Object params);


	public abstract ValueIF[] getArguments(String action, Object params) ;

	public String getLogName(String action, Object params) {
		// This calls getExecutable again. With executable "tool", action "validate_user_pass" and
		// log id "x1", the result is "TOOL_VALIDATE_USER_PASS_X1". Locale.ENGLISH keeps the
		// upper-casing the same whatever the default locale is.
		return (getExecutable(action, params) + '_' + action + '_' + props.getLogId()).toUpperCase(Locale.ENGLISH);
	}
}
