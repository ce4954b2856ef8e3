// Stand-in for the SAP Java Connector 2.x client API (com.sap.mw.jco.IFunctionTemplate): the
// interface of one function module, from which calls (JCO.Function) are made.
package com.sap.mw.jco;

public interface IFunctionTemplate {

  String getName();

  /** A new call of the function module with empty parameter lists. */
  JCO.Function getFunction();
}
