package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTPasswordFieldIF;

import java.util.Arrays;

/**
 * This class represents an input field for a password. A string entered into
 * the field is masked, so that no one else can read the input.
 * Optionally the user enters the password a second time in a confirmation field.
 *
 * {@link SDTControl}
 * {@link SDTForm}
 */
public final class SDTPasswordField extends SDTCaptionComponent
{
	/*==========================================================
	 * constructors
	 *==========================================================*/
	/**
	 * Default constructor
	 */
	public SDTPasswordField()
	{
		super(5);
	}

	/*==========================================================
	 * overridden methods
	 *==========================================================*/
	/**
	 * @hide (internal use only)
	 */
    @Override
    public void updateControl()
    {
		// The client's text is copied into a String, then the char array from the delegate is
		// overwritten.
		char[] pwd;
		pwd = delegate().getText();
		password = new String(pwd);
		// clear password; we must not leave it in memory until
		// it is garbage collected!
		Arrays.fill (pwd, 'X');

		// The confirmation is read only in confirm mode; otherwise confirmPassword keeps its last
		// value.
		if (isConfirm) {
			final char[] confirm;
			confirm = delegate().getConfirmText();
			confirmPassword = new String(confirm);
			// clear password; we must not leave it in memory until
			// it is garbage collected!
			Arrays.fill (confirm, 'X');
		}
    }

	/*==========================================================
	 * public methods
	 *==========================================================*/
	/**
	 * Fill the field with the given password (string)<p>
	 *
	 * @param password The password to be set
	 */
	public void setText(final String password) {
		this.password = password;
	    delegate().setText(password);
	}

	/**
	 * Get the current password (string)<p>
	 *
	 * @return the current password
	 */
	public String getText()
	{
		return password;
	}

	/**
	 * Get the current confirm password (string)<p>
	 *
	 * @return the current confirm password
	 */
	public String getConfirmText()
	{
		return confirmPassword;
	}

	/**
	 * Set if a confirmation password must be entered<p>
	 *
	 * @param isConfirm If true, a second field for confirmation will appear
	 */
	public void setConfirm(final boolean isConfirm) {
		// Stored only; reaches the delegate in updateDelegate.
		this.isConfirm = isConfirm;
	}

	/**
	 * Set the maximum number of characters for this field<p>
	*
	* @param maxLength The maximum number of characters allowed
	*/
   	public void setMaxLength(final int maxLength) {
		this.maxLength = maxLength;
	    delegate().setMaxLength(maxLength);
   	}

	/**
	 * Set the minimum number of characters for this field<p>
	 * A positive minimum length makes the field required.
	*
	* @param minLength The minimum number of characters
	*/
   	public void setMinLength(final int minLength) {
		this.minLength = minLength;
	    delegate().setMinLength(minLength);
		// Only sets the field required; a later zero or negative minimum does not clear that.
		if (minLength > 0)
		{
	        setRequired(true);
		}
   	}

	/*==========================================================
	 * protected methods
	 *==========================================================*/

	/**
	 * {@inheritDoc}
	 *
	 * @hide (for internal use only)
	 */
	@Override
	protected Class<?> getInterface()
	{
		return SDTPasswordFieldIF.class;
	}

	/*==========================================================
	 * protected methods - delegate handling (or SDTControlDelegateIF)
	 *==========================================================*/
	/**
	 * {@inheritDoc}
	 *
	 * @hide (for internal use only)
	 */
	@Override
	protected SDTBaseIF createDelegate(final ClientID cid)
	{
		return getFactory(cid).createPasswordField();
	}

	/**
	 * {@inheritDoc}
	 *
	 * @hide (for internal use only)
	 */
	@Override
	protected void updateDelegate(final ClientID cid)
	{
		// The password is null until set or read back, and it is passed on as it is.
		delegate(cid).setText(password);
		delegate(cid).setConfirm(isConfirm);
		delegate(cid).setMaxLength(maxLength);
		delegate(cid).setMinLength(minLength);
		super.updateDelegate(cid);
	}

	/*==========================================================
	 * private getters/setters
	 *==========================================================*/
	private SDTPasswordFieldIF delegate() {
		return (SDTPasswordFieldIF)getDelegate();
	}
	private SDTPasswordFieldIF delegate(final ClientID cid) {
		return (SDTPasswordFieldIF)getDelegate(cid);
	}

	/*==========================================================
	 * member variables
	 *==========================================================*/

	// member variables
	private boolean isConfirm = false;
	private String password = null; 	// the password; only used to exchange values
	private String confirmPassword = null;	// the confirmation password; only used to exchange values

	// properties and info
	private int maxLength;
   	/**
   	 * maxLength and minLength default to 0 and are sent that way by updateDelegate until set.
   	 */
   	private int minLength;
}
