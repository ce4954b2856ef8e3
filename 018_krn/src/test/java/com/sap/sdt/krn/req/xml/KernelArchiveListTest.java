/*
 * Builds a KernelArchiveList from one archive made by the kernel archive factory, serializes it,
 * and parses the result with the String constructor. The tests check that the path and the OS and
 * DB codes come back unchanged: absent for an archive given without codes, and LINUX_X64 for one
 * given an OS code.
 */
package com.sap.sdt.krn.req.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.util.comp.OSCodePPMS;

import org.junit.Test;

/** The archive list of a kernel request reads back what it writes. */
public class KernelArchiveListTest {

    @Test
    public void anOsIndependentArchiveSurvivesSerializeAndParse() throws Exception {
        KernelArchiveList list = new KernelArchiveList(KernelFactoryManager.getKernelArchiveFactory().getKernelArchive("/a/SAPEXE.SAR"));
        KernelArchiveList read = new KernelArchiveList(list.serialize());
        // Only the first entry is read, since the list was built from a single archive.
        KernelArchiveIF archive = read.iterator().next();
        assertEquals("/a/SAPEXE.SAR", archive.getPath());
        assertFalse(archive.hasOSCodePPMS());
        assertFalse(archive.hasDBCodePPMS());
    }

    @Test
    public void anArchiveKeepsItsOsCode() throws Exception {
        KernelArchiveList list = new KernelArchiveList(KernelFactoryManager.getKernelArchiveFactory().getKernelArchive("/a/SAPEXE.SAR",
                OSCodePPMS.parseOSCode("LINUX_X64")));
        KernelArchiveIF archive = new KernelArchiveList(list.serialize()).iterator().next();
        assertEquals("LINUX_X64", archive.getOSCodePPMS().toString());
    }
}
