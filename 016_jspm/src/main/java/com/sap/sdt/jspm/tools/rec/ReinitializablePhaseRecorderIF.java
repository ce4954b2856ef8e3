/*
 * Extends the phase recorder contract with the calls the JSPM wrapper adds: rebuilding the
 * underlying recorder, enabling actions so they survive a rebuild, range-based statistics, and
 * clearing action status.
 */
package com.sap.sdt.jspm.tools.rec;

import com.sap.sdt.tools.rec.PhaseRecorderIF;
import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

/**
 *    Class ReinitializablePhaseRecorderIF contains some methods needed by Recordersettings.
 */

public interface ReinitializablePhaseRecorderIF extends PhaseRecorderIF
{   
   void reinitializeRecorder();
   void enableAction(ActionIF action);
   public XMLElementIF createStatistics(String[] ranges, long[] times) throws XMLException;
   void finalizeJspmRecorder();
}
