/*
 * Answers a product request with one of two descriptions, an installed component description or a
 * raw XML description, or with neither when only a result is sent. typeDesc records which one is
 * present: the two private setters set it together with the payload and check for null through
 * SDT.check, and isProductDescResponse and isXMLResponse compare against it. toXML builds the
 * "product" element that both serializeBody and toString use, adding the payload typeDesc selects.
 * deserializeBody rebuilds the fields from children by name and wraps a failure to deserialize the
 * installed description in JSPMMsgCreateException.
 */
package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.jspm.rapi.product.InstalledCompDesc;
import com.sap.sdt.jspm.rapi.product.ProductDeserializeException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Answer to a product request, carrying either an installed component
 * description or an XML description
 * 
 * 
 */
public class JSPMMsgResponseProduct extends JSPMMsgAbstractResponse {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgResponseProduct.java#1 $";

    private InstalledCompDesc installedDesc;
    private XMLElementIF xmlDesc;

    /**
     * Null when no description was set; then both type tests return false and toXML writes no
     * description.
     */
    private JSPMMsgRequestProduct.TypeDescription typeDesc;

    public JSPMMsgResponseProduct(XMLElementIF xmlDesc) {
        super();
        setXMLDesc(xmlDesc);
        // Supplying a description implies success, so the result is fixed to RESULT_OK.
        setResult(JSPMResult.RESULT_OK);
    }

    public JSPMMsgResponseProduct(InstalledCompDesc installedDesc) {
        super();
        setInstalledDesc(installedDesc);
        setResult(JSPMResult.RESULT_OK);
    }

    /**
     * Result-only response with no description; typeDesc stays null.
     */
    public JSPMMsgResponseProduct(JSPMResult result) {
        super();
        setResult(result);
    }

    /**
     * Deserialize from XML
     */
    /*package*/JSPMMsgResponseProduct() {
        super();
    }

    private void setTypeDesc(JSPMMsgRequestProduct.TypeDescription typeDesc) {
        SDT.check(typeDesc != null, "typeDesc!= null");
        this.typeDesc = typeDesc;
    }

    public boolean isXMLResponse() {
        // Identity comparison against the TypeDescription constant; a null typeDesc gives false
        // here and in isProductDescResponse.
        return typeDesc == JSPMMsgRequestProduct.TypeDescription.XML_DESC;        
    }

    public boolean isProductDescResponse() {
        return typeDesc == JSPMMsgRequestProduct.TypeDescription.PROD_DESC;        
    }


    private void setInstalledDesc(InstalledCompDesc installedDesc) {
        SDT.check(installedDesc != null, "installedDesc!= null");
        typeDesc = JSPMMsgRequestProduct.TypeDescription.PROD_DESC;
        this.installedDesc = installedDesc;
    }

    public InstalledCompDesc getInstalledDesc() {
        return installedDesc;
    }

    private void setXMLDesc(XMLElementIF xmlDesc) {
        SDT.check(xmlDesc != null, "xmlDesc!= null");
        typeDesc = JSPMMsgRequestProduct.TypeDescription.XML_DESC;
        this.xmlDesc = xmlDesc;
    }

    public XMLElementIF getXMLDescs() {
        return xmlDesc;
    }

    /**
     * @see com.sap.sdt.jspm.rapi.msg.IJSPMMsg#getType()
     */
    public String getType() {
        return "product";
    }

    /**
     * @see com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse#serializeBody(com.sap.sdt.util.xml.XMLElementIF)
     */
    protected XMLElementIF serializeBody(XMLElementIF rootElem) {
        rootElem.add(toXML());
        return rootElem;
    }

    private XMLElementIF toXML() {
        XMLElementIF responseElem = XMLAdmin.createXMLElement();
        responseElem.setName("product");
        responseElem.add(createResultElement());
        responseElem.add(constructMessagesElement());
        responseElem.add(createProcessStatusException());
        
        // With PROD_DESC the installed description writes its own element, with XML_DESC the raw
        // element is wrapped, and with typeDesc null nothing is added.
        if(isProductDescResponse()) {
            responseElem.add(installedDesc.serialize());
        } else if(isXMLResponse()) {
            // wrap the XML description in its own element
            XMLElementIF xml = XMLAdmin.createXMLElement();
            xml.setName(ELEM_NAME_XML_DESC);
            xml.add(xmlDesc);
            responseElem.add(xml);
        }
        return responseElem;        
    }

    /**
     * @see com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse#deserializeBody(com.sap.sdt.util.xml.XMLElementIF)
     */
    protected void deserializeBody(XMLElementIF responseElem) throws JSPMMsgCreateException {
        try {
            Iterator subElements = responseElem.getSubElements();
            while(subElements.hasNext()) {
                XMLElementIF ele = (XMLElementIF)subElements.next();
                if(ele.getName().equalsIgnoreCase("result")) {
                    processResult(ele);
                } else if(ele.getName().equalsIgnoreCase("messages")) {
                    processMessages(ele);
                } else if(ele.getName().equalsIgnoreCase("exception")) {
                    processException(ele);
                } else if(ele.getName().equalsIgnoreCase(InstalledCompDesc.TAG_NAME)) {
                    // The field is assigned through setInstalledDesc, so typeDesc is set to
                    // PROD_DESC by this branch.
                    setInstalledDesc(InstalledCompDesc.deserialize(ele));
                } else if(ele.getName().equalsIgnoreCase(ELEM_NAME_XML_DESC)) {
                    // The type is set before the child check, so an empty wrapper still makes
                    // isXMLResponse true while getXMLDescs returns the earlier value, null on a
                    // fresh instance.
                    setTypeDesc(JSPMMsgRequestProduct.TypeDescription.XML_DESC);
                    Iterator it = ele.getSubElements();
                    if(it.hasNext()) {
                        // Only the first child of the wrapper is kept.
                        setXMLDesc((XMLElementIF)it.next());
                    }
                }
            }
        } catch(ProductDeserializeException exChild) {
            // The cause is passed along with the response element's text.
            throw new JSPMMsgCreateException(exChild, responseElem.toString());
        }
    }

    public String toString() {
        // Renders a fresh product element, the same one serializeBody appends, rather than the
        // whole message.
        return toXML().toString();
    }
}
