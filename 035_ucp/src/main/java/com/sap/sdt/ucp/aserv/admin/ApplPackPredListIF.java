/*
 * Contract for a collection of predecessor relations between application packages. It covers
 * looking up a package's predecessors, adding and removing entries, counting, listing all entries,
 * logging, and saving to a variable handler.
 */
package com.sap.sdt.ucp.aserv.admin;

import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.aserv.exception.PredecessorNotFoundException;
import com.sap.sdt.util.vers.VersionNotComparableException;

public interface ApplPackPredListIF {

  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/admin/ApplPackPredListIF.java#1 $";

  public ApplPackPredIF[] getPredecessors(ApplPackKeyIF applPackKey) throws PredecessorNotFoundException,
      VersionNotComparableException;

  public void add(ApplPackPredIF applPackPred);

  public void remove(ApplPackKeyIF applPackRelKey) throws VersionNotComparableException;

  /**
   * ApplPackPredList counts package keys here, not predecessor entries.
   */
  public int size();

  public ApplPackPredIF[] getAll();

  public boolean contains(ApplPackKeyIF applPackRelKey) throws VersionNotComparableException;

  public void logContent(LoggerIF log);

  public void save(LocalVariableHandlerIF toHandler);

}
