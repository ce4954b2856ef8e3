package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTTextFieldIF;

/**
 * The server side text field control.
 */
public class SDTTextField extends SDTCaptionComponent {
  /**
   * @see com.sap.sdt.server.core.controls.SDTPushButton#RCSINFO.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTTextField.java#2 $";

  /**
   * Returns the type of this class.
   * 
   * @return the type of this class
   */
  public int getType() {
    return 7;
  }
  
  /**
   * Sets the text to the specified value.
   * 
   * @param text
   *          the text to be set for this text field
   */
  public void setText(String text) {
    this.text = text;
    
    if (delegate != null) {
      // setText is the only setter here that updates a live delegate.
      delegate().setText(text);
    }
  }

  /**
   * Returns the value of this text field.
   * 
   * @return the current value of this text field
   */
  public String getText() {
    return text;
  }
  
  /**
   * Sets whether the text should be accepted in upper case or not
   * 
   * @param withUpperCase
   *          Boolean to decide whether the text should be accepted in upper
   *          case
   */
  public void setUpperCase(boolean withUpperCase) {
    // This setter and the ones below only store the value. A live delegate is not updated, so
    // changes take effect when the delegate is next created.
    isUpperCase = withUpperCase;
  }

  /**
   * Sets primitivity for the field.
   * 
   * @param primitive
   *          If true then we have a numeric input else no
   */
  public void setNumeric(boolean primitive) {
    isNumeric = primitive;
  }

  /**
   * Sets a regular expression that shall be checked against it.
   * 
   * @param expr
   *          A regular expression string
   */
  public void setRegexp(String expr) {
    regexp = expr;
  }

  /**
   * Determines the minimal length of the input string.
   * 
   * @param length
   *          Integer that describes the minimal length
   */
  public void setMinLength(int length) {
    minLength = length;
  }

  /**
   * Determines the maximal length of the input string.
   * 
   * @param length
   *          Integer that describes the maximal length
   */
  public void setMaxLength(int length) {
    maxLength = length;
  }

  /**
   * Determines the maximal value of the input string.
   * 
   * @param value
   *          Integer that describes the maximal value
   */
  public void setMaxValue(int value) {
    maxValue = value;
  }

  /**
   * Determines the minimal value of the input string.
   * 
   * @param value
   *          Integer that describes the minimal value
   */
  public void setMinValue(int value) {
    minValue = value;
  }

  /**
   * Updates the control with values from the client control.
   */
  public void updateControl() {
    // Overwrites the local text with the client value. This needs a delegate to exist.
    text = delegate().getText();
  }

  /**
   * creates the text field representation on the client side.
   */
  protected void createDelegate() {
    SDTControlFactoryIF factory = Configuration.getControlFactory();

    delegate = factory.createTextField();
    // Every setting is pushed before super.createDelegate(), including a null text or regexp when
    // none was set.
    delegate().setText(text);
    delegate().setUpperCase(isUpperCase);
    delegate().setNumeric(isNumeric);
    delegate().setMaxLength(maxLength);
    delegate().setMinLength(minLength);
    delegate().setMaxValue(maxValue);
    delegate().setMinValue(minValue);
    delegate().setRegexp(regexp);

    super.createDelegate();
  }

  /**
   * deletes the text field representation through the control factory.
   */
  protected void deleteDelegate() {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    // Hands the delegate back to the factory. The text stays in the local field for a later
    // createDelegate.
    factory.delete(delegate);
  }

  /**
   * Get the delegate embedded in this object
   * 
   * @return Delegate embedded in this object
   */
  private final SDTTextFieldIF delegate() {
    return (SDTTextFieldIF) delegate;
  }

  private boolean isUpperCase = false;
  
  private boolean isNumeric = false;

  private String regexp = null;

  /**
   * Length bounds default to 0, and the value bounds below default to the full int range.
   */
  private int minLength = 0;

  private int maxLength = 0;

  private int minValue = Integer.MIN_VALUE;

  private int maxValue = Integer.MAX_VALUE;

  private String text = null;
}
