/*
 * Checks that the VersionFactory methods ending in E throw instead of falling back. A DECIMAL
 * Version element that holds "x.y" must raise VersionFormatException rather than give an unbounded
 * range. An OS version built with the DB_ORA type id must raise VersionTypeFormatException.
 */
package com.sap.sdt.util.vers;

import com.sap.sdt.util.xml.XMLAdmin;

import java.io.StringReader;

import org.junit.Test;

/** The "E" creation methods report a version or type they cannot use. */
public class VersionFactoryTest {

    /** A single version tag with content that is no version gives no range without limits. */
    @Test(expected = VersionFormatException.class)
    public void rangeOfMalformedSingleVersionIsRefused() throws Exception {
        VersionFactory.createVersionRangeE(
            XMLAdmin.createXMLElement(new StringReader("<Version type=\"DECIMAL\">x.y</Version>")));
    }

    /** An OS version is not built with a DB type id. */
    @Test(expected = VersionTypeFormatException.class)
    public void osVersionWithDbTypeIsRefused() throws Exception {
        VersionFactory.createOsVersionE("10.2", DBVersionConstantsIF.DB_ORA);
    }
}
