/*
 * Shows a tree in one column of a table, with the other columns holding plain text. A single
 * DefaultTreeModel is shared by the tree renderer and by the GuiTreeTableModel. setData swaps that
 * model's root and then hands the model to the table model. The constructor sets up the tree
 * model, then the table model, then the renderers and selection, because the renderer is built on
 * the tree model. One selection wrapper gives both the tree and the table their selection models.
 * A static test() builds a sample frame.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTTreeTableIF;
import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;
import com.sap.sdt.engine.core.controls.table.SDTTreeTableNode;
import com.sap.sdt.gui.core.settings.GuiSettings;
import com.sap.sdt.gui.core.swing.controls.table.GuiTreeTableModel;
import com.sap.sdt.gui.core.swing.controls.table.GuiTreeTableNode;
import com.sap.sdt.gui.core.swing.controls.table.GuiTreeTableSelection;
import com.sap.sdt.gui.core.swing.controls.table.Windows14Table;
import com.sap.sdt.gui.core.swing.controls.table.editors.TextCellEditor;
import com.sap.sdt.gui.core.swing.controls.table.editors.TreeTableCellEditor;
import com.sap.sdt.gui.core.swing.controls.table.renderers.TableHeaderRenderer;
import com.sap.sdt.gui.core.swing.controls.table.renderers.TextCellRenderer;
import com.sap.sdt.gui.core.swing.controls.table.renderers.TreeInTableRenderer;
import com.sap.sdt.gui.core.swing.controls.table.renderers.TreeTableCellRenderer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.tree.DefaultTreeModel;

public class GuiTreeTable extends GuiComponent implements SDTTreeTableIF
{
	private JTable table;
	private TreeTableCellRenderer tree;
	private DefaultTreeModel treeModel;
	private GuiTreeTableModel tableModel;
	/**
	 * Model index of the tree column; it stays 0 when no type-5 column is added, so column 0 then
	 * keeps the default editor and renderer.
	 */
	int treeColumnIndex = 0;

	/**
	 * The table is placed in a scroll pane whose viewport takes the table's background, so any
	 * area below the last row has the same colour as the table.
	 */
	GuiTreeTable()
	{
		super(new JPanel());
		JPanel panel = (JPanel)peer;
		panel.setLayout(new BorderLayout(0,0));
		
		table = new Windows14Table();
		JScrollPane scroll = new JScrollPane();
		scroll.setOpaque(false);
		scroll.setViewportView(table);
		
		scroll.getViewport().setBackground(table.getBackground());
		
		panel.add(scroll, BorderLayout.CENTER);
		
		initTreeModel();
		initTableModel();
		initVisualSettings();
	}
	
	public void setEnabled(boolean isEnabled)
	{
		// TODO: Not implemented
	}

	public boolean validate()
	{
		// TODO: Not implemented        
		return true;
	}
    
	/**
	 * Replaces the root of the tree model the renderer already holds, so the renderer needs no new
	 * model. The tree is passed to the table model before the data, in this order.
	 */
	public void setData(SDTTreeTableNode data)
	{
		tableModel.setTree(tree);
		treeModel.setRoot(new GuiTreeTableNode(data));
		tableModel.setData(treeModel);
	}
	
	public void addColumn(SDTTableColumn column)
	{
		addColumn(column.getCaption(),column.getColumnType());
	}

	private void initTreeModel()
	{
		SDTTreeTableNode node = new SDTTreeTableNode();
		GuiTreeTableNode root = new GuiTreeTableNode(node);
		treeModel = new DefaultTreeModel(root);
	}

	private void initTableModel()
	{
		tableModel = new GuiTreeTableModel();
		table.setModel(tableModel);
	}

	/**
	 * The tree renderer and the tree editor are both registered under the GuiTreeTableModel class,
	 * which is looked up once and cached in treeTableModelClass. No grid and zero intercell
	 * spacing leave no gaps between cells.
	 */
	private void initVisualSettings()
	{
		TreeInTableRenderer renderer = new TreeInTableRenderer();
		
		tree = new TreeTableCellRenderer(treeModel, renderer);
		table.setDefaultRenderer(treeTableModelClass != null ? treeTableModelClass : (treeTableModelClass = classForName("com.sap.sdt.gui.core.swing.controls.table.GuiTreeTableModel")), tree);
		table.setDefaultEditor(treeTableModelClass != null ? treeTableModelClass : (treeTableModelClass = classForName("com.sap.sdt.gui.core.swing.controls.table.GuiTreeTableModel")), new TreeTableCellEditor(table, tree));

		table.setShowGrid(false);
		table.setIntercellSpacing(new Dimension(0, 0));

		// The tree is given the wrapper, and the table is given the wrapper's list selection
		// model, so both views work from one selection.
		GuiTreeTableSelection selectionWrapper = new GuiTreeTableSelection(tree,false);
		tree.setSelectionModel(selectionWrapper);
		table.setSelectionModel(selectionWrapper.getListSelectionModel());
	}

	/**
	 * When the type is 5, the index is read from the table's column count right after the model
	 * gained the new column, so it is the newest column.
	 */
	private void addColumn(String name, int type)
	{
		tableModel.addColumn(name,type);
		// column type 5 is the tree column
		if (type == 5)
		{
			treeColumnIndex = table.getColumnCount()-1;
		}
		resetEditorsAndRenderers();
	}

	/**
	 * Runs over every column on each add, so earlier columns also get new text editors and
	 * renderers. The tree column is skipped so it keeps the renderer and editor that
	 * initVisualSettings registered.
	 */
	private void resetEditorsAndRenderers()
	{
		for (int i = 0; i < table.getModel().getColumnCount(); i++)
			if (i != treeColumnIndex)
			{
				table.getColumnModel().getColumn(i).setCellEditor(new TextCellEditor());				
				table.getColumnModel().getColumn(i).setCellRenderer(new TextCellRenderer());
				table.getColumnModel().getColumn(i).setHeaderRenderer(new TableHeaderRenderer());
			}
	}

	/**
	 * Adds br children under root, each holding a row of four cells: three strings and a Boolean.
	 */
	private static void test_init(SDTTreeTableNode root, int br)
	{
		SDTTreeTableNode ch = null;
		for (int i=0; i<br; i++)
		{
			ch = new SDTTreeTableNode();
			
			List n = new ArrayList();
			n.add("child = "+i);
			n.add("Column 1 child = "+i);
			n.add("Column 2 child = "+i);
			n.add(new Boolean("true"));
			
			SDTTableRow row_n = new SDTTableRow();
			row_n.setCells(n);
			
			ch.setData(row_n);
			root.addChild(ch);
		}
	}

	/**
	 * Builds a root with 5 children, 5 grandchildren under each child, and 3 more nodes under each
	 * child's first grandchild, which gives 46 nodes. The button replaces the data with a new root
	 * that has 2 children.
	 */
	public static void test()
	{
		GuiSettings.getInstance();
		JFrame fr = new JFrame("Test");
		fr.getContentPane().setLayout(new BorderLayout());
		
		fr.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		SDTTableRow row = new SDTTableRow();
		List l = new ArrayList(3);
		l.add("Root");
		l.add("Root column 1");
		l.add(new Boolean("true"));
		row.setCells(l);
		
		SDTTreeTableNode root = new SDTTreeTableNode();
		root.setData(row);
		
		test_init(root,5);
		for (int i = 0; i < 5; i++)
		{
			SDTTreeTableNode node = (SDTTreeTableNode)root.getChildren().get(i);
			test_init(node,5);
			test_init((SDTTreeTableNode)node.getChildren().get(0),3);
		}
		
		GuiTreeTableNode node = new GuiTreeTableNode(root);
		new DefaultTreeModel(node);
        
		final GuiTreeTable t = new GuiTreeTable();
		SDTTableColumn column = new SDTTableColumn();
		column.setColumnType(5);
		column.setCaption("Tree");
		
		SDTTableColumn column1 = new SDTTableColumn();
		column1.setColumnType(0);
		column1.setCaption("Column1");
		
		SDTTableColumn column2 = new SDTTableColumn();
		column2.setColumnType(0);
		column2.setCaption("Column2");

		t.addColumn(column);
		t.addColumn(column1);
		t.addColumn(column2);
		t.setData(root);

		fr.getContentPane().add(t.getPeer(),BorderLayout.CENTER);
		fr.getContentPane().add(GuiInlineTable.createTable().getPeer(), BorderLayout.SOUTH);
		fr.setSize(300,400);
		fr.setVisible(true);
		
		JButton b = new JButton("Test");
		b.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				SDTTableRow row = new SDTTableRow();
				List l = new ArrayList();
				l.add("Root");
				l.add("Root column 1");
				l.add("Root column 2");
				l.add("Root column 3");
				row.setCells(l);
				
				SDTTreeTableNode root = new SDTTreeTableNode();
				root.setData(row);
				
				test_init(root,2);
				t.setData(root);
			}
		});
		fr.getContentPane().add(b,BorderLayout.NORTH);
	}
	/** Used to implement <code>.class</code> lookups by name.
	 */
	static Class classForName(String className)
	{
		try
		{
			try
			{
				return Class.forName(className);
			}
			catch (ClassNotFoundException e)
			{
				throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * The unchecked generic cast lets any Throwable, checked or not, escape without being
	 * declared. The RuntimeException return type only exists so callers can write "throw
	 * rethrow(t)".
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T)thrown;
	}
	
	
	/**
	 * Null until the first lookup in initVisualSettings fills it.
	 */
	static Class treeTableModelClass;		
}
