/*
 * Checks that a PlainXMLWriter can print again after a print failed because its writer threw a
 * runtime exception. The second print must finish within the timeout.
 */
package com.sap.sdt.util.xml;

import java.io.StringWriter;

import org.junit.Test;

/** One writer prints several documents in turn. */
public class AbstractXMLWriterTest {

    /** A print that fails with a runtime exception does not block the next print. */
    @Test(timeout = 10000)
    public void printAfterRuntimeFailurePrints() throws Exception {
        XMLElementIF elem = XMLAdmin.createXMLElement();
        elem.setName("a");
        // Only the first write call throws; every later write reaches the buffer, so the second
        // print has a working writer.
        StringWriter out = new StringWriter() {
            boolean failed;
            public void write(String s) {
                if (!failed) {
                    failed = true;
                    throw new IllegalStateException("full");
                }
                super.write(s);
            }
        };
        PlainXMLWriter writer = new PlainXMLWriter(out);
        try {
            writer.print(elem);
        } catch (IllegalStateException e) {
            // the first print fails
        }
        writer.print(elem);
    }
}
