package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTTableIF;
import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;
import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.corext.file.FileListener;
import com.sap.sdt.server.corext.file.FileManager;
import com.sap.sdt.server.corext.file.FileProvider;
import com.sap.sdt.server.corext.file.FileService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @version $Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTTable.java#1 $
 */
public final class SDTTable extends SDTComponent
{

    /**
     * the version info
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTTable.java#1 $";

    /**
     * creates a new instance of SDTTable
     */
    public SDTTable()
    {
        // Replaying the caption, flags, columns and rows in updateDelegate depends on these lists
        // being created before any setter runs.
        super(12);
        setStretchableHeight(true);

        columns = new ArrayList<SDTTableColumn>();
        rows = new ArrayList<SDTTableRow>();
        columnsToListeners = new HashMap<SDTTableColumn, SDTActionListener>();
        browseListener = new BrowseListener();
    }

    /**
     * Discards the local rows and reloads them from the delegate, so the delegate's rows win over
     * local ones. The count is read once before the loop.
     */
    public void updateControl()
    {
        rows.clear();
        final int rowCount = delegate().getRowCount();
        for (int i = 0; i < rowCount; i++)
        {
            SDTTableRow row = delegate().getRow(i);
            rows.add(row);
        }
    }

    /**
     * sets a caption for table
     *
     * @param caption the caption
     * @param mnemonic the mnemonic
     */
    public void setCaption(String caption, char mnemonic)
    {
        // The caption is kept locally so updateDelegate can replay it to delegates created later.
        // A null caption is never replayed.
        this.caption = caption;
        this.mnemonic = mnemonic;
        delegate().setCaption(caption, mnemonic);
    }

    /**
     * adds a column to the table
     *
     * @param column the column to add
     */
    public void addColumn(SDTTableColumn column)
    {
        // The local list and the delegate must keep the same column order. getEditingColumn
        // indexes this list with the delegate's editing column index.
        columns.add(column);
        delegate().addColumn(column);
    }

    /**
     * adds a row to the table
     *
     * @param row the row to add
     */
    public void addRow(SDTTableRow row)
    {
        // Rows are appended in the same order on both sides, so the row indexes used by removeRow
        // agree.
        rows.add(row);
        delegate().addRow(row);
    }

    public void removeRow(int index)
    {
        // An out-of-range index throws from the local list before the delegate is touched.
        rows.remove(index);
        delegate().removeRow(index);
    }

    /**
     * returns the number of rows
     *
     * @return the number of rows
     */
    public int getRowCount()
    {
        return rows.size();
    }

    /**
     * returns the row at the given position
     *
     * @param index the position
     * @return the row at the position
     */
    public SDTTableRow getRow(int index)
    {
        return rows.get(index);
    }

    /**
     * enables/disables adding and removing rows
     *
     * @param areRowsFixed add/remove disabled if true
     */
    public void enableAddRemove(boolean areRowsFixed)
    {
        // The flag is stored so updateDelegate can replay it. True disables add and remove.
        this.areRowsFixed = areRowsFixed;
        delegate().enableAddRemove(areRowsFixed);
    }

    /**
     * returns the number of columns
     *
     * @return the number of columns
     */
    public int getColumnCount()
    {
        return columns.size();

    }

    /**
     * returns the column at the given index
     *
     * @param index the index of the column element
     */
    public SDTTableColumn getColumn(int index)
    {
        return columns.get(index);
    }

    /**
     * returns the index of the column which was edited
     *
     * @return column index of edited cell
     */
    public int getEditingColumnIndex()
    {
        return delegate().getEditingColumnIndex();
    }

    /**
     * sets the file provider used by the file browser when editing cells
     *
     * @param provider the file provider
     */
    public void setFileProvider(FileProvider provider)
    {
        // The provider is only read when the file manager is first created. Changing it after the
        // first browse has no effect.
        this.provider = provider;
    }

    public void setCellValue(int column, int row, Object value)
    {
        delegate().setCellValue(column, row, value);
    }

    /**
     * retrieves the value of an existing cell
     *
     * @return the cell editing value at the current editing index
     */
    public Object getEditingCellValue()
    {
        return delegate().getEditingCellValue();
    }

    /**
     * sets a new value in a given cell
     *
     * @param value the new value of the cell
     */
    public void setEditingCellValue(Object value)
    {
        delegate().setEditingCellValue(value);
    }

    /**
     * returns the index of the row that was edited
     *
     * @return the index of the row that was edited
     */
    public int getEditingRowIndex()
    {
        return delegate().getEditingRowIndex();
    }

