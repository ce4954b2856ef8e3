/*
 * Marker view type that adds nothing to SDTViewIF except a revision string.
 */
package com.sap.sdt.engine.ext.navigator.controls;

import com.sap.sdt.engine.core.controls.SDTViewIF;

public interface SDTToolViewIF extends SDTViewIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/ext/navigator/controls/SDTToolViewIF.java#2 $";

}
