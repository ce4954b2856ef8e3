/*
 * Dialog control whose content lives in a JPanel peer with a BorderLayout, displayed inside its
 * own JGuiFrame window. Content controls are added to the panel, while size and modality are only
 * stored until show applies them. On show, the window is either sized or packed, placed relative
 * to the owner's window and made visible; the modal flag only makes show bring the window to
 * front. The window title combines the dialog's own title with a subtitle taken from title entries
 * of other containers.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTDialogIF;
import com.sap.sdt.engine.core.controls.SDTRootPaneIF;
import com.sap.sdt.engine.core.controls.mgmt.StatusEntry;
import com.sap.sdt.engine.core.controls.mgmt.TitleEntry;
import com.sap.sdt.gui.core.images.ImageHolder;
import com.sap.sdt.gui.core.swing.util.JGuiFrame;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JRootPane;

public class GuiDialog
  extends GuiRootPane
  implements SDTDialogIF {

  //*******************************************************************************************************************
  // INSTANCE MEMBERS
  //*******************************************************************************************************************

  //===================================================================================================================
  // Variables
  //-------------------------------------------------------------------------------------------------------------------

  private JGuiFrame dialog = null;

  /**
   * Null until setCloseListener runs; removeCloseListener depends on it being set.
   */
  private GuiActionListener closeListener = null;

  /**
   * Null means show packs the window to its preferred size instead of applying a fixed size.
   */
  private Dimension size = null;

  private boolean isModal = false;

  private String dialogTitle = null;
  private String subTitle = null;

  //===================================================================================================================
  // Constructors
  //-------------------------------------------------------------------------------------------------------------------

  public GuiDialog() {
    // The panel becomes the inherited peer, so GuiControl's key and mouse listeners attach to it.
    super(new JPanel());

    // set layout manager for peer that it can contain content
    peer().setLayout(new BorderLayout());

    // create frame of the dialog
  	dialog = new JGuiFrame("");
  	dialog.setIconImage(ImageHolder.SDT_ICON.getImage());
  	// Making the panel the content pane is what places content added by setContent inside the
  	// window.
  	dialog.setContentPane(peer());
  	dialog.activateEscapeKeyToClose();
  }

  //===================================================================================================================
  // implement SDTDialogIF
  //-------------------------------------------------------------------------------------------------------------------

  public void setModal(boolean isModal) {
    this.isModal = isModal;
  }

  public boolean isModal() {
    return isModal;
  }

  public void setResizable(boolean resizable) {
  	dialog.setResizable(resizable);
  }

  public void setContent(SDTControlIF content) {
    // Same order as a container add: the parent is linked first, then the peer is attached.
    content.setParent(this);
    // BorderLayout puts a component added without a constraint in the center, so later content
    // takes the center slot.
    peer().add(((GuiControl)content).getPeer());
  }

  public void removeContent(SDTControlIF content) {
    peer().remove(((GuiControl)content).getPeer());
    content.setParent(null);
  }

  public void setCloseListener(SDTActionListenerIF listener) {
  	// The listener must be a GuiActionListener whose peer is an ActionListener, otherwise the
  	// casts throw ClassCastException.
  	closeListener = (GuiActionListener)listener;
  	dialog.setCloseListener((ActionListener)closeListener.getPeer());

    closeListener.addSource(dialog, this);
  }

  public void removeCloseListener() {
  	dialog.removeCloseListener();

    // Expects setCloseListener to have run first, since closeListener is null until then.
    closeListener.removeSource(dialog);
  }

  public void setSize(int width, int height) {
    // A width or height of zero or less falls back to the window's preferred size at call time;
    // setSize(0, 300) with a preferred 420x250 stores 420x300.
    width = (width > 0) ? width : dialog.getPreferredSize().width;
    height = (height > 0) ? height : dialog.getPreferredSize().height;

    size = new Dimension(width, height);
  }

  public void show(SDTRootPaneIF window) {
    // When the window is already visible, sizing and placement are skipped, so a repeated show
    // does not move it; only the modal front step can still run.
    if (!dialog.isVisible()) {
      // The owner must be a GuiRootPane, which supplies the AWT window used to position the
      // dialog.
      Window peer = ((GuiRootPane)window).getWindow();

      if (size != null) {
        dialog.setSize(size);
      } else {
      	dialog.pack();
      }

      SwingToolkit.setLocationRelativeTo(dialog, peer);

      dialog.setVisible(true);
    }

    if (isModal) {
      toFront();
    }
  }

  public void hide() {
  	dialog.setVisible(false);
  }

  public void toFront() {
  	// Restoring NORMAL first brings back an iconified window before it is raised.
  	dialog.setState(Frame.NORMAL);
    dialog.toFront();
  }

  //===================================================================================================================
  // implement GuiRootPane for internal communication
  //-------------------------------------------------------------------------------------------------------------------

  public Window getWindow() {
    return (Window)dialog;
  }

  //===================================================================================================================
  // implement GuiRootPane
  //-------------------------------------------------------------------------------------------------------------------

  // must be implement for handling of TitleEntry and StatusEntry
  protected void setTitle(TitleEntry entry) {
    String title = null;

    // A title entry from this dialog sets the main title, and an entry from any other container
    // sets the subtitle.
    if (entry.getRootContainer() == this) {
      dialogTitle = entry.getTitle();
    } else {
      subTitle = entry.getTitle();
    }

    if (dialogTitle != null) {
      if (subTitle != null) {
        // For example, "Settings" and "Network" give the title "Settings> Network".
        title = dialogTitle + "> " + subTitle;
      } else {
        title = dialogTitle;
      }
    } else {
      if (subTitle != null) {
        title = subTitle;
      }
    }

    // When neither part is set, the title passed is null.
    dialog.setTitle(title);
  }

  /**
   * Status entries are ignored, because the dialog has no status area.
   */
  protected void setStatus(StatusEntry entry) {
    // not supported
  }

  protected JRootPane getRootPane() {
  	return dialog.getRootPane();
  }

  //===================================================================================================================
  // private methods
  //-------------------------------------------------------------------------------------------------------------------

  private final JPanel peer() {
    // The cast holds because the constructor passes a JPanel as the peer.
    return (JPanel)peer;
  }

}
