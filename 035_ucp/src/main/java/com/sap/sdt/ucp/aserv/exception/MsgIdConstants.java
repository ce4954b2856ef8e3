/*
 * Defines the message ids that the aserv exception classes pass, together with a String array of
 * arguments, to their superclass constructors or to setDiagMessage. Each id is one of three
 * prefixes joined with a code, so an exception names only the constant and the message text is
 * looked up elsewhere by that id. The ids are grouped into build, control and admin ids, and the
 * exception classes in this package use the constants without qualifying them.
 */
package com.sap.sdt.ucp.aserv.exception;

/**
 * Message ids used by the aserv exceptions.
 */
public interface MsgIdConstants
{
    final static public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/MsgIdConstants.java#1 $"; //$NON-NLS-1$

    /**
     * Prefixes for the three id groups. ADMIN_PASERV holds the data prefix, so admin ids read as
     * msg.ucp.aserv.data.E001 and so on.
     */
    static final public String BUILD_PASERV = "msg.ucp.aserv.build."; //$NON-NLS-1$
    static final public String CTLR_PASERV = "msg.ucp.aserv.ctrl."; //$NON-NLS-1$
    static final public String ADMIN_PASERV = "msg.ucp.aserv.data."; //$NON-NLS-1$

    /**
     * Each id is a compile-time constant, for example BUILD_PASERV + "E001" gives
     * "msg.ucp.aserv.build.E001". Java inlines such constants into the classes that use them, so
     * if a value changes, those classes must be recompiled.
     */
    static final public String MASERV_BUILD_E001 = BUILD_PASERV + "E001";
    static final public String MASERV_BUILD_E002 = BUILD_PASERV + "E002";
    static final public String MASERV_BUILD_E003 = BUILD_PASERV + "E003";
    static final public String MASERV_BUILD_E004 = BUILD_PASERV + "E004";
    static final public String MASERV_BUILD_E005 = BUILD_PASERV + "E005";
    static final public String MASERV_BUILD_E006 = BUILD_PASERV + "E006";
    static final public String MASERV_BUILD_E007 = BUILD_PASERV + "E007";
    static final public String MASERV_BUILD_E008 = BUILD_PASERV + "E008";
    static final public String MASERV_BUILD_E009 = BUILD_PASERV + "E009";
    static final public String MASERV_BUILD_E010 = BUILD_PASERV + "E010";

    /**
     * Control ids, built from the ctrl prefix in the same way, so that MASERV_CTLR_E012 is
     * "msg.ucp.aserv.ctrl.E012".
     */
    static final public String MASERV_CTLR_E001 = CTLR_PASERV + "E001";
    static final public String MASERV_CTLR_E002 = CTLR_PASERV + "E002";
    static final public String MASERV_CTLR_E005 = CTLR_PASERV + "E005";
    static final public String MASERV_CTLR_E006 = CTLR_PASERV + "E006";
    static final public String MASERV_CTLR_E007 = CTLR_PASERV + "E007";
    static final public String MASERV_CTLR_E008 = CTLR_PASERV + "E008";
    static final public String MASERV_CTLR_E009 = CTLR_PASERV + "E009";
    static final public String MASERV_CTLR_E010 = CTLR_PASERV + "E010";
    static final public String MASERV_CTLR_E011 = CTLR_PASERV + "E011";
    static final public String MASERV_CTLR_E012 = CTLR_PASERV + "E012";
    static final public String MASERV_CTLR_E013 = CTLR_PASERV + "E013";
    static final public String MASERV_CTLR_E014 = CTLR_PASERV + "E014";
    static final public String MASERV_CTLR_E015 = CTLR_PASERV + "E015";
    static final public String MASERV_CTLR_E016 = CTLR_PASERV + "E016";
    static final public String MASERV_CTLR_E017 = CTLR_PASERV + "E017";
    static final public String MASERV_CTLR_E018 = CTLR_PASERV + "E018";
    static final public String MASERV_CTLR_E019 = CTLR_PASERV + "E019";
    static final public String MASERV_CTLR_E020 = CTLR_PASERV + "E020";
    static final public String MASERV_CTLR_E021 = CTLR_PASERV + "E021";
    static final public String MASERV_CTLR_E022 = CTLR_PASERV + "E022";
    static final public String MASERV_CTLR_E023 = CTLR_PASERV + "E023";    

    /**
     * Admin ids, built from the data prefix in the same way, so that MASERV_ADMIN_E012 is
     * "msg.ucp.aserv.data.E012".
     */
    static final public String MASERV_ADMIN_E001 = ADMIN_PASERV + "E001";
    static final public String MASERV_ADMIN_E002 = ADMIN_PASERV + "E002";
    static final public String MASERV_ADMIN_E003 = ADMIN_PASERV + "E003";
    static final public String MASERV_ADMIN_E004 = ADMIN_PASERV + "E004";
    static final public String MASERV_ADMIN_E005 = ADMIN_PASERV + "E005";
    static final public String MASERV_ADMIN_E006 = ADMIN_PASERV + "E006";
    static final public String MASERV_ADMIN_E007 = ADMIN_PASERV + "E007";
    static final public String MASERV_ADMIN_E008 = ADMIN_PASERV + "E008";
    static final public String MASERV_ADMIN_E009 = ADMIN_PASERV + "E009";
    static final public String MASERV_ADMIN_E010 = ADMIN_PASERV + "E010";
    static final public String MASERV_ADMIN_E011 = ADMIN_PASERV + "E011";
    static final public String MASERV_ADMIN_E012 = ADMIN_PASERV + "E012";
    static final public String MASERV_ADMIN_E013 = ADMIN_PASERV + "E013";
    static final public String MASERV_ADMIN_E014 = ADMIN_PASERV + "E014";    
    static final public String MASERV_ADMIN_E015 = ADMIN_PASERV + "E015";
}
