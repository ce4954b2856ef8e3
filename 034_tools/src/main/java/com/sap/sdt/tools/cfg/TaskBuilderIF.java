package com.sap.sdt.tools.cfg;

import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Map;
import java.util.Set;

/**
 * Keeps operation builders keyed by XML element name and uses them to build tasks from
 * configuration and to export them back. In TaskBuilder, adding a builder under a name that is
 * already registered replaces the earlier builder, and buildTask rejects any child element whose
 * name has no builder.
 */
public interface TaskBuilderIF extends LoggingEnabledIF
{

public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/cfg/TaskBuilderIF.java#1 $";

/**
 * Returns the operation builder for the given element name
 *
 * @param elemName
 *            The name of the element.
 */
public OperationBuilderIF getOperationBuilder(String elemName);

/**
 * Adds the operation builder to the builder.
 *
 * @param elemName
 *            The name of the operation element.
 * @param builder
 *            The builder for the operation.
 */
public void addOperationBuilder(String elemName, OperationBuilderIF builder);

/**
 * Removes a OperationBuilder from the builder.
 *
 * @param elemName
 *            The name of the operation element.
 */
public void removeOperationBuilder(String elemName);

/**
 * Builds the task from given configuration data.
 *
 * @param elem
 *            The task as XML elment.
 * @param macroProvider
 *            The macro provider for the task.
 * @param info
 *            Map which provides additional info.
 * @throws BuildException
 *             On any exception while building the task.
 */
public TaskIF buildTask (XMLElementIF elem, MacroProviderIF macroProvider, Map info) throws BuildException;

/**
 * Creates an XML element for the entire task.
 *
 * @param operations
 *            All Operations in a task.
 * @param name
 *            The task name.
 * @param type
 *            The task type.
 * @throws BuildException
 *             If not all data has been provided or is valid.
 */
public XMLElementIF exportTask (Set operations, String name, String type) throws BuildException;

} // end interface TaskBuilderIF
