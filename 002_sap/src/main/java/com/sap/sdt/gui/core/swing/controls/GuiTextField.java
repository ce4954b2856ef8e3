package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTTextFieldIF;
import com.sap.sdt.gui.core.swing.util.GuiRunnable;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.SelectAllFocusListener;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;
import com.sap.sdt.gui.core.swing.util.ValidateDocument;

import java.awt.Component;
import java.awt.Dimension;
import java.util.regex.Pattern;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Peer for a Swing text field.
 * 
 * The method <code>getPeer()</code> in the base class, returns the JPanel
 */
public class GuiTextField extends GuiCaptionComponent implements SDTTextFieldIF {
	/** Revision & Component Info */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiTextField.java#1 $";

	// outer peer
	private final JPanel panel;
	// inner text field
	private final JTextField textField; 

	// validation
	private int minLength;
	/**
	 * The default bounds cover the whole int range, so they restrict nothing until set. They are
	 * checked only when the field is numeric.
	 */
	private int maxValue = Integer.MAX_VALUE;
	private int minValue = Integer.MIN_VALUE;
	private String regexp = null;

	// indicates whether the text field contains numeric text
	private boolean isNumeric = false;
	
	/**
	 * The JPanel is the outer peer; the caption and the inner text field are laid out into it
	 * once, here.
	 */
	public GuiTextField() {
		super(new JPanel());
		
		// keep outer peer reference
		this.panel = (JPanel) this.peer;
		
		// create the inner text field
		this.textField = new JTextField();

		// now is a good time to make the default look...
		createDefaultLayout();
	}
    
	/**
	 * A disabled field stays selectable for copying but is made read-only.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// now do the text field
		this.textField.setEnabled(enabled);
		// we want to be able to select the text even if the text field is disabled
		// but it should not be editable
		setEditableSync(enabled);

	}

	/**
	 * The flag goes in as the runnable's parameter instead of being captured from the enclosing
	 * method.
	 */
	private void setEditableSync(boolean editable) {
		GuiRunnable setEditableRun = new GuiRunnable(editable) {
			public void run() {
				textField.setEditable(getBooleanParameter());
			}
		};
		setEditableRun.startAndWait();
	}

	public void setHighlighted(boolean highlight) {
		// highlight inner peer
		SwingToolkit.setHighlightBorderEnabled(textField, highlight);
	}

	/**
	 * All checks run and their messages pile up, so one call can report several failures. The
	 * additional help text is cleared first, so any text set earlier is lost on the first call.
	 */
	public boolean validate() {
		// clear additional help
		setAdditionalHelpText("");
		boolean isValid = true;
		
		if (isRequired() && getText().trim().length() == 0) {
			isValid = false;
			setAdditionalHelpText(getAdditionalHelpText() + "Text field \'" + caption.getText() + "\' must not be empty.<p>");
		}
		// Pattern.matches needs the whole untrimmed text to match. "[A-Za-z]*" accepts an empty
		// text but rejects "1234".
		if (regexp != null && !Pattern.matches(regexp, getText())) {
			isValid = false;
			setAdditionalHelpText(getAdditionalHelpText() + "Text field \'" + caption.getText() + "\' must conform to regular expression " + regexp + ".<p>");
		}
		// Empty text skips the numeric checks, so an empty optional field passes. Text outside the
		// int range fails parsing and reports "must contain a number".
		if (isNumeric && getText().trim().length() != 0) {
			try {
				int number = Integer.parseInt(getText().trim());
				// If minValue is above maxValue, every number fails one of the two bounds.
				if (number < minValue) {
					isValid = false;
					setAdditionalHelpText(getAdditionalHelpText() + "Text field \'" + caption.getText() + "\' must contain a number greater or equal than " + minValue + ".<p>");
				}
				if (number > maxValue) {
					isValid = false;
					setAdditionalHelpText(getAdditionalHelpText() + "Text field \'" + caption.getText() + "\' must contain a number less or equal than " + maxValue + ".<p>");
				}
			} catch (NumberFormatException ex) {
				isValid = false;
				setAdditionalHelpText(getAdditionalHelpText() + "Text field \'" + caption.getText() + "\' must contain a number.<p>");
			}
		}
		// minLength == 0 means no restriction
		if (minLength != 0 && getText().trim().length() < minLength) {
			isValid = false;
			setAdditionalHelpText(getAdditionalHelpText() + "Text field \'" + caption.getText() + "\' must be at least " + minLength + " characters long.<p>");
		}
		// The heading and the html prefix are added only once, and only when something failed.
		if (!isValid && getAdditionalHelpText().trim().length() > 0) {
			setAdditionalHelpText("<html><br><strong>Field Limitations</strong><p>" + getAdditionalHelpText());
		}
		return isValid;
	}

