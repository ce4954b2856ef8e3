/*
 * Reads an XML configuration file and turns it into a tree of SequentialLogHandler objects under
 * one root handler. Each child element named "log" is parsed into a LogDefinition and stored under
 * its numeric "id" attribute; other children are ignored. createSequentialLogHandler then links
 * handlers through their trigger ids and hangs all unlinked ones on the root. The constructor must
 * run first, because it installs the Properties used by the PROP macro and the MacroProcessor that
 * every definition shares. Every definition read, kept or not, is also appended to logDefs, which
 * grows across calls.
 */
package com.sap.sdt.tools.troubleticket.definition;

import com.sap.sdt.tools.troubleticket.definition.filter.ConfigDefinitionFilterIF;
import com.sap.sdt.tools.troubleticket.definition.loghandler.SequentialHandler;
import com.sap.sdt.tools.troubleticket.definition.loghandler.SequentialLogHandler;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ConfigurationBuilder extends LogDefinitionProperties
{
	public static final String ATTR_LOG_ID = "id";
	public static final String ATTR_LOG_NAME = "name";
	public static final String ATTR_LOG_TYPE = "type";
	public static final String ATTR_LOG_TARGET = "target";
	public static final String ATTR_LOG_TRIGGER = "trigger";

	private static final String TYPE_ELEMENT_LOG = "log";
	public static final String ATTR_LOG_TYPE_DEFAULT_VALUE = "static";
	public static final String ATTR_LOG_TARGET_DEFAULT_VALUE = "*";

	private List<LogDefinition> logDefs = new ArrayList<LogDefinition>();

	private LoggerIF logger;
	private TracerIF tracer;

	public ConfigurationBuilder(Properties props, LoggerIF logger, TracerIF tracer)
	{
		this.logger = logger;
		this.tracer = tracer;
		// Replaces the process-wide PropertyHolder instance, so a later builder changes the
		// properties seen by every macro expansion.
		PropertyHolder.initInstance(props);

		macroProcessor = new MacroProcessor();
		setMacroprocessor(macroProcessor);
	}
	
	/**
	 * Element names are matched case-insensitively. If two definitions share an id, the later one
	 * replaces the earlier one in the map.
	 */
	public SequentialHandler readConfigurations(String cfgFileName) throws XMLException
	{
		XMLElementFactoryIF xmlFactory = XMLAdmin.getNewElementFactory();
		XMLElementIF rootElem = xmlFactory.createXMLElement(cfgFileName);
		Iterator it = rootElem.getSubElements();
		HashMap<Integer, LogDefinition> definitions = new HashMap<Integer, LogDefinition>();
		while (it.hasNext())
		{
			XMLElementIF childElem = (XMLElementIF) it.next();
			if (childElem.getName().equalsIgnoreCase(TYPE_ELEMENT_LOG))
			{
				LogDefinition logDef = readLogConfiguration(childElem);
				String attrId = logDef.getAttribute(ATTR_LOG_ID);
				try
				{
					// A missing id makes parseInt receive null and throw, so both missing and
					// non-numeric ids end up in the XMLException below with the raw text. For
					// example, "7" is accepted and " 7" is rejected.
					int id = Integer.parseInt(logDef.getAttribute(ATTR_LOG_ID));
					definitions.put(id, logDef);
				} catch (Exception e)
				{
					throw new XMLException(new DiagException("Invalid or missing tag attribute <id>: ${0}.", new String[] { attrId }));
				}
			}
		}

		return createSequentialLogHandler(definitions);
	}

	/**
	 * Like the single-argument form, but keeps only definitions that a filter accepts (include
	 * true) or that no filter accepts (include false). Returns null when nothing is kept, so
	 * callers must handle null.
	 */
	public SequentialHandler readConfigurations(String cfgFileName, List<ConfigDefinitionFilterIF> filters, boolean include) throws XMLException
	{
		XMLElementFactoryIF xmlFactory = XMLAdmin.getNewElementFactory();
		XMLElementIF rootElem = xmlFactory.createXMLElement(cfgFileName);
		Iterator it = rootElem.getSubElements();
		HashMap<Integer, LogDefinition> definitions = new HashMap<Integer, LogDefinition>();
		boolean isEmpty = true;
		while (it.hasNext())
		{
			XMLElementIF childElem = (XMLElementIF) it.next();
			if (childElem.getName().equalsIgnoreCase(TYPE_ELEMENT_LOG))
			{
				LogDefinition logDef = readLogConfiguration(childElem);
				
				// With an empty filter list checkFilters is false, so include=false keeps every
				// definition and include=true keeps none, which returns null.
				if (checkFilters(logDef, filters) == include)
				{
					isEmpty = false;
					
					String attrId = logDef.getAttribute(ATTR_LOG_ID);
					try
					{
						int id = Integer.parseInt(logDef.getAttribute(ATTR_LOG_ID));
						definitions.put(id, logDef);
					} catch (Exception e)
					{
						throw new XMLException(new DiagException("Invalid or missing tag attribute <id>: ${0}.", new String[] { attrId }));
					}
				}

			}
		}

		if (isEmpty != true)
		{
			return createSequentialLogHandler(definitions);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Returns true at the first filter that accepts the definition and false if none does. A null
	 * list throws NullPointerException in the loop.
	 */
	private boolean checkFilters(ConfigDefinitionIF logDef, List<ConfigDefinitionFilterIF> filters)
	{
		boolean result = false;

		for (ConfigDefinitionFilterIF filter : filters)
		{
			if (filter.acceptDefinition(logDef))
			{
				result = true;
				break;
			}
		}

		return result;
	}

	private LogDefinition readLogConfiguration(XMLElementIF elem) throws XMLException
	{
		// Also copies the element's macro-expanded attributes into this builder's own attribute
		// map, overwriting values from earlier elements.
		initAttributes(elem);
		LogDefinition logDef = new LogDefinition(macroProcessor);
		logDef.init(elem);
		logDefs.add(logDef);

		return logDef;
	}

	/**
	 * Each handler registers itself in dependHandlers under every id it lists as a trigger. A
	 * handler whose own id is already registered becomes a child of the handler that listed it,
	 * and the entry is removed. Otherwise the handler goes under the root. The result depends on
	 * the HashMap iteration order. Example: definition 2 lists trigger 1. If 2 comes first, it
	 * goes under the root and handler 1 then becomes its child. If 1 comes first, both end up
	 * under the root.
	 */
	private SequentialHandler createSequentialLogHandler(HashMap<Integer, LogDefinition> definitions)
	{
		SequentialLogHandler rootHandler = new SequentialLogHandler(logger, tracer);
		// The root handler gets sequential state 0.
		rootHandler.setSequencialState(0);

		Iterator<Integer> it = definitions.keySet().iterator();
		Map<Integer, SequentialLogHandler> dependHandlers = new HashMap<Integer, SequentialLogHandler>();

		while (it.hasNext())
		{
			int id = it.next();
			LogDefinition def = definitions.get(id);

			// With a null default the raw attribute is returned, so logName is null when the
			// definition has no "name".
			String logName = getAttributeStr(ATTR_LOG_NAME, null, def);

			SequentialLogHandler handler = new SequentialLogHandler(logger, tracer);
			handler.initProperties(logName, def);
			handler.setLogger(logger);
			handler.setTracer(tracer);

			List<Integer> dependLogIds = handler.getTriggerIds();

			if (dependLogIds.isEmpty() == false)
			{
				for (int tmpID : dependLogIds)
				{
					// Only one handler is kept per trigger id, so a later handler listing the same
					// id overwrites the earlier one.
					dependHandlers.put(tmpID, handler);
				}
			}

			if (dependHandlers.containsKey(handler.getId()))
			{
				SequentialLogHandler depHandler = dependHandlers.get(handler.getId());
				depHandler.addChild(handler);

				dependHandlers.remove(handler.getId());
			} else
			{
				rootHandler.addChild(handler);
			}
		}

		return rootHandler;
	}

	/**
	 * With a non-null default, a missing attribute yields defValue. With a null default, the
	 * stored value is returned unchanged.
	 */
	private String getAttributeStr(String name, String defValue, LogDefinitionProperties props)
	{
		String value = props.getAttribute(name);
		if (defValue == null)
		{
			return value;
		} else
		{
			if (value == null)
			{
				return defValue;
			} else
			{
				return value;
			}
		}
	}
}
