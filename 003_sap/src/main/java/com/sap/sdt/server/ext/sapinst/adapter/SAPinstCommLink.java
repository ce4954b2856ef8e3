package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.util.net.AbstractCommLink;
import com.sap.sdt.util.net.NetworkException;
import com.sap.sdt.util.vers.VersionException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;

/**
 * This class is responsible for the communication of the adapter with the SAPinst
 * framework logic component.
 * Depending on the protocol version, the header of a message is 2 or 4 Bytes.
 * The message encoding is set to UTF8.
 * <p>
 * 
 */
public class SAPinstCommLink extends AbstractCommLink implements SAPinstConstants {

	/**
	 * RCS revision information.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstCommLink.java#3 $";

    /**
     * The two thresholds differ: received messages switch to the 4-byte header at 2.0, sent
     * messages only at 3.1.
     */
    protected static final VersionIF splitVers = VersionFactory.createVersion("2.0");
    protected static final VersionIF longDataVersion = VersionFactory.createVersion("3.1");
	//the 2 Byte header length
	private static final int HDR_LEN_HS = 2;
	//the 2 Byte header length
	private static final int HDR_LEN_OLD = 2;
	//the 4 Byte header length
	private static final int HDR_LEN_NEW = 4;

	private static final String DEFAULT_MSG_ENC = "UTF8";
    //private member data
	private int hdrLength = HDR_LEN_OLD;
	private String msgEnc = DEFAULT_MSG_ENC;
    
    //private data
    private VersionIF protVers = null;

    /*
     Sent messages use the 4 Byte header from protocol version 3.1 on,
     received messages from version 2.0 on.
     */
    public void send(String msg) throws NetworkException {
        try {
            // Before setProtVers is called, protVers is null and the 2-byte header is used. A
            // version comparison error ends the whole process.
            if (protVers == null || protVers.isLower(longDataVersion))
                hdrLength = HDR_LEN_OLD;
            else
                hdrLength = HDR_LEN_NEW;
        }
        catch (VersionException vE) {
            vE.printStackTrace();
            System.exit(1);
        }
        super.send(msg);
    }


    public String receive() throws NetworkException {
        try {
            if (protVers == null || protVers.isLower(splitVers))
                hdrLength = HDR_LEN_OLD;
            else
                hdrLength = HDR_LEN_NEW;
        }
        catch (VersionException vE) {
            vE.printStackTrace();
            System.exit(1);
        }
        return super.receive();
    }
    
	/**
	 * Used for setting the protocol version because the framework already evaluates 
	 * the protocol version of the adapter before the adapter is forced to write
	 * something to the comm pipe.
	 */
    public void setProtVers(VersionIF protVers) {
        this.protVers = protVers;
    }//setProtVers

	/**
	 * Returns the header length of the message. Below version 2.0 it is two
	 * Bytes; received messages use 4 Bytes from version 2.0 on, sent messages
	 * from version 3.1 on.
	 * 
	 * @return The header length of the current protocol version of the adapter. 
	 */
	protected int getHdrLength() {
		return hdrLength;
	}//getHdrLength

	/**
	 * Reads the header as a big-endian unsigned number: bytes {0x01, 0x02} give 258. With a 4-byte
	 * header, a leading byte of 0x80 or more makes the int negative.
	 */
	protected int getMsgLength(byte[] hdr) {
		int length = 0;
		for (int i = 0; i < hdr.length; i++) {
			length = length << 8;
			length |= ((int)hdr[i]) & 0xFF;
		}
		return length;
	}//getMsgLength

	/*
	 * Returns the encoding which will be used for writing strings and reading bytes.
	 * 
	 * @return The encoding used by the adapter to convert Strings to Bytes and vice
	 * versa in the send() and the receive() method. 
	 */
	protected String getMsgEnc() {
		return msgEnc;
	}//getMsgEnc

	/**
	 * Writes the low bytes of length in big-endian order: 258 becomes {0x01, 0x02}. With a 2-byte
	 * header, bits above 65535 are dropped.
	 */
	protected void setMsgLength(byte[] hdrBuf, int length) {
		for (int i = 0; i < hdrBuf.length; i++)
			hdrBuf[hdrBuf.length - 1 - i] = (byte)(length >> (i * 8));
	}//setMsgLength
    
}//SAPinstCommLink
