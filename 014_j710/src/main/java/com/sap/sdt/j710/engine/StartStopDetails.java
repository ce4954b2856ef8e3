/*
 * Base OS process details for engine start and stop actions, taking the program directory and the
 * log name parts from the EngineProperties given at construction.
 */
package com.sap.sdt.j710.engine;

import com.sap.sdt.j2ee.tools.engine.EngineProperties;
import com.sap.sdt.tools.procx.AbstractOsProcessDetails;

import java.io.File;

public abstract class StartStopDetails extends AbstractOsProcessDetails {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/engine/StartStopDetails.java#1 $";
    private EngineProperties engineProps = null;

    public StartStopDetails(EngineProperties engineProps) {
        super();
        this.engineProps = engineProps;
    }

    public EngineProperties getEngineProps() {
        return engineProps;
    }

    /**
     * @param params not used
     * @param action not used
     */
      public File getProgramPath(String action, Object params) {
        return getEngineProps().getExeDir();
    }

      /**
       * Example: executable exe, action start, instance 00 and log ID x give exe_start_00x; the
       * log ID follows the instance number with no separator.
       */
      public String getLogName(String action, Object params) {
            return getExecutable(action, params) + "_" +
                        action + "_" +
                        engineProps.getInstanceNumber() +
                        engineProps.getLogId();
      }

}
