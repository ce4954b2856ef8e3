package com.sap.sdt.util.batchconfig.impl;

import java.io.File;

/**
 * The constants class for this package; it is intended to contain
 * generic constants.<br>
 * see {@link MsgIdConstants} for IDs reserved to messages
 *
 */
class GenConstants {
    /**
     * The separator taken from {@link File#separator}. 
     */
    static final String NEWLINE = File.separator;

    /**
     * The tool name
     */
    static final String TOOLNAME = "BC";

   
}
