package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTCatalogIF;
import com.sap.sdt.engine.core.controls.catalog.CatalogNode;
import com.sap.sdt.engine.core.event.SDTInternalEvent;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.ext.sapinst.images.ImageHolder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * GUI control: Option Catalog.
 * 
 */
public class GuiCatalog
    extends GuiComponent
    implements SDTCatalogIF
{
    public static final String    RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiCatalog.java#1 $";

    private JLabel                    description;
    private JScrollPane               productPane;
    private JTree                     productTree;
    private CatalogTreeNode           rootTreeNode;

    /**
     * Set only by the selection listener, and kept when the selection is cleared.
     */
    private CatalogNode               selectedNode = null;

    private GuiScrollableStyledText    userInfo;

    private JSplitPane                spProductInfo;

    /**
     * Field initializers run after super(new JPanel()), so peer already refers to that panel when
     * it is cast here.
     */
    private final JPanel              pn            = (JPanel) peer;

    private GuiButton                 buttonNext = null;
  


    /**
     *	Constructor.
     */
    public GuiCatalog()
    {
        super(new JPanel());
    }

    /**
     * Enables or disables the control.
     * If a control is disabled, no action can be performed and if possible the look is changed so that the user is
     * informed that there is no interaction available.
     * These conditions have no dependency to the component itself, but are related to the content of the component.
     *
     * @param    isEnabled    Enables the control if true
     */
    public void setEnabled(boolean isEnabled)
    {
      //productpane and userinfo will be disabled inderectly
        productTree.setEnabled(isEnabled);
        // Disabling leaves the Next button as it is; only enabling checks it again against the
        // current selection.
        if (isEnabled) {
            updateNextButtonState();
        }
    }

    @Override
    public void initialize()
    {
        super.initialize();
        // Needs setRootNode to have run first, because expandTree uses the tree and its root node.
        expandTree();
    }

    /**
     *	Validates the content of the control.
     *
     * @return	<i>True</i> for a valid control, <i>false</i> otherwise
     */
    public boolean validate()
    {
        boolean isValid = false;

        DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) productTree.getLastSelectedPathComponent();

        // Only a selected leaf counts as valid. A root with no children is a leaf, so selecting it
        // alone is valid.
        if (treeNode != null && treeNode.isLeaf()) {
            isValid = true;
        }

        return isValid;
    }

    /**
     *	Sets the root node of the catalog.
     *
     * @param	node	root node
     * @see CatalogNode
     */
    public void setRootNode(CatalogNode node)
    {
        // The child nodes must be built before createDefaultLayout, because the JTree is created
        // from rootTreeNode.
        rootTreeNode = new CatalogTreeNode(node);
        createChildNodes(node, rootTreeNode);
      //we must init pn after we know catalog tree have contents
        createDefaultLayout();
    }

    /**
     * Create recursive catalog tree.
     */
    private void createChildNodes(CatalogNode node, DefaultMutableTreeNode treeNode)
    {
      ArrayList childs = node.getChildren();
      // A null child list makes the node a leaf. Recursion depth equals the depth of the catalog.
      if ( childs == null ) {
        return;
      }
      int n = childs.size();
      for (int i = 0; i < n; i++) {
        CatalogNode  childNode = (CatalogNode) childs.get(i);
        DefaultMutableTreeNode childTreeNode = new CatalogTreeNode(childNode);
        treeNode.add(childTreeNode);
        createChildNodes(childNode, childTreeNode);
      }
    }


    /**
     *	Returns the internal name of the selected product.
     *
     * @return	product's internal name
     */
    public String getSelectedID()
    {
        // Expects a selection to exist, for example after validate() returned true.
        CatalogNode  node = (CatalogNode) ((DefaultMutableTreeNode) productTree.getLastSelectedPathComponent()).getUserObject();

        return node.getID();
    }

    /**
     *	Sets the Next button.
     *
     */
    public void setNextButton(SDTButtonIF button)
    {
      buttonNext = (GuiButton) button;
      // Sets the button's enabled state as soon as it is attached, so it matches the current
      // selection.
      updateNextButtonState();
    }


    /**
     *	Sets the textual information (label) of the control.
     *
     * @param	text	text to set
     */
    public void setLabelText(String text)
    {
        description.setText(text);
    }


    /**
     * Create default layout.
     */
    private void createDefaultLayout()
    {
      pn.setLayout(new BorderLayout(0, 10));
      pn.putClientProperty("scrollable_form", Boolean.FALSE);
      // Order matters: the split pane needs productPane and the userInfo peer, which the two calls
      // before it create.
      createCatalogPane();
      createInfoPane();
      createSplitPane();
    }


    private void createCatalogPane()
    {
        GuiSwingSettings   settings = GuiSwingSettings.getInstance();

        //label for tree
        description = new JLabel();
        description.setFont(settings.getFont("label"));
        setLabelText("Select the option that you want to execute.");
        // The mnemonic only works while the label text contains an 'e'. Changing the text with
        // setLabelText does not update it.
        description.setDisplayedMnemonic('e');
        pn.add(description, BorderLayout.NORTH);

        //tree
        productTree = new JTree(rootTreeNode);
        //setting tree's label only
        description.setLabelFor(productTree);
        productTree.setRootVisible(true);
        productTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        productTree.setFont(settings.getFont("label"));
        productTree.setShowsRootHandles(false);
        CatalogTreeCellRenderer renderer = new CatalogTreeCellRenderer();
        renderer.setRootIcon(ImageHolder.ROOT);
        renderer.setClosedIcon(ImageHolder.DIR_CLOSE);
        renderer.setOpenIcon(ImageHolder.DIR_OPEN);
        renderer.setLeafIcon(ImageHolder.LEAF);
        productTree.setCellRenderer(renderer);
        // Row height comes from the label font metrics, so rows fit the font set just above.
        productTree.setRowHeight(productTree.getFontMetrics(settings.getFont("label")).getHeight());
        productTree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e)
            {
                DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) productTree.getLastSelectedPathComponent();

                // A selection that has been cleared reports null.
                if (treeNode == null)
                {
                    //no selection
                    return;
                }

                selectedNode = (CatalogNode) treeNode.getUserObject();
                
                // userInfo is created after this listener is registered. The check keeps early
                // selection events from using it, while the Next button state is still updated.
                if (userInfo != null) {
                  setInfo(selectedNode.getUserInfo());
                  setInfoImageID(selectedNode.getUserInfoImageID());
                }
                updateNextButtonState();
            }
        });

        // double click triggers the Next button
        productTree.addMouseListener(new MouseAdapter() {
          @Override
          public void mouseClicked(MouseEvent evt) {
            // Any click count of 2 or more with the left button triggers Next, so a triple click
            // does too.
            if (evt.getClickCount() >= 2 && evt.getButton() == MouseEvent.BUTTON1) {
              clickNextButton();
            }
          }
        });

        //scroll pane
        productPane = new JScrollPane(productTree);

        productPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        productPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    }

    // disable Next button unless a leaf is selected
    private void updateNextButtonState() {
      if (buttonNext != null) {
        boolean valid = validate();
        buttonNext.setEnabled(valid);
      }
    }
    
    private void clickNextButton() {
        if (buttonNext != null) {
          buttonNext.click();
        }
    }

    /**
     * Disabled icons are grayed copies made with GrayFilter. The root's copy is made when the root
     * icon is set; the others are made on first use and then cached.
     */
    private class CatalogTreeCellRenderer extends DefaultTreeCellRenderer {

      private Icon rootIcon;
      private Icon disabledRootIcon;
      private Icon disabledCloseIcon;
      private Icon disabledOpenIcon;
      private Icon disabledLeafIcon;


      public void setRootIcon(Icon newIcon)
      {
        rootIcon = newIcon;
        disabledRootIcon = getDisabledIcon(newIcon);
      }
      
      @Override
      public Component getTreeCellRendererComponent(JTree tree, Object treeNode, boolean isSelected,
              boolean isExpanded, boolean isLeaf, int row, boolean hasFocus) {
          super.getTreeCellRendererComponent(tree, treeNode, isSelected, isExpanded, isLeaf, row, hasFocus);
          // Puts back the look-and-feel selection background for every look and feel except the
          // Frog one.
          if (isSelected && !GuiSwingSettings.isFrogLookAndFeel()) {
            setBackgroundSelectionColor(UIManager.getColor("Tree.selectionBackground"));
          }

          if ( ((DefaultMutableTreeNode) treeNode).isRoot()) {
            // The renderer's enabled state follows the tree's, as set by the super call. A
            // disabled label shows its disabled icon, not its icon.
            if (!isEnabled()) {
              setDisabledIcon(disabledRootIcon);
            } else { 
              setIcon(rootIcon);
            }
          } else {
            // Enabled non-root nodes keep the icon the super call chose.
            if (!isEnabled()) {
              if (isLeaf) {
                setDisabledIcon(getDisabledLeafIcon());
              } else if (isExpanded) {
                setDisabledIcon(getDisabledOpenIcon());             
              } else {
                setDisabledIcon(getDisabledClosedIcon());
              }
            }
          }
          return this;
      }


      private Icon getDisabledClosedIcon() {
        
        // Built once from the closed icon current at first use. A later setClosedIcon does not
        // refresh it, and the same holds for the leaf and open icons.
        if (disabledCloseIcon == null) {
          disabledCloseIcon = getDisabledIcon(getClosedIcon());
        }
        return disabledCloseIcon;
      }
      
      
      private Icon getDisabledLeafIcon()
      {
        if (disabledLeafIcon == null) {
          disabledLeafIcon = getDisabledIcon(getLeafIcon());
        }
        return disabledLeafIcon; 
      }

      private Icon getDisabledOpenIcon() {
        
        if (disabledOpenIcon == null) {
          disabledOpenIcon = getDisabledIcon(getOpenIcon());
        }
        return disabledOpenIcon; 
      }

      private ImageIcon getDisabledIcon(Icon newIcon) {

        // Every icon given to the renderer must be an ImageIcon, otherwise this cast fails.
        Image disableImage = GrayFilter.createDisabledImage(((ImageIcon)newIcon).getImage());
        ImageIcon disabledIcon = new ImageIcon(disableImage);
        return disabledIcon;
      }
    }



    private void createInfoPane()
    {
        userInfo = new GuiScrollableStyledText();
    }

    private void createSplitPane()
    {
        // Horizontal split with the tree on the left. The boolean turns on continuous layout while
        // the divider is dragged.
        spProductInfo = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, productPane,
                userInfo.getPeer());
        spProductInfo.setDividerSize(13);
        // The tree gets 60% of extra width, matching the 60:40 preferred widths set below.
        spProductInfo.setResizeWeight(0.6);
        spProductInfo.setOneTouchExpandable(true);
        spProductInfo.putClientProperty("oneTouchFocusable", Boolean.TRUE);
        pn.add(spProductInfo, BorderLayout.CENTER);

        // minimum sizes are set for both components so the divider can move freely
        productPane.setMinimumSize(new Dimension(0, 0));
        userInfo.getPeer().setMinimumSize(new Dimension(0, 0));

        productPane.setPreferredSize(new Dimension(60, 0));
        userInfo.getPeer().setPreferredSize(new Dimension(40, 0));
    }


    private void setInfo(String info)
    {
      userInfo.setText(info);
    }


    /**
     * Requests resolving of the selected node's image.
     * @param id image ID
     */
    private void setInfoImageID(String id) {

      // Image resolving is done at engine side, thus fire an ImageID resolve request
      if ( id == null || id.length() == 0 ) { 
        // Null or empty IDs send no request, so the previous image stays in place.
        return;
      }
      SDTInternalEvent sdteEvent = new SDTInternalEvent(this, "resolveImageID", id);
      resolver.eventPerformed(sdteEvent);
    }

    /**
     * Displays the resolved descriptive image.
     * @param imgData image data
     */
    public void setInfoImage(byte[] imgData) {
      // Adds the image to the info text; it does not replace earlier content.
      userInfo.addImage(imgData, "descriptive image");
    }


    @Override
    protected Component getInitialFocusComponent()
    {
      return productTree;
    }


    //Expand catalog tree: 1. RootTreeNode , 2. ProductRootNode, 3. include selected node in TreePath
    private void expandTree() {

      //1. expand root treeNode
      productTree.expandPath(new TreePath(rootTreeNode));

      //2. decide select root or single product
      TreePath selectNodePath = new TreePath(rootTreeNode.getPath());
      // With exactly one child, that child is expanded as well, whatever the root's info text is.
      if (rootTreeNode.getChildCount() == 1) { //only 1 product, use that as root
          TreeNode childNode = rootTreeNode.getChildAt(0); 
          TreePath path = new TreePath(new Object[] {
              rootTreeNode, childNode });
          productTree.expandPath(path);
      }

      //3. decide whether expand product further or not
      CatalogNode rootNode = (CatalogNode) rootTreeNode.getUserObject();

      // Auto-selection happens only when the root has no info text and exactly one child. It
      // selects that child, or the child's first child if that is a leaf. Example: root to A to [x
      // (leaf), y] selects x. In every other case the root is selected.
      if ((rootNode.getUserInfo() == null || rootNode.getUserInfo().length() == 0)
          && rootTreeNode.getChildCount() == 1) {
        
        //Auto expand the first menu
        TreeNode childNode = rootTreeNode.getChildAt(0); 
        TreePath path = new TreePath(new Object[] {
            rootTreeNode, childNode });
        selectNodePath = path; //handle the default expanding path at last
        if (childNode.getChildCount() > 0) {
          if (childNode.getChildAt(0).isLeaf()) {
            //Auto select the product
            selectNodePath = new TreePath(new Object[] {rootTreeNode, childNode, childNode.getChildAt(0)});
          }
        }
      }

      // Setting the selection fires the listener, which fills the info pane and updates Next.
      productTree.setSelectionPath(selectNodePath);
    }

    private static class CatalogTreeNode extends DefaultMutableTreeNode 
    {

        public CatalogTreeNode(Object userObject) {
            super(userObject);
        }

        @Override
        public String toString()
        {    	
            // JTree shows a node's toString, so the catalog display name is the row text.
            CatalogNode node = (CatalogNode)getUserObject();
            String name = node.getDisplayName();
            return name;
        }
    }
}
