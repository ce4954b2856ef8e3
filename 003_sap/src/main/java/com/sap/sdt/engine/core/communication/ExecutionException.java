package com.sap.sdt.engine.core.communication;

import com.sap.sdt.util.diag.DiagException;

/***********************************************************************
 * 
 * Description:  Exception when executing a command
 *
 **********************************************************************/
public class ExecutionException extends ProxyException
{
/**
 * Constructor <code>ExecutionException</code> constructs a ExecutionException
 * 
 * @param diagE a <code>DiagException</code> value that gives detailed information
 *            about the actual cause of this exception.
 * @param cmd a <code>CmdIF</code> value that is the command during execution of which this exception occured.
 */
ExecutionException( DiagException diagE, CmdIF cmd)
{
  super( diagE);
  // The command's toString fills the message, so for a CmdInvoke it lists method, IDs and
  // arguments.
  setDiagMessage( MPROXY0009, cmd.toString());
}
}
