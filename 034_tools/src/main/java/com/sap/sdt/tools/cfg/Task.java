/*
 * Holds one named, typed task as an ordered list of operations and runs them in that order.
 * TaskBuilder creates it through the package-private constructor and fills it with addDescription
 * and addOperation while it reads the task element; execute later walks the list. Operations with
 * an ID are also indexed by that ID, and adding a second one with the same ID puts it in the first
 * one's list position. When an ExecutionStatusIF is set, each operation is recorded under a key
 * built from the task name and the operation ID, so a rerun skips operations already marked as
 * executed.
 */
package com.sap.sdt.tools.cfg;

import com.sap.sdt.tools.rec.ExecutionStatusIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class Task implements TaskIF, MsgIdConstants
{

static final public String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/cfg/Task.java#1 $";

static private TracerIF trc = TracerAdmin.getTracer();

private String name = "";

private String type = "";

private String description = "";

/**
 * Execution order; holds every operation, with or without an ID.
 */
private ArrayList operations = new ArrayList();

/**
 * Maps each non-empty operation ID to the operation now at that ID's place in operations.
 */
private HashMap identifiableOps = new HashMap();

/**
 * Null means nothing is recorded and every non-abstract operation runs on each call to execute.
 */
private ExecutionStatusIF status = null;

private LoggerIF log = new NullLogger();

Task(String name, String type)
{
    super();

    // Both must be non-empty; type is later matched against each operation by isTaskTypeAllowed.
    SDT.check(name != null && ! name.equals(""), "name != null && !name.equals(\"\")");
    SDT.check(type != null && ! type.equals(""), "type != null && !type.equals(\"\")");

    this.name = name;
    this.type = type;
}

public String getName()
{
    return name;
}

public String getType()
{
    return type;
}

public String getDescription()
{
    return description;
}

public OperationIF[] getOperations()
{
    // A fresh array in list order, so changing it does not change the task's list.
    OperationIF[] ops = new OperationIF[operations.size()];
    int i = 0;
    Iterator it = operations.iterator();
    while (it.hasNext())
    {
	ops[i++] = (OperationIF)it.next();
    }
    return ops;
}

public OperationIF getOperation(String id)
{
    return (OperationIF)identifiableOps.get(id);
}

public ExecutionStatusIF getStatus()
{
    return status;
}

public void setStatus(ExecutionStatusIF status)
{
    this.status = status;
}

public void execute() throws OperationException
{
    trc.entering(this.getClass(), "execute()");

    trc.info(this.getClass(), "Executing task \"{0}\" of type \"{1}\" ...", name, type);

    for (int i = 0; i < operations.size(); i++)
    {
	OperationIF op = (OperationIF)operations.get(i);

	String opid = op.getId();
	if (opid == null || opid.equals(""))
	{
	    // Without an ID, the key uses type and list index; the third operation (index 2) of type
	    // "copy" in task "install" gets "install$copy$2". Inserting an operation earlier in the
	    // task shifts these keys, so recorded status no longer matches.
	    opid = op.getType() + "$" + i;
	}
	String id = name + "$" + opid;

	boolean executed = false;
	if (status != null)
	{
	    executed = status.wasExecuted(id);
	}

	if (! executed)
	{
            // Abstract operations do not run, but they are still marked as executed below.
            if (! op.isAbstract())
            {
                // The logger is set just before running, so operations added after the last
                // setLogger still use the task's logger.
                op.setLogger(log);
    		op.execute();
            }
	    if (status != null)
	    {
		// Marked only after op.execute returns; if it throws, the loop ends, this operation stays
		// unmarked and a rerun resumes with it.
		status.setToExecuted(id);
	    }
	}
	else
	{
	    trc.info(this.getClass(), "Operation \"{0}\" skipped because its status was \"executed\"", id);
	}
    }

    log.info(this.getClass(), "msg.tools.cfg.22", name, type);

    trc.exiting(this.getClass());
}

public LoggerIF getLogger()
{
    return log;
}

public void setLogger(LoggerIF logger)
{
    // Passed on to the operations present now; operations added later get the logger in execute.
    log = logger;
    Iterator it = operations.iterator();
    while (it.hasNext())
    {
	OperationIF op = (OperationIF)it.next();
	op.setLogger(logger);
    }
}

public void printTo(PrintWriter w, String pad)
{
    // No pad on the first line, because the caller prints the pad first, as the loop below does.
    w.println(this.toString() + "{");
    w.println(pad + "  " + "name=" + name);
    w.println(pad + "  " + "type=" + type.toString());
    w.println(pad + "  " + "description=" + description.toString());
    w.println(pad + "  " + "operations=" + operations.toString() + "{");
    Iterator it = operations.iterator();
    while (it.hasNext())
    {
        OperationIF op  = (OperationIF)it.next();
        w.print(pad + "    ");
        op.printTo(w, pad + "    ");
    }
    w.println(pad + "  " + "}");
    w.println(pad + "}");
}

void addOperation(OperationIF operation) throws BuildException
{
    SDT.check(operation != null, "operation != null");

    // Checked before any list change, so a rejected operation leaves the task as it was.
    if (! operation.isTaskTypeAllowed(type))
    {
	throw new BuildException("msg.tools.cfg.16", new String[]{type, operation.getType()});
    }

    String id = operation.getId();
    if (id == null || id.equals(""))
    {
	operations.add(operation);
    }
    else
    {
	// an operation with an already known ID replaces the earlier one in place
	OperationIF existingOp = (OperationIF)identifiableOps.get(id);
	if (existingOp != null)
	{
	    boolean found = false;
	    for (int i = 0; i < operations.size(); i++)
	    {
		OperationIF op = (OperationIF)operations.get(i);
		if (op == existingOp)
		{
		    operations.set(i, operation);
		    found = true;
		    break;
		}
	    }
	    // The ID map and the list must agree; a mapped operation missing from the list breaks that
	    // rule.
	    SDT.check(found, "found");
	}
	else
	{
            operations.add(operation);
	}
	identifiableOps.put(id, operation);
    }
}

void addDescription(String description)
    {
	SDT.check(description != null, "description != null");

	// Several description elements are joined with newlines in document order.
	if (this.description.equals(""))
	{
	    this.description = description;
	}
	else
	{
	    this.description = this.description + "\n" + description;
	}
    }

} // end class Task
