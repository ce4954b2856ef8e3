/*
 * Base for a built-in service screen that is shown in a client's frame in place of its current
 * perspective. The constructor builds a titled view from the subclass's panel and buttons, plus a
 * Cancel button. Every button made by createButton shares one listener, which drives validation
 * and commands. show swaps this screen into the client's frame, and hide restores the client's own
 * perspective. Captions, mnemonics, tooltips and messages all come from the manager's property
 * admin by key.
 */
package com.sap.sdt.server.core.services.controls;

import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTCheckBox;
import com.sap.sdt.server.core.controls.SDTComboBox;
import com.sap.sdt.server.core.controls.SDTDialog;
import com.sap.sdt.server.core.controls.SDTMessageBox;
import com.sap.sdt.server.core.controls.SDTNetWeaverView;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTPasswordField;
import com.sap.sdt.server.core.controls.SDTPathField;
import com.sap.sdt.server.core.controls.SDTPerspective;
import com.sap.sdt.server.core.controls.SDTTextField;
import com.sap.sdt.server.core.resources.PropertyAdminIF;
import com.sap.sdt.server.core.services.resources.BuiltinResourceConstants;
import com.sap.sdt.server.corext.BuiltinManager;
import com.sap.sdt.server.corext.role.ClientInfo;

public abstract class BuiltinScreen
  extends SDTPerspective
  implements BuiltinResourceConstants
{
  protected BuiltinScreen(BuiltinManager manager, ClientInfo clientInfo)
  {
    this.manager = manager;
    this.clientInfo = clientInfo;
    serviceName = clientInfo.getService().getKey().getName();
    pA = manager.getPropertyAdmin();
    // init runs inside this constructor, so the subclass hooks are called before any subclass
    // field initializers have run.
    init();
  }
  
  public final void show()
  {
    SDTServerAdmin sA = SDTServerAdmin.getInstance();
    // The frame is looked up by client ID on each call.
    sA.getFrame(clientInfo.getID()).setPerspective(this);
  }
  
  public final void hide()
  {
    SDTServerAdmin sA = SDTServerAdmin.getInstance();
    sA.getFrame(clientInfo.getID()).setPerspective(clientInfo.getPerspective());
  }
  
  protected abstract SDTPanel createPanel();
  
  /**
   * Must assign listener. init calls this before createButtons, and createButton attaches whatever
   * listener holds at that moment.
   */
  protected abstract void createListener();
  
  protected abstract SDTButton[] createButtons();
  
  protected final SDTTextField createTextField(String key)
  {
    SDTTextField field = new SDTTextField();
    field.setCaption(pA.getCaption(key), pA.getMnemonic(key));
    return field;
  }
  
  protected final SDTPathField createPathField(String key)
  {
    SDTPathField pathField = new SDTPathField();
    // Both files and directories can be picked.
    pathField.setDirectoriesOnly(false);
    pathField.setCaption(pA.getCaption(key), pA.getMnemonic(key));
    return pathField;
  }

  protected final SDTCheckBox createCheckBox(String key)
  {
    SDTCheckBox checkBox = new SDTCheckBox();
    checkBox.setCaption(pA.getCaption(key), pA.getMnemonic(key));
    return checkBox;
  }
  
  protected final SDTComboBox createComboBox(String key)
  {
    SDTComboBox comboBox = new SDTComboBox();
    comboBox.setCaption(pA.getCaption(key), pA.getMnemonic(key));
    return comboBox;
  }
  
  protected final SDTPasswordField createPasswordField(String key)
  {
    SDTPasswordField password = new SDTPasswordField();
    password.setCaption(pA.getCaption(key), pA.getMnemonic(key));
    return password;
  }
  
  protected final SDTButton createButton(String key)
  {
    SDTButton button = new SDTButton();
    button.setCaption(pA.getCaption(key), pA.getMnemonic(key));
    button.setToolTip(pA.getToolTip(key));
    // The key doubles as the action command, so the listener can match strings such as
    // BUTTON_CANCEL.
    button.setActionCommand(key);
    button.addActionListener(listener);
    return button;
  }
  
  protected final void showPopup(String title, String text) 
  {
    showPopup(title, text, SDTMessageBoxIF.MessageType.ERROR);
  }
  
  protected final void showPopup(String title, 
                                 String text, 
                                 SDTMessageBoxIF.MessageType type) 
  {
    SDTMessageBox mB = new SDTMessageBox();
    mB.setMessageText(text);
    mB.setMessageType(type);
    // The Close button is both a close source of the modal dialog and a BUTTON_CLOSE command for
    // the shared listener.
    SDTButton button = createButton("BUTTON_CLOSE");
    mB.addButton(button);
    SDTDialog popup = new SDTDialog();
    popup.setTitle(title);
    popup.setModal(true);
    popup.setContent(mB);
    popup.setDefaultButton(button);
    popup.addCloseActionSource(button);
    showDialog(popup);
  }
  
  /**
   * Subclasses may override this to do more on Cancel; by default it only restores the client's
   * perspective.
   */
  protected void handleCancel() {
    hide();
  }
  
  void showInvalid() {
    String key;
    // The message key depends on whether the client's service has help enabled.
    if (clientInfo.getService().isHelpEnabled()) {
      key = "INPUT_INVALID_HELP_ENABLED";
    } else {
      key = "INPUT_INVALID";
    }
    showPopup(pA.get("TITLE_ERROR"), pA.get(key), SDTMessageBoxIF.MessageType.ERROR);
  }
  
  private void init()
  {
    view = new SDTNetWeaverView();
    // The title text is looked up with the service name as an argument.
    view.setDialogTitle(pA.get("SCREEN_TITLE", serviceName));
    view.setDescription(pA.get("SCREEN_DESC"));
    view.add(createPanel());
    createListener();
    SDTButton[] buttons = createButtons();
    for (int i = 0; i < buttons.length; i++) {
      view.addButton(buttons[i]);
    }
    // Cancel is always appended after the subclass buttons, so it ends up last.
    view.addButton(createButton("BUTTON_CANCEL"));
    add(view);
  }
  
  protected BuiltinManager manager = null;
  protected ClientInfo clientInfo = null;
  protected String serviceName = null;
  protected PropertyAdminIF pA = null;
  protected SDTNetWeaverView view = null;
  protected BuiltinListener listener = null;
}
