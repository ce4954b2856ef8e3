/*
 * Message ids for this package, each built from the shared PELIM prefix and a code. The E codes
 * are passed by the exception constructors here (E001 share input, E002 check shared data, E003
 * parse, E004 load, E006 and E007 field get and set). The L codes are given to the logger, as in
 * DialogEliminatorContainer.canBeOmitted. The exceptions get these constants by implementing the
 * interface.
 */
package com.sap.sdt.ucp.dialog.elim;

public interface MsgIdConstants {
    /**
     * The RCS version string.
     */
    @SuppressWarnings("nls")
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/elim/MsgIdConstants.java#1 $";

    /** prefix of all dialog eliminator message ids */
    public final static String PELIM    = "msg.ucp.dialog.elim."; //$NON-NLS-1$
    public final static String MELIM0001 = PELIM + "E001"; //$NON-NLS-1$
    public final static String MELIM0002 = PELIM + "E002"; //$NON-NLS-1$
    public final static String MELIM0003 = PELIM + "E003"; //$NON-NLS-1$
    public final static String MELIM0004 = PELIM + "E004"; //$NON-NLS-1$
    public final static String MELIM0005 = PELIM + "E005"; //$NON-NLS-1$
    public final static String MELIM0006 = PELIM + "E006"; //$NON-NLS-1$
    public final static String MELIM0007 = PELIM + "E007"; //$NON-NLS-1$
    public final static String MELIML001 = PELIM + "L001"; //$NON-NLS-1$
    public final static String MELIML002 = PELIM + "L002"; //$NON-NLS-1$
    /**
     * Logged per eliminator by the container when that eliminator can omit its dialog; L004 is
     * logged when it cannot.
     */
    public final static String MELIML003 = PELIM + "L003"; //$NON-NLS-1$
    public final static String MELIML004 = PELIM + "L004"; //$NON-NLS-1$
    public final static String MELIML005 = PELIM + "L005"; //$NON-NLS-1$
    public final static String MELIML006 = PELIM + "L006"; //$NON-NLS-1$
    public final static String MELIML007 = PELIM + "L007"; //$NON-NLS-1$
    public final static String MELIML008 = PELIM + "L008"; //$NON-NLS-1$
    public final static String MELIML009 = PELIM + "L009"; //$NON-NLS-1$
    public final static String MELIML010 = PELIM + "L010"; //$NON-NLS-1$
    public final static String MELIML011 = PELIM + "L011"; //$NON-NLS-1$
    public final static String MELIML012 = PELIM + "L012"; //$NON-NLS-1$

}
