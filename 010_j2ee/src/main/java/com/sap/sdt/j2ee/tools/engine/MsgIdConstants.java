/*
 * Builds the diagnostic message ids for the engine controller by joining a shared "msg." prefix,
 * the "j2ee.tools.engine." segment and a code. The E-coded ids are passed to setDiagMessage by the
 * constructors of EngineControllerException and its subclasses, which then add their own
 * arguments. EngineControllerException implements this interface, so it uses the ids unqualified,
 * while its subclasses write MsgIdConstants.ME00x.
 */
package com.sap.sdt.j2ee.tools.engine;

/**
 * Message ids pertinent for the J2EE engine system integration.
 *
 */
public interface MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/engine/MsgIdConstants.java#1 $";

	/**
	 * The msg id string prefix.
	 */
	public static final String MSG_PREFIX = "msg.";

	/**
	 * The J2EE engine msg id string prefix.
	 */
	public static final String J2EETOOLSENGINE = MSG_PREFIX + "j2ee.tools.engine.";


	/**
	 * See {@link EngineControllerException#setDiagMessage}.
	 */
	public static final String ME001 = J2EETOOLSENGINE + "E001";
	/**
	 * See {@link ControllerProcessException#setDiagMessage}.
	 */
	public static final String ME002 = J2EETOOLSENGINE + "E002";
	/**
	 * See {@link EngineAlreadyRunningException#setDiagMessage}.
	 */
	public static final String ME003 = J2EETOOLSENGINE + "E003";
	/**
	 * See {@link EngineNotStartedException#setDiagMessage}.
	 */
	public static final String ME004 = J2EETOOLSENGINE + "E004";
	/**
	 * See {@link EngineNotStoppedException#setDiagMessage}.
	 */
	public static final String ME005 = J2EETOOLSENGINE + "E005";
	/**
	 * See {@link ControllerProcessException#setDiagMessage}.
	 */
	public static final String ME006 = J2EETOOLSENGINE + "E006";
	/**
	 * See {@link EngineAlreadyStoppedException#setDiagMessage}.
	 */
	public static final String ME007 = J2EETOOLSENGINE + "E007";
	/**
	 * Same pattern as the documented ids: ME008 resolves to "msg.j2ee.tools.engine.E008".
	 */
	public static final String ME008 = J2EETOOLSENGINE + "E008";

	public static final String MI009 = J2EETOOLSENGINE + "I009";
	public static final String MI010 = J2EETOOLSENGINE + "I010";
	public static final String MI011 = J2EETOOLSENGINE + "I011";
	public static final String MI012 = J2EETOOLSENGINE + "I012";
	public static final String MI013 = J2EETOOLSENGINE + "I013";
	public static final String MI014 = J2EETOOLSENGINE + "I014";

	/**
	 * See {@link EngineControllerException#setDiagMessage}.
	 */
	public static final String ME015 = J2EETOOLSENGINE + "E015";
	/**
	 * See {@link ControllerProcessException#setDiagMessage}.
	 */
	public static final String ME016 = J2EETOOLSENGINE + "E016";
	/**
	 * See {@link ControllerProcessException#setDiagMessage}.
	 */
	public static final String ME017 = J2EETOOLSENGINE + "E017";

	/**
	 * The numbering runs across both series without repeats: E001 to E008, I009 to I014, E015 to
	 * E017, then I018 to I032, so each number belongs to exactly one id.
	 */
	public static final String MI018 = J2EETOOLSENGINE + "I018";
	public static final String MI019 = J2EETOOLSENGINE + "I019";
	public static final String MI020 = J2EETOOLSENGINE + "I020";
	public static final String MI021 = J2EETOOLSENGINE + "I021";
	public static final String MI022 = J2EETOOLSENGINE + "I022";
	public static final String MI023 = J2EETOOLSENGINE + "I023";
	public static final String MI024 = J2EETOOLSENGINE + "I024";
	public static final String MI025 = J2EETOOLSENGINE + "I025";
	public static final String MI026 = J2EETOOLSENGINE + "I026";
	public static final String MI027 = J2EETOOLSENGINE + "I027";
	public static final String MI028 = J2EETOOLSENGINE + "I028";
	public static final String MI029 = J2EETOOLSENGINE + "I029";
	public static final String MI030 = J2EETOOLSENGINE + "I030";
	public static final String MI031 = J2EETOOLSENGINE + "I031";
	public static final String MI032 = J2EETOOLSENGINE + "I032";
}
