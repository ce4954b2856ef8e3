package com.sap.sdt.server.ext.metadialog;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.HashMap;
import java.util.Vector;

/**
 * <code>MetaDialogResponse</code> holds the identifier for an input element
 * and creates the reply messages for it.
 */
public class MetaDialogResponse {
    
    public MetaDialogResponse(XMLElementIF msg) {
        
        // elementID is null when the element has no id attribute.
        setElementID(msg.getAttrStringNull(MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_ID)));
        // Starts as an empty map; the shown code only hands it out and replaces it.
        colNo_ColType = new HashMap<Object, Object>();
    }
    
    /** the identifier */
    private String elementID = null;
    /** the column map of the element */
    private HashMap<Object, Object> colNo_ColType = null;
    
    /**
     * Returns the identifier.
     * @return The identifier.
     */
    public String getElementID() {
        return this.elementID;
    }
    
    /**
     * Sets the identifier.
     * @param id The identifier.
     */
    public void setElementID(String id) {
        this.elementID = id;
    }
    
    /**
     * Returns the column map.
     * @return The column map.
     */
    public HashMap<Object, Object> getColNo_ColType() {
        return this.colNo_ColType;
    }
    
    /**
     * Sets the column map.
     * @param idSdtElement The column map.
     */
    public void setColNo_ColType(HashMap<Object, Object> idSdtElement) {
        this.colNo_ColType = idSdtElement;
    }
    
    /**
     * Creates a reply xml element. 
     * @param value The value which shall be answered.
     * @return The filled xml element.
    */
    protected XMLElementIF createReply(String value) {
        
        XMLElementIF reply = XMLAdmin.createXMLElement();
        reply.setName(MetaDialogMapper.getTagName(MetaDialogConstants.TAG_DATA));
        // String concatenation turns a null id into the text null in the reply.
        reply.setAttr(MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_ID), getElementID()  + "");
        reply.setContent(value);

        return reply;
    }
    
    /**
     * Transforms the data to an xml based result message.  
     * @param data The value which shall be answered.
     * @return The filled xml element.
    */
    public XMLElementIF getReply(Object data) {
        
        String value = null;
        //if it is a boolean, then it is a checkbox
        if (data instanceof Boolean) {
            if (((Boolean)data).booleanValue() == true) {
                value = "true";
            } else {
                value = "false";
            }
        } else if(data instanceof Vector) {
            // Tables are answered as a table element carrying the id, not wrapped in a datafield.
            XMLElementIF reply = XMLAdmin.createXMLElement();
            reply.setName(MetaDialogMapper.getTagName(MetaDialogConstants.TAG_TABLE));
            reply.setAttr(MetaDialogMapper.getAttrName(MetaDialogConstants.ATTR_ID), getElementID()  + "");

            //each row in the table
            Vector<Vector<String>> vecRows = (Vector<Vector<String>>)data;
            // Row and cell order follow the vectors; an empty vector gives a table with no rows.
            for (int i = 0; i < vecRows.size(); ++i) {
                XMLElementIF repCol = XMLAdmin.createXMLElement();
                repCol.setName(MetaDialogMapper.getTagName(MetaDialogConstants.TAG_ROW));
                // Each row must be a Vector, or this cast throws ClassCastException.
                Vector<String> vecColumns = vecRows.get(i); 
                //each column in the row
                for (int j = 0; j < vecColumns.size(); ++j) {
                    XMLElementIF repCell = XMLAdmin.createXMLElement();
                    repCell.setName(MetaDialogMapper.getTagName(MetaDialogConstants.TAG_CELL));
                    repCell.addContent(vecColumns.elementAt(j));
                    repCol.add(repCell);                
                }
                reply.add(repCol);                
            }
            return reply;
        } else if (data instanceof String) {
            value = (String)data;
        } 
        return createReply(value);        
    }
    
}
