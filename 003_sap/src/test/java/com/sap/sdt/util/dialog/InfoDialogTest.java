package com.sap.sdt.util.dialog;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.sdt.trace.Logger;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.StringReader;
import java.util.Properties;

import org.junit.Test;

/** An info dialog read from an XML element. */
public class InfoDialogTest {

    /** An element of another dialog type is refused with the creation exception, the syntax error its child. */
    @Test
    public void elementOfAnotherTypeIsRefused() throws Exception {
        Logger.configure(new Properties()); // as the server does at start
        XMLElementIF elem = XMLAdmin.createXMLElement(new StringReader("<OKCancel name=\"info\"/>"));
        try {
            new InfoDialog("info", elem, null);
            fail("an OKCancel element made an info dialog");
        } catch (UtilDialogCreateException expected) {
            assertTrue(expected.getChilds().next() instanceof WrongSyntaxException);
        }
    }
}
