package com.sap.sdt.ucp.mid;

/**
 * Thrown when the server connection is not configured
 * 
 */
public class SDTConnNotConfiguredException extends MIDException implements MsgIdConstants {

    /**
     * Class constructor.
     * 
     */
    public SDTConnNotConfiguredException() {
        super();
    }

    /**
     * Class constructor.
     * 
     * @param serverConnection the server connection value
     */
    public SDTConnNotConfiguredException(String serverConnection) {
        // The connection value becomes the only message parameter of SERVER_CONNECTION_NOTINITED
        // ("msg.ucp.mid.010").
        super(SERVER_CONNECTION_NOTINITED, new String[] { serverConnection });
    }

}
