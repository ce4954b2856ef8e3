package com.sap.sdt.engine.core.controls.review;

import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;

import java.util.ArrayList;

/**
 * Class representing a table element in the text panel.
 *
 * @see	ReviewInput
 */
public class ReviewInputTable extends ReviewInput
{

    /** RCS informations. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/controls/review/ReviewInputTable.java#1 $";
    
    /** The columns of the table. */
    private ArrayList columns = new ArrayList();

    /** The rows of the table. */
    private ArrayList rows = new ArrayList();

    /**
     * Constructs an instance of this class
     * 
     * @param id the id for the ui element 
     */
	public ReviewInputTable(String id)
    {
        super(id);
    }

    /**
     * Returns coding of the element's type.
     *
     * @return	the type of the element
     */
    public int getType()
    {
        // Type code 4. It differs from the other review inputs shown: group 0, field 1, check box
        // 2, combobox 3.
        return 4;
    }

    /**
     * Adds a column to the table.
     *
     * @param column	the column that will be added
     * @see	SDTTableColumn
     */
    public void addColumn(SDTTableColumn column)
    {
        // Columns keep their insertion order. Nothing ties their number to the cells in each row.
        columns.add(column);
    }

    /**
     * Returns all columns of the table.
     *
     * @return	the columns of the table
     * @see	SDTTableColumn
     */
    public SDTTableColumn []getColumns()
    {
        // A typed array of the exact size is passed, so toArray returns an SDTTableColumn[] and
        // the cast holds. The array is a copy.
        return (SDTTableColumn []) columns.toArray(new SDTTableColumn[columns.size()]);
    }

    /**
     * Adds a row to the table.
     *
     * @param row	the row that will be added
     * @see	SDTTableRow
     */
    public void addRow(SDTTableRow row)
    {
        // Rows are not checked against the columns, so a row may hold more or fewer cells than
        // there are columns.
        rows.add(row);
    }

    /**
     * Returns all rows of the table.
     *
     * @return	the rows of the table
     * @see	SDTTableRow
     */
    public SDTTableRow []getRows()
    {
        // This returns a copy as an SDTTableRow[]. Changing the array does not change the table.
        return (SDTTableRow []) rows.toArray(new SDTTableRow[rows.size()]);
    }

}
