/*
 * Describes how a table is displayed: for each display position it keeps a column name, heading,
 * editable flag, value type, position in the underlying table, an optional preferred control and
 * an optional dependency. It is built either straight from a table description or from a DISPLAY
 * XML element. Columns read from XML start with table index -1 and a null type until update
 * matches each one by name against a table description. serialize writes the XML form back, and
 * every accessor takes a display position.
 */
package com.sap.sdt.util.value.table;

import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class represents the description of a 2-dimensional listing with
 * columns and possibly editable cells.
 *
 * This class is used by the class {@link TableModel}.
 *
 */
public class TableDisplayDescription {
    
    
    /** Fields. */
    private ColumnDescription[] columns;
    
    
    /**
     * Create a full TableDisplayDescription.
     */
    public TableDisplayDescription(TableDescriptionIF desc) {
        // Display position i maps to table column i, and the heading equals the name. Every column
        // starts editable, key columns included, because only update clears the flag.
        columns = new ColumnDescription[desc.getNumberColumns()];
        for (int i=0; i<columns.length; i++) {
            columns[i] = new ColumnDescription(i, desc.getColumnName(i), desc.getColumnType(i));
        }
    }
    
    
    /**
     * Constructor to deserialize a TableDisplayDescription.
     */
    public TableDisplayDescription(XMLElementIF elem) throws WrongSyntaxException {
        // columns is assigned only inside deserialize, so a syntax error means no object is
        // created.
        deserialize(elem);
    }
    
    
    /**
     * Update TableDisplayDescription with a TableDescription.
     */
    public void update(TableDescriptionIF desc) throws TableColumnException {
        // Columns are matched by name, not by position, so display order can differ from table
        // order. A missing name throws TableColumnException, but columns before it have already
        // been updated.
        for (int i=0; i<columns.length; i++) {
            if (!desc.hasColumnName(columns[i].getName())) {
                throw new TableColumnException(columns[i].getName());
            }
            int columnIndex = desc.getColumnIndex(columns[i].getName());
            columns[i].setIndex(columnIndex);
            Class type = desc.getColumnType(columnIndex);
            columns[i].setType(type);
            // Key columns are the first getNumberKeyColumns indexes of the description. For
            // example, with 2 key columns a match at index 1 becomes read-only, while a match at
            // index 3 keeps its flag. The flag is only ever cleared here, never set back to true.
            if (columnIndex < desc.getNumberKeyColumns()) {
                columns[i].setEditable(false);
            }
        }
    }
    
    
    /**
     * Recreate TableDisplayDescription from an XMLElement.
     */
    protected void deserialize(XMLElementIF elem) throws WrongSyntaxException {
        // The root must be named DISPLAY and every child ColumnName; otherwise
        // WrongSyntaxException reports the name found and the name expected.
        String tokenFound = elem.getName();
        String tokenExpected = "DISPLAY";
        if (!tokenExpected.equals(tokenFound)) {
            throw new WrongSyntaxException(tokenFound, tokenExpected);
        }
        ArrayList list = new ArrayList();
        Iterator it = elem.getSubElements();
        XMLElementIF subElem;
        while (it.hasNext()) {
            subElem = (XMLElementIF)it.next();
            tokenFound = subElem.getName();
            tokenExpected = "ColumnName";
            if (!tokenExpected.equals(tokenFound)) {
                throw new WrongSyntaxException(tokenFound, tokenExpected);
            }
            String name = subElem.getContentTrimmed();
            String heading;
            try {
                // If reading an attribute fails with XMLException, the heading falls back to the
                // column name and editable falls back to true.
                heading = subElem.getAttrString("heading");
            }
            catch (XMLException e) {
                heading = name;
            }
            boolean editable;
            try {
                editable = subElem.getAttrBoolean("editable");
            }
            catch (XMLException e) {
                editable = true;
            }
            ColumnDescription colDesc = new ColumnDescription(name, heading, editable);
            // Both attributes are optional: no preferred control, and -1 for a column that
            // depends on no other column.
            colDesc.preferredControl = subElem.getAttrStringNull("preferredControl");
            // A dependsOnColumnID that exists but cannot be read as an integer also yields -1
            // through the catch.
            try {
                colDesc.dependsOnColumnID = subElem.isAttributeExisting("dependsOnColumnID")
                    ? subElem.getAttrInteger("dependsOnColumnID") : -1;
            }
            catch (XMLException e) {
                colDesc.dependsOnColumnID = -1;
            }
            list.add(colDesc);
        }
        // convert columns to an array
        columns = new ColumnDescription[list.size()];
        // The order of the ColumnName elements becomes the display order.
        for (int i=0; i<columns.length; i++) {
            columns[i] = (ColumnDescription)list.get(i);
        }
    }
    
    
    /**
     * Convert TableDisplayDescription to an XMLElement. The XMLElement is added
     * as sub-element to the given element.
     */
    public XMLElementIF serialize(XMLElementIF rootElem) {
        // Table index and type are not written, so a deserialized copy needs update before
        // getDisplayColumnType or getTableColumnIndex give table values. The optional attributes
        // are omitted when they hold their defaults, which deserialize restores. The given root
        // element is returned, not the new DISPLAY element.
        XMLElementIF displayElem = XMLAdmin.createXMLElement();
        displayElem.setName("DISPLAY");
        for (int i=0; i<columns.length; i++) {
            XMLElementIF columnElem = XMLAdmin.createXMLElement();
            columnElem.setName("ColumnName");
            columnElem.setContent(columns[i].getName());
            columnElem.setAttr("heading", columns[i].getHeading());
            columnElem.setAttr("editable", Boolean.toString(columns[i].isEditable()));
            if (columns[i].preferredControl != null) {
                columnElem.setAttr("preferredControl", columns[i].preferredControl);
            }
            if (columns[i].dependsOnColumnID != -1) {
                columnElem.setAttr("dependsOnColumnID", Integer.toString(columns[i].dependsOnColumnID));
            }
            displayElem.add(columnElem);
        }
        rootElem.add(displayElem);
        return rootElem;
    }
    
    
    /**
     * Methods to access information about a column of TableDisplayDescription.
     */
    public int getNumberDisplayColumns() {
        return columns.length;
    }
    
