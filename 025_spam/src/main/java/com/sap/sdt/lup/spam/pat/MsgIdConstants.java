/*
 * Defines the message keys for logging and exceptions in the patcher package. Each key is built
 * once, when the interface is loaded, by joining the shared prefixes with a code. Classes get the
 * keys by implementing the interface, as ImportQueueException does for E017 and E018. AbapPatcher
 * passes the same keys as string literals such as "msg.spam.pat.E004". Changing a prefix here
 * therefore changes the constants but not those literals, and the two would then point at
 * different message texts.
 */
package com.sap.sdt.lup.spam.pat;

/**
 * Holds constants only; implementing it lets a class use every key without qualification, which
 * ImportQueueException relies on.
 */
public interface MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/spam/_lupspam/java/com/sap/sdt/lup/spam/pat/MsgIdConstants.java#1 $";
	/**
	 * Root prefix for every key. PSPAMPAT extends it, so changing it changes every value below.
	 */
	public static final String MSG_PREFIX = "msg.";
	/**
	 * Example: PSPAMPAT is "msg.spam.pat.", so MSPAMPAT_L001 resolves to "msg.spam.pat.L001".
	 */
	public static final String PSPAMPAT = MSG_PREFIX + "spam.pat.";
	/**
	 * AbapPatcher passes L-codes to log.info, for example L017 when no package is loaded and L024
	 * when the calculated queue is empty.
	 */
	public static final String MSPAMPAT_L001 = PSPAMPAT + "L001";
	public static final String MSPAMPAT_L002 = PSPAMPAT + "L002";
	public static final String MSPAMPAT_L003 = PSPAMPAT + "L003";
	public static final String MSPAMPAT_L004 = PSPAMPAT + "L004";
	public static final String MSPAMPAT_L005 = PSPAMPAT + "L005";
	public static final String MSPAMPAT_L006 = PSPAMPAT + "L006";
	public static final String MSPAMPAT_L007 = PSPAMPAT + "L007";
	public static final String MSPAMPAT_L008 = PSPAMPAT + "L008";
	public static final String MSPAMPAT_L009 = PSPAMPAT + "L009";
	public static final String MSPAMPAT_L010 = PSPAMPAT + "L010";
	public static final String MSPAMPAT_L011 = PSPAMPAT + "L011";
	public static final String MSPAMPAT_L012 = PSPAMPAT + "L012";
	public static final String MSPAMPAT_L013 = PSPAMPAT + "L013";
	public static final String MSPAMPAT_L014 = PSPAMPAT + "L014";
	public static final String MSPAMPAT_L015 = PSPAMPAT + "L015";
	public static final String MSPAMPAT_L016 = PSPAMPAT + "L016";
	public static final String MSPAMPAT_L017 = PSPAMPAT + "L017";
	public static final String MSPAMPAT_L018 = PSPAMPAT + "L018";
	public static final String MSPAMPAT_L019 = PSPAMPAT + "L019";
	public static final String MSPAMPAT_L020 = PSPAMPAT + "L020";
	public static final String MSPAMPAT_L021 = PSPAMPAT + "L021";
	public static final String MSPAMPAT_L022 = PSPAMPAT + "L022";
	public static final String MSPAMPAT_L023 = PSPAMPAT + "L023";
	public static final String MSPAMPAT_L024 = PSPAMPAT + "L024";
	public static final String MSPAMPAT_L025 = PSPAMPAT + "L025";
	public static final String MSPAMPAT_L026 = PSPAMPAT + "L026";
	public static final String MSPAMPAT_L027 = PSPAMPAT + "L027";
	public static final String MSPAMPAT_L028 = PSPAMPAT + "L028";
	public static final String MSPAMPAT_L029 = PSPAMPAT + "L029";
	public static final String MSPAMPAT_L030 = PSPAMPAT + "L030";
	public static final String MSPAMPAT_L031 = PSPAMPAT + "L031";
	public static final String MSPAMPAT_L032 = PSPAMPAT + "L032";
	public static final String MSPAMPAT_L033 = PSPAMPAT + "L033";
	public static final String MSPAMPAT_L034 = PSPAMPAT + "L034";
	public static final String MSPAMPAT_L035 = PSPAMPAT + "L035";
	/**
	 * E-codes go to log.error and to exception constructors. AbapPatcher raises E004, E006, E009
	 * to E012, E016 and E022 through literals with the same values.
	 */
	public static final String MSPAMPAT_E001 = PSPAMPAT + "E001";
	public static final String MSPAMPAT_E002 = PSPAMPAT + "E002";
	public static final String MSPAMPAT_E003 = PSPAMPAT + "E003";
	public static final String MSPAMPAT_E004 = PSPAMPAT + "E004";
	public static final String MSPAMPAT_E005 = PSPAMPAT + "E005";
	public static final String MSPAMPAT_E006 = PSPAMPAT + "E006";
	public static final String MSPAMPAT_E007 = PSPAMPAT + "E007";
	public static final String MSPAMPAT_E008 = PSPAMPAT + "E008";
	public static final String MSPAMPAT_E009 = PSPAMPAT + "E009";
	public static final String MSPAMPAT_E010 = PSPAMPAT + "E010";
	public static final String MSPAMPAT_E011 = PSPAMPAT + "E011";
	public static final String MSPAMPAT_E012 = PSPAMPAT + "E012";
	public static final String MSPAMPAT_E013 = PSPAMPAT + "E013";
	public static final String MSPAMPAT_E014 = PSPAMPAT + "E014";
	public static final String MSPAMPAT_E015 = PSPAMPAT + "E015";
	public static final String MSPAMPAT_E016 = PSPAMPAT + "E016";
	/**
	 * ImportQueueException fills this message's three parameters in order: the return code turned
	 * into a string, the error message, then the system ID.
	 */
	public static final String MSPAMPAT_E017 = PSPAMPAT + "E017";
	/**
	 * Used with no parameters when another DiagException is wrapped; the wrapped exception is
	 * attached as a child instead of being put in the message.
	 */
	public static final String MSPAMPAT_E018 = PSPAMPAT + "E018";
	public static final String MSPAMPAT_E019 = PSPAMPAT + "E019";
	public static final String MSPAMPAT_E020 = PSPAMPAT + "E020";
	public static final String MSPAMPAT_E021 = PSPAMPAT + "E021";
	public static final String MSPAMPAT_E022 = PSPAMPAT + "E022";
	public static final String MSPAMPAT_E023 = PSPAMPAT + "E023";
	public static final String MSPAMPAT_E024 = PSPAMPAT + "E024";
	public static final String MSPAMPAT_E025 = PSPAMPAT + "E025";
	public static final String MSPAMPAT_E026 = PSPAMPAT + "E026";
	public static final String MSPAMPAT_E027 = PSPAMPAT + "E027";
	public static final String MSPAMPAT_E028 = PSPAMPAT + "E028";
	public static final String MSPAMPAT_E029 = PSPAMPAT + "E029";
	public static final String MSPAMPAT_E030 = PSPAMPAT + "E030";
	public static final String MSPAMPAT_E031 = PSPAMPAT + "E031";
	public static final String MSPAMPAT_E032 = PSPAMPAT + "E032";
	public static final String MSPAMPAT_E033 = PSPAMPAT + "E033";
	public static final String MSPAMPAT_E034 = PSPAMPAT + "E034";
	public static final String MSPAMPAT_E035 = PSPAMPAT + "E035";
	public static final String MSPAMPAT_E036 = PSPAMPAT + "E036";

}
