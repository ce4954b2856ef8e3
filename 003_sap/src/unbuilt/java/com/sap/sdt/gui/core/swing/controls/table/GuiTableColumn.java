package com.sap.sdt.gui.core.swing.controls.table;

import com.sap.sdt.engine.core.controls.table.SDTTableColumn;

import javax.swing.table.TableColumn;

/**
 * An implementation of the base class TableColumn
 * 
 */
public class GuiTableColumn extends TableColumn {
    
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/GuiTableColumn.java#2 $";

    /**
     * -1 lies outside every valid model index.
     */
    public static int NO_DATA_COLUMN_INDEX = -1;

    /**
     * Index into the table model
     */
    private int dataIndex;
    
    /**
     * If set the column is not resized
     */
    private boolean rigid;

    /**
     * Corresponding Engine column 
     */
    private SDTTableColumn data;

    /**
     * Constructor
     * @param _data underlying engine data
     */
    public GuiTableColumn(SDTTableColumn _data) {
        super();
        dataIndex = 0;
        rigid = false;
        data = null;

        // The help and default value getters delegate to data, so they require a non-null column
        // here.
        data = _data;
    }

    /**
     * @return Returns the index into the table model.
     */
    public int getDataIndex() {
        // Kept apart from TableColumn's own model index; it defaults to 0.
        return dataIndex;
    }
    /**
     * @param index The table index to set.
     */
    public void setDataIndex(int index) {
        dataIndex = index;
    }

    /**
     * @param rigid The rigid to set.
     */
    public void setRigid(boolean rigid) {
        this.rigid = rigid;
    }
    
    /**
     * @return Returns the rigid state.
     */
    public boolean isRigid() {
        return rigid;
    }

    
    /**
     * @return Returns the default value.
     */
    public Object getDefaultValue() {
        // Throws if no engine column is set.
        return data.getDefaultValue();
    }
    
    /**
     * @return Returns the help text.
     */
    public String getHelp() {
        return data.getHelp();
    }
    
    /**
     * @return Returns the help item id.
     */
    public String getHelpItemID() {
        return data.getHelpItemID();
    }
    
    /**
     * @return Returns the data.
     */
    public SDTTableColumn getData() {
        return data;
    }
    /**
     * @param data The data to set.
     */
    public void setData(SDTTableColumn data) {
        this.data = data;
    }

}
