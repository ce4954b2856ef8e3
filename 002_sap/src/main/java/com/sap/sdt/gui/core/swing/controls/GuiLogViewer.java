/*
 * Shows a log-file viewer panel: a single-selection tree of log files on the left, the current
 * renderer's toolbar and control on the right, and a status line below. Picking a leaf that is not
 * a directory disables input and queues a Select task on the Swing event thread. That task sends
 * an "ACTION_FILE_SELECTED" event through RemoteSelectionProvider and then re-enables input.
 * Callers fill and edit the tree through setLogFilesTreeData, insertNode, removeNode and
 * selectNode, which unwrap GuiLogTreeNode wrappers to their DefaultMutableTreeNode. activeNode
 * remembers the last requested leaf, so picking it again sends no new request; clear resets it.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.controls.SDTLogViewerIF;
import com.sap.sdt.engine.core.event.SDTInternalEvent;
import com.sap.sdt.engine.corext.logs.LogConstants;
import com.sap.sdt.engine.corext.logs.LogItemIF;
import com.sap.sdt.engine.corext.logs.SDTFileRendererIF;
import com.sap.sdt.engine.corext.logs.SDTLogRendererIF;
import com.sap.sdt.engine.corext.logs.SDTRendererCapabilityIF;
import com.sap.sdt.engine.corext.logs.controls.SDTLogTreeNodeIF;
import com.sap.sdt.gui.core.images.ImageHolder;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.NamedMutableTreeNode;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;
import com.sap.sdt.gui.corext.swing.logs.controls.GuiLogTreeNode;
import com.sap.sdt.gui.corext.swing.logs.controls.LogFileSelectionProviderIF;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class GuiLogViewer extends GuiFileViewer implements SDTLogViewerIF, LogConstants {
    
    private JTree logFilesTree;
    private JPanel rendererArea;
    private JToolBar rendererToolBar;
    private JToolBar treeToolBar;
    private JPanel treePart;
    private JScrollPane treeScroll;
    private JButton browseButton;
    private JButton refreshButton;
    
    private RemoteSelectionProvider selectionProvider;
    
    boolean flag = false;
    
    /**
     * Last leaf GuiLogTreeNode whose file was requested, compared by reference in the selection
     * listener.
     */
    private Object activeNode = null;
    
    /**
     * Status line at the bottom of the panel; its tooltip mirrors its text so long paths can still
     * be read.
     */
    private GuiStyledText stStatus; 
    
    /**
     * Creates a new instance of GuiLogViewer
     */
    GuiLogViewer() {       
        // Hides the inherited menu bar and makes the inherited toolBar field refer to the renderer
        // toolbar that initContent creates.
        menuBar.setVisible(false);
        toolBar = rendererToolBar;
    }
    
    /**
     * Builds the layout: the menu bar to the north, a horizontal split pane in the centre (tree
     * panel on the left, renderer toolbar over rendererArea on the right) and the status panel to
     * the south.
     */
    protected void initContent() {
        
        content.add(menuBar, BorderLayout.NORTH);
        
        JSplitPane pane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        treePart = new JPanel();
        // Must run before the scroll pane is built, because the scroll pane wraps the logFilesTree
        // field as it is at that moment.
        initLogFilesTree();
        treeScroll = new JScrollPane(logFilesTree);
        
        // Default directory root labelled "Log Files"; the model holds its inner node, and
        // setLogFilesTreeData later replaces it.
        GuiLogTreeNode root = new GuiLogTreeNode();
        root.setDisplayName("Log Files");
        root.setIsDirectory(true);
        ((DefaultTreeModel)logFilesTree.getModel()).setRoot(root.getNode());
        
        treePart.setLayout(new BorderLayout());
        treeToolBar = initTreeToolBar();        
        treePart.add(treeToolBar,BorderLayout.NORTH);
        treePart.add(treeScroll,BorderLayout.CENTER);  
        
        JPanel pnStatus = new JPanel();
        pnStatus.setLayout(new BoxLayout(pnStatus, BoxLayout.X_AXIS));
        stStatus = new GuiStyledText();
        // Sample text is set so that the preferred height measured below covers one line; the text
        // is cleared again once the height is fixed.
        setStatusText("Ready");
        Color c = pnStatus.getBackground();
        // Bevel type 1 is BevelBorder.LOWERED, shaded from the panel's own background colour.
        Border bevelBorder = BorderFactory.createBevelBorder(1, c.brighter(), c, c, c.darker());
        Border emptyBorder = BorderFactory.createEmptyBorder(0,0,1,0);
        pnStatus.setBorder(BorderFactory.createCompoundBorder(bevelBorder, emptyBorder));
        pnStatus.add(stStatus.getPeer());
        SwingToolkit.setHeight(stStatus.getPeer(), stStatus.getPeer().getPreferredSize().height);
        setStatusText("");
        
        pane.setLeftComponent(treePart);        
        // Gives the tree side 200 pixels initially.
        pane.setDividerLocation(200);
        
        JPanel rendererPanel = new JPanel();
        rendererPanel.setLayout(new BorderLayout());
        
        rendererArea = new JPanel();
        rendererArea.setLayout(new BorderLayout());        
        
        rendererToolBar = new JToolBar();
        // A preferred height of 25 keeps the renderer toolbar the same height even when it has no
        // buttons.
        rendererToolBar.setPreferredSize(new Dimension(200, 25));
       
        rendererToolBar.setFloatable(false);
        rendererToolBar.setRollover(true);
        rendererToolBar.setBorder(new EtchedBorder());
        
        rendererPanel.add(rendererToolBar,BorderLayout.NORTH);
        rendererPanel.add(rendererArea,BorderLayout.CENTER);     
        pane.setRightComponent(rendererPanel);
                
        content.add(pane, BorderLayout.CENTER);
        content.add(pnStatus, BorderLayout.SOUTH);
        
    }
    
    /**
     * Both buttons start with no listeners; addRemoteRefreshListener and addRemoteBrowseListener
     * attach them later.
     */
    private JToolBar initTreeToolBar() {
        JToolBar toolbar = new JToolBar();
        toolbar.setFloatable(false);
        toolbar.setRollover(true);
        toolbar.setBorder(new EtchedBorder());
        refreshButton = new JButton(ImageHolder.REFRESH_LOGS_ICON);
        refreshButton.setToolTipText("Refresh file browser view.");
        toolbar.add(refreshButton);
        browseButton = new JButton(ImageHolder.OPEN_ICON);
        browseButton.setToolTipText("Open file.");
        toolbar.add(browseButton); 
        return toolbar;
    }
    
    private void initLogFilesTree() {
        logFilesTree = new JTree();  
        // With single selection, getLastSelectedPathComponent is the one selected node, or null.
        logFilesTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION); 
        logFilesTree.addTreeSelectionListener(new TreeSelectionListener()
        {
            public void valueChanged(TreeSelectionEvent e)
            {                
                TreePath p = e.getPath();
                NamedMutableTreeNode selectedNode = (NamedMutableTreeNode) logFilesTree.getLastSelectedPathComponent();
                // Null when the selection is cleared, as clear() does with removeSelectionPath.
                if (selectedNode == null) {
                    return;
                }
                GuiLogTreeNode node = (GuiLogTreeNode) selectedNode.getUserObject();
                // Directory nodes and nodes without a user object do nothing.
                if (node != null && !node.isDirectory())
                {                    
                    // Example: pick file A (request sent), then a directory (nothing), then A
                    // again; activeNode is still A, so no second request is sent.
                    if (node != activeNode) {
                        activeNode = node;
                        performSelect(node.getFilePath());                        
                    }                    
                    return;                    
                }                
            }
        });
        
    }
    
    /**
     * Input is locked before the request; because the Select task is queued with invokeLater, the
     * request runs only after this selection event has been handled.
     */
    private void performSelect(String filePath) {
         enableUserInput(false);
         setStatusText("Wait.....");
         Select select = new Select(filePath);
         SwingUtilities.invokeLater(select);                           
    }

    /**
     * Rebuilds the renderer toolbar from scratch: each entry of toolBarGroups is itself a List and
     * becomes one button group. A null list leaves the toolbar empty.
     */
    protected void setRendererCapabilities(SDTFileRendererIF renderer) {       
        SDTRendererCapabilityIF capability = renderer.getRendererCapability();
        List toolBarGroups = capability.getToolBarActionsGroups();
        rendererToolBar.removeAll();
        if (toolBarGroups != null) {
            for (int i = 0; i < toolBarGroups.size(); i++) {
                List group = (List)toolBarGroups.get(i);
                addToolBarButtonGroup(group);
            }
        }
    }

    /**
     * Swaps the current renderer's control into rendererArea; validate and repaint are needed
     * because the children change after the panel is already shown.
     */
    protected void updateRendererArea() {
        rendererArea.removeAll();
        rendererArea.add(((GuiControl)renderer.getControl()).getPeer(), BorderLayout.CENTER);           
        rendererArea.validate();
        rendererArea.repaint();        
    }

    /**
     * Adds the control's peer to the centre of the tree panel, the slot that treeScroll fills.
     */
    public void setLogFilesTree(SDTControlIF control) {
        treePart.add(((GuiControl)control).getPeer(), BorderLayout.CENTER);
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) throws Exception {
        GuiSwingSettings.getInstance();
        JFrame f = new JFrame();
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.setSize(400,500);
        final GuiLogViewer v = new GuiLogViewer();
        v.setRenderer(1);
        f.getContentPane().setLayout(new BorderLayout());
        f.getContentPane().add(v.getPeer(),BorderLayout.CENTER);
        JButton but = new JButton("Test");
        f.getContentPane().add(but,BorderLayout.SOUTH);
        but.addActionListener(new ActionListener() {
                boolean enabled = true;
                public void actionPerformed(ActionEvent ev) {
                    v.enableUserInput(enabled);
                    enabled = !enabled;
                }
            });
        f.setVisible(true);
        
        BufferedReader b = new BufferedReader(new FileReader("D:\\internalUpdate03.12\\log\\OsProc002.out"));
        
        StringBuffer fileTextBuffer = new StringBuffer();
        String line;
        while ((line = b.readLine()) != null) {
            fileTextBuffer.append(line);
            fileTextBuffer.append("\n");
        }
        b.close();
        v.enableUserInput(true);
        v.getRenderer().setText(fileTextBuffer.toString());        
    }

    public void setLogFilesTreeData(SDTLogTreeNodeIF treeNode) {       
        // Replaces the whole root, including the default "Log Files" node.
        getModel().setRoot(((GuiLogTreeNode)treeNode).getNode());        
    }

    public void setSelectionListener(SDTInternalListenerIF selectionListener) {
        // Sends one selection event with an empty path straight away, before the user has picked
        // anything.
        selectionProvider = new RemoteSelectionProvider(selectionListener);
        selectionProvider.requestFile("");
    }
    
    /** Should be called with false as parameter    
     *  when the file is loading from remote server     
     **/
    protected void enableUserInput(boolean enable) {
        
        logFilesTree.setEnabled(enable);
        enabledContent(rendererArea,enable);
        enabledContent(rendererToolBar,enable);
        enabledContent(treeToolBar,enable);   
        // Select.run calls this with true and then overwrites the status with its own path. When
        // enabling here, the status shows the selected file only if a node is selected; otherwise
        // it is left unchanged.
        if (enable) {            
            treeScroll.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            logFilesTree.requestFocusInWindow();
            
            NamedMutableTreeNode selectedNode = (NamedMutableTreeNode) logFilesTree.getLastSelectedPathComponent();
            if (selectedNode == null) {
                return;
            }
            GuiLogTreeNode node = (GuiLogTreeNode) selectedNode.getUserObject();
            if (node != null) {
                setStatusText(node.getFilePath());                
            }
            
        } else {            
            treeScroll.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            treeScroll.requestFocusInWindow();
            setStatusText("Wait ....");
        }
        
    }
    
   /**
    * Walks the component tree recursively. Scroll and split panes only get a cursor change in the
    * first step, but every Swing component is a Container, so the later branch also enables or
    * disables them and recurses into all children. rendererArea's cursor is reset on every
    * recursive call.
    */
   private void enabledContent(Component content, boolean enabled) {
       
        if (content instanceof JScrollPane || content instanceof JSplitPane) {
            if (enabled) {
                content.setCursor(Cursor.getDefaultCursor());
            } else {
                content.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }
        } else {
            content.setEnabled(enabled);
        }
        rendererArea.setCursor(enabled ? Cursor.getDefaultCursor() : Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (content instanceof Container) {
            content.setEnabled(enabled);
            Container container = (Container)content;
            for (int i = 0; i < container.getComponentCount(); i++) {
                enabledContent(container.getComponent(i), enabled);             
            }
        }
        // Toolbar buttons are already reached by the recursion above; this loop also gives each
        // one the matching cursor.
        if (content instanceof JToolBar) {            
            JToolBar toolBar = (JToolBar)content;
            for (int i = 0; i < toolBar.getComponentCount(); i++) {
                toolBar.getComponent(i).setEnabled(enabled);
                toolBar.getComponent(i).setCursor(enabled ? new Cursor(Cursor.DEFAULT_CURSOR) : new Cursor(Cursor.WAIT_CURSOR));
            }           
        }
    
    }
    
    public void addRemoteBrowseListener(String action, SDTActionListenerIF browseListener) {
        // The listener must be a GuiActionListener. Calling this twice adds its peer twice, and
        // Swing then fires it twice per click. The action command set here replaces any earlier
        // one.
        GuiActionListener gL = (GuiActionListener) browseListener;
        browseButton.addActionListener(gL.peer());
        gL.addSource(browseButton,this);        
        browseButton.setActionCommand(action);
    }

    public void addRemoteRefreshListener(String action, SDTActionListenerIF browseListener) {
        GuiActionListener gL = (GuiActionListener) browseListener;
        refreshButton.addActionListener(gL.peer());
        gL.addSource(refreshButton,this);        
        refreshButton.setActionCommand(action);
    }
    
    public void insertNode(SDTLogTreeNodeIF parent, SDTLogTreeNodeIF child, int index) {
        DefaultMutableTreeNode cN = ((GuiLogTreeNode)child).getNode();
        DefaultMutableTreeNode pN = ((GuiLogTreeNode)parent).getNode();        
        // Going through the model fires the insert event, so the visible tree updates; index is
        // the position among the parent's children.
        getModel().insertNodeInto(cN, pN, index);        
    }

    public void removeNode(SDTLogTreeNodeIF node) {
        // DefaultTreeModel throws IllegalArgumentException if the node has no parent, such as the
        // root.
        getModel().removeNodeFromParent(((GuiLogTreeNode)node).getNode());        
    }
    
    public void selectNode(SDTLogTreeNodeIF node) {
        // Selecting programmatically fires the selection listener, so a leaf other than activeNode
        // also triggers a file request.
        TreePath path = new TreePath(((GuiLogTreeNode)node).getNode().getPath());
        logFilesTree.setSelectionPath(path);
        logFilesTree.scrollPathToVisible(path);
        setStatusText(((GuiLogTreeNode)node).getFilePath());
    }
    
    /**
     * Turns each requestFile call into one SDTInternalEvent with this viewer as the source,
     * delivered synchronously to the engine listener.
     */
    private class RemoteSelectionProvider implements LogFileSelectionProviderIF, LogConstants {
        
        private final SDTInternalListenerIF internalListener;
        
        public RemoteSelectionProvider(SDTInternalListenerIF internalListener) {
            this.internalListener = internalListener;
        }

        public void requestFile(String path) {            
            SDTInternalEvent evt = new SDTInternalEvent(GuiLogViewer.this, "ACTION_FILE_SELECTED", path);                        
            internalListener.eventPerformed(evt);            
        }        
    }
    
    /**
     * Runs on the event thread. If removeSelectionListener has nulled the provider, no request is
     * sent, but input is still re-enabled so the view is not left locked.
     */
    private class Select implements Runnable {
        
        private String path;
        
        public Select(String path) {
            this.path = path;
        }
        
        public void run() {
            if (selectionProvider != null) {
                selectionProvider.requestFile(path);
            }
            enableUserInput(true);
            setStatusText(path);
        }
    }

    /**
     * Fails with ClassCastException unless the current renderer implements SDTLogRendererIF; the
     * same applies to addLogItem and clear.
     */
    public void setLogItems(List items) {
        ((SDTLogRendererIF)renderer).setLogItems(items);
    }

    public void addLogItem(LogItemIF item) {
        ((SDTLogRendererIF)renderer).addLogItem(item);
    }
    
    public void enableFileBrowsing(boolean enable) {
        // Only hides the open button; any listeners attached to it stay registered.
        browseButton.setVisible(enable);
    }

    public void removeRemoteBrowseListener(SDTActionListenerIF browseListener) {
        GuiActionListener gL = (GuiActionListener) browseListener;
        browseButton.removeActionListener(gL.peer());
        gL.removeSource(browseButton);
    }

    public void removeRemoteRefreshListener(SDTActionListenerIF browseListener) {
        GuiActionListener gL = (GuiActionListener) browseListener;
        refreshButton.removeActionListener(gL.peer());
        gL.removeSource(refreshButton);
    }
    
    public void removeSelectionListener() {
    	selectionProvider = null;
    }

    public void clear() {
        ((SDTLogRendererIF)renderer).clear();
        // Deselecting fires the selection listener with no selection, which its null check
        // ignores. activeNode is reset only when something was selected, so picking the same file
        // next time loads it again.
        TreePath selectionPath = logFilesTree.getSelectionPath();
        if (selectionPath != null) {
            logFilesTree.removeSelectionPath(selectionPath);
            activeNode = null;
        }
        setStatusText(null);
        
    }
    
    private void setStatusText(String text) {
        stStatus.setText(text);
        stStatus.getPeer().setToolTipText(text);
    }
    
    private DefaultTreeModel getModel() {
        // Safe cast only while the tree keeps the DefaultTreeModel that new JTree() creates.
        return (DefaultTreeModel)logFilesTree.getModel();
    }
    
}
