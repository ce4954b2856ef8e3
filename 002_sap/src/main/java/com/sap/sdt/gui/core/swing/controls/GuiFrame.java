/*
 * Runs the application's main window as a JGuiFrame. The content pane returned by getPeer holds a
 * swappable view panel in the centre and a status bar at the bottom, and a JGuiMenuBar is attached
 * to the window. setPerspective swaps the centre panel for the perspective's peer and moves
 * activation from the old perspective to the new one. A window-activation listener re-activates
 * the current perspective whenever the window is activated again. Closing the window goes through
 * CloseListener, which exits at once when the session is finished and otherwise asks for
 * confirmation in a dialog.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTFrameIF;
import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;
import com.sap.sdt.engine.core.controls.SDTPerspectiveIF;
import com.sap.sdt.engine.core.controls.mgmt.StatusEntry;
import com.sap.sdt.engine.core.controls.mgmt.TitleEntry;
import com.sap.sdt.gui.core.admin.SDTGuiAdmin;
import com.sap.sdt.gui.core.images.ImageHolder;
import com.sap.sdt.gui.core.resources.ResourceConstants;
import com.sap.sdt.gui.core.resources.ResourceManager;
import com.sap.sdt.gui.core.swing.help.GuiHelp;
import com.sap.sdt.gui.core.swing.util.ActivationChangedListener;
import com.sap.sdt.gui.core.swing.util.ActivationEvent;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.JGuiDialog;
import com.sap.sdt.gui.core.swing.util.JGuiFrame;
import com.sap.sdt.gui.core.swing.util.JGuiMenuBar;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * Implementation of <code>SDTFrameIF</code> using swing.
 *
 * @version $Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiFrame.java#1 $
 */
