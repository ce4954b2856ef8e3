/*
 * Shows a tree of SDTTreeTableNode data inside a Swing table, one row per tree node, with a legend
 * panel below it. The constructor builds one shared DefaultTreeModel, the GuiTreeTableModel, and
 * two tree renderers over that same model, one plain and one selectable, each with its own tree
 * and selection wrapper. Columns must be added before setData, because adding a type-10 column is
 * what switches both setData and the table selection over to the selectable tree. The row-based
 * accessors map a table row index to its GuiTreeTableNode through tableModel.nodeForRow, while
 * getAllNodes walks the tree itself from the row 0 node downward.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTTreeTableIF;
import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;
import com.sap.sdt.engine.core.controls.table.SDTTreeTableNode;
import com.sap.sdt.gui.core.images.ImageHolder;
import com.sap.sdt.gui.core.swing.controls.table.GuiTableColumn;
import com.sap.sdt.gui.core.swing.controls.table.GuiTreeTableModel;
import com.sap.sdt.gui.core.swing.controls.table.GuiTreeTableNode;
import com.sap.sdt.gui.core.swing.controls.table.GuiTreeTableSelection;
import com.sap.sdt.gui.core.swing.controls.table.editors.TextCellEditor;
import com.sap.sdt.gui.core.swing.controls.table.editors.TreeTableCellEditor;
import com.sap.sdt.gui.core.swing.controls.table.renderers.CellRenderer;
import com.sap.sdt.gui.core.swing.controls.table.renderers.SelectableTreeInTableRenderer;
import com.sap.sdt.gui.core.swing.controls.table.renderers.TextCellRenderer;
import com.sap.sdt.gui.core.swing.controls.table.renderers.TreeInTableRenderer;
import com.sap.sdt.gui.core.swing.controls.table.renderers.TreeTableCellRenderer;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.GuiTreeTableActionListener;
import com.sap.sdt.util.value.SelectableTreeNodeValue;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultTreeModel;

/**
  Swing <code>JTable</code> wrapper 
*/
public class GuiTreeTable extends AbstractGuiTable implements SDTTreeTableIF 
{
  

  // Renderers/editors with special Tree functionality
  private TreeTableCellRenderer treeColumnRenderer;
 
  /**
   * Second renderer over the same treeModel; its tree is handed to the table model only after a
   * type-10 column has been added.
   */
  private TreeTableCellRenderer selectableTreeColumnRenderer;

  // Swing models
  private DefaultTreeModel treeModel;
  private GuiTreeTableModel tableModel;
  /**
   * Tallest preferred cell height seen so far, kept without the row margin; it starts at the
   * table's initial row height.
   */
  private int maxCellHeight;

  /**
   * Created only by the legend builders called from initDefaultLayout; showLegend toggles its
   * visibility.
   */
  private JPanel legendPanel;

  private TreeInTableRenderer treeInTablerenderer; 
  private SelectableTreeInTableRenderer selectableTreeInTableRenderer;
  
  /**
   * Set by updateColumnModel when a type-10 column arrives and never reset; setData reads it to
   * pick which tree the table model uses.
   */
  private boolean isSelectableTreeColumnRendererUsed;
  /**
   * Kept as a field because updateColumnModel installs its list selection model on the table
   * later, when a type-10 column is added.
   */
  private GuiTreeTableSelection selectableTreeselectionWrapper;

  /**
   * One listener shared by both tree column editors and also registered on the table for mouse and
   * key events.
   */
  private GuiTreeTableActionListener treeTableActionListener;


  /**
   * Order matters: initTreeModel must run first, because initVisualSettings builds both renderers
   * from treeModel.
   */
  GuiTreeTable() 
  { 
    initTreeModel(); 
    initTableModel(); 
    initVisualSettings();
  }


  
  public void setEnabled(boolean isEnabled)
  {
    
  }  
  
  /**
   * Always reports valid; no check is made.
   */
  public boolean validate()
  {
    return true;          
  }


