package com.sap.sdt.util.map;

import com.sap.sdt.util.diag.DiagException;

/**
 * This is the superclass for hold messages which are parameterizable.
 * 
 * @version $Revision: #3 $
 */
public class MapException extends DiagException {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/map/MapException.java#3 $";
  
  /**
   * A form for a single parameter; it is wrapped into a one-element array for DiagException.
   */
  public MapException(String id, String topic) {
    super(id, new String[] { topic });
  }

  public MapException(String id, String[] topic) {
    super(id, topic);
  }

}
