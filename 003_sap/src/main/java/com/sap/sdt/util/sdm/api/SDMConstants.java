package com.sap.sdt.util.sdm.api;

/**
 * Constants for the SDM API
 * 
 */
public final class SDMConstants {

    /**
     * Constructor
     */
    private SDMConstants() {
    }

    /**
     * Behavior on errors while deploying
     */
    public enum OnError {
        /**
         * ignore errors
         */
        ignore,

        /**
         * skip dependent software types
         */
        skipdepending,

        /**
         * cancel deploying
         */
        stop
    };

    /**
     * UpdateVersions, like defined in the installation files
     */
    public enum UpdateVersions {
        /**
         * all components are installed
         */
        all,

        /**
         * update to lower version
         */
        lower,

        /**
         * update only components for which the version is the same and have a
         * lower patch level
         */
        samelower
    };

    /**
     * Start and stop mode of the J2EE Engine
     */
    public enum J2eeEngineStartStopMode {
        /**
         * J2EE Engine starts/stops in automatic mode
         */
        automatic,

        /**
         * J2EE Engine starts/stops in manual mode
         */
        manual
    }

    /**
     * Mode of a jStartup operation
     */
    public enum JStartupMode {
        /**
         * jStartup integrated mode
         */
        integrated,

        /**
         * jStartup standalone mode
         */
        standalone
    }

    /**
     * Deployment mode of SL Toolset
     */
    public enum DeployMode {
        /**
         * deploy a sap file
         */
        file,

        /**
         * deploy a cmp file
         */
        list,

        /**
         * deploy a software type
         */
        softwaretype
    };

    /**
     * Shutdown mode of the SDM
     */
    public enum ShutdownMode {
        /**
         * SDM shutdown in abort mode (safe shutdown of sdm when installed as
         * windows service)
         */
        abort
    }

    /**
     * Mode in which substitution variables are added
     */
    public enum AddSubstitutionVariablesMode {
        /**
         * replace existing substitution variables
         */
        replace_existing,

        /**
         * ignore existing substitution variables
         */
        strict
    }

    /**
     * Mode for setting the system component state
     */
    public enum SystemComponentStateMode {
        /**
         * no activation but set the component state to active if an error
         * occurred during deploy
         */
        activate,

        /**
         * deactivate the component
         */
        deactivate,

        /**
         * set the component state and the component activation status
         */
        sync
    }
}