  /**
   * Both renderers share treeModel, so replacing its root updates both trees at once. The tree
   * choice depends on isSelectableTreeColumnRendererUsed, so all addColumn calls should come
   * first.
   */
  public void setData(SDTTreeTableNode data) 
  {
    // 1. setup tree, that is connected to the tree model
    // need to inform table model what tree is associated with it
    if (isSelectableTreeColumnRendererUsed)
      tableModel.setTree(selectableTreeColumnRenderer.getTree());
    else
      tableModel.setTree(treeColumnRenderer.getTree());
    // need to create root node 
    treeModel.setRoot(new GuiTreeTableNode(data));   
    
    // The table model receives the tree model only after the root has been replaced, so its rows
    // come from the new data.
    tableModel.setData(treeModel);
    
  }


  /**
   * Each call appends, so the on-screen column order follows the call order.
   */
  public void addColumn(SDTTableColumn column) 
  {
    updateColumnModel(column);       
  }
    
  
  /**
   * Registers a column in three places that must stay in step: the table model's caption list, the
   * column's data and model index, and the table column model. Column type 5 gets the plain tree
   * renderer, 10 gets the selectable tree, and any other value (such as 0 or 2 in test) gets a
   * text renderer and editor.
   */
  private GuiTableColumn updateColumnModel(SDTTableColumn column) 
  {
    // 2. add column in defined position in the table model
    tableModel.getColumnNames().add(column.getCaption());
    // 3. add column in defined position in the column model
    GuiTableColumn c = new GuiTableColumn(column);  
    // The caption was appended just above, so the count minus one is read after that append; data
    // and model index both point to that same position.
    c.setDataIndex(tableModel.getColumnCount()-1);
    c.setModelIndex(tableModel.getColumnCount()-1);  

    CellRenderer renderer = null; 
    TableCellEditor editor = null;
    int columnType = column.getColumnType();

    // 5: tree column, 10: selectable tree column
    if ( (columnType != 5) && (columnType != 10))
    {
      renderer = new TextCellRenderer();
      editor = new TextCellEditor();
      c.setCellRenderer(renderer);
      c.setCellEditor(editor);
      
      // The row height only ever grows. The table and both trees get the same height plus row
      // margin, so tree rows stay level with table rows.
      maxCellHeight = Math.max(maxCellHeight, renderer.getPreferredHeight());
      // Example: an initial row height of 16 gives maxCellHeight 16; a text renderer preferring 18
      // raises it to 18, and rows become 18 plus the margin; a later renderer preferring 14 leaves
      // it at 18. Because the margin is never stored in maxCellHeight, repeated adds do not stack
      // it.
      table.setRowHeight(maxCellHeight + table.getRowMargin());   
      treeColumnRenderer.getTree().setRowHeight(maxCellHeight + table.getRowMargin());
      selectableTreeColumnRenderer.getTree().setRowHeight(maxCellHeight + table.getRowMargin());
          
      // Text columns are read-only in the table model.
      tableModel.setColumnEditable(tableModel.getColumnCount()-1, false);  
    }
    else if (columnType == 5)
    {
      renderer = treeColumnRenderer;
      c.setCellRenderer(renderer);
      // The column is marked editable below, so JTable can start this TreeTableCellEditor, which
      // shares the plain tree and the action listener.
      editor = new TreeTableCellEditor(table, treeColumnRenderer.getTree(), treeTableActionListener);
      c.setCellEditor(editor);
      tableModel.setColumnEditable(tableModel.getColumnCount()-1,true);  
    }          
    else if (columnType == 10)
    {      
      // From here on setData hands the selectable tree to the table model; if setData already ran,
      // the table keeps the old tree until setData is called again.
      isSelectableTreeColumnRendererUsed = true;
      
      // set special selection model
      table.setSelectionModel(selectableTreeselectionWrapper.getListSelectionModel());
      
      renderer = selectableTreeColumnRenderer;
      c.setCellRenderer(renderer);
      editor = new TreeTableCellEditor(table, selectableTreeColumnRenderer.getTree(), treeTableActionListener);
      c.setCellEditor(editor);
      tableModel.setColumnEditable(tableModel.getColumnCount()-1,true);  
    }    
   
    // The header's look is derived from the chosen cell renderer through the inherited
    // getHeaderRenderer.
    c.setHeaderRenderer(getHeaderRenderer(renderer));
    TableColumnModel columns = table.getColumnModel();
    
    // The column is added to the column model only after its renderer, editor and indexes are all
    // set.
    columns.addColumn(c);
    
    return c;
  }

  
  /**
   * Puts the scroll pane in the centre and a legend at the south; the look-and-feel check picks
   * the icon legend or the text-only legend with bracketed abbreviations.
   */
  protected void initDefaultLayout() 
  {
    panel.setLayout(new BorderLayout(0,0));
    panel.add(scrollPane,BorderLayout.CENTER);
    
    if ( GuiSwingSettings.isFrogLookAndFeel() )
      initLegend(); 
    else
      initAccessibleLegend();
  }
  
  
  /**
   * Starts with a placeholder root wrapping an empty SDTTreeTableNode, so the renderers built
   * later have a model before any setData.
   */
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
   * Each tree gets its own GuiTreeTableSelection. The table starts on the plain tree's list
   * selection model, which is swapped only when a type-10 column is added.
   */
  private void initVisualSettings() 
  {
    treeInTablerenderer = new TreeInTableRenderer(table);  
    selectableTreeInTableRenderer = new SelectableTreeInTableRenderer(table);    
    
    treeColumnRenderer = new TreeTableCellRenderer(treeModel, treeInTablerenderer);    
    selectableTreeColumnRenderer = new TreeTableCellRenderer(treeModel, selectableTreeInTableRenderer);
    
    table.setShowGrid(false);
    // Grid lines are turned off and the spacing between cells is zero.
    table.setIntercellSpacing(new Dimension(0,0));   
    
    GuiTreeTableSelection selectionWrapper = new GuiTreeTableSelection(treeColumnRenderer.getTree(),false);
    selectableTreeselectionWrapper = new GuiTreeTableSelection(selectableTreeColumnRenderer.getTree(),false);
    

    // two trees created:
    // - treeColumnRenderer.getTree();
    // - selectableTreeColumnRenderer.getTree();
    treeColumnRenderer.getTree().setSelectionModel(selectionWrapper);
    selectableTreeColumnRenderer.getTree().setSelectionModel(selectableTreeselectionWrapper);
    // and when new column is added, then table selection model is setup
    table.setSelectionModel(selectionWrapper.getListSelectionModel());
    
    // set listener to perform action on icon click
    treeTableActionListener = new GuiTreeTableActionListener();
    // The same listener object handles both mouse and key input on the table.
    table.addMouseListener(treeTableActionListener);
    table.addKeyListener(treeTableActionListener);
    
    
    // Seeds maxCellHeight, so rows never get shorter than the table's initial height.
    maxCellHeight = table.getRowHeight();    
  }
  

  
  
