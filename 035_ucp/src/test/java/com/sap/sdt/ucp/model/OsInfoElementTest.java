/*
 * Checks that an OsInfoElement given only an OS code reports that code as its CODE child and null
 * as its NAME child, rather than failing when its children are read.
 */
package com.sap.sdt.ucp.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sap.sdt.util.comp.OSCode;

import org.junit.Test;

/**
 * The data model persists the children of an element by name. The OS name of an element that
 * only knows its OS code cannot be derived; the element is saved with the stored name instead.
 */
public class OsInfoElementTest {

    @Test
    public void childrenOfAnElementWithOnlyTheOsCodeCanBeRead() throws Exception {
        OsInfoElement os = new OsInfoElement();
        os.setOsCode(OSCode.UNX);
        assertEquals(OSCode.UNX, os.getChild(OsInfoElementIF.CODE));
        assertNull(os.getChild(OsInfoElementIF.NAME));
    }
}
