package com.sap.sdt.gui.ext.sapinst.swing.controls;

import com.sap.sdt.engine.ext.sapinst.controls.SAPinstCatalogIF;
import com.sap.sdt.engine.ext.sapinst.controls.SAPinstNodeIF;
import com.sap.sdt.gui.core.settings.GuiSettings;
import com.sap.sdt.gui.core.swing.controls.GuiComponent;
import com.sap.sdt.gui.core.swing.controls.GuiScrollableStyledText;
import com.sap.sdt.gui.core.swing.controls.GuiStyledText;
import com.sap.sdt.gui.ext.sapinst.images.ImageHolder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

// $Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/SAPinstCatalog.java#2 $

/**
 * SAPinstCatalog represents a catalog control.
 * Catalog is hierarchical selector of components (e.g. systems, software).
 */
public class SAPinstCatalog
    extends GuiComponent
    implements SAPinstCatalogIF
{
  /**
   * The revision id of this source file.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/SAPinstCatalog.java#2 $";

  /** The default description text */
  private static final String DESC_TEXT =
    "Select the service to install.";

  /** The component with the description text */
  private GuiStyledText description;

  /** The scroll pane holding the catalog tree */
  private JScrollPane productPane;

  /** The catalog tree */
  private JTree products;

  /** The root node */
  private SAPinstNode rootNode;

  /** The default user information */
  private GuiScrollableStyledText userInfo;

  /** Maximum width of the component */
  private final int totalWidth = 705;

  /** Default divider position */
  private final int defaultDividerLocation = 400;

  /** Minimal width of the products panel */
  private final int minProductPaneWidth = 200;

  /** Minimal width of the user panel */
  private final int minUserInfoWidth = 200;

  /** The split panel holding the product tree and the user information */
  private JSplitPane spProductInfo;

  /**
   * Field initializers run after the super constructor returns, so peer already holds the JPanel
   * passed in the constructor below.
   */
  private final JPanel panel = (JPanel)(this.peer);


  /**
   * Constructor.
   */
  public SAPinstCatalog()
  {
    // This JPanel becomes the peer and is reached through the panel field; every child component
    // is added to it.
    super(new JPanel());
  }


  // SAPinstCatalogIF implementation

  public void setEnabled(boolean isEnabled)
  {
    products.setEnabled(isEnabled);
  }


  /**
   * The selection is valid only when a leaf is selected. No selection, the root or any folder
   * gives false.
   */
  public boolean validate()
  {
    boolean isValid = false;

    SAPinstNode node = (SAPinstNode)products.getLastSelectedPathComponent();
    if(node != null)
    {
      if(node.isLeaf())
      {
        isValid = true;
      }
    }

    return isValid;
  }


  /**
   * setRootNode must be called before setEnabled, validate or getSelectedID, since the tree is
   * only created from here.
   */
  public void setRootNode(SAPinstNodeIF rootNode)
  {
    this.rootNode = (SAPinstNode)rootNode;

    createDefaultLayout();
  }


  /**
   * This requires a selection: with none, node is null and getID throws NullPointerException.
   */
  public String getSelectedID()
  {
    SAPinstNode node = (SAPinstNode)products.getLastSelectedPathComponent();

    return node.getID();
  }


  /**
   * Create the default layout for the component.
   */
  private void createDefaultLayout()
  {
    panel.setLayout(new BorderLayout(0, 10));
    panel.putClientProperty("scrollable_form", Boolean.FALSE); // do not enclose in scrolled form

    createDescPane();
    createProductPane();
    createInfoPane();
    // The order matters: the split pane needs productPane and userInfo to exist, and adjustDivider
    // needs the tree font and the split pane.
    createSplitPane();

    adjustDivider();
  }


  /**
   * Creates a panel with text that describes what this panel is all about.
   */
  private void createDescPane()
  {
    description = new GuiStyledText();

    description.setText(DESC_TEXT);

    panel.add(description.getPeer(), BorderLayout.NORTH);
  }


  /**
   * Create the product panel.
   */
  private void createProductPane()
  {
    products = new JTree(rootNode);
    products.setRootVisible(true);
    products.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    products.setFont(GuiSettings.getInstance().getFont("catalog.label"));
    products.setShowsRootHandles(false);

    CatalogTreeCellRenderer renderer = new CatalogTreeCellRenderer();
    renderer.setRootIcon(ImageHolder.ROOT);
    renderer.setClosedIcon(ImageHolder.DIR_CLOSE);
    renderer.setOpenIcon(ImageHolder.DIR_OPEN);
    renderer.setLeafIcon(ImageHolder.LEAF);
    products.setCellRenderer(renderer);

    expandTree();
    // The root is selected before the selection listener is registered, so this first selection
    // neither sets the info text nor updates the Next button.
    products.setSelectionPath(new TreePath(rootNode.getPath()));

    products.addTreeSelectionListener
      (new TreeSelectionListener()
        {
          public void valueChanged(TreeSelectionEvent e)
          {
            SAPinstNode node = (SAPinstNode)products.getLastSelectedPathComponent();

            if(node == null)
            {
              // nothing is selected
              return;
            }

            setInfo(node.getUserInfo());
            updateNextButton();
          }
        }
      );

    products.addMouseListener
      (new MouseAdapter()
        {
          public void mouseClicked(MouseEvent evt)
          {
            // Only a left double click advances. The enabled state set from validate decides
            // whether doClick has any effect.
            if(evt.getClickCount() >= 2 && evt.getButton() == MouseEvent.BUTTON1)
            {
              clickNextButton();
            }
          }
        }

      );

    productPane = new JScrollPane(products);
    productPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    productPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
  }


  /**
   * When an item is selected, update next button status.
   */
  private void updateNextButton()
  {
    // The panel must already sit in a JComponent parent. The Next button is found through that
    // parent's "next_button_key" client property, and nothing happens if it is absent.
    JButton bn = (JButton)(((JComponent)panel.getParent()).getClientProperty("next_button_key"));
    if (bn != null)
    {
      boolean valid = validate();
      bn.setEnabled(valid);
    }
  }


  /**
   * Clicks the next button, if there is one.
   */
  private void clickNextButton()
  {
    JButton bn = (JButton)(((JComponent)panel.getParent()).getClientProperty("next_button_key"));
    if (bn != null)
    {
      bn.doClick();
    }
  }


  /**
   * Create the user information panel.
   */
  private void createInfoPane()
  {
    userInfo = new GuiScrollableStyledText();
  }


  /**
   * Pastes panes together.
   */
  private void createSplitPane()
  {
    spProductInfo = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, productPane, userInfo.getPeer());
    spProductInfo.setOneTouchExpandable(false);
    panel.add(spProductInfo, BorderLayout.CENTER);

    // Height 0 means only the width is constrained when the divider is dragged.
    productPane.setMinimumSize(new Dimension(minProductPaneWidth, 0));
    userInfo.getPeer().setMinimumSize(new Dimension(minUserInfoWidth, 0));
  }


  /**
   * Adjust location of the divider (product pane+user info pane).
   */
  private void adjustDivider()
  {
    // With no display name, the divider stays where JSplitPane places it by default.
    final String str = rootNode.getDisplayName();
    if(str != null)
    {
      // Divider location is the root label's width plus 30, clamped between 400 and 705 - 200 =
      // 505. For example, a label 500 wide gives 530, clamped to 505; a label 100 wide gives 130,
      // raised to 400.
      int width =
        (SwingUtilities.computeStringWidth
          (products.getFontMetrics(products.getFont()), rootNode.getDisplayName()) + 30);

      int dividerLocation = Math.max(width, defaultDividerLocation);
      dividerLocation = Math.min(dividerLocation, totalWidth - minUserInfoWidth);

      spProductInfo.setDividerLocation(dividerLocation);
    }
  }


  /**
   * Sets information about selected product.
   *
   * @param info information about product
   */
  private void setInfo(String info)
  {
    userInfo.setText(info);
  }


  /**
   * Expands a tree. If there is only one node and it is service expanded one
   * more level.
   */
  private void expandTree()
  {
    products.expandPath(new TreePath(rootNode));

    // check if there is only one product
    int childNumber = rootNode.getChildCount();
    // When the root has a single child whose children are all leaves, or it has none, that child
    // is expanded too.
    if(childNumber == 1)
    {
      TreeNode node = rootNode.getChildAt(0);
      boolean onlyServices = true;
      int nodeChildNumber = node.getChildCount();
      for(int i = 0; i < nodeChildNumber; i++)
      {
        if(node.getChildAt(i).isLeaf() == false)
        {
          onlyServices = false;
        }
      }
      if(onlyServices)
      {
        products.expandPath(new TreePath(new Object[] { rootNode, rootNode.getChildAt(0) }));
      }
    }
  }


  /**
   * The tree cell renderer.
   * Used to set the icons in GUI.
   */
  private static class CatalogTreeCellRenderer
    extends DefaultTreeCellRenderer
  {
    /** If this is <code>true</code>, then the selection border is painted around the icon too */
    private boolean drawsFocusBorderAroundIcon;

    /** Whether the Frog look and feel is active */
    private final boolean frogLnF;

    /** The Frog focus rectangle painter, looked up by reflection */
    private Method drawFocusRectM = null;

    /** The icon for the root */
    private Icon rootIcon;

    /** The disabled root icon */
    private Icon disabledRootIcon;

    /** The disabled closed folder icon */
    private Icon disabledCloseIcon;

    /** The disabled open folder icon */
    private Icon disabledOpenIcon;

    /** The disabled leaf icon */
    private Icon disabledLeafIcon;

    /**
     * Constructor.
     */
    public CatalogTreeCellRenderer()
    {
      Object value = UIManager.get("Tree.drawsFocusBorderAroundIcon");
      // A missing UIManager entry counts as false. A present entry must be a Boolean.
      this.drawsFocusBorderAroundIcon = (value != null && ((Boolean) value).booleanValue());

      this.frogLnF = GuiSettings.isFrogLookAndFeel();

      if (this.frogLnF)
      {
        try
        {
          // The Frog border class is looked up by name, so this class has no compile-time
          // dependency on it. If the lookup fails, drawFocusRectM stays null.
          Class cls = Class.forName("com.sap.plaf.frog.FrogBorders$FocusBorder");
          this.drawFocusRectM =
              cls.getMethod("drawFocusRect",
                            new Class[]
                              { Graphics.class, int.class, int.class, int.class, int.class});
        }
        catch (Exception e)
        {
          e.printStackTrace();
          assert (false);
        }
      }
    }

    /**
     * Set the icon for root node.
     *
     * @param newIcon the root icon
     */
    public void setRootIcon(Icon newIcon)
    {
      this.rootIcon = newIcon;
      // The root's disabled icon is built eagerly. The other disabled icons are built on first
      // use.
      this.disabledRootIcon = getDisabledIcon(newIcon);
    }


    /**
     * Sets an icon for tree element.
     */
    public Component getTreeCellRendererComponent
        (JTree tree,
         Object treeNode,
         boolean isSelected,
         boolean isExpanded,
         boolean isLeaf,
         int row,
         boolean hasFocus)
    {
      super.getTreeCellRendererComponent(tree, treeNode, isSelected, isExpanded, isLeaf, row, hasFocus);

      // Every tree node must be a DefaultMutableTreeNode for this cast.
      if(((DefaultMutableTreeNode)treeNode).isRoot() == true)
      {
        if(this.isEnabled() == false)
        {
          setDisabledIcon(this.disabledRootIcon);
        }
        else
        {
          setIcon(this.rootIcon);
        }
      }
      else
      {
        // Only set cell if disabled. Avoid double initialization
        if(this.isEnabled() == false)
        {
          // For enabled non-root nodes, the icon chosen by super is kept as it is.
          if(isLeaf)
          {
            setDisabledIcon(getDisabledLeafIcon());
          }
          else if(isExpanded)
          {
            setDisabledIcon(getDisabledOpenIcon());
          }
          else
          {
            setDisabledIcon(getDisabledClosedIcon());
          }
        }
      }

      return this;
    }


    /**
     * Return the icon for a disabled closed folder.
     *
     * @return the disabled icon
     */
    private Icon getDisabledClosedIcon()
    {
      if(this.disabledCloseIcon == null)
      {
        // The gray icon is cached from the first call, so a closed icon set later is not reflected
        // here.
        this.disabledCloseIcon = getDisabledIcon(getClosedIcon());
      }
      return disabledCloseIcon;
    }


    /**
     * Return the icon for a disabled leaf.
     *
     * @return the disabled icon
     */
    private Icon getDisabledLeafIcon()
    {
      if(this.disabledLeafIcon == null)
      {
        this.disabledLeafIcon = getDisabledIcon(getLeafIcon());
      }
      return disabledLeafIcon;
    }


    /**
     * Return the icon for a disabled open folder.
     *
     * @return the disabled icon
     */
    private Icon getDisabledOpenIcon()
    {
      if(this.disabledOpenIcon == null)
      {
        this.disabledOpenIcon = getDisabledIcon(getOpenIcon());
      }
      return disabledOpenIcon;
    }


    /**
     * Every icon given to this renderer must be an ImageIcon, or the cast throws
     * ClassCastException.
     */
    private ImageIcon getDisabledIcon(Icon newIcon)
    {
      Image disableImage = GrayFilter.createDisabledImage(((ImageIcon)newIcon).getImage());
      ImageIcon disabledIcon = new ImageIcon(disableImage);

      return disabledIcon;
    }


    /**
     * Paint.
     *
     * @param g the graphics context
     */
    public void paint(Graphics g)
    {
      if (!this.frogLnF)
      {
        super.paint(g);
      }
      else
      {
        // hasFocus is cleared during super.paint so the default focus rectangle is not drawn, then
        // restored so the Frog rectangle can be drawn in its place.
        boolean hasFocusBackup = this.hasFocus;
        this.hasFocus = false;

        super.paint(g);

        this.hasFocus = hasFocusBackup;

        int imageOffset = -1;

        if (this.hasFocus)
        {
          if (this.drawsFocusBorderAroundIcon)
          {
            imageOffset = 0;
          }
          else if (imageOffset == -1)
          {
            imageOffset = getLabelStart();
          }

          Color bsColor = getBorderSelectionColor();
          if (bsColor != null)
          {
            g.setColor(bsColor);
            try
            {
              // The method is static, so it is invoked with a null receiver. The rectangle spans
              // from imageOffset to the right edge and from y = 1 to the bottom.
              this.drawFocusRectM.invoke
                (null,
                 new Object[]
                   { g,
                     new Integer(imageOffset),
                     new Integer(1),
                     new Integer(getWidth() - imageOffset),
                     new Integer(getHeight() - 1)});
            }
            catch (Exception e)
            {
              e.printStackTrace();
              assert (false);
            }
          }

          Color bColor = getBackgroundNonSelectionColor();
          if (bColor == null)
          {
            bColor = getBackground();
          }
          g.setColor(bColor);

          // 'Stubify' the top of the border
          g.fillRect(imageOffset, 0, getWidth() - 1 - imageOffset, 1);
        }
      }
    }


    private int getLabelStart()
    {
      Icon currentI = getIcon();
      if (currentI != null && getText() != null)
      {
        // The text starts after the icon plus the icon-text gap less one, with the gap floored at
        // 0. For example, a 16-wide icon with gap 4 gives 19.
        return currentI.getIconWidth() + Math.max(0, getIconTextGap() - 1);
      }
      return 0;
    }
  }
}
