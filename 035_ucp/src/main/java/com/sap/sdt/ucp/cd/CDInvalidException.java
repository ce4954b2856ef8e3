package com.sap.sdt.ucp.cd;

import com.sap.sdt.util.diag.DiagException;

/** This exception indicates that the label of a CD did not fit the
  * expectation (type, release/er).
  */
public class CDInvalidException extends CDException implements MsgIdConstants
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/cd/CDInvalidException.java#1 $";

   /** Creates a <code>CDInvalidException</code> when file system is not a
    * file system.
    */
    public CDInvalidException(String S_mountPoint)
    {
        // Sets msg.cd.0005 with the mount point as its only parameter.
        this.setDiagMessage
        (
            "msg.cd.0005",
            new String [] {S_mountPoint}
        );
    }

   /** Creates a <code>CDInvalidException</code> when label does not fit to
    * expectation.
    */
    public CDInvalidException(String S_mountPoint,
                              String S_labelFound, String S_labelExcepted)
    {
        // The parameter order is mount point, label found, label expected, and msg.cd.0006 relies
        // on it.
        this.setDiagMessage
        (
            "msg.cd.0006",
            new String [] {S_mountPoint, S_labelFound, S_labelExcepted}
        );
    }

   /** Creates a <code>CDInvalidException</code> from a <code>DiagException</code>.
    */
    public CDInvalidException(String S_msgId, DiagException D_e)
    {
        // The message takes no parameters. The given exception is kept as a child cause.
        this.setDiagMessage(S_msgId, new String [0]);
        this.addChild(D_e);
    }

   /** Creates a <code>CDInvalidException</code> from a message id and its parameters.
    */
    public CDInvalidException(String S_msgId, String [] params)
    {
        super(S_msgId, params);
    }

    public CDInvalidException(String S_msgId, String [] params, DiagException D_e)
    {
        super(S_msgId, params);
        // The cause is attached only after super() has set the message and parameters.
        this.addChild(D_e);
    }
}
