package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTPasswordFieldIF;
import com.sap.sdt.gui.core.resources.ResourceManager;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.JSecurePasswordField;
import com.sap.sdt.gui.core.swing.util.SelectAllFocusListener;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;
import com.sap.sdt.gui.core.swing.util.ValidateDocument;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * An extension to <code>GuiCaptionComponent</code> which introduces features such as
 * giving min and max length and having an option to show the confirm password field.
 */
class GuiPasswordField extends GuiCaptionComponent implements SDTPasswordFieldIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiPasswordField.java#1 $";
    
	/**
	 * All three sub-components are created in the constructor before createDefaultLayout runs, so
	 * the fields are non-null after construction.
	 */
	private final JPanel panel;
	private JSecurePasswordField pwdField;
	private JLabel confirm_caption;
	private JSecurePasswordField confirm_pwdField;
	/**
	 * createDefaultLayout sets this to true, so the confirm row is shown until setConfirm(false)
	 * is called.
	 */
	private boolean isConfirm;
	private JPanel pnPassword;
	private JPanel pnConfirm;
	private int maxLength;
	private int minLength;
	
	/**
	 * Constructs a default <code>GuiPasswordField</code>.
	 */	
	GuiPasswordField() {
			
		super(new JPanel());
		panel = (JPanel)peer;
		confirm_caption = new JLabel();
		pwdField = new JSecurePasswordField();
		confirm_pwdField = new JSecurePasswordField();
		createDefaultLayout();
	}
	
	/** 
	 * Sets the highlight for this <code>GuiPasswordField</code>.
	 * @param highlight flag holding whether this component is highlighted
	 */	
	public void setHighlighted(boolean highlight) {

		// The confirm field follows the highlight only while it is shown.
		SwingToolkit.setHighlightBorderEnabled(pwdField, highlight);
		if(isConfirm)
			SwingToolkit.setHighlightBorderEnabled(confirm_pwdField, highlight);
	}
	
	/**
	 * Validates this <code>GuiPasswordField</code> against the user input.
	 * @return <code>true</code> if the this <code>GuiPasswordField</code> validation was successful
	 */
	public boolean validate() {
		
		boolean isValid = true;

		// Reset first so that messages from an earlier call do not pile up. Each rule that fails
		// appends one paragraph.
		setAdditionalHelpText("");
		
		int length = getLength();
		// A limit of 0 means no limit. Example: min 8, max 0 and a 5-character password give only
		// the "at least 8" message.
		if(minLength != 0 && length < minLength) {
			isValid = false;
			setAdditionalHelpText(getAdditionalHelpText() + "Password field '" + caption.getText() + "' must be at least " + minLength + " characters long.<p>");
		}
		
		if(maxLength != 0 && length > maxLength) {
			isValid = false;
			setAdditionalHelpText(getAdditionalHelpText() + "Password field '" + caption.getText() + "' must be at most " + maxLength + " characters long.<p>");
		}
		
		// This compares the two arrays by content. The check only applies while the confirm row is
		// shown.
		if(isConfirm && !Arrays.equals(getText(), getConfirmText())) {
			isValid = false;
			setAdditionalHelpText(getAdditionalHelpText() + "Passwords for field '" + caption.getText() + "' must match.<p>");
		}
		
		if (!isValid) {
			// The heading is added only when at least one rule failed, so a valid field leaves the
			// help text empty.
			setAdditionalHelpText("<html><br><strong>Field Limitations</strong><p>" + getAdditionalHelpText());
		}
		
		return isValid;
	}
	
	/** 
	 * Sets the text of the passwords in this <code>GuiPasswordField</code>.
	 * @param text text to be displayed inside the text field
	 */	
	public void setText(String text) {

		// Both fields get the same text so that a preset password passes the match check.
		pwdField.setText(text);
		confirm_pwdField.setText(text);
	}
    
	/** 
	 * Is a shortcut for <code>getPassword</code> method on JPasswordField.
	 * @return <code>char[]</code> containing the first password
	 */        
	public char[] getText() {
		
		char[] pwd = pwdField.getPassword();
		return pwd;
	}

	/**
	 * Shows or hides the confirm field.
	 * @param isConfirm flag holding whether to show the confirm field
	 */
	public void setConfirm(boolean isConfirm) {
		// Return early when nothing changes, so pnConfirm is never added twice or removed when it
		// is absent.
		if(this.isConfirm == isConfirm)
			return;
		this.isConfirm = isConfirm;
		
		if(isConfirm) {
			panel.add(pnConfirm);
			// The left/right properties change together with the children. With confirm shown they
			// name the two row panels; when hidden they name the caption and the password field.
			panel.putClientProperty("left_component", pnPassword);
			panel.putClientProperty("right_component", pnConfirm);
		} else {
			panel.remove(pnConfirm);
			panel.putClientProperty("left_component", caption);
			panel.putClientProperty("right_component", pwdField);
		}
		
	}
    
	/** 
	 * Is a shortcut for <code>getPassword</code> method on JPasswordField.
	 * @return <code>char[]</code> containing the second password
	 */        
	public char[] getConfirmText() {
		
		char[] pwd = confirm_pwdField.getPassword();
		return pwd;
	}


	/**
	 * Enables the passwords in the <code>GuiPasswordField</code>.
	 * @param enabled flag holding whether this component is enabled
	 */
	public void setEnabled(boolean enabled) {

		super.setEnabled(enabled);
		pwdField.setEnabled(enabled);
		// The confirm field's enabled state follows only while it is shown.
		if(isConfirm)
			confirm_pwdField.setEnabled(enabled);
	}
	
	/** 
	 * Sets the max length for the input text field to the given
	 * value
	 * @param maxLength the maximum number of characters this field can accept
	 */ 
	public void setMaxLength(int maxLength) {
		
		this.maxLength = maxLength;
		
		// 0 leaves the document limit, column count and width unchanged. The width is applied to
		// both fields so the rows match.
		if(maxLength != 0) {
			((ValidateDocument)pwdField.getDocument()).setMaxLength(maxLength);
			pwdField.setColumns(maxLength);
			if(isConfirm) {
				((ValidateDocument)confirm_pwdField.getDocument()).setMaxLength(maxLength);
				confirm_pwdField.setColumns(maxLength);
			}
			// Make sure that the component is wide enough for displaying a string of given max length
			Dimension dim = pwdField.getPreferredSize();
			// One pixel is added to the preferred width that the new column count produced.
			SwingToolkit.setWidth(pwdField, dim.width+1);
			SwingToolkit.setWidth(confirm_pwdField, dim.width+1);
		}
	}
	
	/** 
	 * Sets the min length for the input text field to the given
	 * value
	 * @param minLength the minimum number of characters this field should accept
	 */ 
	public void setMinLength(int minLength) {
		
		this.minLength = minLength;
	}
	
	/** 
	 * Returns the component that should have an initial focus.
	 * @return component that should have an initial focus
	 */
	protected Component getInitialFocusComponent() {
		return pwdField;
	}
    
    /** 
     * Sets whether this component has to be filled by the user.
     * @param required flag holding whether this component is required
     */
    public void setRequired(boolean required) {
        super.setRequired(required);
        // The confirm caption gets the same required icon so both rows carry the mark.
        confirm_caption.setIcon(required ? requiredIcon : null);
    }
	
	/**
	 * Initializes the default layout of this <code>GuiPasswordField</code>.
	 */
	private void createDefaultLayout() {
	    
		int vGap = GuiSwingSettings.getInstance().getInt("layout.vertical.gap");
		int hGap = GuiSwingSettings.getInstance().getInt("layout.horizontal.gap");
		panel.setLayout(new AlignableLayout(hGap, vGap));
		// These must be ValidateDocument instances, because setMaxLength casts getDocument() to
		// that type.
		pwdField.setDocument(new ValidateDocument());
		confirm_pwdField.setDocument(new ValidateDocument());
		confirm_caption.setFont(GuiSwingSettings.getInstance().getFont("label"));
		pwdField.setFont(GuiSwingSettings.getInstance().getFont("input"));
		confirm_pwdField.setFont(GuiSwingSettings.getInstance().getFont("input"));
		
		pwdField.setEchoChar('*');
		confirm_pwdField.setEchoChar('*');
		confirm_caption.setText(ResourceManager.getString("Pwd.Confirm.Text"));
		confirm_caption.setHorizontalAlignment(JLabel.LEFT);
		confirm_caption.setHorizontalTextPosition(JLabel.LEFT);
		confirm_caption.setVerticalTextPosition(JLabel.TOP);
		confirm_caption.setIconTextGap(2);
		
		// Pinning the maximum height to the preferred height lets BoxLayout stretch the fields
		// only horizontally.
		pwdField.setMaximumSize(new Dimension(Integer.MAX_VALUE, pwdField.getPreferredSize().height));
		confirm_pwdField.setMaximumSize(new Dimension(Integer.MAX_VALUE, confirm_pwdField.getPreferredSize().height));
		
		pwdField.setAlignmentX(Component.LEFT_ALIGNMENT);
		confirm_pwdField.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		// first row
		pnPassword = new JPanel();
		pnPassword.setLayout(new BoxLayout(pnPassword, BoxLayout.X_AXIS));
		pnPassword.add(caption);
		int hgap = GuiSwingSettings.getInstance().getInt("layout.horizontal.gap");
		pnPassword.add(Box.createHorizontalStrut(hgap));
		pnPassword.add(pwdField);
		pnPassword.putClientProperty("alignable_container", Boolean.TRUE);
		pnPassword.putClientProperty("left_component", caption);
		pnPassword.putClientProperty("right_component", pwdField);
		panel.add(pnPassword);
		
		// second row
		pnConfirm = new JPanel();
		pnConfirm.setLayout(new BoxLayout(pnConfirm, BoxLayout.X_AXIS));
		pnConfirm.add(confirm_caption);
		pnConfirm.add(Box.createHorizontalStrut(hgap));
		pnConfirm.add(confirm_pwdField);
		pnConfirm.putClientProperty("alignable_container", Boolean.TRUE);
		pnConfirm.putClientProperty("left_component", confirm_caption);
		pnConfirm.putClientProperty("right_component", confirm_pwdField);
		panel.add(pnConfirm);
		// The confirm row starts out visible.
		isConfirm = true;
		
		// pw and confirm-pw
		panel.putClientProperty("alignable_container", Boolean.TRUE);
		panel.putClientProperty("left_component", pnPassword);
		panel.putClientProperty("right_component", pnConfirm);
		
		pwdField.addKeyListener(keyL);
		confirm_pwdField.addKeyListener(keyL);
		
		caption.setLabelFor(pwdField);
		confirm_caption.setLabelFor(confirm_pwdField);
		
		SelectAllFocusListener.register(pwdField);
		SelectAllFocusListener.register(confirm_pwdField);
	}
	
	/**
	 * Returns the number of typed characters (0 when empty). The copy it reads is overwritten
	 * before returning.
	 */
	private int getLength(){
		char[] pwd = pwdField.getPassword();
		int length = pwd.length;
		//clear the data from memory
		Arrays.fill(pwd, 'X');
		
		return length;
	}
}
