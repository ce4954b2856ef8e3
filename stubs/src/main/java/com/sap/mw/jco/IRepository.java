// Stand-in for the SAP Java Connector 2.x client API (com.sap.mw.jco.IRepository): the source of
// function interfaces. JCO.createRepository gives one that asks the connected stand-in system.
package com.sap.mw.jco;

public interface IRepository {

  /** The template of the function module, or null when the system has none of that name. */
  IFunctionTemplate getFunctionTemplate(String functionName);
}