class GuiFrame
  extends GuiRootPane
  implements SDTFrameIF, ActionListener, ResourceConstants
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiFrame.java#1 $";

  /**
   * A shared settings instance that supplies the background colour and the initial width and
   * height read in initFrame.
   */
  protected static final GuiSwingSettings settings =
                                                 GuiSwingSettings.getInstance();  
  /**
   * Status bar text, updated by setStatus with plain text and a matching tool tip.
   */
  private GuiStyledText stStatus;
  
  private JGuiFrame frame;
  
  private JPanel viewPanel;
  
  private JMenuBar menuBar;
  
  private SDTPerspectiveIF activePerspective;
  
  /**
   * Handles window-close requests and also receives every event passed to this frame's
   * actionPerformed. removeCloseListener replaces it with a fresh CloseListener.
   */
  private ActionListener closeListener;

  /**
   * Read by CloseListener on each close request. It stays false until setFinished(true) is called.
   */
  private boolean finished = false;

  GuiFrame()
  {
    // initFrame must run before initMenuBar, because initMenuBar calls setJMenuBar on the frame it
    // creates.
    super(new JPanel());
    initFrame();
    initMenuBar();
  }
   
  /* (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent event)
  {
    // Any action event sent to this frame is forwarded to the current close listener, so it
    // behaves like a close request on the window.
    closeListener.actionPerformed(event);
  }
  
  /* (non-Javadoc)
   * @see com.sap.sdt.engine.core.controls.SDTContainerIF#add(com.sap.sdt.engine.core.controls.SDTControlIF)
   */
  public void add(SDTControlIF control)
  {
    // no impl
  }
  
  /* (non-Javadoc)
   * @see com.sap.sdt.engine.core.controls.SDTContainerIF#remove(com.sap.sdt.engine.core.controls.SDTControlIF)
   */
  public void remove(SDTControlIF control)
  {
    // no impl
  }
  
  /* (non-Javadoc)
   * @see com.sap.sdt.engine.core.controls.SDTFrameIF#setConnected()
   */
  public void setConnected()
  {
    // show connected message in status bar
    setStatus(ResourceManager.getString("Message.Connected"));     
  }
  
  /* (non-Javadoc)
   * @see com.sap.sdt.engine.core.controls.SDTFrameIF#setPerspective(com.sap.sdt.engine.core.controls.SDTPerspectiveIF)
   */
  public void setPerspective(SDTPerspectiveIF perspective)
  {
    // The perspective is given this frame as parent before its peer is shown. The peer is cast to
    // JPanel, so the argument must be a GuiPerspective whose peer is a JPanel, or a
    // ClassCastException follows.
    perspective.setParent(this);
    showPanel((JPanel)((GuiPerspective)perspective).getPeer());
    setActivePerspective(perspective);    
    // Invalidating, validating and repainting forces the newly inserted panel to be laid out and
    // drawn.
    frame.invalidate();
    frame.validate();
    frame.repaint();  
  }
  
  /* (non-Javadoc)
   * @see com.sap.sdt.engine.core.controls.SDTFrameIF#show()
   */
  public void show()
  {
    // A window that is not yet on screen is shown iconified and then restored to normal state; a
    // window that is already showing is simply made visible again.
    if(!frame.isShowing())
    {
      frame.setState(Frame.ICONIFIED);
      frame.setVisible(true);
      frame.setState(Frame.NORMAL);
    }
    else
    {
      frame.setVisible(true);
    }
    frame.invalidate();
    frame.validate();
    frame.repaint();
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.engine.core.controls.SDTFrameIF#hide()
   */
  public void hide()
  {
    frame.setVisible(false);
    // dispose releases the window's native resources after hiding it, and a later show can display
    // it again.
    frame.dispose();
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.engine.core.controls.SDTFrameIF#setSize(int, int)
   */
  public void setSize(int width, int height)
  {
    SwingToolkit.setMaxPossibleWindowSize(frame, width, height);
    SwingToolkit.setLocationRelativeTo(frame, null);
  }
  
  /* (non-Javadoc)
   * @see com.sap.sdt.engine.core.controls.SDTFrameIF#setCloseListener(com.sap.sdt.engine.core.controls.SDTActionListenerIF)
   */
  public void setCloseListener(SDTActionListenerIF listener)
  {
    // no impl
  }
  
  /* (non-Javadoc)
   * @see com.sap.sdt.engine.core.controls.SDTFrameIF#removeCloseListener()
   */
  public void removeCloseListener()
  {
    // Installs a fresh CloseListener both on the window and in closeListener, so window close and
    // actionPerformed both run the confirm-or-exit logic again.
    closeListener = new CloseListener();
    frame.setCloseListener(closeListener);
  }
  
  /**
   * visualize menu bar
   * @param visible defines visibility
   */
  public void setMenuBarVisible(boolean visible)
  {
    menuBar.setVisible(visible); 
  }

  /**
   * The server marks the session finished when it shuts down. Closing the window then exits at
   * once, since no back-end process is left that the exit question could warn about.
   * @param finished whether the session is finished
   */
  public void setFinished(boolean finished)
  {
    this.finished = finished;
  }
  
  /* (non-Javadoc)
   * @see com.sap.sdt.engine.core.controls.SDTFrameIF#getWindow()
   */
  public Window getWindow()
  {
    return frame;
  }
  
  /**
   * return active perspective
   * @return active perspective
   */
  public SDTPerspectiveIF getActivePerspective()
  {
    return activePerspective;
  }
  
  /**
   * set active perspective
   * @param perspective to be set active
   */
  public void setActivePerspective(SDTPerspectiveIF perspective)
  {
    // The previous perspective is deactivated before the new one is activated; on the first call
    // there is no previous one. The argument must not be null, because activate is called on it
    // directly.
    if (activePerspective != null)
      activePerspective.deactivate();
    activePerspective = perspective;
    activePerspective.activate();      
  }
  
  /* (non-Javadoc)
   * @see com.sap.sdt.gui.core.swing.controls.GuiRootPane#setTitle(com.sap.sdt.engine.core.controls.mgmt.TitleEntry)
   */
  protected void setTitle(TitleEntry entry)
  {
    frame.setTitle(entry.getTitle());
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.gui.core.swing.controls.GuiRootPane#setStatus(com.sap.sdt.engine.core.controls.mgmt.StatusEntry)
   */
  protected void setStatus(StatusEntry entry)
  {
    // Status entries are reduced to plain text, and the same text is also set as the tool tip so
    // the full status can be read on hover.
    String status = SwingToolkit.getPlainText(entry.getStatus());
    stStatus.setText(status);
    stStatus.getPeer().setToolTipText(status); 
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.gui.core.swing.controls.GuiRootPane#getRootPane()
   */
  protected JRootPane getRootPane()
  {
    return frame.getRootPane();
  }
 
  /**
   * Shows the specified panel within the main section of
   *  this frame.
   *
   * @param panel   {@link JPanel}
   */
  protected void showPanel(JPanel panel)
  {
    // The current view panel is removed before the new one is added, so the centre slot never
    // holds two views.
    frame.getContentPane().remove(viewPanel);
    
    viewPanel = panel;
                 
    frame.getContentPane().add(viewPanel, BorderLayout.CENTER);
    frame.validate();
    frame.repaint();
  }
  
  private class CloseListener implements ActionListener
  {    
    public void actionPerformed(ActionEvent e)
    {            
      if (finished)
      {
        SDTGuiAdmin.getInstance().exit();
        return;
      }
      // When the session is not finished, the user is asked to confirm through a question box with
      // OK and Cancel buttons.
      String title = "Exit Dialog";        
      String text = "<html><body>" +
      "Are you sure you want to exit?<br><br>" +
      "<u>Note:</u><br>By exiting this window, you only exit the GUI.<br>You do not end the back-end process.<br></body></html>"; 
            
      Action exitAction = new AbstractAction()
        {
        public void actionPerformed(ActionEvent e)
        {
          SDTGuiAdmin.getInstance().exit();
        }
      };

      Action cancelAction = new AbstractAction()
      {
        public void actionPerformed(ActionEvent e)
        {
          // Cancel closes only the dialog. The event source is either the dialog window itself or
          // a component inside it, and in the second case windowForComponent finds the enclosing
          // window.
          Component source = (Component)e.getSource();
          Window w = (source instanceof Window) ? (Window)source
                                          : SwingUtilities.windowForComponent(source); 
          w.setVisible(false);  
          w.dispose();
        }
      };      
          
      GuiMessageBox mB = new GuiMessageBox();
      mB.setMessageType(SDTMessageBoxIF.MessageType.QUESTION);
      
      GuiButton buttonOK = new GuiButton(exitAction);
      buttonOK.setCaption("OK", 'o');
      GuiButton buttonCancel = new GuiButton(cancelAction);
      buttonCancel.setCaption("Cancel", 'c');
      
      mB.setMessageText(text);
      mB.addButton(buttonOK);
      mB.addButton(buttonCancel);
      
      // The dialog is owned by the frame and has OK as its default button. Its close control runs
      // the cancel action and Escape is enabled to close it, so only OK leads to exit.
      JGuiDialog dialog = new JGuiDialog(frame, title, true);
      dialog.setContentPane(mB.getPeer());    
      dialog.setDefaultButton((JButton)(buttonOK.getPeer()));
      dialog.setCloseListener(cancelAction);
      dialog.activateEscapeKeyToClose();  
      dialog.pack();
      SwingToolkit.setLocationRelativeTo(dialog, frame);
      dialog.setVisible(true);
    }
  }
  
  private class WindowActivatedListener implements ActivationChangedListener
  {  
    public void activationChanged(ActivationEvent event)
    {
      // event type 2: window got activated
      if (event.getType() == 2
          && activePerspective != null)
      {
        activePerspective.activate();
      }      
    }
  } 
  
  private void initFrame()
  {
    frame = new JGuiFrame(ResourceManager.getString("Gui.Title"));
    
    closeListener = new CloseListener();
    frame.setCloseListener(closeListener);
    
    frame.setActivationChangedListener(new WindowActivatedListener());
    frame.setIconImage(ImageHolder.SDT_ICON.getImage());
    frame.getAccessibleContext().setAccessibleDescription(
        ResourceManager.getString("Gui.AccessibleDescrition"));

    JComponent contentPane = getPeer();
    contentPane.setLayout(new BorderLayout());
    // The content pane background comes from the settings entry "netweaver".
    contentPane.setBackground(settings.getBackground("netweaver"));

    // main panel
    viewPanel = new JPanel();        
    contentPane.add(viewPanel, BorderLayout.CENTER);

    //status bar
    JPanel pnStatus = new JPanel();
    BoxLayout l = new BoxLayout(pnStatus, BoxLayout.X_AXIS);
    pnStatus.setLayout(l);
    stStatus = new GuiStyledText();
    stStatus.setText("Ready");
    Border border = null;
    // The status border is a lowered bevel derived from the panel's own background when
    // isFrogLookAndFeel is true; otherwise it is the default border of a fresh JScrollPane. A
    // one-pixel empty bottom inset is added inside either border.
    if(GuiSwingSettings.isFrogLookAndFeel()) {
      Color bg = pnStatus.getBackground();
      border = BorderFactory.createBevelBorder(BevelBorder.LOWERED, bg.brighter(), bg, bg, bg.darker());
    }
    else {
      border = new JScrollPane().getBorder();
    }
    Border emptyBorder = BorderFactory.createEmptyBorder(0, 0, 1, 0);
    pnStatus.setBorder(BorderFactory.createCompoundBorder(border, emptyBorder));
    pnStatus.add(stStatus.getPeer());
    // The height is fixed while the label still holds "Ready" and is only then cleared, so the bar
    // keeps the height of one line of text even when its text is empty.
    SwingToolkit.setHeight(stStatus.getPeer(), stStatus.getPeer().getPreferredSize().height);
    stStatus.setText(""); 
    contentPane.add(pnStatus, BorderLayout.SOUTH);
    
    // The initial window size comes from the settings keys frame.width and frame.height, passed
    // through setSize.
    int width = settings.getInt("frame.width");
    int height = settings.getInt("frame.height");
    setSize(width, height);        
    GuiHelp.getInstance().setParent(frame);
    // The content pane is set on the frame only after the view panel and status bar have been
    // added to it.
    frame.setContentPane(contentPane);
  }
  
  private void initMenuBar()
  {
    // The menu bar is built with this frame as its argument and then attached to the window.
    menuBar = new JGuiMenuBar(this);
    frame.setJMenuBar(menuBar);
  }
}
