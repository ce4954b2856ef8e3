package com.sap.sdt.j2ee.tools.deploymentmgr;

import com.sap.sdt.tools.event.EventIF;
import com.sap.sdt.util.value.StringPair;

import java.util.EventObject;

/**
 * Defines an event, produced by the deployment manager.
 */
public class DeploymentEvent extends EventObject implements EventIF {

	/*
	 * RCS
	 */

	public final static String RCSINFO="$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/deploymentmgr/DeploymentEvent.java#1 $";

	/*
	 * CONSTANTS
	 */

	/* Available action type */
	public static final int ACTION_STARTED = 0;

	public static final int ACTION_FAILED = 1;

	public static final int ACTION_FINISHED = 2;

	/**
	 * Any action other than STARTED, FINISHED or FAILED, including this one, makes
	 * getStatusMessage return null.
	 */
	public static final int ACTION_UNKNOWN = 100;

	/* Available object type */
	public static final int OBJECT_TYPE_SDA_DEPLOYMENT = 0;

	public static final int OBJECT_TYPE_SCA_DEPLOYMENT = 1;

	public static final int OBJECT_TYPE_RESTART = 2;

	/**
	 * Events of this type get no status message, because every message helper returns null for it.
	 */
	public static final int OBJECT_TYPE_UNKNOWN = 100;

	/*
	 * FIELDS
	 */
	private int actionType;

	private int eventType;

	private String message;

	private String warnings[];

	private String errors[];

	/*
	 * CONSTRUCTORS
	 */

	/**
	 * Constructor.
	 * @param source - object where the event appeared (StringPair)
	 * @param etype - object type (for example SDA deployment) - see constants OBJECT_TYPE_*
	 * @param atype - action type (started,failed,stopped) - see constants ACTION_*
	 */
	public DeploymentEvent(StringPair source, int etype, int atype) {
		// EventObject rejects a null source with IllegalArgumentException, so every event starts
		// with a source. This constructor leaves message null.
		super(source);
		this.actionType = atype;
		this.eventType = etype;
	}

	/**
	 * Constructor.
	 * @param source - object where the event appeared (String)
	 * @param etype - object type (for example SDA deployment) - see constants OBJECT_TYPE_*
	 * @param atype - action type (started,failed,stopped) - see constants ACTION_*
	 */
	public DeploymentEvent(String source, int etype, int atype) {
		super(source);
		// The String constructor is the only one that copies the source into message, so
		// getMessage returns the source text.
		this.message = source;
		this.actionType = atype;
		this.eventType = etype;
	}

	/**
	 * Constructor.
	 * @param source - object where the event appeared  (StringPair)
	 * @param etype - object type (for example SDA deployment) - see constants OBJECT_TYPE_*
	 * @param atype - action type (started,failed,stopped) - see constants ACTION_*
	 * @param message - the message (meaningful only for DEPLOYMENT systems)
	 * @param warnings - the warnings (meaningful only for DEPLOYMENT systems)
	 * @param errors - the errors (meaningful only for DEPLOYMENT systems)
	 */
	public DeploymentEvent(StringPair source, int etype, int atype, String message, String[] warnings, String[] errors) {
		// The arrays are copied, so later changes to the caller's arrays do not reach the event. A
		// null array stays null, and the getters then return null.
		this(source, etype, atype);
		this.message = message;
		if (warnings != null) {
			this.warnings = new String[warnings.length];
			System.arraycopy(warnings, 0, this.warnings, 0, warnings.length);
		}
		if (errors != null) {
			this.errors = new String[errors.length];
			System.arraycopy(errors, 0, this.errors, 0, errors.length);
		}
	}

	/*
	 * METHODS
	 */

	public String getStatusMessage() {
		// Each helper casts the source to StringPair only for deployment types. A deployment event
		// built from a String source therefore throws ClassCastException here instead of returning null.
		if (hasSource() && actionType == ACTION_STARTED) {
			return getStartingStatusMessage();
		}
		else if (hasSource() && actionType == ACTION_FINISHED) {
			return getStoppingStatusMessage();
		}
		else if (hasSource() && actionType == ACTION_FAILED) {
			return getFailedStatusMessage();
		}
		return null;
	}

	public boolean hasSource() {
		// EventObject keeps source in a transient field. This is false only when the source was
		// lost through serialization.
		return source != null;
	}

	private String getStartingStatusMessage() {
		//TODO: Use MsgId for String
		if (eventType == OBJECT_TYPE_SCA_DEPLOYMENT) {
			return "Started deployment of software component: " + getComponentNameVendor().getLeft();
		}
		else if (eventType == OBJECT_TYPE_SDA_DEPLOYMENT) {
			return "Started deployment of developement component: " + getComponentNameVendor().getLeft();
		}
		else if (eventType == OBJECT_TYPE_RESTART) {
			// For a restart, the start of the action is reported as the engine stopping, and the
			// finish is reported as the engine starting again.
			return "Stopping central engine instance";
		}
		return null;
	}

	private String getStoppingStatusMessage() {
		//TODO: Use MsgId for String
		if (eventType == OBJECT_TYPE_SCA_DEPLOYMENT) {
			return "Finished deployment of software component: " + getComponentNameVendor().getLeft();
		}
		else if (eventType == OBJECT_TYPE_SDA_DEPLOYMENT) {
			return "Finished deployment of developement component: " + getComponentNameVendor().getLeft();
		}
		else if (eventType == OBJECT_TYPE_RESTART) {
			return "Starting central engine instance";
		}
		return null;
	}

	private String getFailedStatusMessage() {
		//TODO: Use MsgId for String
		if (eventType == OBJECT_TYPE_SCA_DEPLOYMENT) {
			return "Failed deployment of software component: " + getComponentNameVendor().getLeft();
		}
		else if (eventType == OBJECT_TYPE_SDA_DEPLOYMENT) {
			return "Failed deployment of developement component: " + getComponentNameVendor().getLeft();
		}
		// There is no restart case here, so a failed restart yields null.
		return null;
	}

	/**
	 * @return the event source as component name/vendor pair
	 */
	public StringPair getComponentNameVendor() {
		// This cast throws ClassCastException when the event was built with a String source.
		return (StringPair) this.getSource();
	}

	/**
	 * @return Returns the actionType.
	 */
	public int getActionType() {
		return actionType;
	}

	/**
	 * @return Returns the objectType.
	 */
	public int getEventType() {
		return eventType;
	}

	/**
	 * @return the errors
	 */
	public String[] getErrors() {
		return errors;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @return the warnings
	 */
	public String[] getWarnings() {
		return warnings;
	}

	@Override
	public String toString() {
		// A null source prints as "no source". A null message prints as "null".
		return (source != null ? source.toString() : "no source") + (actionType == ACTION_STARTED ? " ACTION_STARTED " : (actionType == ACTION_FAILED ? " ACTION_FAILED " : " ACTION_FINISHED ")) + (eventType == OBJECT_TYPE_SDA_DEPLOYMENT ? " OBJECT_TYPE_SDA_DEPLOYMENT " : (eventType == OBJECT_TYPE_SCA_DEPLOYMENT ? " OBJECT_TYPE_SCA_DEPLOYMENT " : " OBJECT_TYPE_RESTART ")) + " " + message;
	}

}
