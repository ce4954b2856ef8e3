package com.sap.sdt.server.core.util;

/**
 * These values are passed to Debug.print as debugLevel. A larger value is printed at more
 * settings. Unlisted values in the gaps are unused, and DEFAULTLEVEL of 40 lies above all of them.
 */
public interface DebugConstants
{
    static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/util/DebugConstants.java#2 $";

    //--- constants ----------------------------------------------
    int INSTANCIATION     =  0; // is used for end messages in constructor and... ident0
    int FINALIZATION      =  1; // is used for end messages in Finalize         ... ident1
    int COMMUNICATION     =  3; // is used for general communication helper     ... ident3

    int REGISTRATION      =  5; // is used for service messages    				 ... ident5
    int DELETION          =  6; // is used for service messages    				 ... ident6
    int LAYOUT            =  7; // is used for Parcel Layout messages  			 ... ident7
    int SYNCHRONISATION   =  8; // is used for synchronisation messages			 ... ident8
    int CMDEXECUTE        = 10; // CallCMD just enter and exit				     ... ident10
    int GUIEXIT           = 12; // CallCMD::Exit								 ... ident12

    int MENU			  = 15; // is used for Menu messages  					 ... ident15
    int TOOLKIT	          = 16; // is used for SProxy Tool Kit messages			 ... ident16
    int R3UP              = 17; // is used for R3up messages  					 ... ident17

    int GUI               = 20; // is used for SProxy GUI Toolkit messages  		 ... ident20

    int SERVICE           = 25; // is used for Service Object Debug				 ... ident25
    int PROSA			  = 30;	// is used for Prosa Messages					 ... ident30
    /**
     * R3UPMSG and APPLET share 35, so the level alone cannot tell them apart.
     */
    int R3UPMSG           = 35; // is used for level of R3up Debug				 ... ident35
    int APPLET            = 35; // is used for Applet Access
    int HTTP              = 36; // is used for HTTP tunnelling
    int NI                = 37; // is used for NI debugging

    //--- defaults ----------------------------------------------
    int DEFAULTLEVEL      = 40; // which level is switched on as default.
}