    /**
     * adds a new event listener that listens to an event of a column
     *
     * @param column the column
     * @param listener the event listener
     */
    public void addColumnListener(SDTTableColumn column, SDTActionListener listener)
    {
        // Only one listener per column is kept, so adding again replaces the earlier one. It is
        // passed to the existing delegate here and replayed to later ones through updateDelegate.
        columnsToListeners.put(column, listener);
        delegate().addColumnListener(column, (SDTActionListenerIF) listener.getDelegate());
    }

    /**
     * Both outcomes clear the visibility flag. Without that, every later browse request would be
     * ignored.
     */
    private class SelectionListener extends FileListener
    {

        protected void processFile(String file)
        {
            setEditingCellValue(file);
            synchronized (SDTTable.this)
            {
                isFileBrowserVisible = false;
            }
        }

        protected void actionCanceled()
        {
            synchronized (SDTTable.this)
            {
                isFileBrowserVisible = false;
            }
        }
    }

    private class BrowseListener extends SDTActionListener
    {

        /**
         * The test and the set happen in one synchronized block. A second browse event then
         * returns instead of opening a second browser.
         */
        public void actionPerformed(SDTActionEvent e)
        {
            synchronized (SDTTable.this)
            {
                if (isFileBrowserVisible)
                {
                    return;
                }
                else
                {
                    isFileBrowserVisible = true;
                }
            }

            // The file manager is created on the first browse and reused afterwards.
            if (fileManager == null)
            {
                selectionListener = new SelectionListener();
                fileManager = FileService.getInstance().getFileManager(getRootContainer(), selectionListener, provider);
            }
            // column type 4 restricts the browser to directories
            final boolean dirsOnly = getEditingColumn().getColumnType() == 4;

            // The editing cell must hold a String or null here; any other value fails the cast.
            final String value = (String) getEditingCellValue();
            fileManager.open(value, dirsOnly);
        }
    }

    /**
     * The delegate's editing column index must be valid for the local columns list.
     */
    private SDTTableColumn getEditingColumn()
    {
        return columns.get(getEditingColumnIndex());
    }

    protected Class getInterface()
    {
        return SDTTableIF.class;
    }

    protected SDTBaseIF createDelegate(ClientID cid)
    {
        return getFactory(cid).createTable();
    }

    /**
     * Replays the full local state to a newly created per-client delegate. Each column's listener
     * is attached right after the column itself.
     */
    protected void updateDelegate(ClientID cid)
    {
        delegate(cid).enableAddRemove(areRowsFixed);
        if (caption != null)
        {
            delegate(cid).setCaption(caption, mnemonic);
        }

        delegate(cid).addBrowseListener((SDTActionListenerIF) browseListener.getDelegate(cid));

        for (int i = 0; i < columns.size(); i++)
        {
            SDTTableColumn column = columns.get(i);
            delegate(cid).addColumn(column);
            SDTActionListener listener = columnsToListeners.get(column);
            if (listener != null)
            {
                delegate(cid).addColumnListener(column, (SDTActionListenerIF) listener.getDelegate(cid));
            }
        }

        for (int i = 0; i < rows.size(); i++)
        {
            delegate(cid).addRow(rows.get(i));
        }

        super.updateDelegate(cid);
    }

    /**
     * Per-client listener delegates are destroyed before super deletes this table's own delegate.
     */
    protected void deleteDelegate(ClientID cid)
    {
        // The browse listener is detached from the table delegate before its own delegate is
        // destroyed.
        delegate(cid).removeBrowseListener();
        browseListener.destroyDelegate(cid);

        for (int i = 0; i < columns.size(); i++)
        {
            SDTTableColumn column = columns.get(i);
            SDTActionListener listener = columnsToListeners.get(column);
            if (listener != null)
            {
                listener.destroyDelegate(cid);
            }
        }
        super.deleteDelegate(cid);
    }

    private final SDTTableIF delegate()
    {
        return (SDTTableIF) getDelegate();
    }

    private final SDTTableIF delegate(ClientID cid)
    {
        DelegateContainerIF cntr = (DelegateContainerIF) getDelegate();
        return (SDTTableIF) cntr.get(cid);
    }

    private boolean areRowsFixed = false;
    private List<SDTTableColumn> columns;
    private List<SDTTableRow> rows;
    private String caption;
    private char mnemonic;
    private BrowseListener browseListener;

    private FileManager fileManager;
    private SelectionListener selectionListener;
    private FileProvider provider;
    private Map<SDTTableColumn, SDTActionListener> columnsToListeners;
    private boolean isFileBrowserVisible = false;
}
