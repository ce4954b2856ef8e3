package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.util.net.AbstractCommLink;

import java.io.UnsupportedEncodingException;

/**
 * The ua comm link.
 * Each message starts with a fixed-length header holding the
 * blank-padded body length in US-ASCII.
 */
public class R3upCommLink extends AbstractCommLink {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/r3up/adapter/R3upCommLink.java#2 $";


	/**
	 *  @return the header length
	 */
	protected int getHdrLength() {
		return HDR_LEN;
	}


	/**
	 * Get the message length given from the bytes read converted to a int.
	 * 
	 *  @param hdr bytes to convert to number
	 * 
	 *  @return length given by header
	 */
	protected int getMsgLength(byte[] hdr) {
		String str = null;
		try {
			// trim drops the blank padding; a header of only blanks or non-digits makes parseInt
			// throw NumberFormatException.
			str = new String(hdr, MSG_ENC).trim();
		}
		catch (UnsupportedEncodingException useE) {
			useE.printStackTrace();
			// US-ASCII must be supported by every JVM, so this branch exits only if that contract
			// fails.
			System.exit(1);
		}

		return Integer.parseInt(str);
	}


	/**
	 * Write the message length into the header, right-aligned.
	 * 
	 *  @param hdrBuf the header bytes
	 *  @param length the message length
	 */
	protected void setMsgLength(byte[] hdrBuf, int length) {
		// Example: length 345 with a 12-byte header gives nine blanks then "345". More digits than
		// header bytes makes m negative, so the copy throws ArrayIndexOutOfBoundsException.
		String s = String.valueOf(length);

		byte[] buf = null;
		try {
			buf = s.getBytes(MSG_ENC);
		}
		catch (UnsupportedEncodingException useE) {
			useE.printStackTrace();
			System.exit(1);
		}

		int n = buf.length;
		int m = hdrBuf.length - n;

		// set header beginning left with leading blanks
		for (int i = 0; i < m; i++) {
			hdrBuf[i] = 32; // ' '
		}

		// set header remainder
		for (int i = 0; i < n; i++) {
			hdrBuf[m++] = buf[i];
		}
	}


	/**
	 *  @return the defined character encoding
	 */
	protected String getMsgEnc() {
		return MSG_ENC;
	}


	private static final int    HDR_LEN = 12;
	private static final String MSG_ENC = "US-ASCII";
}
