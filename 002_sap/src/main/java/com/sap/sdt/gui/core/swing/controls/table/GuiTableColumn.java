/*
 * Swing table column backed by an SDTTableColumn: the constructor copies the data's caption into
 * the header, while default value, help text and help item ID are read from the current data on
 * each call. It also stores a data index and a rigid flag.
 */
package com.sap.sdt.gui.core.swing.controls.table;

import com.sap.sdt.engine.core.controls.table.SDTTableColumn;

import javax.swing.table.TableColumn;

public class GuiTableColumn extends TableColumn
{
    private static final long serialVersionUID = 804472733515895861L;

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/GuiTableColumn.java#1 $";
    
    public static int NO_DATA_COLUMN_INDEX = -1;
    
    private int dataIndex = 0;
    
    private SDTTableColumn data = null;

    /**
     * If set the column is not resized
     */
    private boolean rigid = false;
    
    /**
     * data must be non-null, since getCaption is called on it at once.
     */
    public GuiTableColumn(SDTTableColumn data) {
        this.data = data;
        setHeaderValue(data.getCaption());
    }

    public int getDataIndex()
    {
        return dataIndex;
    }

    public void setDataIndex(int index)
    {
        this.dataIndex = index;
    }

    public void setRigid(boolean rigid)
    {
        this.rigid = rigid;
    }

    public boolean isRigid()
    {
        return rigid;
    }

    public Object getDefaultValue()
    {
        return data.getDefaultValue();
    }

    public String getHelp()
    {
        return data.getHelp();
    }

    public String getHelpItemID()
    {
        return data.getHelpItemID();
    }

    public SDTTableColumn getData()
    {
        return data;
    }
    
    /**
     * Replacing the data does not update the header value set in the constructor.
     */
    public void setData(SDTTableColumn column)
    {
        this.data = column;
    }
}
