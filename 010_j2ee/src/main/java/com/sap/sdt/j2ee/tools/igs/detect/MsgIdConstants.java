/*
 * Message ids for IGS detection, used as resource-bundle keys by DetectIgsComponentException and
 * as logger message ids. Each id is "msg." plus "j2ee.tools.igs.detect." plus a three-digit
 * number, so DETECT_IGS_004 is "msg.j2ee.tools.igs.detect.004". Classes such as IgsPatchBuilder
 * and IgsSPFilter implement this interface to use the constants unqualified. The numbers only
 * select keys; the message text lives in the bundle. IgsSPFilter also uses one key outside this
 * scheme, under j2ee.tools.newsdu.filter.
 */
package com.sap.sdt.j2ee.tools.igs.detect;

/**
 * Interface contains the message ids which may be thrown 
 * by the detect igs component logic.
 * 
 */
public interface MsgIdConstants {

public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/igs/detect/MsgIdConstants.java#1 $";


	public static final String MSG_PREFIX = "msg.";

    /**
     * Common prefix of every id below; changing it changes every key looked up in the bundle.
     */
    public static final String PIGSDETECT = MSG_PREFIX + "j2ee.tools.igs.detect.";

    // Message Ids:

	public static final String DETECT_IGS_001 = PIGSDETECT + "001";

	/**
	 * IgsSPFilter logs this once, after one or more DETECT_IGS_001 warnings, to reject an
	 * incomplete SP.
	 */
	public static final String DETECT_IGS_002 = PIGSDETECT + "002";

	public static final String DETECT_IGS_003 = PIGSDETECT + "003";

	/**
	 * Used by IgsPatchBuilder when a patch or support package cannot be built, with version and SP
	 * level as arguments.
	 */
	public static final String DETECT_IGS_004 = PIGSDETECT + "004";

	public static final String DETECT_IGS_005 = PIGSDETECT + "005";

	public static final String DETECT_IGS_006 = PIGSDETECT + "006";

	public static final String DETECT_IGS_007 = PIGSDETECT + "007";

	public static final String DETECT_IGS_008 = PIGSDETECT + "008";

	public static final String DETECT_IGS_009 = PIGSDETECT + "009";

	public static final String DETECT_IGS_010 = PIGSDETECT + "010";

	public static final String DETECT_IGS_011 = PIGSDETECT + "011";

	public static final String DETECT_IGS_012 = PIGSDETECT + "012";

	public static final String DETECT_IGS_013 = PIGSDETECT + "013";

	public static final String DETECT_IGS_014 = PIGSDETECT + "014";

	public static final String DETECT_IGS_015 = PIGSDETECT + "015";

	public static final String DETECT_IGS_016 = PIGSDETECT + "016";

	public static final String DETECT_IGS_017 = PIGSDETECT + "017";

	public static final String DETECT_IGS_018 = PIGSDETECT + "018";

	public static final String DETECT_IGS_019 = PIGSDETECT + "019";

	public static final String DETECT_IGS_020 = PIGSDETECT + "020";

	public static final String DETECT_IGS_021 = PIGSDETECT + "021";

	public static final String DETECT_IGS_022 = PIGSDETECT + "022";

	public static final String DETECT_IGS_023 = PIGSDETECT + "023";

	public static final String DETECT_IGS_024 = PIGSDETECT + "024";

	public static final String DETECT_IGS_025 = PIGSDETECT + "025";

	public static final String DETECT_IGS_026 = PIGSDETECT + "026";

	public static final String DETECT_IGS_027 = PIGSDETECT + "027";

	public static final String DETECT_IGS_028 = PIGSDETECT + "028";

	public static final String DETECT_IGS_029 = PIGSDETECT + "029";

	/**
	 * IgsSPFilter logs this with no arguments when copying an Igs fails.
	 */
	public static final String DETECT_IGS_030 = PIGSDETECT + "030";

	public static final String DETECT_IGS_031 = PIGSDETECT + "031";

	public static final String DETECT_IGS_032 = PIGSDETECT + "032";

	public static final String DETECT_IGS_033 = PIGSDETECT + "033";

	public static final String DETECT_IGS_034 = PIGSDETECT + "034";

	public static final String DETECT_IGS_035 = PIGSDETECT + "035";

}
