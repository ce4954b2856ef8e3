/*
 * Turns a log definition into a map from compiled regex to SequentialLogInfo, then on execute
 * hands those patterns to the inherited file-scanning loop with itself as the listener. Each match
 * event is enriched with id, trigger, destination, filled-in message and priority, then forwarded
 * to the sequential listener. A forwarded event whose state is "PROCESS" switches this handler to
 * process-all, so the children run after the scan. An initProperties overload must run before
 * execute so the file name and patterns are set.
 */
package com.sap.sdt.tools.troubleticket.definition.loghandler;

import com.sap.sdt.tools.troubleticket.TroubleTicketEvent;
import com.sap.sdt.tools.troubleticket.definition.LogDefinition;
import com.sap.sdt.tools.troubleticket.definition.LogDefinitionEvent;
import com.sap.sdt.tools.troubleticket.definition.LogDefinitionProperties;
import com.sap.sdt.tools.troubleticket.definition.MacroProcessor;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sequential log handler implementation
 */
public class SequentialLogHandler extends SequentialHandler 
{

	/**
	 * Keys under which match data is added to the event and under which attributes are read from
	 * the definition.
	 */
	public static final String PARAMETER_MESSAGE		= "message";
	public static final String PARAMETER_TRIGGER		= "trigger";
	public static final String PARAMETER_ID 			= "id";
	public static final String PARAMETER_DESTINATION 	= "destination";
	public static final String PARAMETER_PRIORITY 		= "priority";
	
	public static final String ATTR_LOG_NAME 		= "name";
	public static final String ATTR_LOG_TYPE 		= "type";
	public static final String ATTR_LOG_TYPE_DEFAULT_VALUE 		= "static";
	public static final String ATTR_LOG_TARGET_DEFAULT_VALUE	= "*";
	/**
	 * -1 marks "no trigger" in addLogInfo and is also the default id.
	 */
	public static final int ATTR_LOG_TRIGGER_DEFAULT_VALUE		= -1;
	
	private int									id;
	private String								type;
	private String								target;
	private String								logFileName;
	/**
	 * Pattern does not override equals, so keys compare by identity: two events with the same
	 * regex text still get separate entries.
	 */
	private HashMap<Pattern, SequentialLogInfo> infos = new HashMap<Pattern, SequentialLogInfo>();
	/**
	 * Trigger ids of other logs this one depends on; duplicates are kept.
	 */
	private List<Integer>						dependLogIds = new ArrayList<Integer>();
	/**
	 * Group 1 captures the digits of a $$n placeholder, e.g. "$$2" gives "2".
	 */
	private static final Pattern INCLUDED_GROUP_PATTERN= Pattern.compile("\\$\\$(\\d+)");
	private MacroProcessor macroProcessor=new MacroProcessor();
	
	public SequentialLogHandler(LoggerIF logger, TracerIF tracer)
	{
		setLogger(logger);
		setTracer(tracer);
	}

	public void initProperties(int id, String type, String target, String logFileName)
	{
		this.id = id;
		this.type = type;
		this.target = target;
		this.logFileName = logFileName;
	}

	public void initProperties(String logName, LogDefinition logDefinition)
	{
		tracer.debug(getClass(), "SequentialLogHandler::initProperties - enter[" + getId() + "]");
		// Missing attributes fall back to "static", "*" and -1; an unparseable id also gives -1.
		String type = getAttributeStr(ATTR_LOG_TYPE, ATTR_LOG_TYPE_DEFAULT_VALUE, logDefinition);
		String target = getAttributeStr(PARAMETER_DESTINATION, ATTR_LOG_TARGET_DEFAULT_VALUE, logDefinition);
		int id = getAttributeInt(PARAMETER_ID, ATTR_LOG_TRIGGER_DEFAULT_VALUE, logDefinition);
		
		// The log name becomes the file path later opened by the inherited read loop.
		initProperties(id, type, target, logName);
		
		List<LogDefinitionEvent> events = logDefinition.getEvents();
		for (LogDefinitionEvent event : events) {
			int eventId = getAttributeInt(PARAMETER_ID, ATTR_LOG_TRIGGER_DEFAULT_VALUE, event);
			String destination = getAttributeStr(PARAMETER_DESTINATION, "console", event);
			String priority = getAttributeStr(PARAMETER_PRIORITY, "error", event);
			int trigger = getAttributeInt(PARAMETER_TRIGGER, ATTR_LOG_TRIGGER_DEFAULT_VALUE, event);
			// An invalid regex throws here, leaving the events before it already registered.
			SequentialLogInfo info = new SequentialLogInfo(eventId, Pattern.compile(event.getRegexp()), event.getMessage(), destination, priority, trigger);
			addLogInfo(info);
		}
		tracer.debug(getClass(), "SequentialLogHandler::initProperties - exit[" + getId() + "]");
	}
	
