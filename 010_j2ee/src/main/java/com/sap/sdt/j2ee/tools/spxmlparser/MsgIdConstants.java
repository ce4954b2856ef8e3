/*
 * Defines the diagnostic message keys of the SP XML parser package as interface constants, so
 * classes that implement the interface, such as PartialSPXmlParser, can use them unqualified.
 * Every key is the shared prefix followed by a three-digit suffix. The keys are handed to the
 * logger, to MessageProvider or to SPXmlParserException, which turn them into message text. The
 * interface is package-private, so only classes in this package can implement it or refer to it.
 */
package com.sap.sdt.j2ee.tools.spxmlparser;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * Message ID constants for package com.sap.sdt.j2ee.tools.spxmlparser<p>
 */
interface MsgIdConstants extends MsgIdRegistry {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/spxmlparser/MsgIdConstants.java#1 $";

	/**
	 * Common prefix of every key below, so editing it renames all keys together.
	 */
	public static final String SP_XML_PARSER = "msg.j2ee.tools.spxmlparser.";

	/**
	 * Each key is built by concatenation, e.g. SP_XML_PARSER_014 becomes
	 * "msg.j2ee.tools.spxmlparser.014". As constant expressions these can still be used wherever
	 * compile-time constants are required.
	 */
	public static final String SP_XML_PARSER_001 = SP_XML_PARSER + "001";
	public static final String SP_XML_PARSER_002 = SP_XML_PARSER + "002";
	public static final String SP_XML_PARSER_003 = SP_XML_PARSER + "003";
	public static final String SP_XML_PARSER_004 = SP_XML_PARSER + "004";
	public static final String SP_XML_PARSER_005 = SP_XML_PARSER + "005";
	/**
	 * PartialSPXmlParser.parseSPXml logs this key in its finally block, so it is written after
	 * every parse attempt, whether the attempt succeeds or not.
	 */
	public static final String SP_XML_PARSER_006 = SP_XML_PARSER + "006";
	public static final String SP_XML_PARSER_007 = SP_XML_PARSER + "007";
	public static final String SP_XML_PARSER_008 = SP_XML_PARSER + "008";
	public static final String SP_XML_PARSER_009 = SP_XML_PARSER + "009";
	public static final String SP_XML_PARSER_010 = SP_XML_PARSER + "010";
	public static final String SP_XML_PARSER_011 = SP_XML_PARSER + "011";
	public static final String SP_XML_PARSER_012 = SP_XML_PARSER + "012";
	public static final String SP_XML_PARSER_013 = SP_XML_PARSER + "013";
	public static final String SP_XML_PARSER_014 = SP_XML_PARSER + "014";
	public static final String SP_XML_PARSER_015 = SP_XML_PARSER + "015";
	public static final String SP_XML_PARSER_016 = SP_XML_PARSER + "016";
	public static final String SP_XML_PARSER_017 = SP_XML_PARSER + "017";
	public static final String SP_XML_PARSER_018 = SP_XML_PARSER + "018";
	public static final String SP_XML_PARSER_019 = SP_XML_PARSER + "019";
	public static final String SP_XML_PARSER_020 = SP_XML_PARSER + "020";
	public static final String SP_XML_PARSER_021 = SP_XML_PARSER + "021";
	public static final String SP_XML_PARSER_022 = SP_XML_PARSER + "022";
	public static final String SP_XML_PARSER_023 = SP_XML_PARSER + "023";
	public static final String SP_XML_PARSER_024 = SP_XML_PARSER + "024";
	public static final String SP_XML_PARSER_025 = SP_XML_PARSER + "025";
	public static final String SP_XML_PARSER_026 = SP_XML_PARSER + "026";
	public static final String SP_XML_PARSER_027 = SP_XML_PARSER + "027";
	public static final String SP_XML_PARSER_028 = SP_XML_PARSER + "028";
	public static final String SP_XML_PARSER_029 = SP_XML_PARSER + "029";
	public static final String SP_XML_PARSER_030 = SP_XML_PARSER + "030";
	public static final String SP_XML_PARSER_031 = SP_XML_PARSER + "031";
	public static final String SP_XML_PARSER_032 = SP_XML_PARSER + "032";
	public static final String SP_XML_PARSER_033 = SP_XML_PARSER + "033";
	public static final String SP_XML_PARSER_034 = SP_XML_PARSER + "034";
	/**
	 * Keys 035 to 040 are the ones PartialSPXmlParser reports. In order, they cover a missing
	 * archive file, conflicting archive names, a host or SID mismatch, a missing JSPM component,
	 * no accepted entry, and a wrapped exception.
	 */
	public static final String SP_XML_PARSER_035 = SP_XML_PARSER + "035";
	public static final String SP_XML_PARSER_036 = SP_XML_PARSER + "036";
	public static final String SP_XML_PARSER_037 = SP_XML_PARSER + "037";
	public static final String SP_XML_PARSER_038 = SP_XML_PARSER + "038";
	public static final String SP_XML_PARSER_039 = SP_XML_PARSER + "039";
	public static final String SP_XML_PARSER_040 = SP_XML_PARSER + "040";

	/**
	 * The named keys continue the numbering after 040. START_XML_PARSE is logged with the XML file
	 * when parseSPXml begins.
	 */
	public static final String START_XML_PARSE = SP_XML_PARSER + "041";
	public static final String NOT_FOR_JAVA = SP_XML_PARSER + "042";
	public static final String EMPTY_ELEMENT = SP_XML_PARSER + "043";
	public static final String CANNOT_PARSE_FEATURE = SP_XML_PARSER + "044";
	public static final String ERROR_WHILE_PARSING_ELEMENT = SP_XML_PARSER + "045";

	/**
	 * This interface assigns no suffixes from 046 to 049. Each suffix must stay unique, since two
	 * constants with the same suffix yield the same key.
	 */
	public static final String EMPTY_STACK = SP_XML_PARSER + "050";
	public static final String EMPTY_STACK_FILE = SP_XML_PARSER + "051";
}
