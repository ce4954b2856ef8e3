/*
 * Wraps a logging category, a trace location and a separate error location, and formats each
 * message through a MigrationToolResourceAccessor that the constructor creates and initializes.
 * Info messages go to the category, trace messages only to the location, and error messages to all
 * three sinks. Exception stack traces are written to both locations.
 */
package com.sap.sdt.jmt.migrationtool;

import com.sap.localization.LocalizableTextFormatter;
import com.sap.sdt.jmt.MigrationToolResourceAccessor;
import com.sap.sdt.jmt.util.LogUtilsImpl;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * @description this class is a wrapper to the logger of the controller and this plugin
 * and also provide access to the plugin resource accessor
 */
public class JMTLogger {
	private Location location;
	private Location errLocation;
	private Category category;
	private MigrationToolResourceAccessor mtiResAccessor;
	
	public JMTLogger(Category category, Location location, Location errLocation) {
		this.category = category;
		this.location = location;
		this.errLocation = errLocation;
		mtiResAccessor = new MigrationToolResourceAccessor();
		
		// The accessor is initialized with the category and the main location only, not with
		// errLocation.
		mtiResAccessor.init(category, location);
	}

	public MigrationToolResourceAccessor getJMTResourceAccessor() {
		return mtiResAccessor;
	}

	public void infoT(String message, Object[] params) {
		LocalizableTextFormatter formatter = new LocalizableTextFormatter(mtiResAccessor, message, params);
		category.infoT(location,formatter.toString());
	}

	public void infoT(String message) {
		LocalizableTextFormatter formatter = new LocalizableTextFormatter(mtiResAccessor, message);
		category.infoT(location,formatter.toString());
	}

	/**
	 * Unlike infoT, this writes only to the location, at info severity, so the message does not
	 * reach the category.
	 */
	public void traceT(String message) {
		LocalizableTextFormatter formatter = new LocalizableTextFormatter(mtiResAccessor, message);
		location.infoT(formatter.toString());				
	}

	public void traceT(String message, Object[] params) {
		LocalizableTextFormatter formatter = new LocalizableTextFormatter(mtiResAccessor, message, params);
		location.infoT(formatter.toString());				
	}

	public void errorT(String message, Object[] params) {
		// Errors are written to the category at info severity, then at error severity to the
		// location and to errLocation, all from the same formatter.
		LocalizableTextFormatter formatter = new LocalizableTextFormatter(mtiResAccessor, message, params);
		category.infoT(location,formatter.toString());
		location.errorT(formatter.toString());				
		errLocation.errorT(formatter.toString());				
	}

	public void errorT(String message) {
		LocalizableTextFormatter formatter = new LocalizableTextFormatter(mtiResAccessor, message);
		category.infoT(location,formatter.toString());
		location.errorT(formatter.toString());				
		errLocation.errorT(formatter.toString());				
	}

	public void errorT(String message, Object[] params, Exception e) {
		LocalizableTextFormatter formatter = new LocalizableTextFormatter(mtiResAccessor, message, params);
		category.infoT(location,formatter.toString());
		location.errorT(formatter.toString());				
		errLocation.errorT(formatter.toString());				
		logExceptionTrace(e);
	}

	public void errorT(String message, Exception e) {
		// Passes null as the parameter array, then appends the exception trace to both locations
		// after the message.
		LocalizableTextFormatter formatter = new LocalizableTextFormatter(mtiResAccessor, message, null);
		category.infoT(location,formatter.toString());
		location.errorT(formatter.toString());				
		errLocation.errorT(formatter.toString());				
		logExceptionTrace(e);
	}

	public void errorT(Exception e) {
		// Logs only the exception trace, with no formatted message.
		logExceptionTrace(e);
	}
	
	public void debugInfo(String message) {
		// The message is written as given, without being looked up through the resource accessor.
		location.debugT(category, message);
	}
	
	private void logExceptionTrace(Exception ex) {
		LogUtilsImpl.getImpl().logExceptionTrace(category, location, ex);
		LogUtilsImpl.getImpl().logExceptionTrace(category, errLocation, ex);
	}

	public void logErrorTrace(Throwable e) {
		// Only this method tolerates a null errLocation; each errorT variant that writes a message
		// calls errLocation.errorT directly and would throw NullPointerException.
		if (errLocation == null) {
			return;
		}	
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		try {
			// The stack trace is rendered into one string and logged as a single error entry.
			// Failures while printing or closing are reported through throwing instead of being
			// propagated.
			e.printStackTrace(pw);
			errLocation.errorT(sw.toString());
		} catch (Exception x) {
			errLocation.throwing(x);
		} finally {
			try {
				pw.close();
				sw.close();
			} catch (Exception x) {
				errLocation.throwing(x);
			}
		}
	}
		
	public Location getLocation() {
		return location;
	}

	public Category getCategory() {
		return category;
	}

}
