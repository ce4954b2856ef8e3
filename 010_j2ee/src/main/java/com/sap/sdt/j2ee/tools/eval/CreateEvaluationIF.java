/*
 * Contract for gathering a run's evaluation data for one instance number into a single XML
 * element. Implementers also take part in logging through LoggingEnabledIF and report any failure
 * as a DiagException.
 */
package com.sap.sdt.j2ee.tools.eval;

import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Collects the evaluation data of a run (system configuration, tool configuration, versions and
 * runtimes) into one "analysis" XML element.
 */
public interface CreateEvaluationIF extends LoggingEnabledIF {

  public final static String RCSINFO = "$Id$";

  /**
   * Collects the information for the people who want to check the results.
   * 
   * @param instNumber the instance number
   * @return the root "analysis" element with all evaluation data
   */
  public XMLElementIF createEvaluation(String instNumber) throws DiagException;
}
