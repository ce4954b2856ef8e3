/*
 * Builds a Swing file viewer from a menu bar, a tool bar and a renderer area arranged in border
 * layouts. initContent puts the inherited menuBar at the top of content and wraps the tool bar and
 * renderer in rendererPanel. It then creates the shared AListener and adds the File menu and the
 * open/print tool bar group that every renderer gets. setRendererCapabilities appends the
 * renderer's own menus and tool bar groups after these, and updateRendererArea places the
 * renderer's peer under the tool bar. enableUserInput walks the menu bar, tool bar and renderer
 * panel recursively to switch them on or off together.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTFileViewerIF;
import com.sap.sdt.engine.core.controls.SDTMenuIF;
import com.sap.sdt.engine.corext.logs.SDTFileRendererIF;
import com.sap.sdt.engine.corext.logs.SDTRendererCapabilityIF;
import com.sap.sdt.gui.core.images.ImageHolder;
import com.sap.sdt.gui.core.resources.ResourceConstants;
import com.sap.sdt.gui.core.swing.util.GuiAction;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * Implementation of SDTFileViewerIF
 *
 */
public class GuiFileViewer
  extends AbstractGuiFileViewer
  implements SDTFileViewerIF, ResourceConstants
{  
  /**
   * panel holding the toolBar and the renderer
   */
  private JPanel rendererPanel;
   
  /**
   * <code>ActionListener</code> handling the menu item and toolbar button
   * actions
   */
  private ActionListener listener;
    
  /**
   * inititialize menuBar, toolBar adapted to selected renderer
   * 
   * @param renderer which defines the menus/actions for the menuBar/toolBar
   */
  protected void setRendererCapabilities(SDTFileRendererIF renderer)
  {
    // Menus and tool bar groups come from the renderer's capability object. Either list may be
    // null, and then that part is skipped so only the common actions remain.
    SDTRendererCapabilityIF capability = renderer.getRendererCapability();
    
    // initialize menues
    List menues = capability.getMenus();
    if(menues!=null)
      for(int i = 0; i < menues.size(); i++)
        addMenu((SDTMenuIF)menues.get(i));
    
    // initilize toolbar
    List toolBarGroups = capability.getToolBarActionsGroups();
    if(toolBarGroups!=null)
    	for(int i = 0; i < toolBarGroups.size(); i++)
      {
        // Each element of the groups list is itself a list that is handed whole to
        // addToolBarButtonGroup, so one element becomes one block of buttons.
        List group = (List)toolBarGroups.get(i);
        addToolBarButtonGroup(group);
      }
  }
  
  /**
   * add actions to the menuBar and the toolBar</br>
   * common to all renderers
   *
   */
  private void addActions()
  {     
    // create actions
    GuiAction openFileAction = new GuiAction(
                                      listener, 
                                      "OPEN_LOG",
                                      ImageHolder.OPEN_ICON );
    GuiAction rereadLogFileAction = new GuiAction(
                                           listener, 
                                           "REREAD_LOG",
                                           null );
    // Reread starts disabled, and nothing in this class enables it.
    rereadLogFileAction.setEnabled(false);
    // The open and print actions are each shared by a menu item and a tool bar button, so changing
    // the enabled state of one action changes both controls.
    GuiAction printAction = new GuiAction(
                                     listener, 
                                     "PRINT",
                                     ImageHolder.PRINT_ICON);
    GuiAction closeAction = new GuiAction(
                                     listener, 
                                     "CLOSE",
                                     null );
        
    // create and add "File" menu
    GuiMenu menuFile = new GuiMenu();
    menuFile.setCaption("File", 'f');
    
    GuiMenuItem openFileMenu = new GuiMenuItem();
    ((JMenuItem)openFileMenu.getPeer()).setAction(openFileAction);
    menuFile.addMenuItem(openFileMenu);
    
    menuFile.addSeparator();
    
    GuiMenuItem rereadFileMenu = new GuiMenuItem();
    ((JMenuItem)rereadFileMenu.getPeer()).setAction(rereadLogFileAction);
    menuFile.addMenuItem(rereadFileMenu);
    
    menuFile.addSeparator();
    
    GuiMenuItem printMenu = new GuiMenuItem();
    ((JMenuItem)printMenu.getPeer()).setAction(printAction);
    menuFile.addMenuItem(printMenu);
    
    menuFile.addSeparator();
    
    GuiMenuItem closeMenu = new GuiMenuItem();
    ((JMenuItem)closeMenu.getPeer()).setAction(closeAction);
    menuFile.addMenuItem(closeMenu);
    
    addMenu(menuFile);
    
    // add toolbar buttons
    GuiButton openB = new GuiButton();    
    ((JButton)openB.getPeer()).setAction(openFileAction);
    
    GuiButton printB = new GuiButton();
    ((JButton)printB.getPeer()).setAction(printAction);
    
    // Only open and print get tool bar buttons; reread and close are reachable only through the
    // File menu.
    List group = new ArrayList();
    group.add(openB);
    group.add(printB);
    addToolBarButtonGroup(group);
  }
  
  /* (non-Javadoc)
   * @see com.sap.sdt.gui.core.swing.controls.AbstractGuiFileViewer#initContent()
   */
  protected void initContent()
  {
    // add menuBar/toolBar to this
    content.add(menuBar, BorderLayout.NORTH);
    // rendererPanel must exist before updateRendererArea and enableUserInput, which both use it.
    // listener must be set before addActions because every GuiAction is built with it.
    rendererPanel = new JPanel();
    rendererPanel.setLayout(new BorderLayout());
    rendererPanel.add(toolBar, BorderLayout.NORTH);
    content.add(rendererPanel, BorderLayout.CENTER);
    listener = new AListener();
    addActions();
  }

  /**
   * set up the renderer peer in the center of the renderer panel
   *
   */
  protected void updateRendererArea()
  {
    // The renderer's control is cast to GuiControl to reach its Swing peer, which takes the centre
    // slot below the tool bar.
    rendererPanel.add(((GuiControl)renderer.getControl()).getPeer(), 
                    BorderLayout.CENTER);
  }
  
  /**
   * main-method for manual GUI-testing 
   *  
   */
  public static void main (String[] args) throws Exception
  {
    // Manual test harness: it shows the viewer with renderer index 0 in a 400x500 frame, then
    // reads a local text file and passes its whole contents to the renderer.
    JFrame f = new JFrame();
    f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    f.setSize(400, 500);
    GuiFileViewer v = new GuiFileViewer();
    v.setRenderer(0);
    f.getContentPane().add(v.getPeer());
    f.setVisible(true);
    
    BufferedReader b = new BufferedReader(new FileReader("D:\\internalUpdate03.12\\log\\OsProc002.out"));
    String line;
    StringBuffer fileTextBuffer = new StringBuffer();
    while((line=b.readLine())!=null)
    {
      // readLine strips line terminators, so "\n" is appended to each line to keep the line breaks
      // in the text given to setText.
      fileTextBuffer.append(line).append("\n");
    }
    b.close();
    v.getRenderer().setText(fileTextBuffer.toString());
  }
  
  
  /* (non-Javadoc)
   * @see com.sap.sdt.gui.core.swing.controls.AbstractGuiFileViewer#enableUserInput(boolean)
   */
  protected void enableUserInput(boolean enable)
  {
    enabledContent(menuBar, enable);
    enabledContent(toolBar, enable);
    enabledContent(rendererPanel, enable);
  }
  
  /**
   * en-/disable all components in content
   * @param content to be en-/disabled
   * @param enabled defines whether to disable or enable
   */
  private void enabledContent(Component content,
                              boolean enabled)
  {
    // Scroll panes and split panes signal the disabled state with a cursor: a wait cursor while
    // input is off and the default cursor once it is back on.
    if(content instanceof JScrollPane || content instanceof JSplitPane)
    {
      if(enabled)
        content.setCursor(Cursor.getDefaultCursor());
      else
        content.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }
    else
      content.setEnabled(enabled);
    // Swing components are all Containers, so this branch also sets the enabled flag on scroll and
    // split panes. It then recurses into every child, so disabling a panel reaches every nested
    // control.
    if(content instanceof Container)
    {
      content.setEnabled(enabled);
      Container container = (Container)content;
      for (int i = 0; i < container.getComponentCount(); i++)
      {
        enabledContent(container.getComponent(i), enabled);
      }
    }
  }
  
  /**
   * <code>AListener</code> handling all 
   * actions regarding the menuBar and the toolBar
   */
   private class AListener implements ActionListener
   {    
     public void actionPerformed(ActionEvent e)
     {
       String cmd = e.getActionCommand();
       // Only the PRINT command is acted on, by delegating to the renderer's printAction. Any
       // other command reaching this listener returns with no effect.
       if (cmd.equals("PRINT"))
       {
         renderer.printAction();
       }
     }
   }  
}
