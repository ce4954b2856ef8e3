/*
 * Message key ids for this package, each built from the prefix "msg.value." and a four-digit
 * number, so MVAL0009 is "msg.value.0009". The interface is package-private and extends the diag
 * package's MsgIdConstants, so implementers see both sets of keys.
 */
package com.sap.sdt.util.value;

//$JL-MSGID$

/**
 * Text ids of message keys used in this package.<br>
 * <br>
 */
interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
   /** RCS identification string */
   static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/MsgIdConstants.java#2 $";

   /** package qualifier */
   static final String PVAL = "msg.value.";

   /**
    * Keys run from 0001 to 0012; UnknownTypeException spells out "msg.value.0009" rather than
    * using MVAL0009.
    */
   static final String MVAL0001 = PVAL + "0001";
   static final String MVAL0002 = PVAL + "0002";
   static final String MVAL0003 = PVAL + "0003";
   static final String MVAL0004 = PVAL + "0004";
   static final String MVAL0005 = PVAL + "0005";
   static final String MVAL0006 = PVAL + "0006";
   static final String MVAL0007 = PVAL + "0007";
   static final String MVAL0008 = PVAL + "0008";
   static final String MVAL0009 = PVAL + "0009";
   static final String MVAL0010 = PVAL + "0010";
   static final String MVAL0011 = PVAL + "0011";
   static final String MVAL0012 = PVAL + "0012";
}
