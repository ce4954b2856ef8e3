/*
 * Base for product detectors that only stores the logger passed to its constructor. getLogger
 * returns that logger unchanged, which may be null. There is no setter, so the logger cannot be
 * replaced after construction.
 */
package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.trace.LoggerIF;

/**
 * A superclass for all product creators.<br>
 * @version  $Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/AbstractProductDetector.java#1 $
 */

public abstract class AbstractProductDetector implements ProductDetectorIF {

  final static public String RCSINFO="$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/AbstractProductDetector.java#1 $";
  private LoggerIF log = null;

  public AbstractProductDetector(LoggerIF log) {
  	this.log= log;
  }

  public LoggerIF getLogger() {
	return log;
  }
}
