package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * Error occured during reading a RequestList
 * from the file system as stream.
 * 
 */
public class RequestFileException extends AServBuildException implements MsgIdConstants
{


    public RequestFileException(File xmlFile, DiagException dex)
    {
        // The absolute path is used, so a relative file still shows its full location. A null file
        // throws NullPointerException.
        super(MASERV_BUILD_E010,new String[] {xmlFile.getAbsolutePath()});
        addChild(dex);
    }

}