	/**
	 * ...align everything...
	 * 
	 * layout: <caption> <hgap> <textfield>
	 */
	private void createDefaultLayout() {
		// check if the text field contains only numeric text
		setNumeric(this.isNumeric);

		// set caption
		// HINT: there is no API method for this in the caption, but this should be ok
		caption.setLabelFor(this.textField);
			
		// bullet-proof the text field
		textField.setDocument(new ValidateDocument());
		textField.addKeyListener(keyL);
		textField.setHorizontalAlignment(JTextField.LEFT);
		// The maximum height is fixed at the preferred height, so BoxLayout stretches the field
		// only in width.
		textField.setMaximumSize(new Dimension(Integer.MAX_VALUE, textField.getPreferredSize().height));
		
		textField.setFont(GuiSwingSettings.getInstance().getFont("input"));

		// outer panel with horizontal layout manager
		this.panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
				
		// add caption and textfield
		panel.add(caption);
		int hgap = GuiSwingSettings.getInstance().getInt("layout.horizontal.gap");
        panel.add(Box.createHorizontalStrut(hgap));
		panel.add(textField);

		// register left and right component for the caption/input field
        panel.putClientProperty("alignable_container", Boolean.TRUE);
        // The caption and the field are published as the left and right parts under these keys.
        panel.putClientProperty("left_component", caption);
        panel.putClientProperty("right_component", textField);
        
		// select all text upon focus gain
        SelectAllFocusListener.register(textField);

	}

	/**
	 * A maxLength of 0 is ignored. The columns must be set before the preferred size is read,
	 * because the width is derived from them.
	 */
	public void setMaxLength(int maxLength) {
        if (maxLength != 0) {
			// set the length info for the text field
			textField.setColumns(maxLength);
	
			// set the preferred / minimum size of the text field
			Dimension dim = textField.getPreferredSize();
			// set the max size of the INNER field
			SwingToolkit.setWidth(textField, dim.width+1);
	
			// bullet-proof the text field
			((ValidateDocument) textField.getDocument()).setMaxLength(maxLength);
        }
	}

	/**
	 * 0 turns the minimum-length check off.
	 */
	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}

	public void setRegexp(String regexp) {
		this.regexp = regexp;
	}

	/**
	 * This only affects validate(); it does not stop non-digit input.
	 */
	public void setNumeric(boolean isNumeric) {
		this.isNumeric = isNumeric;
	}

	public void setUpperCase(boolean isUpperCase) {
		((ValidateDocument) textField.getDocument()).setUpperCase(isUpperCase);
	}

	/**
	 * The text is run through getPlainText before display. Nothing is validated here.
	 */
	public void setText(String text) {
		// set the text
		textField.setText(SwingToolkit.getPlainText(text));
		// we need this stuff to make sure the text will be displayed
		textField.revalidate();
		textField.repaint();
	}

	public String getText() {
		// get the text through the document
		return textField.getText();
	}

	/**
	 * Only the caption and the field are toggled; the panel and the gap strut keep their
	 * visibility.
	 */
	public void setVisible(boolean visible) {
		caption.setVisible(visible);
		textField.setVisible(visible);
	}

	protected Component getInitialFocusComponent() {
		return textField;
	}
}
