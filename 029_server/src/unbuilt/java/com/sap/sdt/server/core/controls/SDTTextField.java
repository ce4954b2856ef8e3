package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTTextFieldIF;

import java.util.regex.Pattern;

/**
 * It represents a server side model of a text field control.
 * 
 * @version $Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTTextField.java#1 $
 */
public final class SDTTextField extends SDTCaptionComponent {

	/**
	 * The version info.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTTextField.java#1 $";
	
	/**
	 * Creates a new instance of SDTTextField.
	 */
    public SDTTextField() {
        super(4);
    }

    /**
     * Sets the string to be displayed as the text of this text field.
     * @param text the new text string.
     */
    public void setText(String text) {        
        this.text = text;
        delegate().setText(text);
    }

    /**
     * Returns a string that represents the text of this text field.
     */
    public String getText() {
        return text;
    }
    
    /**
     * Defines whether the control allows upper case text only.
     * @param isUpperCase flag if the control allows upper case text only.
     */
    public void setUpperCase(boolean isUpperCase) {
        // This and the other restriction setters only store their value. The client sees them
        // through updateDelegate, not through the current delegate.
        this.isUpperCase = isUpperCase;
    }
       
    /**
     * Defines whether the control accepts only numerical values.
     * @param isNumeric flag if the control accepts numerical values only.
     */
    public void setNumeric(boolean isNumeric) {
        this.isNumeric = isNumeric;
    }
    
    /**
     * Defines a regular expression that must be matched by the text field's input. For regular expression
     * syntax, see the <A HREF="http://www.unicode.org/reports/tr18/" TARGET="_top">Unicode Technical Standard #18<A/>:
     * <B><I>Unicode Regular Expression Guidelines</I></B>.
     * Note that the text field's input will also be matched by the already defined length and numeric
     * restrictions set by #setNumeric(), #setMinLength(), #setMaxLength, #setMinValue(), #setMaxValue()
     * and #setUpperCase().
     * For example, if you want to accept only positive integers using the following regular expression:
     * <B>"\d+"</B>, then it is not meaningful to restrict the minimum value to 0. 
     * <PRE>
     *   field.setNumeric(true);
     *   field.setMaxLength(3);
     *   field.setMinLength(1);
     *   field.setRegexp("\d+");
     * </PRE>
     *  
     * @param regexp regular expression defining the text field's input.
     * @see #setNumeric(boolean)
     * @see #setMinLength(int)
     * @see #setMaxLength(int)
     * @see #setMinValue(int)
     * @see #setMaxValue(int)
     * @see #setUpperCase(boolean)
     */
    public void setRegexp(String regexp) {
        // Setting a regexp can only switch required on, never off. A null or empty regexp leaves
        // it unchanged. An invalid pattern throws PatternSyntaxException here.
        this.regexp = regexp;
        // if input is not allowed for empty strings then set control to be required
        if(regexp != null && regexp.length() > 0 && !Pattern.matches(regexp, "")) {
            setRequired(true);
        }
    }
    
    /**
     * Specifies the minimum allowed length of the text contained in the text field.
     * The text field is marked as required if minLength is greater than 0.
     * @param minLength the minimum allowed length of the text contained in the text field.
     */
    public void setMinLength(int minLength) {
        // A minLength of 0 or less leaves the required flag unchanged; it never clears it.
        this.minLength = minLength;
        // if the minimum length is greater than 0, then set control to be required
        if(minLength > 0) {
           setRequired(true); 
        }         
    }

    /**
     * Specifies the maximum allowed length of the text contained in the text field.
     * @param maxLength the maximum allowed length of the text contained in the text field.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Specifies the maximum allowed numeric value represented by the text contained in the
     * text field. 
     * @param maxValue the maximum allowed numeric value represented by the text contained
     * in the text field. 
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Specifies the minimum allowed numeric value represented by the text contained in the
     * text field. 
     * @param minValue the minimum allowed numeric value represented by the text contained
     * in the text field. 
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;       
    }
    
    public void updateControl() {
        // Pulls the text from the delegate and overwrites the local value.
        text = delegate().getText();
    }
    
    protected Class getInterface() {
    	return SDTTextFieldIF.class;
    }
    
    protected SDTBaseIF createDelegate(ClientID cid) {
    	return getFactory(cid).createTextField();
    }
    
    protected void updateDelegate(ClientID cid) 
    {
        // The text goes first, followed by all restrictions, and the regexp last. Until setText or
        // updateControl runs, the text sent is null.
        delegate(cid).setText(text);
        
        delegate(cid).setUpperCase(isUpperCase);
        
        delegate(cid).setNumeric(isNumeric);
        
        delegate(cid).setMaxLength(maxLength);
        
        delegate(cid).setMinLength(minLength);
        
        delegate(cid).setMaxValue(maxValue);
        
        delegate(cid).setMinValue(minValue);

        delegate(cid).setRegexp(regexp);
        
        super.updateDelegate(cid);
    }
    
    private final SDTTextFieldIF delegate() {
        return (SDTTextFieldIF)getDelegate();
    }
    
    private final SDTTextFieldIF delegate(ClientID cid) {
        DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
        return (SDTTextFieldIF)cntr.get(cid);
    }

    private boolean isUpperCase = false;
    private boolean isNumeric = false;
    private String regexp = null;
    private int minLength = 0;
    private int maxLength = 0;
    /**
     * The defaults span the whole int range, from Integer.MIN_VALUE to Integer.MAX_VALUE, so no
     * numeric bound applies until one is set.
     */
    private int minValue = Integer.MIN_VALUE;
    private int maxValue = Integer.MAX_VALUE;
        
    private String text = null;
}