  /**
   * Appends br children to root, each typed DC and carrying a row with three strings and Boolean
   * true; a br of 0 adds nothing.
   */
  private static void test_init(SDTTreeTableNode root, int br) 
  {
    SDTTreeTableNode ch = null;
    for (int i=0;i<br;i++)
    {
      ch = new SDTTreeTableNode();
      ch.setType(SDTTreeTableNode.NODE_TYPE_DC);   
      
      List n = new ArrayList();
      n.add("child = " + i);
      n.add("Column 1 child = " + i);
      n.add("Column 2 child = " + i);
      n.add(new Boolean("true"));
      
      SDTTableRow row_n = new SDTTableRow();
      row_n.setCells(n);
      ch.setData(row_n);
      root.addChild(ch);
    }   
  }

  
  
  
  /**
   * Text-only legend on a grid with the title at column 0. Column 1 holds product, functional
   * element and not-installed functional element; column 2 holds development components, usage
   * type and non-installed usage type; column 3 holds software components, modified and
   * not-deployed software components.
   */
  private void initAccessibleLegend() 
  {
    // create legend panel
    legendPanel = new JPanel();
    legendPanel.setLayout(new GridBagLayout());
    
    // title
    JLabel title = new JLabel("Legend:");
    // Constraints are gridx, gridy, width 1, height 1, weightx 1 and weighty 0, so the columns
    // share extra width equally and nothing stretches vertically.
    legendPanel.add(title, new GridBagConstraints(0,0,1,1,1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
        
    JLabel product = new JLabel();
    product.setText("[Prod.] = Product");
    
    legendPanel.add(product, new GridBagConstraints(1,0,1,1,1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
    
    JLabel usage_type = new JLabel();
    usage_type.setText("[UT] = Usage Type");
    
    legendPanel.add(usage_type, new GridBagConstraints(2,1,1,1,1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
   
   
    JLabel sca = new JLabel();
    sca.setText("[SC] = Software Components");        
    legendPanel.add(sca, new GridBagConstraints(3,0,1,1,1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
   
    JLabel sda = new JLabel();
    sda.setText("[DC] = Development Components");    
    legendPanel.add(sda, new GridBagConstraints(2,0,1,1,1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
    
 
    legendPanel.setBorder(BorderFactory.createLoweredBevelBorder());

    JLabel undeployed_sc = new JLabel();
    undeployed_sc.setText("[NDSC] = Not Deployed Software Components");    
    legendPanel.add(undeployed_sc, new GridBagConstraints(3,2,1,1,1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
    
    JLabel modified_sc = new JLabel();
    modified_sc.setText("[MSC] = Modified Software Components");        
    legendPanel.add(modified_sc, new GridBagConstraints(3,1,1,1,1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
    
    JLabel usage_type_disabled = new JLabel();
    usage_type_disabled.setText("[NIUT] = Non Installed Usage Type");        
    legendPanel.add(usage_type_disabled, new GridBagConstraints(2,2,1,1,1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
    
    JLabel functionalElement = new JLabel();
    functionalElement.setText("[FE] = Functional Element");            
    legendPanel.add(functionalElement, new GridBagConstraints(1,1,1,1,1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
    
    
    JLabel functionalElement_disabled = new JLabel();
    functionalElement_disabled.setText("[NIFE] = Not Installed Functional Element");                
    legendPanel.add(functionalElement_disabled, new GridBagConstraints(1,2,1,1,1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
    
    // The legend takes the table's background colour.
    legendPanel.setBackground(table.getBackground());
    
    panel.add(legendPanel, BorderLayout.SOUTH);
  }
  
  
  /**
   * Same grid cells as initAccessibleLegend, but each entry shows an icon from ImageHolder with
   * its full name.
   */
  private void initLegend() 
  {
    // create legend panel
    legendPanel = new JPanel();
    legendPanel.setLayout(new GridBagLayout());
    
    // title
    JLabel title = new JLabel("Legend:");
    legendPanel.add(title, new GridBagConstraints(0,0,1,1,1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
        
    JLabel product = new JLabel();
    product.setText("Product");
    product.setIcon(ImageHolder.PRODUCT_ICON);
    
    legendPanel.add(product, new GridBagConstraints(1,0,1,1,1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
    
    JLabel usage_type = new JLabel();
    usage_type.setText("Usage Type");
    usage_type.setIcon(ImageHolder.USAGE_TYPE_ICON);
    
    legendPanel.add(usage_type, new GridBagConstraints(2,1,1,1,1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
   
   
    JLabel sca = new JLabel();
    sca.setText("Software Components");        
    sca.setIcon(ImageHolder.SC_ICON);
    legendPanel.add(sca, new GridBagConstraints(3,0,1,1,1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
   
    JLabel sda = new JLabel();
    sda.setText("Development Components");    
    sda.setIcon(ImageHolder.DC_ICON);
    legendPanel.add(sda, new GridBagConstraints(2,0,1,1,1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
    
 
    legendPanel.setBorder(BorderFactory.createLoweredBevelBorder());

    JLabel undeployed_sc = new JLabel();
    undeployed_sc.setText("Not Deployed Software Components");    
    undeployed_sc.setIcon(ImageHolder.UNDEPLOYED_SC_ICON);
    legendPanel.add(undeployed_sc, new GridBagConstraints(3,2,1,1,1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
    
    JLabel modified_sc = new JLabel();
    modified_sc.setText("Modified Software Components");        
    modified_sc.setIcon(ImageHolder.MODIFIED_SC_ICON);
    legendPanel.add(modified_sc, new GridBagConstraints(3,1,1,1,1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
    
    JLabel usage_type_disabled = new JLabel();
    usage_type_disabled.setText("Non Installed Usage Type");        
    usage_type_disabled.setIcon(ImageHolder.USAGE_TYPE_ICON_DISABLED_ICON);
    legendPanel.add(usage_type_disabled, new GridBagConstraints(2,2,1,1,1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
    
    JLabel functionalElement = new JLabel();
    functionalElement.setText("Functional Element");            
    functionalElement.setIcon(ImageHolder.FUNCTIONAL_ELEMENT_ICON);
    legendPanel.add(functionalElement, new GridBagConstraints(1,1,1,1,1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
    
    
    JLabel functionalElement_disabled = new JLabel();
    functionalElement_disabled.setText("Not Installed Functional Element");                
    functionalElement_disabled.setIcon(ImageHolder.FUNCTIONAL_ELEMENT_DISABLED_ICON);
    legendPanel.add(functionalElement_disabled, new GridBagConstraints(1,2,1,1,1,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
    
    legendPanel.setBackground(table.getBackground());
    
    panel.add(legendPanel, BorderLayout.SOUTH);
  }

  
  /**
   * Needs legendPanel from initDefaultLayout; validate lays the panel out again, so the scroll
   * pane takes or gives back the legend's space.
   */
  public void showLegend(boolean showLegend)
  {
    legendPanel.setVisible(showLegend);
    panel.validate();
  }
  
  
  /**
   * Demo: the root gets 5 children, each turned into SC with 5 DC children, and the first of those
   * gets 3 more. The tree column (type 5) is added first, then two text columns, before setData.
   * It reuses frameMain when main has set it, otherwise it opens a new frame.
   */
  public static void test() 
  {
    JFrame f = frameMain != null ? frameMain : new JFrame("GuiTreeTable Test");
    f.getContentPane().setLayout(new BorderLayout());

    
    SDTTableRow row = new SDTTableRow();
    List l = new ArrayList(3);
    l.add("Software and Development Components");
    l.add("Root column 1");
    l.add(new Boolean("true"));
    
    row.setCells(l);
    
    SDTTreeTableNode root = new SDTTreeTableNode();
    root.setData(row);
       
    test_init(root,5);

    for (int i=0;i<5;i++)
    {
      SDTTreeTableNode node = (SDTTreeTableNode) root.getChildren().get(i);
      // Overrides the DC type that test_init set.
      node.setType(SDTTreeTableNode.NODE_TYPE_SC);
      test_init(node, 5);
      test_init((SDTTreeTableNode) node.getChildren().get(0), 3);
    }
    
    GuiTreeTableNode node = new GuiTreeTableNode(root);
    DefaultTreeModel treeModel = new DefaultTreeModel(node);    
    
    final GuiTreeTable t = new GuiTreeTable();
    
    t.showLegend(true);
  
    SDTTableColumn column = new SDTTableColumn();
    column.setColumnType(5);
    column.setCaption("Tree");
  
    SDTTableColumn column1 = new SDTTableColumn();
    column1.setColumnType(2);
    column1.setCaption("Column1");
  
    SDTTableColumn column2 = new SDTTableColumn();
    column2.setColumnType(0);
    column2.setCaption("Column2");
    
    t.addColumn(column);
    t.addColumn(column1);
    t.addColumn(column2);    
      
    t.setData(root);
      
    f.getContentPane().add(t.getPeer(),BorderLayout.CENTER);
    
    f.setSize(800,400);
    f.setVisible(true);

    // The button swaps in a smaller tree, a root with 2 children, by calling setData again on the
    // same table.
    JButton b = new JButton("Test");
    b.addActionListener(new ActionListener(){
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
      };
    });
    
    f.getContentPane().add(b,BorderLayout.NORTH);
  }
  
  
    
  private static JFrame frameMain = null;
  
  
  /**
   * The accessible flag is set before the settings instance is fetched; closing the frame ends the
   * JVM.
   */
  public static void main(String[] args) 
  {
    GuiSwingSettings.setAccessible(true);
    GuiSwingSettings.getInstance();
    
    frameMain = new JFrame("GuiTreeTable Test");
    frameMain.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    test();
  }

  
  /**
   * index is a table row; the node found for it is cast to GuiTreeTableNode, so that row must hold
   * one.
   */
  public void setNodeSelectionState(int index, SelectableTreeNodeValue.State state) 
  {
	GuiTreeTableNode modelChild = (GuiTreeTableNode)tableModel.nodeForRow(index);
	modelChild.getCheckBox().setState(state);
  }

  
  /**
   * Reads the checkbox state of the node at the given table row.
   */
  public SelectableTreeNodeValue.State getNodeSelectionState(int index) 
  {
	GuiTreeTableNode modelChild = (GuiTreeTableNode)tableModel.nodeForRow(index);
	return modelChild.getCheckBox().getState();
  }

  
  /**
   * Unwraps the SDT data node behind the given table row.
   */
  public SDTTreeTableNode getNode(int index)
  {
    GuiTreeTableNode guiModelChild = (GuiTreeTableNode)tableModel.nodeForRow(index);
	  
    SDTTreeTableNode sdtModelChild = guiModelChild.getData();
    return sdtModelChild;
  }
  
  /**
   * collects the data nodes of the node in row 0 and of all its descendants
  */
  public List<SDTTreeTableNode> getAllNodes() 
  {
	  
    // The result is in pre-order, following tree children rather than table rows. Example: a row 0
    // node R with children A (child a1) and B yields R, A, a1, B.
    ArrayList<SDTTreeTableNode> allNodesArray = new ArrayList<SDTTreeTableNode>();
    
    //Checking what type is first node in table (is type description type of element), because if it is not GuiTreeTableNode 
    //there is no need to continue.
    if (tableModel.nodeForRow(0) instanceof GuiTreeTableNode)
    {
    	trc.info(this.getClass(),"Node 0 in the table model is GuiTreeTableNode, an ArrayList with all children nodes will created.");
    	
    	GuiTreeTableNode guiModelChild = (GuiTreeTableNode)tableModel.nodeForRow(0); //Getting first node, or description of element.
    	makeAllNodesArray(guiModelChild, allNodesArray);
    }  
    else
    {
    	trc.info(this.getClass(),"Node 0 in the table model is not instance of GuiTreeTableNode, this should not happen");
    }
    
	  return allNodesArray;
  }
  
  
  /**
   * Recursive depth-first: it adds the node before its children, skips null children, and returns
   * the same list it was given, which the caller ignores.
   */
  private ArrayList<SDTTreeTableNode>  makeAllNodesArray(GuiTreeTableNode nodeValue, ArrayList<SDTTreeTableNode>  allNodesArray)
  {
    allNodesArray.add(nodeValue.getData());
    
	for( int i=0; i < nodeValue.getChildCount(); i++ )
	{
      GuiTreeTableNode child = (GuiTreeTableNode)nodeValue.getChildAt( i );
      if(child != null)
        makeAllNodesArray(child, allNodesArray);
    }
	
    return allNodesArray;
  }

  
  /**
   * get count of nodes in table
   * for instance for selectable trees 
   * need to know count
  */
  public int getNodesCount() 
  {
	  // This count is the range of row indexes (0 to count minus 1) accepted by getNode and the
	  // selection-state methods.
	  int count = tableModel.getRowCount();
	  return count;
  }
  
  
}
