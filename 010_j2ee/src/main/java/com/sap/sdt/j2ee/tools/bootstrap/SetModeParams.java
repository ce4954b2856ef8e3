/*
 * Bundles the startup mode and action that setStartupMode passes to the separate process run.
 */
package com.sap.sdt.j2ee.tools.bootstrap;

/**
 * Holds all parameters necessary for the bootstrap server startup mode setting.
 */
public class SetModeParams {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/bootstrap/SetModeParams.java#1 $";

        private String mode;
        private String action;

        /**
         * The constructor goes through the setters; neither value is checked, so null is stored as
         * is.
         */
        public SetModeParams(String mode, String action)
        {
            setMode(mode);
            setAction(action);
        }

        public String getAction()
        {
            return action;
        }

        public String getMode()
        {
            return mode;
        }

        public void setAction(String action)
        {
            this.action = action;
        }

        public void setMode(String mode)
        {
            this.mode = mode;
        }
    }
