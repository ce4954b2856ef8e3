package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTPasswordFieldIF;

import java.util.Arrays;

/**
 * Creates a password field, which can show masked and unmasked text.
 * 
 */
public final class SDTPasswordField extends SDTCaptionComponent {

	/**
	 * revision information
	 */
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTPasswordField.java#1 $";

    /**
	 * Create a new PasswordField
	 */
	public SDTPasswordField() {
		super(5);
	}

	/**
	 * Creates a new delegate object specific
	 * to the users client.
	 *
	 * @return the object to manage a sap password field
	 */
	protected SDTBaseIF createDelegate(ClientID cid)
	{
		return getFactory(cid).createPasswordField();
	}

	protected Class getInterface() {  return SDTPasswordFieldIF.class; }	


	/**
	 * Sets the text (password value) of the password field.
	 * @param password The password as text value
	 */
	public void setText(String password)
	{
		this.password = password;
		delegate().setText(password);
	}
	
	/**
	 * Returns the text (password value) in the password field 
	 * @return The password value
	 */
	public String getText()
	{
      return password;
	}
	
	/**
	 * Returns the repeated text (password value) in the password field.
	 * The confirmation field will be retured if and only if there has been 
	 * a call of setConfirm(true) before calling getText.
	 * 
	 * @return The repeated password value 
	 */
	public String getConfirmText()
	{
        return confirmPassword;
	}
	
	/**
	 * Sets the flag indicating if a password confirmation is necessary or not.
	 */
	public void setConfirm(boolean isConfirm)
	{
		// Only stored; the delegate learns the flag in updateDelegate.
		this.isConfirm = isConfirm;
	}
	
	/**
	* Set the max length of the input that is accepted by the field.
	* 
	* @parameter maxLength     maximum length
	*/

	public void setMaxLength(int maxLength)
	{
		this.maxLength = maxLength;
		delegate().setMaxLength(maxLength);
	}

	/**
	 * Set the minmum length of the input that is accepted by the field.
	 *
	 * @parameter minLength     minimum length
	 */

	public void setMinLength(int minLength)
	{
		this.minLength = minLength;
		delegate().setMinLength(minLength);
		
		// if minLength is bigger than0, password is required by definition 
		if(minLength > 0)
			setRequired(true);
	}

	/**
	 * Flag for a required confirmation
	 */
	private boolean isConfirm = false;
	
	/**
	 * The given password text.
	 */
	private String password = null;
	
	/**
	 * The confirmed password text.
	 */
	private String confirmPassword = null;

	@Override
	public void updateControl() {
		// The text is copied into a String, then the array returned by the delegate is overwritten
		// so it no longer holds the cleartext.
		char[] pwd = delegate().getText();		
		password = new String(pwd);
		Arrays.fill(pwd, 'X');
		
		// Without confirmation, confirmPassword keeps its previous value, null until first read.
		if (isConfirm) {
			char[] confirm = delegate().getConfirmText();
			confirmPassword = new String(confirm);
			Arrays.fill(confirm, 'X');
		}
	}
	private final SDTPasswordFieldIF delegate()
	{
		return (SDTPasswordFieldIF) getDelegate();
	}
	
	protected void updateDelegate(ClientID cid)
	{
		// Max and min length are sent even if never set, then as 0.
		delegate(cid).setText(password);
		delegate(cid).setConfirm(isConfirm);
		delegate(cid).setMaxLength(maxLength);
		delegate(cid).setMinLength(minLength);
		super.updateDelegate(cid);
	}

    private int maxLength;
	private int minLength;
	
	private final SDTPasswordFieldIF delegate(ClientID cid)
	{
		DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
		return (SDTPasswordFieldIF)cntr.get(cid);
	}
}
