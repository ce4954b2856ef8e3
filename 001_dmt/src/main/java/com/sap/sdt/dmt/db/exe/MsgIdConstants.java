/*
 * Declares the message ids of this package as string constants, each built from the prefix PDBE
 * followed by a four-character suffix. There are two series. Numbered ids such as 0014–0016 and
 * 0027 serve as log message keys in the table switcher. E-prefixed ids serve as the diagnostic
 * message ids of the exception classes. Classes that implement the interface, as most exceptions
 * here do, use the names unqualified.
 */
package com.sap.sdt.dmt.db.exe;

/**
 * Extending the base interface makes its constants reachable through this one too, and a constant
 * of the same name declared here would hide the inherited one.
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/MsgIdConstants.java#1 $";

	// message prefix strings
	
	public static final String PDBE = "msg.dmt.db.exe."; //$NON-NLS-1$

	// message ids

	public static final String MDBE0000 = PDBE + "0000";
	/**
	 * All ids are compile-time constants, so their values are copied into the classes that use
	 * them, and those classes must be recompiled after a change. For example, MDBE0015 is
	 * "msg.dmt.db.exe.0015", the same text the table switcher passes to log.info as a literal,
	 * which would not follow a change to PDBE.
	 */
	public static final String MDBE0001 = PDBE + "0001";
	public static final String MDBE0002 = PDBE + "0002";
	public static final String MDBE0003 = PDBE + "0003";
	public static final String MDBE0004 = PDBE + "0004";
	public static final String MDBE0005 = PDBE + "0005";
	public static final String MDBE0006 = PDBE + "0006";
	public static final String MDBE0007 = PDBE + "0007";
	public static final String MDBE0008 = PDBE + "0008";
	public static final String MDBE0009 = PDBE + "0009";
	public static final String MDBE0010 = PDBE + "0010";
	public static final String MDBE0011 = PDBE + "0011";
	public static final String MDBE0012 = PDBE + "0012";
	public static final String MDBE0013 = PDBE + "0013";
	public static final String MDBE0014 = PDBE + "0014";
	public static final String MDBE0015 = PDBE + "0015";
	public static final String MDBE0016 = PDBE + "0016";
	public static final String MDBE0017 = PDBE + "0017";
	public static final String MDBE0018 = PDBE + "0018";
	public static final String MDBE0019 = PDBE + "0019";
	public static final String MDBE0020 = PDBE + "0020";
	public static final String MDBE0021 = PDBE + "0021";
	public static final String MDBE0022 = PDBE + "0022";
	public static final String MDBE0023 = PDBE + "0023";
	public static final String MDBE0024 = PDBE + "0024";
	public static final String MDBE0025 = PDBE + "0025";
	public static final String MDBE0026 = PDBE + "0026";
	public static final String MDBE0027 = PDBE + "0027";
	public static final String MDBE0028 = PDBE + "0028";
	public static final String MDBE0029 = PDBE + "0029";
	public static final String MDBE0030 = PDBE + "0030";
	public static final String MDBE0031 = PDBE + "0031";
	public static final String MDBE0032 = PDBE + "0032";
	public static final String MDBE0033 = PDBE + "0033";
	public static final String MDBE0034 = PDBE + "0034";

	// Exceptions.
	public static final String MDBEE001 = PDBE + "E001";
	/**
	 * Example: MDBEE003 is "msg.dmt.db.exe.E003", the id under which TableSwitchFailedException
	 * reports its two table names.
	 */
	public static final String MDBEE002 = PDBE + "E002";
	public static final String MDBEE003 = PDBE + "E003";
	public static final String MDBEE004 = PDBE + "E004";
	public static final String MDBEE005 = PDBE + "E005";
	public static final String MDBEE006 = PDBE + "E006";
	public static final String MDBEE007 = PDBE + "E007";
	public static final String MDBEE008 = PDBE + "E008";
	public static final String MDBEE009 = PDBE + "E009";
	public static final String MDBEE010 = PDBE + "E010";
	public static final String MDBEE011 = PDBE + "E011";
	public static final String MDBEE012 = PDBE + "E012";
	public static final String MDBEE013 = PDBE + "E013";
	public static final String MDBEE014 = PDBE + "E014";
	public static final String MDBEE015 = PDBE + "E015";
	public static final String MDBEE016 = PDBE + "E016";
	public static final String MDBEE017 = PDBE + "E017";
	public static final String MDBEE018 = PDBE + "E018";
	public static final String MDBEE019 = PDBE + "E019";
	public static final String MDBEE020 = PDBE + "E020";
	public static final String MDBEE021 = PDBE + "E021";
	public static final String MDBEE022 = PDBE + "E022";
	public static final String MDBEE023 = PDBE + "E023";
	public static final String MDBEE024 = PDBE + "E024";
	public static final String MDBEE025 = PDBE + "E025";
	public static final String MDBEE026 = PDBE + "E026";
}
