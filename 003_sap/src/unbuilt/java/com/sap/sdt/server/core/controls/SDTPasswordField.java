package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTPasswordFieldIF;

import java.util.Arrays;

/**
 * Entry field for captions combines with an input line used for password
 * input.
 * 
 * @see SDTStringField
 */

public class SDTPasswordField extends SDTCaptionComponent {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTPasswordField.java#2 $";
  
  /**
   * Return the type identifier for this control.
   */
  public int getType() {
    return 8;
  }

  /**
   * Set the typed password.
   * @param password
   */
  public void setText(String password) {
    // Stored as a String on the server and forwarded once the client control exists.
    this.password = password;
    if (this.delegate != null) {
      this.delegate().setText(password);
    }
  }
  
  /**
   * 
   * @return the typed password
   */
  public String getText() {
    return this.password;
  }
  
  /**
   * 
   * @return the typed password when confirm mode is on
   */
  public String getConfirmText() {
    return this.confirmPassword;
  }
  
  /**
   * 
   * @param isConfirm if true a second password must be typed 
   * when the final password is created. Use this if the password is typed
   * for the first time.
   */
  public void setConfirm(boolean isConfirm) {
    this.isConfirm = isConfirm;
    if (this.delegate != null) {
      this.delegate().setConfirm(isConfirm);
    }
  }

  /**
   * Read the password and its confirmation from the client control.
   */
  public void updateControl() {
    //
    // Overwrite the array immediately after copying it.
    //
    char[] pwd = this.delegate().getText();
    // The String copy keeps the password on the server. Only the array returned by the client
    // control is blanked.
    this.password = new String(pwd);
    Arrays.fill(pwd, 'X');
    //
    // Take care of the confirm attributes
    //
    char[] confirm = this.delegate().getConfirmText();
    // The confirmation is read and copied even when confirm mode is off.
    this.confirmPassword = new String(confirm);
    Arrays.fill(confirm, 'X');
  }
  
  /**
   * Set the maximum length for user input.
   * @param maxLength
   */
  public void setMaxLength(int maxLength) {
    this.maxLength = maxLength;
    if (this.delegate != null) {
      this.delegate().setMaxLength(maxLength);
    }
  }

  /**
   * Set the minimum length for user input.
   * @param minLength
   */
  public void setMinLength(int minLength) {
    this.minLength = minLength;
    if (this.delegate != null) {
      this.delegate().setMinLength(minLength);
    }
  }

  /**
   * Creates the client control for the delegate.
   */
  protected void createDelegate() {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    this.delegate = factory.createPasswordField();
    this.delegate().setText(this.password);
    this.delegate().setConfirm(this.isConfirm);
    // Both lengths are sent even when never set, and then they are 0.
    this.delegate().setMaxLength(this.maxLength);
    this.delegate().setMinLength(this.minLength);
    super.createDelegate();
  }

  /**
   * Delete the delegate for this control.
   */
  protected void deleteDelegate() {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    factory.delete(this.delegate);
  }

  /**
   * 
   * @return a PasswordField typed delegate
   */
  private final SDTPasswordFieldIF delegate() {
    return (SDTPasswordFieldIF) this.delegate;
  }

  /******************************************************************************************************
   * Private data
   ******************************************************************************************************/
  private boolean isConfirm = false;
  private String password = null;
  private String confirmPassword = null;
  private int maxLength;
  private int minLength;
}
