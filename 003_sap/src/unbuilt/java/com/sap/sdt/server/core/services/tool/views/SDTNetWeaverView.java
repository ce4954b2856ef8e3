package com.sap.sdt.server.core.services.tool.views;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTFileChooserIF;
import com.sap.sdt.engine.core.services.tool.views.SDTNetWeaverViewIF;
import com.sap.sdt.engine.ext.sapinst.controls.SAPinstLogBrowserIF;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTFileChooser;
import com.sap.sdt.server.core.controls.SDTView;
import com.sap.sdt.server.ext.sapinst.controls.SAPinstLogBrowser;

import java.util.Iterator;
import java.util.Vector;

/**
 * This class implements the main dialog.
 */
public class SDTNetWeaverView extends SDTView {

    static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/services/tool/views/SDTNetWeaverView.java#2 $";

    /**
     * Creates an instance of the <code>SDTNetWeaverView</code> class.
     */
    public SDTNetWeaverView() {

        // Buttons are kept here as well as on the delegate, so that createDelegate can replay them
        // onto a delegate created later.
        buttons = new Vector();
    }


    /**
     * Sets the title of this view.
     *
     * @param title Title of the view
     */
  public void setTitle(String title) {

        this.title = title;

        // Before the delegate exists, the title is only stored, and createDelegate applies it
        // afterwards.
        if (delegate != null) {

            delegate().setTitle(title);
        }
  }

  /**
   * Sets the description of this view.
   *
   * @param description Description of the view
   */
  public void setDescription(String description) {

      this.description = description;

        if (delegate != null) {

            delegate().setDescription(description);
        }
  }

    /**
     * Sets the version of this view.
     *
     * @param version Version of the view
     */
    public void setVersion(String version) {
    // not supported
    }

    /**
     * Sets the icon of this view.
     *
     * @param icon Icon of the view
     */
    public void setIcon(byte[] icon) {
    // not supported
    }

  /**
   * Adds a button to this view.
   *
   * @param button Button of the view
   */
  public void addButton(SDTButton button) {

        // The button is stored first, so a delegate created later still receives it.
        buttons.add(button);

        if (delegate != null) {

            delegate().addButton((SDTButtonIF)button.getDelegate());
        }
  }

  /**
   * Removes all buttons.
   */
  public void removeButtons() {

      buttons.clear();

      if (delegate != null) {

          delegate().removeButtons();
      }
  }

  /**
   * Sets the main panel of this view.
   *
   * @param mainPanel Main panel of the view
   */
  public void setMainPanel(SDTControl mainPanel) {

      // The main panel is only stored and is not forwarded to the delegate.
      this.mainPanel = mainPanel;
  }

    /**
     * Enables all buttons.
     */
    public void enableButtons() {

        // This acts on the server-side buttons directly, not through the delegate.
        for (int i = 0; i < buttons.size(); i++) {

            ((SDTButton)buttons.get(i)).setEnabled(true);
        }
    }

    /**
     * Disables all buttons.
     */
    public void disableButtons() {

        for (int i = 0; i < buttons.size(); i++) {

            ((SDTButton)buttons.get(i)).setEnabled(false);
        }
  }

  /**
   * Clears almost all contents from the view.
   */
  public void clear() {

      // Only the description and the main panel are dropped; the title and buttons stay.
      description = null;

      // clear label, but do not override delegate!
      if (delegate != null) {

          delegate().setDescription(null);
      }

      if (mainPanel != null) {

        remove(mainPanel);
        // Dropping the reference keeps a second clear() from removing the same panel again.
        mainPanel = null;
      }
  }

  /**
   * Shows the log browser.
   */
  public void showLogBrowser(SAPinstLogBrowser logBrowser) {

      if (delegate != null) {

          // The log browser's delegate must be an SAPinstLogBrowserIF, or the cast fails.
          delegate().showLogBrowser((SAPinstLogBrowserIF)logBrowser.getDelegate());
      }
  }

    /**
     * Hides the log browser.
     */
    public void hideLogBrowser() {

        if (delegate != null) {

            delegate().hideLogBrowser();
        }
  }

  /**
   * Shows the file chooser.
   */
  public void showFileChooser(SDTFileChooser fileChooser) {

      if (delegate != null) {

          delegate().showFileChooser((SDTFileChooserIF)fileChooser.getDelegate());
      }
  }

    /**
     * Hides the file chooser.
     */
    public void hideFileChooser() {

        if (delegate != null) {

            delegate().hideFileChooser();
        }
  }

    /**
     * Sets the appearance of the cursor to wait (or not).
     */
    public void setWaitCursor(boolean isWaitCursor) {

        if (delegate != null) {

            delegate().setWaitCursor(isWaitCursor);
        }
  }

  /**
   * Creates the delegate.
   */
  protected void createDelegate() {

        SDTControlFactoryIF factory = Configuration.getControlFactory();
        // The delegate field must be assigned before anything calls delegate(), because that
        // helper casts this field.
        delegate = factory.createSAPinstDialog();

        super.createDelegate();

        // This replays state that was set while no delegate existed, in the order title,
        // description, then buttons.
        if (title != null) {

            delegate().setTitle(title);
        }

        if (description != null) {

            delegate().setDescription(description);
        }

        Iterator it = buttons.iterator();
        while (it.hasNext()) {

            SDTButton button = (SDTButton)it.next();
            delegate().addButton((SDTButtonIF)button.getDelegate());
        }  
  }

  /**
   * Helper method to ease access to the delegate.
   *
   * @return the delegate
   */
  private final SDTNetWeaverViewIF delegate() {

        // This throws ClassCastException if the delegate is not an SDTNetWeaverViewIF.
        return (SDTNetWeaverViewIF)delegate;
    }

  // private members
  private String title = null;
  private String description = null;
  private Vector buttons = null;
  private SDTControl mainPanel = null;
}