	@Override
	public void execute()
	{
		tracer.debug(getClass(), "SequentialLogHandler::execute - enter[" + getId() + "]");
		// Replaces any listener set earlier, so base-loop matches always arrive at
		// processTroubleTicketEvent below.
		super.setListener(this);
		List<Pattern> patterns = new ArrayList<Pattern>();
		// Patterns follow HashMap order, not definition order, so several matches on one buffer
		// are reported in no fixed order.
		Iterator<Pattern> ptrIt = infos.keySet().iterator();
		while (ptrIt.hasNext()) {
			patterns.add(ptrIt.next());
		}
		setPatterns(logFileName, patterns);
		// Without a file name or pattern no file is read, so no FINISH event is raised either.
		if (logFileName != null && !patterns.isEmpty())
		{
			super.execute();
		}
		
		// state starts as PROCESS_INRESULT, so children run only after setSequencialState or a
		// PROCESS event during the scan above.
		if (state == SEQUENCIAL_STATE_PROCESS_ALL && !childs.isEmpty())
		{
			Iterator<SequentialHandler> it = getChilds();
			while (it.hasNext())
			{
				tracer.debug(getClass(), "SequentialLogHandler::execute - proceed with child execution [" + getId() + "]");
				SequentialHandler child = it.next();
				// Children report to the same outer listener as this handler.
				child.setSequentialHandlerListener(getSequentialHandlerListener());
				child.execute();
			}
		}
		tracer.debug(getClass(), "SequentialLogHandler::execute - exit[" + getId() + "]");
	}
	
	
	public void processTroubleTicketEvent(TroubleTicketEvent event)
	{
		tracer.debug(getClass(), "SequentialLogHandler::processTroubleTicketEvent - enter");
		Pattern ptr = event.getEventData().getMatchPattern();
		// Events whose pattern is not one of this handler's keys are forwarded without added data.
		SequentialLogInfo logInfo = infos.get(ptr);
		if (logInfo != null)
		{
			event.getEventData().addAdditionalData(PARAMETER_ID, "" + logInfo.getId());
			event.getEventData().addAdditionalData(PARAMETER_TRIGGER, "" + logInfo.getTriggerId());
			event.getEventData().addAdditionalData(PARAMETER_DESTINATION, logInfo.getDestination());
			// The event's matcher must have matched, as the base loop's lookingAt ensures, or
			// group lookups in refineMessage throw.
			event.getEventData().addAdditionalData(PARAMETER_MESSAGE, refineMessage(logInfo.getMessage(), event.getEventData().getMatcher()));
			event.getEventData().addAdditionalData(PARAMETER_PRIORITY, logInfo.getPriority());
		}
		
		if (getSequentialHandlerListener() != null)
		{
			getSequentialHandlerListener().processTroubleTicketEvent(event);
		}
		
		// Checked after the listener ran, case-insensitively.
		if (event.getState().equalsIgnoreCase("PROCESS"))
		{
			state = SEQUENCIAL_STATE_PROCESS_ALL;
		}
		tracer.debug(getClass(), "SequentialLogHandler::processTroubleTicketEvent - exit");
	}

	
	/**
	 * Only the pattern map is rebuilt; trigger ids from earlier calls stay in dependLogIds.
	 */
	public void setLogInfos(List<SequentialLogInfo> logDescription)
	{
		infos = new HashMap<Pattern, SequentialLogInfo>();
		for (SequentialLogInfo info : logDescription) {
			addLogInfo(info);
		}
	}
	
	public void addLogInfo(SequentialLogInfo info)
	{
		if (info.getTriggerId() != ATTR_LOG_TRIGGER_DEFAULT_VALUE) 
		{
			dependLogIds.add(info.getTriggerId());
		}
		infos.put(info.getPattern(), info);
	}
	
	public int getId()
	{
		return id;
	}
	
	public String getTarget()
	{
		return target;
	}
	
	/**
	 * Returns the live list, not a copy.
	 */
	public List<Integer> getTriggerIds()
	{
		return dependLogIds;
	}
	
	public String getType()
	{
		return type;
	}
	
	/**
	 * With a null default the raw value, possibly null, is returned; otherwise null becomes the
	 * default, and an empty string is kept.
	 */
	private String getAttributeStr(String name, String defValue, LogDefinitionProperties props)
	{
		String value = props.getAttribute(name);
		if (defValue == null)
		{
			return value;
		}
		
		if (value == null) {
			return defValue;
		}
		return value;
	}
	
	/**
	 * E.g. "abc" or a missing attribute with default -1 both yield -1.
	 */
	private int getAttributeInt(String name, int defValue, LogDefinitionProperties props)
	{
		tracer.debug(getClass(), "SequentialLogHandler::getAttributeInt - enter");
		String value = props.getAttribute(name);
		tracer.debug(getClass(), "SequentialLogHandler::getAttributeInt - value = " + value);
		if (value == null) {
			return defValue;
		}
		
		try {
			tracer.debug(getClass(), "SequentialLogHandler::getAttributeInt - exit");
			return Integer.parseInt(value);
		} catch (Exception e) {
			tracer.debug(getClass(), "SequentialLogHandler::getAttributeInt - cannot parse integer value from " + value);
		}
		return defValue;
	}
	

	/**
	 * Replaces each $$n placeholder in the message by group n of the input matcher (or by an empty
	 * string if that group does not exist or did not match) and runs the result through the macro processor.
	 */
	private String refineMessage(String msg, Matcher inputMatcher) {
		tracer.debug(getClass(), "SequentialLogHandler::refineMessage - enter");
		String outputMessage = msg;
		// Placeholders are found in the original message while replacements go into outputMessage.
		// E.g. "Failed in $$1 ($$3)" with group 1 "db" and only two groups gives "Failed in db
		// ()".
		Matcher definitionMatcher=INCLUDED_GROUP_PATTERN.matcher(msg);
		
		while(definitionMatcher.find()) {
			// A digit run too long for an int makes parseInt throw.
			int groupNumberToReplace=Integer.parseInt(definitionMatcher.group(1));
			String replace;
			// The bound check avoids an out-of-range group; a null group is an optional group that
			// took no part in the match.
			if(groupNumberToReplace<=inputMatcher.groupCount() && inputMatcher.group(groupNumberToReplace)!=null)
				replace=inputMatcher.group(groupNumberToReplace);
			else
				replace="";
			// String.replace swaps every occurrence of the placeholder text, not just this one.
			outputMessage=outputMessage.replace(definitionMatcher.group(), replace);
		}
		tracer.debug(getClass(), "SequentialLogHandler::refineMessage - exit");
		return macroProcessor.process(outputMessage); 
	}
	
}
