/*
 * Wraps a DiagException under message MUPD_E007, with the file's absolute path as its one
 * argument; a null file throws NullPointerException.
 */
package com.sap.sdt.util.manifest;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class SDTServerManifestException
    extends DiagException
{
    SDTServerManifestException( File file, DiagException cause )
    {
        super( MsgIdConstants.MUPD_E007, new String[] { file.getAbsolutePath() }, cause );
    }
}
