/*
 * Shows a Swing panel for picking a folder or file on a remote file system, either by browsing a
 * lazily filled tree or by typing a path. Expanding a node clears its children, adds a wait node,
 * disables input and sends a roots or directory request through RemoteFileProvider. Answers come
 * in through setFileNodes, which queues an Update on the event dispatch thread to fill the
 * matching node and enable input again. The first roots answer picks Windows or Unix mode, which
 * sets the separator and the root label. directoryMap links each path string built by createPath
 * to its tree node, so an answer can find the node it belongs to.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTConstants;
import com.sap.sdt.engine.core.controls.SDTFileChooserIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.controls.file.FileNode;
import com.sap.sdt.engine.core.event.SDTInternalEvent;
import com.sap.sdt.gui.core.images.ImageHolder;
import com.sap.sdt.gui.core.settings.GuiSettings;
import com.sap.sdt.gui.core.swing.controls.file.FileProviderIF;
import com.sap.sdt.gui.core.swing.util.SelectAllFocusListener;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class GuiFileChooser extends GuiCaptionComponent implements SDTFileChooserIF {

  /** RCS version string */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiFileChooser.java#2 $";

  //--------------------------------------------------------------------------
  // some constants

  private static final String separatorWindows = "\\";
  private static final String separatorUnix = "/";

  private static final String   rootWindows            = "My Computer";
  private static final String   rootUnix               = "/";
  /**
   * The root and wait nodes are compared by identity in the renderer and the expansion listener,
   * so these exact instances must be used.
   */
  private static final FileNode rootFileNodeWindows = new FileNode(rootWindows, true);
  private static final FileNode rootFileNodeUnix    = new FileNode(rootUnix,    true);
  /**
   * The placeholder shown while a request is pending; it is not a directory, so it can never be
   * expanded itself.
   */
  private static final FileNode waitFileNode        = new FileNode("- wait -",  false);

  //--------------------------------------------------------------------------
  // some instance variables

  private boolean windows = true ;
  /**
   * Both start in Windows mode and change only when Update.run handles a roots answer; createPath
   * and getSelectedFile read both.
   */
  private String separator = separatorWindows  ;

  //--------------------------------------------------------------------------
  // definition of visual components

  private final JPanel pn ;
  private JLabel      lbDescription  ;
  private DefaultTreeModel         treeModel ;
  private DefaultMutableTreeNode   rootNode  ;
  private JScrollPane sp ;
  private JTree                     tree         ;
  private JLabel                   lbFileCaption;
  private JTextField                tfFile        ;
  private JButton                   bnOK          ;
  private JButton                   bnCancel ;

  //--------------------------------------------------------------------------
  // service provider implementation
  private String  currentDir = null ;
  /**
   * The constructor sets this to true through setDirectoriesOnlyImpl, so the labels start in
   * folder mode.
   */
  private boolean dirsOnly ;
  private GuiActionListener actionListener;
  private ActionListener aL; // forwards the OK and Cancel button events to actionListener
  private String actionCommand; // the chooser's own command; OK and Cancel keep theirs

  /**
   * Null until setInternalListener is called, and requestRoots and requestFiles call through it,
   * so a provider must be set before refresh or any expansion.
   */
  private RemoteFileProvider provider;
  /**
   * True when the last change came from a tree selection and false after any typing, so
   * getSelectedFile knows whether to read the tree or the text field.
   */
  private boolean takeFromTree = true ;

  /**
   * Maps a path string, for example "C:\Windows" or "/usr", to its tree node. It is filled by
   * insertDirectory and by the Unix root, and refilling a directory puts the same paths again,
   * replacing the old nodes.
   */
  private HashMap directoryMap = new HashMap(200);

  //--------------------------------------------------------------------------
  //--------------------------------------------------------------------------

  public GuiFileChooser() {
    super(new JPanel());

    // The panel passed to super is read back as the peer, so every child component is added to it.
    pn = (JPanel) peer;

    //----------------------------

    createDefaultLayout();
    // Runs after the layout because the listeners attach to tfFile and tree, which the layout
    // creates.
    createListener();
  }

  //--------------------------------------------------------------------------

  private void createDefaultLayout() {

    GuiSettings settings = GuiSettings.getInstance();

    //----------------------------

    pn.setLayout(new BoxLayout(pn, BoxLayout.Y_AXIS));

    pn.setBorder( BorderFactory.createEmptyBorder(15, 15, 15, 15) );

    JLabel lbTemp = new JLabel();
    lbTemp.setAlignmentX(Component.LEFT_ALIGNMENT);
    lbTemp.setFont(settings.getFont("label"));
    lbTemp.setText("<html><font size='+1' color='#FF0000'>Don't create usability CSN because the file <br>chooser is still under development!</font><br></html>");

    lbDescription  = new JLabel();
    lbDescription.setAlignmentX(Component.LEFT_ALIGNMENT);
    lbDescription.setFont(settings.getFont("label"));
    pn.add(lbDescription);

    pn.add(Box.createVerticalStrut(20));

    // The root holds the wait node until the first roots answer replaces its user object.
    rootNode  = new DefaultMutableTreeNode(waitFileNode);
    // With asksAllowsChildren set to true, a node is a leaf only if it does not allow children, so
    // directories still show an expand handle before their contents load.
    treeModel = new DefaultTreeModel(rootNode, true);

    tree      = new JTree(treeModel);
    // Single selection, because the listeners and getSelectedFile read only the last selected path
    // component.
    tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    tree.putClientProperty("JTree.lineStyle", "Angled" );
    tree.putClientProperty("DoNotFrog", Boolean.TRUE);
    tree.setAutoscrolls(true);
    tree.setCellRenderer(new FileNodeRenderer());

    sp   = new JScrollPane(tree);
    sp.setAlignmentX(Component.LEFT_ALIGNMENT);

    sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

    pn.add(sp);
    pn.add(Box.createVerticalStrut(10));

    //----- folder
    JPanel pnFolder = new JPanel();
    pnFolder.setLayout(new BoxLayout(pnFolder, BoxLayout.X_AXIS));
    pnFolder.setAlignmentX(Component.LEFT_ALIGNMENT);

    lbFileCaption = new JLabel();
    pnFolder.add(lbFileCaption);
    pnFolder.add(Box.createHorizontalStrut(5));
    tfFile     = new JTextField();
    pnFolder.add(tfFile);

    SwingToolkit.fixHeight(pnFolder);
    pn.add(pnFolder );
    pn.add(Box.createVerticalStrut(10));
    //----- buttons

    int buttonSpace = 2 * settings.getInt("netweaver.button.space.side");

    JPanel pnButton = new JPanel();
    pnButton.setLayout(new BoxLayout(pnButton, BoxLayout.X_AXIS));
    pnButton.setAlignmentX(Component.LEFT_ALIGNMENT);
    pnButton.add(Box.createHorizontalGlue());
    bnOK = new JButton("OK");
    bnOK.setActionCommand("ACTION_FILECHOOSER_OK");
    pnButton.add(bnOK);
    pnButton.add(Box.createHorizontalStrut(settings.getInt("netweaver.button.gap")));
    bnCancel = new JButton("Cancel");
    bnCancel.setActionCommand("ACTION_FILECHOOSER_CANCEL");
    pnButton.add(bnCancel);

    // Both buttons take the Cancel button's preferred width plus twice the side space, so OK and
    // Cancel end up the same size.
    Dimension dim = bnCancel.getPreferredSize();
    int width  = dim.width + buttonSpace;
    int height = dim.height;

    bnOK.setPreferredSize(new Dimension(width, height));
    bnCancel.setPreferredSize(new Dimension(width, height));

    SwingToolkit.fixHeight(pnButton);
    pn.add(pnButton);

    //----------------------------


    setDirectoriesOnlyImpl(true);

    SelectAllFocusListener.register(tfFile);
  }

  //--------------------------------------------------------------------------

  private class FileNodeRenderer extends DefaultTreeCellRenderer {
    /**
     * Replaces the cell text with the file name and chooses an icon by identity or by name: a
     * computer icon for the Windows root, a hard drive icon for the Unix root and for
     * two-character names ending in ":" such as "C:", and the time icon for the wait node. Other
     * nodes keep the icon from super.
     */
    public Component getTreeCellRendererComponent(
     JTree  tree,
     Object value,
     boolean sel,
     boolean expanded,
     boolean leaf,
     int row,
     boolean hasFocus) {

     super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
     // The tree is disabled while a request is pending, so the cell is forced to enabled and the
     // same icon is set as the disabled icon, keeping the cells drawn normally.
     setEnabled(true);

     // Every node in this tree holds a FileNode, so the cast holds for each cell.
     FileNode fileNode = ((FileNode) ((DefaultMutableTreeNode) value).getUserObject());
     if (fileNode != null) {
       String fileName = fileNode.getName();

       setText(fileName);

       Icon icon = null;
       if (fileNode == rootFileNodeWindows) {
         icon = UIManager.getIcon("FileView.computerIcon");
       } else if (fileNode == rootFileNodeUnix) {
         icon = UIManager.getIcon("FileView.hardDriveIcon");
       } else if (fileName.length() == 2  && fileName.endsWith(":")) {
         icon = UIManager.getIcon("FileView.hardDriveIcon");
       } else if (fileNode == waitFileNode) {
         icon = ImageHolder.TIME_ICON;
       }

       if (icon != null) {
         setIcon(icon);
         setDisabledIcon(icon);
       }
     }

     return this;
   }
  }

  //--------------------------------------------------------------------------

  private void createListener() {

    //----- tfFile should give us the content change events
    tfFile.getDocument().addDocumentListener(new DocumentListener() {
      public void insertUpdate    (DocumentEvent e) {contentChange();}
      public void removeUpdate    (DocumentEvent e) {contentChange();}
      // Attribute changes leave the text the same, so only insertions and removals count as
      // typing.
      public void changedUpdate   (DocumentEvent e) {}

      private void contentChange() {
        takeFromTree = false;
      }
    });

    //----- tree selection change event handling
    tree.addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent e) {

        DefaultMutableTreeNode node =
          (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();

        // The selection can be cleared, which leaves no node to read.
        if (node == null) {
          return;
        }

        tree.scrollPathToVisible( tree.getSelectionPath());


        // The Windows root "My Computer" is not a real path, so the field is cleared and the typed
        // text is used. The Unix root "/" is a real path, so it takes the else branch.
        if (node.isRoot() && windows) {
          tfFile.setText("");
          takeFromTree = false;
        } else {
          FileNode fileNode = (FileNode) node.getUserObject();
          tfFile.setText( fileNode.getName() );
          // Must come after setText, because setText fires the document listener, which sets the
          // flag to false.
          takeFromTree = true;
        }
      }
    });


    //----- tree expantion event handling
    tree.addTreeWillExpandListener(new TreeWillExpandListener() {
      // Each expansion reloads the directory: the old children are removed, the wait node is
      // shown, and a new request is sent. The answer then replaces the wait node.
      public void treeWillExpand(TreeExpansionEvent e) throws ExpandVetoException {

        TreePath path=e.getPath();
        DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) path.getLastPathComponent();

        // clear the tree directory
        resetDirectory(treeNode);

        // add the wait node
        insertFile(waitFileNode, treeNode);

        // request the data
        if (treeNode.getUserObject() == rootFileNodeWindows) {
          // Expanding the Windows root asks for the drive list again.
          requestRoots();
        } else {
          // Only the root still holding the wait node, before the first roots answer, gets here.
          // Other wait nodes do not allow children and cannot be expanded, so this expansion is
          // refused.
          if (treeNode.getUserObject() == waitFileNode) {
            throw new ExpandVetoException(e);
          } else {
            String dir = createPath( (DefaultMutableTreeNode) path.getLastPathComponent() );
            // For the Unix root this builds "/" and requests its contents, because the root is
            // also stored under "/" in directoryMap.
            requestFiles(dir, dirsOnly);
          }
        }
      }

      public void treeWillCollapse(TreeExpansionEvent e) throws ExpandVetoException {}
    });
  }

  //--------------------------------------------------------------------------

  public void setDirectoriesOnly(boolean dirsOnly) {
    // A call with the current value changes nothing, so the labels are only rewritten on a real
    // change.
    if (this.dirsOnly != dirsOnly) {
      setDirectoriesOnlyImpl(dirsOnly);
    }
  }

  private void setDirectoriesOnlyImpl(boolean dirsOnly) {
    this.dirsOnly = dirsOnly;
    if (dirsOnly) {
      lbDescription.setText("Select the folder.");
      lbFileCaption.setText("Folder");
    } else {
      lbDescription.setText("Select the file.");
      lbFileCaption.setText("File");
    }
  }

  //--------------------------------------------------------------------------

  public void setInternalListener(SDTInternalListenerIF internalListener) {
    // Each call replaces the provider, so later requests go only to the newest listener.
    provider = new RemoteFileProvider( internalListener );
  }

  public void setProvider(SDTInternalListenerIF provider) {
    setInternalListener(provider);
  }

  public void removeProvider() {
    provider = null;
  }

  /**
   * Turns each request into an SDTInternalEvent whose source is the enclosing chooser and passes
   * it to the wrapped listener.
   */
  private class RemoteFileProvider implements FileProviderIF, SDTConstants {

    private final SDTInternalListenerIF  internalListener;

    //------------------------------------------------------------------------

    public RemoteFileProvider(SDTInternalListenerIF internalListener) {
      this.internalListener = internalListener;
    }

    //------------------------------------------------------------------------


    public void requestRoots() {
      // A roots request carries no argument.
      SDTInternalEvent evt = new SDTInternalEvent( GuiFileChooser.this,
                                                   "ACTION_REQUEST_ROOTS",
                                                   null );
      internalListener.eventPerformed(evt);
    }

    //------------------------------------------------------------------------

    public void requestFiles(String dir, boolean dirsOnly) {
      // The action follows the dirsOnly flag, and the directory path is sent as the event
      // argument.
      String action = dirsOnly
                        ? "ACTION_REQUEST_DIRECTORIES"
                        : "ACTION_REQUEST_FILES";

      SDTInternalEvent evt = new SDTInternalEvent( GuiFileChooser.this, action, dir);
      internalListener.eventPerformed(evt);
    }
  }

  //--------------------------------------------------------------------------

  public void setCurrentDirectory(String dir) {
    // Only written back into the text field, by refresh and after a roots answer; it does not move
    // the tree.
    currentDir = dir ;
  }

  //--------------------------------------------------------------------------

  public synchronized void setFileNodes(String dir, FileNode[] children) {

    // A null directory is dropped. An empty string means the children are the roots.
    if (dir == null) {
      return ;
    }

    Update update = new Update(dir, children) ;
    // Hands the work to the event dispatch thread, since Swing models and components must be
    // changed there and this method can be called from other threads.
    SwingUtilities.invokeLater(update);
  }

  //--------------------------------------------------------------------------

  private class Update implements Runnable {

    private String dir ;
    private FileNode[] children ;

    public Update(String dir, FileNode[] children ) {
      this.dir = dir ;
      this.children = children ;
    }

    public void run() {

      // An empty directory marks a roots answer, while any other value names a directory that is
      // already in the tree.
      if (dir.length() == 0) {

        // An empty or null roots answer leaves the tree as it is but still enables input at the
        // end.
        if (children != null && children.length > 0) {

          // Exactly one root named "/" means Unix; anything else, such as ["C:", "D:"], means
          // Windows drives.
          if ( children.length == 1  &&  children[0].getName().equals("/") ) {

            windows   = false ;
            separator = separatorUnix ;

            rootNode.setUserObject(rootFileNodeUnix);
            // Stores the reused root node under "/" so the answer for "/" finds it.
            directoryMap.put( rootUnix,  rootNode);
            tree.setSelectionRow(0);
            // Collapsing first makes expandRow open row 0 again even if it was open, which fires
            // the will-expand listener and so requests the contents of "/".
            tree.collapseRow(0);
            tree.expandRow(0);

          } else {

            windows   = true ;
            separator = separatorWindows ;

            rootNode.setUserObject(rootFileNodeWindows);
            // Removes the wait child before the drives are added.
            resetDirectory(rootNode);

            for (int i=0;i<children.length;i++) {
              FileNode driveNode = children[i] ;

              // remove A: und B: drives, we don't want them in our list
              if ( !driveNode.getName().equalsIgnoreCase("a:") &&
                   !driveNode.getName().equalsIgnoreCase("b:")    ) {
                // Registers each drive under its own name, for example "C:", because createPath
                // skips the Windows root.
                insertDirectory(driveNode, rootNode);
              }
            }

            // Row 0 is the root, so this selects the first drive.
            tree.setSelectionRow(1);
          }

          // The initial row selection overwrites the text field, so the current directory is put
          // back.
          if (currentDir != null) {
            tfFile.setText(currentDir);
          }
        }

      } else {
        // The lookup needs the exact string createPath built for that node, for example
        // "C:\Windows" and not "C:\Windows\".
        DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) directoryMap.get(dir);
        if (parentNode != null) {
          // Removes the wait node and any old children before the new list is added.
          resetDirectory(parentNode);

          if (children != null && children.length > 0) {
            // prepare directory and file lists
            int     nChilds = children.length ;
            // Directories are listed first, then files, and each group is sorted by FileNode's
            // natural order.
            ArrayList dirList = new ArrayList(nChilds) ;
            ArrayList fileList = new ArrayList(nChilds) ;

            for (int i=0; i<nChilds; i++) {
              FileNode fileNode = children[i] ;

              if (fileNode.isDirectory()) {
                dirList .add( fileNode ) ;
              } else {
                fileList.add( fileNode ) ;
              }
            }

            // sort both lists and add the sorted list to the node
            Collections.sort(dirList );
            Collections.sort(fileList);

            int nDirs = dirList.size();
            for (int i=0; i<nDirs; i++) {
              insertDirectory ((FileNode) dirList.get(i), parentNode);
            }

            int nFiles = fileList.size();
            for (int i=0; i<nFiles; i++) {
              insertFile((FileNode) fileList.get(i), parentNode);
            }
          }
        } else {
          // An answer for a path that is not in directoryMap changes nothing in the tree.
          System.err.println("Error: GuiFileChooser.setFileNodes(): received data for unknown directory ("+dir+")");
        }
      }

      // Runs after every answer, including an unknown or empty one, so input is enabled again.
      setEnabledUserInput(true) ;
    }
  }

  //----------------------------------------------------------------------------

  private void resetDirectory(DefaultMutableTreeNode parentNode) {
    // The count is read once and the first child is removed each time, so the shrinking list is
    // never indexed out of range. Removing through the model also notifies the tree.
    int nChilds =  parentNode.getChildCount();
    for (int i=0; i<nChilds; i++) {
      treeModel.removeNodeFromParent((DefaultMutableTreeNode) parentNode.getFirstChild());
    }
  }

  /**
   * Appends a node that allows children, so it can be expanded before it is loaded, and records
   * its path in directoryMap for the answer to that expansion.
   */
  private void insertDirectory(FileNode newDirNode, DefaultMutableTreeNode parent) {
    // create new node
    DefaultMutableTreeNode newChild = new DefaultMutableTreeNode(newDirNode, true);

    // insert the node
    treeModel.insertNodeInto(newChild, parent, parent.getChildCount());

    // add directory to map
    String filePath = createPath(newChild);
    directoryMap.put(filePath, newChild);
  }

  /**
   * File nodes do not allow children and are not put in directoryMap, because no request is ever
   * made for them.
   */
  private void insertFile(FileNode newFileNode, DefaultMutableTreeNode parent) {
    // create new node
    DefaultMutableTreeNode newChild = new DefaultMutableTreeNode(newFileNode, false);

    // insert the node
    treeModel.insertNodeInto(newChild, parent, parent.getChildCount());
  }

  //--------------------------------------------------------------------------
  //--------------------------------------------------------------------------

  public String getSelectedFile() {
    String path = "" ;

    if (takeFromTree) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
      path = createPath(node);
    } else {
      path = tfFile.getText();
    }

    // we have to add the separator in case of a windows drive root
    if (windows && path.length() == 2) {
      path = path + separator;
    }

    return path;
  }

  //--------------------------------------------------------------------------





  //--------------------------------------------------------------------------
  public void addActionListener(SDTActionListenerIF listener) {

    // The listener must be a GuiActionListener. OK and Cancel events are forwarded to its peer,
    // and both buttons are registered with this chooser as their source.
    actionListener = (GuiActionListener) listener;

    aL = new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        ((ActionListener) actionListener.getPeer()).actionPerformed(evt);
      }
    };

    bnOK.addActionListener(aL);
    bnCancel.addActionListener(aL);

    actionListener.addSource(bnOK    , this);
    actionListener.addSource(bnCancel, this);
  }

  public void removeActionListener(SDTActionListenerIF listener) {
    // Removes the forwarder stored by the last addActionListener call.
    bnOK.removeActionListener(aL);
    bnCancel.removeActionListener(aL);
    ((GuiActionListener) listener).removeSource(bnOK);
    ((GuiActionListener) listener).removeSource(bnCancel);
  }

  public void setActionCommand(String command) { actionCommand = command; }

  public String getActionCommand() { return actionCommand; }

  public void setToolTip(String toolTip) { pn.setToolTipText(toolTip); }

  //--------------------------------------------------------------------------

  public void setEnabled(boolean isEnabled) {
    // intentionally kept empty because we overwrite this
    // method from GuiComponent.
    // The enable and disable of the user input is done in setEnabledUserInput()
    // where we target on the components we really want instead of all components
    // of the file chooser.
  }

  //--------------------------------------------------------------------------
  public boolean validate() {
    // There is no check on the selection, so the chooser always reports itself as valid.
    return true ;
  }

  /**
   * Makes OK the default button, focuses the tree, and sends a roots request, which disables input
   * until the answer comes. The current directory text is set right away, and again after the
   * answer because the first row selection overwrites it.
   */
  public void refresh() {
    setDefaultButton(bnOK);
    tree.requestFocusInWindow();
    requestRoots();
    if (currentDir != null) {
      tfFile.setText(currentDir);
    }
  }

  //--------------------------------------------------------------------------

  private String createPath(DefaultMutableTreeNode node) {
    // Builds a path from the user objects from root to node. In Windows mode the "My Computer"
    // entry is skipped: [root, "C:", "Windows"] gives "C:\Windows". In Unix mode "/" is the first
    // part and no separator follows it: [/, "usr", "lib"] gives "/usr/lib".
    Object[] fileNodes = node.getUserObjectPath();
    StringBuffer path = new StringBuffer(fileNodes.length * 8);

    int startIndex = windows ? 1 : 0 ;

    path.append(((FileNode)fileNodes[startIndex]).getName());
    startIndex++ ;

    for (int i = startIndex; i < fileNodes.length; i++) {
      // In Unix mode index 1 comes right after "/" and needs no separator; each later part gets
      // one.
      if (i > 1 || windows) {
        path.append(separator);
      }
      path.append(((FileNode)fileNodes[i]).getName());
    }

    return path.toString() ;
  }

  //----------------------------------------------------------------------------

  private void requestRoots() {
    // Input is disabled before the request goes out, so the user cannot act until Update.run
    // enables it again.
    setEnabledUserInput(false);
    provider.requestRoots();
  }

  private void requestFiles(String dir, boolean dirsOnly) {
    setEnabledUserInput(false);
    provider.requestFiles(dir,dirsOnly) ;
  }

  //----------------------------------------------------------------------------

 private void setEnabledUserInput(boolean enabled) {

   tree     .setEnabled(enabled);
   tfFile   .setEnabled(enabled);
   bnOK     .setEnabled(enabled);
   bnCancel .setEnabled(enabled);

   // The scroll pane shows the wait cursor while a request is pending and the default cursor
   // afterwards; focus goes back to the tree once loading is done.
   if (enabled) {
     sp.setCursor(Cursor.getDefaultCursor());
     tree.requestFocusInWindow();
   } else {
     sp.setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
     sp.requestFocusInWindow() ;
   }
 }

  //--------------------------------------------------------------------------

  private static JFrame m_fMain ;

  /**
   * Shows a chooser in folder mode in its own frame and calls refresh on it.
   */
  public static void test() {
    final JFrame f = new JFrame("Remote FileChooser Test");

    JPanel pn = (JPanel) f.getContentPane();
    pn.setLayout(new BorderLayout(0, 0));

    final GuiFileChooser fileChooser = new GuiFileChooser();
    fileChooser.setDirectoriesOnly(true);

    pn.add(fileChooser.getPeer(), BorderLayout.CENTER);
    f.setLocation(400, 200);
    f.setSize(350, 300);
    f.show();

    fileChooser.refresh();

    // Kept so main can set the close operation after test returns.
    m_fMain = f ;
  }

  //--------------------------------------------------------------------------

  public static void main(String[] args) {
    // Settings are loaded first because the chooser's layout reads fonts and sizes from them.
    GuiSettings.getInstance();
    test();
    m_fMain.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  }
}
