package com.sap.sdt.util.xslt;

/**
 * The interface contains the message IDs used by the xslt classes.
 */
public interface MsgIdConstants
  {
    /** RCS-Info */
    public static final String RCSINFO="$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/xslt/MsgIdConstants.java#1 $";

    /** Internal abbreviation for messages of this class */
    public static final String MSG_PREFIX="msg.util.xslt."; //$NON-NLS-1$
    
     // MESSAGES ////

    /** XSLTTransformer.getXSLTFilePath message */
    public static final String MXSLT_E001 = MSG_PREFIX + "E001"; //$NON-NLS-1$
    
    /** XSLTTransformer.getXSLTFilePath and XSLTStorageProvider.getFileName message */
    public static final String MXSLT_E002 = MSG_PREFIX + "E002"; //$NON-NLS-1$
    
    /** XSLTTransformer.transformToHtml message */
    public static final String MXSLT_E003 = MSG_PREFIX + "E003"; //$NON-NLS-1$
        

  }
