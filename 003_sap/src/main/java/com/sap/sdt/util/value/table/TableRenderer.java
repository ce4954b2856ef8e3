package com.sap.sdt.util.value.table;

import com.sap.sdt.util.dialog.InputField;
import com.sap.sdt.util.dialog.RadioButton;
import com.sap.sdt.util.dialog.RadioButtonGroup;

import java.text.DecimalFormat;
import java.util.Arrays;

/**
 * This class provides functionality to support the rendering of a
 * Table in a console UI.
 *
 */
public class TableRenderer {
    
    
    /** RCSINFO. */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/value/table/TableRenderer.java#2 $";
    
    
    /* Constants. */
    private static final String BAR = "|";
    
    /** Fields. */
    private TableModel tableModel;
    private RadioButton editCell;
    private RadioButton exit;
    
    
    public TableRenderer(TableModel tableModel) {
        this.tableModel = tableModel;
    }
    
    
    /**
     * Create an InputField to select a row index.
     */
    public InputField getRowIndexInputField() {
        // Offers the indexes 0 to size()-1 as possible values; an empty table offers none.
        return getIndexInputField(tableModel.getTable().size(), "Enter the row index");
    }
    
    
    /**
     * Create an InputField to select a column index.
     */
    public InputField getColumnIndexInputField() {
        return getIndexInputField(tableModel.getColumnCount(), "Enter the column index");
    }


    /**
     * Create an InputField for the given index length and message.
     */
    private InputField getIndexInputField(int length, String label) {
        // The field starts at 0 even when length is 0 and no value is possible.
        Long indexValue = new Long(0);
        InputField indexField = new InputField(indexValue, label);
        String[] indexes = new String[length];
        for (int i=0; i<indexes.length; i++) {
            indexes[i] = "" + i;
        }
        indexField.setPossibleValues(indexes);
        return indexField;
    }
    
    
    /**
     * Create a RadioButtonGroup with the options to edit a cell or to exit.
     */
    public RadioButtonGroup getEditOptions() {
        // The two buttons are kept so the selection tests below can compare against them. Each
        // call replaces them, so the tests match only the group from the latest call. Calling a
        // test before this method compares against null.
        editCell = new RadioButton(Boolean.FALSE, "edit a cell");
        exit = new RadioButton(Boolean.TRUE, "exit");
        RadioButtonGroup editOptions = new RadioButtonGroup();
        editOptions.add(editCell);
        editOptions.add(exit);
        return editOptions;
    }
    
    
    /**
     * Test whether the selected edit option is to edit a cell.
     */
    public boolean isEditCellOption(RadioButtonGroup editOptions) {
        return editOptions.getSelection().equals(editCell);
    }
    
    
    /**
     * Test whether the selected edit option is exit.
     */
    public boolean isExitOption(RadioButtonGroup editOptions) {
        return editOptions.getSelection().equals(exit);
    }

    
    /**
     * This method renders a Table to a java.lang.String.
     */
    public String getStringTableText() {
        // get table data
        int numberColumns = tableModel.getColumnCount();
        // prepare formatter
        DecimalFormat df = new DecimalFormat("000");
        // get maximum column width
        int[] columnWidth = getColumnWidth();
        // build header
        StringBuffer b = new StringBuffer("Row ");
        // "Row " is four characters, matching the three-digit row number plus a space on each data
        // line.
        for (int i=0; i<numberColumns; i++) {
            b.append(this.getCellText(tableModel.getColumnName(i), columnWidth[i]));
        }
        b.append('\n');
        // build row indexes
        b.append(append("", 3, '-')).append(' ');
        for (int i=0; i<numberColumns; i++) {
            // Marks each column as "(i)" padded with '-' to the column width. A marker longer than
            // the width is not cut, so "(10)" in a width-3 column overhangs.
            String s = "(" + i + ")";
            s = append(s, columnWidth[i], '-');
            // The one-argument form adds no padding because s is already padded.
            b.append(getCellText(s));
        }
        b.append('\n');
        // build all lines of the table
        for (int rowIndex=0; rowIndex < tableModel.getRowCount(); rowIndex++) {
            // "000" gives 007 for row 7. From row 1000 on, four digits shift that line one place
            // right.
            b.append(df.format(rowIndex)).append(" ");
            for (int columnIndex=0; columnIndex < numberColumns; columnIndex++) {
                Object value = tableModel.getValueAt(rowIndex, columnIndex);
                b.append(getCellText(value, columnWidth[columnIndex]));
            }
            b.append('\n');
        }
        return b.toString();
    }
    
    
    /**
     * Private helper method to compute the width of each column.
     */
    private int[] getColumnWidth() {
        int numberColumns = tableModel.getColumnCount();
        // get maximum column width
        int[] columnWidth = new int[numberColumns];
        for (int i=0; i<numberColumns; i++) {
            // Widths start at the heading length, so headings are never cut; the cell values can
            // only widen a column.
            columnWidth[i] = tableModel.getColumnName(i).length();
        }
        for (int rowIndex=0; rowIndex<tableModel.getRowCount(); rowIndex++) {
            for (int columnIndex=0; columnIndex<numberColumns; columnIndex++) {
                Object value = tableModel.getValueAt(rowIndex, columnIndex);
                // A null value counts as width 0.
                int len = (value==null? 0: value.toString().length());
                if (columnWidth[columnIndex] < len) {
                    columnWidth[columnIndex] = len;
                }
            }
        }
        return columnWidth;
    }


    /**
     * Get the text to be displayed in a cell.
     */
    private String getCellText(Object o) {
        String s = (o == null)? "": o.toString();
        return new StringBuffer().append("| ").append(s).append(' ').toString();
    }
    
    
    /**
     * Get the text to be displayed in a cell carried out with blanks up to the given length.
     */
    private String getCellText(Object o, int len) {
        String s = (o == null)? "": o.toString();
        // A cell takes len+3 characters, and longer text is never cut. For example, "ab" with len
        // 4 gives "| ab   ".
        return new StringBuffer().append("| ").append(appendSpaces(s, len)).append(' ').toString();
    }
    
    
    /**
     * Private helper method to append blanks.
     */
    private String appendSpaces(String s, int len) {
        return append(s, len, ' ');
    }
    
    
    /**
     * Private helper method to append characters.
     */
    private String append(String s, int len, char c) {
        // Treats null as empty and pads on the right only, never shortening. For example,
        // append("(1)", 5, '-') gives "(1)--".
        String result = (s==null? "": s);
        if (result.length() < len) {
            int fillerLength = len - result.length();
            char[] filler = new char[fillerLength];
            Arrays.fill(filler, c);
            result += String.valueOf(filler);
        }
        return result;
    }


}
