/*
 * Checks that saving with a null path writes to System.out and leaves it open. System.out is
 * replaced by an autoflushing stream over a buffer, and the real stream is put back in finally.
 * After the save, printing "after" must still reach the buffer as its last text.
 */
package com.sap.sdt.util.xml;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** A factory saves to standard output when it is given no path. */
public class XMLDefaultFactoryTest {

    /** Standard output still prints after a save to it. */
    @Test
    public void saveToStandardOutputKeepsItOpen() throws Exception {
        XMLElementIF elem = XMLAdmin.createXMLElement();
        elem.setName("a");
        PrintStream saved = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            XMLFactory.newInstance(null, obj -> elem).save("x", (String) null);
            System.out.print("after");
            System.out.flush();
        } finally {
            System.setOut(saved);
        }
        assertTrue(buf.toString(), buf.toString().endsWith("after"));
    }
}
