/*
 * Numeric categories passed to Debug.print and compared with its threshold; a message prints when
 * its category is at or above the threshold.
 */
package com.sap.sdt.server.ext.r3up.adapter;

/**
 * Debug levels and levels of layouting
 */
public interface DebugConstants 
{
	public final static int	INSTANCIATION = 0;
	public final static int	FINALIZATION = 1;
	public final static int	COMMUNICATION = 3;
	public final static int	REGISTRATION = 5;
	public final static int	DELETION = 6;
	public final static int LAYOUT = 7;
	public final static int SYNCHRONISATION = 8;
	public final static int CMDEXECUTE = 10;
	public final static int GUIEXIT = 12;
	public final static int MENU = 15;
	public final static int TOOLKIT = 16;
	public final static int R3UP = 17;
	public final static int GUI = 20;
	public final static int SERVICE = 25;
	public final static int PROSA = 30;
	public final static int R3UPMSG = 35;
	/**
	 * Shares the value 35 with R3UPMSG, so the threshold cannot separate these two.
	 */
	public final static int APPLET = 35;
	public final static int HTTP = 36;
	public final static int NI = 37;
	/**
	 * Initial threshold of Debug; every category above is below 40, so all of them stay silent by
	 * default.
	 */
	public final static int DEFAULTLEVEL = 40;
}
