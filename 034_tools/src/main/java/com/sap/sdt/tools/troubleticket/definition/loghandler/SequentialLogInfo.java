/*
 * Fixed record of one log event rule: the compiled regex SequentialLogHandler uses as its map key,
 * the message template with $$n placeholders, destination, priority, its own id and the trigger id
 * of the log it depends on.
 */
package com.sap.sdt.tools.troubleticket.definition.loghandler;

import java.util.regex.Pattern;

public class SequentialLogInfo 
{
	
	private Pattern 	pattern;
	private String		message;
	private String		destination;
	private String		priority;
	/**
	 * -1 means no dependency; SequentialLogHandler records any other value as a trigger id.
	 */
	private int			triggerId;
	private int			id;
	
	public SequentialLogInfo(int id, Pattern ptr, String message, String destination, String priority, int triggerId) {
		this.id = id;
		this.pattern = ptr;
		this.message = message;
		this.destination = destination;
		this.priority = priority;
		this.triggerId = triggerId;
	}

	public String getDestination() {
		return destination;
	}

	public String getMessage() {
		return message;
	}

	public Pattern getPattern() {
		return pattern;
	}

	public String getPriority() {
		return priority;
	}

	public int getTriggerId() {
		return triggerId;
	}

	public int getId() {
		return id;
	}

	
}
