/*
 * Reports a failed save of a vendor-info file under message key MDBAE012. The file name is the
 * only message argument, and the causing DiagException is attached as a child.
 */
package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.util.diag.DiagException;

/** <code>VendorInfo file could not be saved.</code>
 */
public class VendorInfoSaveFailedException extends DBAdmException implements MsgIdConstants
{
    public VendorInfoSaveFailedException(String fileName, DiagException dx)
    {
        super(MDBAE012, new String[]{fileName});
        this.addChild(dx);
    }
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/VendorInfoSaveFailedException.java#1 $";
}
