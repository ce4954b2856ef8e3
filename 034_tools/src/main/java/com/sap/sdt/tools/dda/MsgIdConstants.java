package com.sap.sdt.tools.dda;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * Constants for message IDs in internal resource bundles. Use language
 * independent IDs that do not use more than 64 different characters as an
 * index to the resource bundle, even in an EBCDIC environment.
 */

public interface MsgIdConstants extends MsgIdRegistry {

  /**
   * $Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/MsgIdConstants.java#1 $
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/MsgIdConstants.java#1 $";

  // ==============================
  // IDs for component 
  // ==============================
  
  /** prefix for component tools_dda messages */
  public static final String DDA = "msg.tools.dda.";

  /** Config file <code>{0}</code> is invalid. */
  public static final String MCD0001 = DDA + "0001";
  /** Configuration of Diagnostic Agent is invalid, variables required: '{0}'. */
  public static final String MCD0005 = DDA + "0005";
  /** Not all ROMs required for Diagnostic Agent are found - missing {0} CD(s)/DVD(s). */
  public static final String MCD0006 = DDA + "0006";
  /** Invalid label "<code>{0}</code>". */
  public static final String MCD0010 = DDA + "0010";
  /** Invalid label "<code>{0}</code>": <code>{1}</code> label fields found, at least <code>{2}</code> required. */
  public static final String MCD0011 = DDA + "0011";
  /** Invalid entry <code>{1}</code> ("<code>{2}</code>") in label "<code>{0}</code>". */
  public static final String MCD0012 = DDA + "0012";
  /** Error working with label file "<code>{0}</code>". */
  public static final String MCD0013 = DDA + "0013";
  /** Invalid label file "<code>{0}</code>" - no labels found. */
  public static final String MCD0014 = DDA + "0014";
  /** Error working with index file "<code>{0}</code>". */
  public static final String MCD0015 = DDA + "0015";
  /** Invalid index file "<code>{0}</code>" - no label mount points found. */
  public static final String MCD0016 = DDA + "0016";
  /** Label "<code>{0}</code>" not found on any mount point. */
  public static final String MCD0017 = DDA + "0017";
  /** Invalid mount point found: "<code>{0}</code>" (resolved value: <code>{1}</code>. */
  public static final String MCD0018 = DDA + "0018";
  /** Cannot get TMP directory as target for extraction */
  public static final String MCD0020 = DDA + "0020";
  /** DBINDEP directory is unavailable in {0} */
  public static final String MCD0021 = DDA + "0021";
  /**
   * The resource bundle resolves the full key "msg.tools.dda.0022", so each four-digit suffix must
   * stay unique under the DDA prefix. The DDA exceptions implement this interface, so they use
   * these constants without qualification.
   */
  public static final String MCD0022 = DDA + "0022";
  /** Kernel Archive Not Found. */
  public static final String MCD0023 = DDA + "0023";
  /** Kernel Archive Not Found in Path *{0}*. */
  public static final String MCD0024 = DDA + "0024";
  /** Kernel Extraction Error - Target Path *{0}*. */
  public static final String MCD0025 = DDA + "0025";
  /**Cannot access mount point; media may have been removed. */
  public static final String CAN_NOT_ACCESS_MOUNT_POINT = DDA + "0026";
  /** MIDDLEWARE High Availability : Configured roms check based on MIDs. */
  public static final String MCD0027 = DDA + "0027";
  /** Expected Mid attribute in MID record. {0} */
  public static final String INVALID_MID_ATTRIBUTES = DDA + "0028";
  /** There is more than one loaded rom <code>{0}</code> found on <code>{1}</code> and <code>{2}</code>. */
  public static final String MORE_THEN_ONE_MOUNTPOINT = DDA + "0029";
  /**
   * Key "msg.tools.dda.0030". Like CAN_NOT_ACCESS_MOUNT_POINT, this constant is named after its
   * meaning rather than its number, but it shares the same DDA prefix. Changing a suffix breaks
   * the lookup of texts already held in the bundle.
   */
  public static final String INTERNAL_CD_NOT_FOUND = DDA + "0030";
  
}
