package com.sap.sdt.util.net;

/**
 * Implementation of the abstract implementation
 * AbstractCommLink.
 * The message length is sent as 32 bit big-endian integer. 
 */
public class DefaultCommLink extends AbstractCommLink {
	/**
	 * RCS info string.
	 */
	static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/net/DefaultCommLink.java#2 $";
    
    /**
     * "UTF8" is a Java name for UTF-8; both ends must use the same encoding.
     */
    private static final String DEFAULT_MSG_ENC = "UTF8" ;

	/**
     * Gets the length of the header which represents the length of the
     * following message.
     * The length of the header is 4 bytes.
     * 
     * @return the length of the header which will be written/read before each
     * message.
     * @see com.sap.sdt.util.net.AbstractCommLink#getHdrLength
     */
    protected int getHdrLength() {
        return 4;
    }

    
    /**
     * Gets the length of the message to be read as
     * read from <b>hdr</b>.
     * A header of a message is a 4 byte big-endian integer length.
     * 
     * @param hdr the header which have been read from the socket.
     * @return the length of the message to be read.
     * @see com.sap.sdt.util.net.AbstractCommLink#getMsgLength
     */
    protected int getMsgLength( byte[] hdr ) {
        int length = 0 ;
        // Bytes are assembled big-endian and masked with 0xFF against sign extension, e.g. 00 00
        // 01 2C gives 300; a first byte of 0x80 or more gives a negative length, which receive
        // rejects.
        for( int i = 0 ; i < hdr.length ; i++ )
        {
            length <<= 8 ;
            length |= hdr[i] & 0xFF ;
        }
        return length ;
    }


    /**
     * Stores the length of the messag being sent in <b>hdrBuf</b>
     * according to the specific header format.
     * 
     * @param hdrBuf the header where to store the length of the message.
     * @param length the length of the message.
     * @see com.sap.sdt.util.net.AbstractCommLink#setMsgLength
     */
    protected void setMsgLength( byte[] hdrBuf, int length ) {
        for( int i = 0 ; i < hdrBuf.length ; i++ )
        {
            // The least significant byte goes last, e.g. 300 is written as 00 00 01 2C.
            hdrBuf[(hdrBuf.length - i - 1)] = (byte)(length >> (i * 8)) ;
        }        
    }

    /**
     * Gets the message encoding to be used to decode
     * a message being read from the wire or being sent on
     * the wire. The message is sent defaulted to UTF8.
     * 
     * @return the message encoding.
     * @see com.sap.sdt.util.net.AbstractCommLink#getMsgEnc()
     */
    protected String getMsgEnc() {
        return msgEnc;
    }
    
    /* ------------ Member variables ------------ */
    private String msgEnc = DEFAULT_MSG_ENC ;

}
