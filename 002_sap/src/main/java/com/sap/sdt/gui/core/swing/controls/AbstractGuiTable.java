/*
 * Provides a base for GUI tables: a JPanel peer with a BorderLayout, holding a JTable inside a
 * JScrollPane. Subclasses fill in columns through initDefaultLayout. Column sizing runs once the
 * scroll pane is first showing with a real size. In that pass, findMinColumnWidth sets each
 * column's minimum and preferred widths from its header and cell renderers, and
 * resizeColumnToBestFit then spreads any spare viewport width over the resizable columns. The
 * resize listener removes itself as soon as a pass succeeds, so later resizes leave the widths
 * alone.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.gui.core.swing.controls.table.GuiTableColumn;
import com.sap.sdt.gui.core.swing.controls.table.renderers.ButtonCellRenderer;
import com.sap.sdt.gui.core.swing.controls.table.renderers.CellRenderer;
import com.sap.sdt.gui.core.swing.controls.table.renderers.TableHeaderRenderer;
import com.sap.sdt.gui.core.swing.util.GuiAction;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

/**
 * This class is the abstract base class for the GUI tables.
 *
*/
public abstract class AbstractGuiTable extends GuiComponent {
    /**
     * Constructor.
     */
    public AbstractGuiTable() {
        super(new JPanel());

        // The panel is the peer handed to the superclass, cast back for local use.
        panel = (JPanel) peer;
        panel.setLayout(new BorderLayout(0,0));

        table = new JTable();
        table.getTableHeader().setReorderingAllowed(false);
        table.setSurrendersFocusOnKeystroke(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // The width of 0 is left to the layout, and the height is three times the preferred height
        // of a button cell rendering "M".
        table.setPreferredScrollableViewportSize(new Dimension(0, (new ButtonCellRenderer(new GuiAction(null, "M", null))).getPreferredHeight() * 3));
        table.addKeyListener(keyL);

        scrollPane = new JScrollPane();
        scrollPane.setOpaque(false);
        scrollPane.setViewportView(table);
        // The viewport gets the table's background so the area below the last row matches the
        // rows.
        scrollPane.getViewport().setBackground(table.getBackground());

        if (!GuiSwingSettings.isFrogLookAndFeel())
            scrollPane.setBorder(BorderFactory.createLineBorder(UIManager.getColor("ScrollPane.foreground")));

        // This runs inside the base constructor, so subclass field initializers have not run yet
        // when initDefaultLayout is called.
        initDefaultLayout();

        scrollPane.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                Component comp = e.getComponent();
                // Sizes are not meaningful until the component is showing.
                if (!comp.isShowing()) return;
                findMinColumnWidth();
                // The listener stays attached while the resize reports false, so the next resize
                // event tries again.
                if (resizeColumnToBestFit())
                    comp.removeComponentListener(this);
            }
        });

    }

    /**
     * Resizes the columns, so they are as wide as possible inside the viewport
     * (== visible part of table).
     *
     * @return true, if resize was possible, false, if size of column could not be determined yet
     */
    protected boolean resizeColumnToBestFit() {
        int nColumns = table.getColumnCount();
        // A table with no columns counts as done, which lets the listener detach.
        if (nColumns == 0) return (true);
        int viewPortWidth = table.getParent().getSize().width;
        // A zero width means layout has not happened yet, so false asks for another try.
        if (viewPortWidth <= 0) return (false);
        int tableWidth = table.getPreferredSize().width;
        if (tableWidth <= 0) return (false);

        // Columns are only widened; a viewport narrower than the table leaves them unchanged.
        if (viewPortWidth > tableWidth) {
            int excessWidth = viewPortWidth - tableWidth;
            // get resizable columns
            ArrayList<GuiTableColumn> resizableColumns = new ArrayList<GuiTableColumn>(nColumns);
            for (int i = 0; i < nColumns; i++) {
                // Every column must be a GuiTableColumn, or this cast fails.
                GuiTableColumn column = (GuiTableColumn) table.getColumnModel().getColumn(i);
                if (column.getResizable())
                    resizableColumns.add(column);
            }
            int nResizableColumns = resizableColumns.size();
            if (nResizableColumns > 0) {
                // Example: 103 spare pixels over 4 resizable columns gives 25 each, with a
                // remainder of 3.
                int extendWidth     = excessWidth / nResizableColumns;
                int extendRestWidth = excessWidth - (extendWidth * nResizableColumns);
                for (int i = 0; i < nResizableColumns; i++) {
                    GuiTableColumn column = resizableColumns.get(i);
                    column.setPreferredWidth(column.getPreferredWidth() + extendWidth);
                }
                // set rest on last column
                TableColumn column = table.getColumnModel().getColumn(nColumns - 1);
                // The remainder goes to the table's last column, whether or not that column is
                // resizable.
                column.setPreferredWidth(column.getPreferredWidth() + extendRestWidth);
            }
        }

        return (true);
    }

    /**
     * Calculates the best preferred width for the columns
     *
     */
    protected void findMinColumnWidth() {
        int nColumns = table.getColumnCount();
        if (nColumns == 0) return;

        for (int i = 0; i < nColumns; i++) {
            GuiTableColumn column = (GuiTableColumn) table.getColumnModel().getColumn(i);

            // minimum width
            Component comp = null;
            // The short sample "m..." measures the width of a truncated header, and its border
            // insets are reused for the real header below.
            comp = column.getHeaderRenderer().getTableCellRendererComponent(table, "m...", false, false, 0, 0);
            Insets insets = ((JComponent) comp).getBorder().getBorderInsets(comp);

            // Integer.MAX_VALUE places no cap on non-resizable columns, so they always get their
            // full header width.
            int minHeaderWidth = Integer.MAX_VALUE;
            if (column.getResizable()) {
                // Resizable columns get a floor of 50 pixels.
                minHeaderWidth = Math.max(comp.getPreferredSize().width + insets.left + insets.right, 50);
            }

            // header width
            comp = column.getHeaderRenderer().getTableCellRendererComponent(table, column.getHeaderValue(), false, false, 0, 0);
            // Example: a header needing 124 pixels on a resizable column whose sample needs 34
            // gets min(124, max(34, 50)) = 50.
            int headerWidth = Math.min(comp.getPreferredSize().width + insets.left + insets.right, minHeaderWidth);

            // check for button
            CellRenderer cellRenderer = (CellRenderer) column.getCellRenderer();
            int cellWidth = cellRenderer.getPreferredWidth();

            // column type 8: cell button
            if (column.getData().getColumnType() == 8) {
                // This reads row 0 as a String, so the model must have at least one row when a
                // column of this type is present.
                String value = (String) table.getModel().getValueAt(0, i);
                cellRenderer.getTableCellRendererComponent(table, value, false, false, 0, i);
                cellWidth = cellRenderer.getPreferredWidth();
            }

            int newColumnWidth = Math.max(headerWidth, cellWidth);
            // The minimum is the capped header width, and the preferred width is the larger of the
            // header and cell widths.
            column.setMinWidth(headerWidth);
            column.setPreferredWidth(newColumnWidth);
        }
    }

    /**
     * Returns the table header renderer
     */
    protected TableHeaderRenderer getHeaderRenderer(CellRenderer renderer) {
        // A new header renderer is made on each call, taking the cell renderer's alignment so
        // header text lines up with the cells.
        TableHeaderRenderer header_renderer = new TableHeaderRenderer();
        header_renderer.setAlignment(renderer.getAlignment());
        return (header_renderer);
    }

    /**
     * Returns the component which has the focus as soon as this table is displayed.
     *
     * @return component
     */
    protected Component getInitialFocusComponent() {
        // The table itself gets the first focus.
        return (table);
    }

    /**
     * Initializes default layout.
     *
     */
    protected abstract void initDefaultLayout();


    /*
     * Member variables
     */

    /**
     * Reference to JPanel.
     */
    protected JPanel panel;

    /**
     * Swing table.
     */
    protected JTable table;

    /**
     * ScrollPane containing table.
     */
    protected JScrollPane scrollPane;
}
