/*
 * Wraps a caption label and a text field in one horizontal panel and checks the entered text when
 * asked. The maximum length and upper-case setters pass their values to the field's
 * ValidateDocument, so those limits apply while the user types. The pattern, numeric range and
 * minimum length are only stored, and are checked each time validate() runs. validate() builds
 * HTML help text from every rule that fails and marks the field with a highlight border.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTTextFieldIF;
import com.sap.sdt.gui.core.settings.GuiSettings;
import com.sap.sdt.gui.core.swing.util.SelectAllFocusListener;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;
import com.sap.sdt.gui.core.swing.util.ValidateDocument;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.regex.Pattern;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class GuiTextField extends GuiCaptionComponent implements SDTTextFieldIF
{
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiTextField.java#2 $";

    private final JPanel panel;
    private final JTextField textField;

    /**
     * Zero means no length limit; setMaxLength only sizes the field and sets a document limit for
     * non-zero values.
     */
    private int maxLength = 0;
    /**
     * Zero turns the minimum-length check in validate() off.
     */
    private int minLength;
    /**
     * The full int range is the default, so a numeric field accepts any parseable int until these
     * bounds are set.
     */
    private int maxValue = Integer.MAX_VALUE;
    private int minValue = Integer.MIN_VALUE;
    private String regexp = null;
    private boolean isNumeric = false;
    private boolean isUpperCase = false;

    public GuiTextField()
    {
        super(new JPanel());
        panel = (JPanel) peer;
        textField = new JTextField();

        createDefaultLayout();
    }

    /**
     * Turns off both enabled and editable, and greys out the caption with them.
     */
    public void setEnabled(boolean isEnabled)
    {
        textField.setEnabled(isEnabled);
        textField.setEditable(isEnabled);
        caption.setEnabled(isEnabled);
    }

    /**
     * Returns true only if every configured rule passes. Example with numeric on, bounds 1..10 and
     * minimum length 3: "12" breaks the maximum and is too short, so both messages are collected.
     * "abc" fails parsing and gets the "must contain a number" message. An empty text skips the
     * numeric check entirely.
     */
    public boolean validate()
    {
        // Clears the border and help text from any earlier run so only the current failures show.
        SwingToolkit.removeHighlightBorder(textField);
        setAdditionalHelpText("");
        boolean isValid = true;

        if (regexp != null)
        {
            // Pattern.matches must match the whole text, not just part of it; a mismatch sets no
            // help text of its own.
            isValid = Pattern.matches(regexp, getText());
        }
        
        if (isNumeric && getText().length() != 0)
        {
            try
            {
                int number = Integer.parseInt(getText());
                if (number < minValue)
                {
                    isValid = false;
                    setAdditionalHelpText(getAdditionalHelpText() + "Text field " + "'" + caption.getText() + "'" + " must contain a number greater or equal than " + minValue + ".<p>");
                }
                
                if (number > maxValue)
                {
                    isValid = false;
                    setAdditionalHelpText(getAdditionalHelpText() + "Text field " + "'" + caption.getText() + "'" + " must contain a number less or equal than " + maxValue + ".<p>");
                }
            } catch (NumberFormatException ex)
            {
                isValid = false;
                setAdditionalHelpText(getAdditionalHelpText() + "Text field " + "'" + caption.getText() + "'" + " must contain a number.<p>");
            }
        }

        if ((minLength != 0) &&
            (getText().length() < minLength))
        {
            isValid = false;
            setAdditionalHelpText(getAdditionalHelpText() + 
                                      "Text field " + "'" + caption.getText() + "'" + " must be at least " + minLength + " characters long.<p>");
        }

        if (!isValid)
        {
            SwingToolkit.setHighlightBorder(textField);
            // A failed pattern alone leaves the help text empty, so the "Field Limitations"
            // heading is only added when at least one message exists.
            if (getAdditionalHelpText().trim().length() > 0)
            {
                setAdditionalHelpText("<html>" + "<br><strong>Field Limitations" + "</strong><p>" + 
                                          getAdditionalHelpText());
            }
        }

        return isValid;
    }

    private void createDefaultLayout()
    {
        caption.setLabelFor(textField);
        // The document must be set here, before any setter runs, because setMaxLength and
        // setUpperCase cast getDocument() to ValidateDocument.
        textField.setDocument(new ValidateDocument());
        textField.addKeyListener(keyL);
        textField.setHorizontalAlignment(SwingConstants.LEFT);
        // Unbounded width with the preferred height lets BoxLayout stretch the field only
        // sideways.
        textField.setMaximumSize(new Dimension(Integer.MAX_VALUE, textField.getPreferredSize().height));
        textField.setFont(GuiSettings.getInstance().getFont("input"));

        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(caption);
        int hgap = GuiSettings.getInstance().getInt("layout.horizontal.gap");
        panel.add(Box.createHorizontalStrut(hgap));
        panel.add(textField);

        // Records the panel's caption and field under these keys for any code that reads these
        // properties.
        panel.putClientProperty("alignable_container", Boolean.TRUE);
        panel.putClientProperty("left_component", caption);
        panel.putClientProperty("right_component", textField);

        // Text is selected upon focus gained.
        SelectAllFocusListener.register(textField);
    }

    /**
     * Sizes the field to maxLength columns, then fixes its width at the resulting preferred width
     * plus one pixel, and sets the same limit on the document.
     */
    public void setMaxLength(int maxLength)
    {
        this.maxLength = maxLength;
        if (maxLength != 0)
        {
            textField.setColumns(maxLength);

            Insets insets = textField.getInsets();
            int space = insets.left + insets.right + 1;

            space = 0;

            Dimension dim = textField.getPreferredSize();
            SwingToolkit.setWidth(textField, dim.width + 1);
            
            ((ValidateDocument)textField.getDocument()).setMaxLength(maxLength);
        }

    }

    public void setMinLength(int minLength)
    {
        this.minLength = minLength;
    }

    public void setMaxValue(int maxValue)
    {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue)
    {
        this.minValue = minValue;
    }

    public void setRegexp(String regexp)
    {
        this.regexp = regexp;
    }

    public void setNumeric(boolean isNumeric)
    {
        this.isNumeric = isNumeric;
    }
    
    public void setUpperCase(boolean isUpperCase)
    {
        this.isUpperCase = isUpperCase;
        ((ValidateDocument)textField.getDocument()).setUpperCase(isUpperCase);
    }
    
    /**
     * The text is passed through getPlainText before it is shown; revalidate and repaint update
     * the layout for the new content.
     */
    public void setText(String text)
    {
        textField.setText(SwingToolkit.getPlainText(text));
        textField.revalidate();
        textField.repaint();
    }

    public String getText()
    {
        return textField.getText();
    }

    private void selectAll()
    {
        textField.selectAll();
    }
}
