package com.sap.sdt.util.net;

public class USEException extends NetworkException {

    public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/net/USEException.java#2 $";

    /**
     * The encoded message becomes the argument of the diagnostic text.
     */
    public USEException(String msgEnc) {
        setDiagMessage("msg.net.0003", msgEnc); //$NON-NLS-1$
    }

    /**
     * As above, with the exception of the encoding as cause.
     */
    public USEException(java.io.UnsupportedEncodingException useE, String msgEnc) {
        this(msgEnc);
        addChild(new com.sap.sdt.util.diag.JavaException(useE));
    }

}
