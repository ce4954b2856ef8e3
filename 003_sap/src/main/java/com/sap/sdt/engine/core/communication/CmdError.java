package com.sap.sdt.engine.core.communication;

import com.sap.sdt.util.diag.ErrorInfo;

import java.lang.reflect.InvocationTargetException;

/***********************************************************************
 * 
 * Description:  Command to indicate an error
 *
 **********************************************************************/
class CmdError extends AbstractCmd
{
/**
 * What getResult of the waiting CmdInvoke sees: a Throwable is rethrown there, an ErrorInfo yields
 * null.
 */
private Object result = null;

/**
 * Constructor <code>CmdError</code> constructs a CmdError
 * 
 * @param cmdID a <code>CmdID</code> value that identifies the command
 *            where to look for execution correctness.
 */
CmdError( CmdID cmdID, ProxyException sE)
{
  super( cmdID);
  
  result = sE;
}

/**
 * Constructor <code>CmdError</code> constructs a CmdError
 * 
 * @param cmdID a <code>CmdID</code> value that identifies the command
 *            where to look for execution correctness.
 */
CmdError( CmdID cmdID, InvocationTargetException itE)
{
  super( cmdID);
  
  // Unwraps the reflection wrapper so the caller gets the exception the invoked method threw.
  result = itE.getTargetException();
}

/**
 * Constructor <code>CmdError</code> constructs a CmdError
 * 
 * @param cmdID a <code>CmdID</code> value that identifies the command
 *            where to look for execution correctness.
 */
CmdError( CmdID cmdID, Throwable cause)
{
  super( cmdID);
  
  // Other causes are wrapped in ErrorInfo, for which CmdInvoke.getResult returns null instead of
  // throwing.
  result = new ErrorInfo( cause);
}

/**
 * Method <code>getType</code> gets the type of a command.
 * 
 * @return an <code>int</code> value that is the type of the command.
 */
public int getType()
{
  return CMD_TYPE_ERROR;
}

public void execute( CmdConsumerIF consumer)
{
CmdInvoke cmd = consumer.getStoredCmd( cmdID);

  // The result is set before notify so the woken thread reads it; notify needs the monitor of the
  // command object being waited on.
  cmd.setResult( result);
  
  synchronized ( cmd)
  {
    cmd.notify();
  }
}
}
