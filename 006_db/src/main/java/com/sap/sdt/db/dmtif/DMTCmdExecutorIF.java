/*
 * Declares what a data migration tool command executor offers; DMTCmdExecutorFactory loads
 * implementations of it. One initialize variant takes a logger, root and library directories and a
 * database code. The other also takes a descriptor id and a class loader, and can fail with
 * FactoryManagerException. The remaining methods read database info, generate or execute with a
 * log file, run a variable handler or query, call the data dictionary, and release.
 */
package com.sap.sdt.db.dmtif;

import com.sap.sdt.tools.fmgr.FactoryManagerException;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public interface DMTCmdExecutorIF extends LoggingEnabledIF
{
   public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/DMTCmdExecutorIF.java#1 $";

   public void initialize(
                     LoggerIF trcOut, 
                     String rootDir, 
                     String libDir,
                     String dbCode);

   public void initialize(
                     LoggerIF trcOut, 
                     String rootDir, 
                     String libDir,
                     String dbCode,
                     String descId,
                     ClassLoader classLoader) throws FactoryManagerException;

   /**
    * Database info, running a handler, running a query and calling the data dictionary declare
    * DMTExecutionFailedException. Generate and execute declare the more general DiagException
    * instead.
    */
   public DbInfoIF getDbInfo() throws DMTExecutionFailedException;

   public void generate(
                     LocalVariableHandlerIF varHandler,
                     File logFile) throws DiagException;

   public void execute(
                     File logFile) throws DiagException;

   public void runHandler(
                     LocalVariableHandlerIF varHandler,
                     File logFile) throws DMTExecutionFailedException;

   public void callDataDictionary(
                     LocalVariableHandlerIF varHandler) throws DMTExecutionFailedException;

   public void runQuery(
                     LocalVariableHandlerIF varHandler,
                     File logFile) throws DMTExecutionFailedException;
   public void release();
}