    public String getDisplayColumnHeading(int columnIndex) {
        // All accessors index the array directly, so a position outside
        // 0..getNumberDisplayColumns()-1 throws ArrayIndexOutOfBoundsException.
        return columns[columnIndex].getHeading();
    }
    
    public Class getDisplayColumnType(int columnIndex) {
        // This is null for a column read from XML until update sets it.
        return columns[columnIndex].getType();
    }
    
    /**
     * The control the column prefers to be shown with, e.g. "RadioButtonGroup", or null.
     */
    public String getDisplayColumnPreferredControl(int columnIndex) {
        return columns[columnIndex].preferredControl;
    }
    
    /**
     * The display position of the column this column depends on, or -1 for none.
     */
    public int getDisplayColumnDependsOnID(int columnIndex) {
        return columns[columnIndex].dependsOnColumnID;
    }
    
    public boolean isDisplayColumnEditable(int columnIndex) {
        return columns[columnIndex].isEditable();
    }
    
    public boolean isDisplayEditable() {
        // Returns true as soon as one column is editable, and false when there are no columns.
        for (int i=0; i<columns.length; i++) {
            if (isDisplayColumnEditable(i)) {
                return true;
            }
        }
        return false;
    }
    
    public int getDisplayColumnIndex(String columnHeading) {
         for (int i=0; i<columns.length; i++) {
             // Lookup compares headings, not names; the first equal heading wins. A null argument
             // throws NullPointerException.
             if (columnHeading.equals(columns[i].getHeading())) {
                 return i;
             }
         }
         return -1;
    }
    
    public int getTableColumnIndex(int columnIndex) {
        // This is -1 for a column read from XML until update maps it.
        return columns[columnIndex].getIndex();
    }
    
    
    /**
     * Class to describe a column of the displayed table.
     */
    private class ColumnDescription {
        private int index;
        private String name;
        private Class type;
        private String heading;
        private boolean editable;
        private String preferredControl = null;
        private int dependsOnColumnID = -1;
        
        ColumnDescription(int index, String name, Class type) {
            // A column built from a table description starts with its heading equal to its name
            // and is editable.
            this(index, name, type, name, true);
        }
        
        ColumnDescription(String name, String heading, boolean editable) {
            // A column read from XML has index -1 and a null type until update fills them in.
            this(-1, name, null, heading, editable);
        }
        
        public ColumnDescription(int index,
                                 String name, Class type,
                                 String heading, boolean editable) {
            this.index = index;
            this.name = name;
            this.type = type;
            this.heading = heading;
            this.editable = editable;
        }
        
        int getIndex() {
            return index;
        }
        
        void setIndex(int index) {
            this.index = index;
        }
        
        String getName() {
            return name;
        }
        
        Class getType() {
            return type;
        }
        
        void setType(Class type) {
            this.type = type;
        }
        
        String getHeading() {
            return heading;
        }
        
        boolean isEditable() {
            return editable;
        }
        
        void setEditable(boolean editable) {
            this.editable = editable;
        }
    }
    
    
}
