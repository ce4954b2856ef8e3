package com.sap.sdt.lup.lc;

import com.sap.sdt.lup.handler.ParseFailedException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

public class LiveCacheParseFailedException extends ParseFailedException implements MsgIdConstants {

    /**
     * Create a <code>LiveCacheParseFailedException</code> with a message id and a <code>DiagException</code>.
     * @param element the XMLElementIF
     * @param ex the <code>DiagException</code> responsible for the failure
     */
    public LiveCacheParseFailedException(XMLElementIF element, DiagException ex) {
        // The element's toString() becomes the message parameter, so element must not be null.
        super("msg.lup.lc.E001", new String[] { element.toString() }, ex);
    }

    /**
     * Create a <code>LiveCacheParseFailedException</code> with a message id. 
     * @param typeCheckFailed The String value that was failing.
     */
    public LiveCacheParseFailedException(String typeCheckFailed) {
        // The failing value is reported as the single parameter of E001.
        super("msg.lup.lc.E001", new String[] { typeCheckFailed });
    }

}
