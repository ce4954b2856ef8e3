/*
 * Connects a Swing container to a perspective manager that is created on first use and owns the
 * view, menu, title, status and popup state, so most methods here just delegate to it. Views are
 * registered with the manager and then added as children. Message boxes are pushed and popped on
 * the manager per view. Only a popup for the active view is shown, in one JDialog owned by the
 * parent Gui's frame. showPopup expects its parent to be a Gui and the popup to be a
 * GuiMessageBox, since it casts both.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTComponentIF;
import com.sap.sdt.engine.core.controls.SDTGuiIF;
import com.sap.sdt.engine.core.controls.SDTMenuIF;
import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;
import com.sap.sdt.engine.core.controls.SDTPerspectiveIF;
import com.sap.sdt.engine.core.controls.SDTViewIF;
import com.sap.sdt.engine.core.controls.mgmt.SDTPerspectiveManager;
import com.sap.sdt.gui.core.swing.ui.Gui;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class GuiPerspective extends GuiContainer implements SDTPerspectiveIF
{
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiPerspective.java#2 $";

   public GuiPerspective()
   {
      // Views added through addView are laid out by this BorderLayout.
      this.peer().setLayout(new java.awt.BorderLayout());
   }

   public void setParent(SDTGuiIF parent)
   {
      this.parent = parent;
   }

   public SDTGuiIF getParent()
   {
      return this.parent;
   }

   public void addView(SDTViewIF view)
   {
      // The manager learns of the view first, then the view is added to this container and told
      // its parent, so each view is tracked before it becomes part of the layout.
      getPerspectiveManager().registerView(view);
      add(view);
      view.setParent(this);
   }

   public void addMenu(SDTViewIF view, SDTComponentIF menu)
   {
      getPerspectiveManager().addViewMenu(view, menu);
   }

   public void setGuiTitle(SDTViewIF view, String title)
   {
      this.getPerspectiveManager().setGuiTitle(view, title);
   }

   public void setStatus(SDTViewIF view, String status)
   {
      this.getPerspectiveManager().setViewStatus(view, status);
   }

   public void setStatus(String status)
   {
      // Without a parent the status is dropped.
      if( parent != null )
      {
         parent.setStatus(status);
      }
   }

   public SDTPerspectiveManager getPerspectiveManager()
   {
      // Lazy creation means every caller must go through this getter instead of reading the field.
      if( manager == null )
      {
         manager = new SDTPerspectiveManager(this);

      }
      return manager;
   }

   public void addMenu(SDTMenuIF menu)
   {
      this.getPerspectiveManager().addMenu(menu);
   }

   public List getMenus()
   {
      return this.getPerspectiveManager().getMenus();
   }

   // -----------------------------------------------------------------------
   // 
   // Message Box Handling Methods
   //
   // -----------------------------------------------------------------------

   /**
    * Pop a message box previously pushed for the view.
    * 
    * @param view Context view of this message box.
    */

   public void hidePopup(SDTViewIF view)
   {
      SDTPerspectiveManager pM = getPerspectiveManager();

      pM.popPopup(view);

      // The popup is always removed from the manager's record, but the dialog is hidden only when
      // the view is active.
      if( pM.isActive(view) )
      {
         msgDialog.setVisible(false);
      }
   }

   /**
    * Push a message box onto the stack to be drawn based on Perspective/view 'active' status.
    * 
    * @param popup Message box to push.
    */

   public void showPopup(SDTViewIF view, SDTMessageBoxIF popup)
   {
      SDTPerspectiveManager pM = this.getPerspectiveManager();

      pM.pushPopup(view, popup);

      // For an inactive view the popup is only recorded on the stack and no window appears.
      if( pM.isActive(view) )
      {
         if( msgDialog != null )
         {
            // Only one dialog is kept, so a dialog that is already open is hidden and replaced by
            // the new one.
            msgDialog.setVisible(false);
            msgDialog = null;
         }

         JFrame frame = ((Gui)getParent()).getPeer();
         msgDialog = new JDialog(frame, popup.getTitle(), popup.isModal());
         // let the message box know the dialog window it is shown in
         ((GuiMessageBox)popup).setWindow(msgDialog);
         // The window's close button does nothing, so the dialog goes away only through hidePopup
         // or when a later popup replaces it.
         msgDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

         JPanel pnContent = (JPanel)((GuiMessageBox)popup).getPeer();
         msgDialog.setContentPane(pnContent);
         msgDialog.pack();
         SwingToolkit.setLocationRelativeTo(msgDialog, frame);

         if( pnContent == null )
         {
            return;
         }

         msgDialog.setVisible(true);
         KeyboardFocusManager kbdFocusMngr = KeyboardFocusManager.getCurrentKeyboardFocusManager();

         FocusTraversalPolicy focusTraversalPolicy = kbdFocusMngr.getDefaultFocusTraversalPolicy();

         // The default traversal policy picks the dialog's first focusable control, so the
         // keyboard goes to the message box rather than the main frame.
         Component defaultComp = focusTraversalPolicy.getDefaultComponent(msgDialog); // look up the default focus component
         if( defaultComp != null )
         {
            defaultComp.requestFocusInWindow();
         }

      }

   }

   public void activate()
   {
      SDTPerspectiveManager pM = getPerspectiveManager();
      pM.activate(this);
   }

   public void deactivate()
   {
      SDTPerspectiveManager pM = getPerspectiveManager();
      pM.deactivate(this);
      
   }

   protected SDTGuiIF parent = null;
   private SDTPerspectiveManager manager = null;
   /**
    * Holds the single dialog currently shown for this perspective, or null if none has been shown
    * yet.
    */
   private JDialog msgDialog = null;

}
