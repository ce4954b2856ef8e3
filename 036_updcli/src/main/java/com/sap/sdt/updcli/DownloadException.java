package com.sap.sdt.updcli;

/**
 * Exception for the C42JSPMAdapterIF.
 */
public class DownloadException extends SMPInfoException {

    /**
     * Constructor.
     * 
     * @param cause
     */
    public DownloadException(Throwable cause) {
        // cause must not be null, and its message becomes the only message parameter.
        super(MsgIdConstants.MSG_DOWNLOAD_ERR, new String[] { cause.getMessage() }, cause);
    }

    /**
     * Constructor.
     * 
     * @param msgId
     * @param msgParams
     */
    public DownloadException(String msgId, String[] msgParams) {
        super(msgId, msgParams);
    }

}
