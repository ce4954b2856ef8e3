/*
 * Contract for running actions. The type map and context set through the two setters are used by
 * an implementation to resolve phase and context builder classes. In PhaseExecutor,
 * execute(action) is the same as execute(action, false), and setIdent sets the trace prefix.
 */
package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.tools.var.TypeMap;
import com.sap.sdt.ucp.admin.ContextIF;
import com.sap.sdt.ucp.pce.build.ActionIF;

//===============================================================================
//
//===============================================================================
public interface PhaseExecutorIF {

// --------------------------------------------------------
public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/PhaseExecutorIF.java#1 $";

// --------------------------------------------------------

public void setTypeMap (TypeMap typeMap);

/**
 * Set before execute; PhaseExecutor hands it to every context builder.
 */
public void setContext (ContextIF context);

//-------------------------------------------------------------------------------------
public void execute (ActionIF action);

//-------------------------------------------------------------------------------------
public void execute (ActionIF action, boolean restart);

//-------------------------------------------------------------------------------------
public void setIdent (String ident);

}// public interface PhaseExecutorIF
