package com.sap.sdt.jspm.rapi.product;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
* Exception for serialisation problems while creating the internal data
* structures from an XML Element tree
*/

public class ProductDeserializeException extends DiagException implements MsgIdConstants {

    /**
    * Is thrown, if the expected XML tag name is not found 
    **/
    public ProductDeserializeException(XMLElementIF elem, String requiredElemName) {
        // Null element or name is replaced by "null", so building the message cannot fail on its
        // own; arguments are the found name, then the required one.
        String elemName = (elem != null && elem.getName() != null) ? elem.getName() : "null";
        super.setDiagMessage(JSPM_RAPI_PR0001, new String[]{elemName, requiredElemName});
    }

    /**
    * Is thrown, if reading the XML element failed; wraps the underlying exception
    **/
    public ProductDeserializeException(DiagException exChild) {
        // Carries no message arguments; the details come from the wrapped child exception.
        super(JSPM_RAPI_PR0002, new String[0]);
        super.addChild(exChild);
    }


}
