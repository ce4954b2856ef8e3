/*
 * Reports an error involving a source and an archive kernel directory, giving both absolute paths.
 * Without a cause it uses message E031, and with a diagnostic cause it uses E032.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.util.diag.DiagException;

public class KernelDirSoftlinkException extends PatchException
{
	public KernelDirSoftlinkException(KernelDirIF source, KernelDirIF archive)
	{
		super("msg.krn.pat.E031", new String[] {source.getAbsolutePath(), archive.getAbsolutePath()});
	}

    public KernelDirSoftlinkException(KernelDirIF source, KernelDirIF archive, DiagException parent)
    {
        super("msg.krn.pat.E032", new String[] {source.getAbsolutePath(), archive.getAbsolutePath()}, parent);
    }
}
