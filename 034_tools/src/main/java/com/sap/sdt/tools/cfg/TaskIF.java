package com.sap.sdt.tools.cfg;

import com.sap.sdt.tools.rec.ExecutionStatusIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.misc.PrintableIF;

public interface TaskIF extends LoggingEnabledIF, PrintableIF
{

static final public String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/cfg/TaskIF.java#1 $";

/**
* Returns the name of this task.
*/
public String getName();

/**
* Returns the type of this task which controls the set of operations that
* are allowed in this task.
*/
public String getType();

/**
* Returns the description of this task.
*/
public String getDescription();

/**
 * Returns the operations in the order they were added.
 */
public OperationIF[] getOperations();

/**
 * Returns the operation with the given ID, or null if no operation has that ID.
 */
public OperationIF getOperation(String id);

/**
 * The status that execute uses to skip operations already executed. When it is null, nothing is
 * skipped.
 */
public ExecutionStatusIF getStatus();

public void setStatus(ExecutionStatusIF status);

/**
* Executes this Task. All Operations are executed in the same order as they
* have been added to this Task. If an Operation with the same ID has been
* executed in a Task with the same name before then it is skipped.
*/
public void execute() throws OperationException;

} // end interface TaskIF
