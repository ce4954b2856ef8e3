/*
 * Non-modal find dialog that searches the text of a given text component and selects the next hit.
 * Each Find click runs processFindNext, which records the current selection start as a document
 * position. searchFor then scans from there in the chosen direction, wraps once to the other end,
 * and gives -1 once a hit would reach text it has already covered. Case-insensitive search
 * lowercases both the content and the search string, and whole-word mode skips hits that touch
 * letters or digits. Showing or hiding the dialog resets the direction to down.
 */
package com.sap.sdt.gui.core.swing.util;

import com.sap.sdt.gui.core.resources.ResourceConstants;
import com.sap.sdt.gui.core.resources.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;

/**
 * This class allowes user to search something in a text component
 *
 */
public class JGuiFindDialog extends JGuiEscapeDialog implements ResourceConstants {

	/** Rcs version number */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/util/JGuiFindDialog.java#1 $";

	private JTextField findField;
	private JCheckBox matchCase;
	private JCheckBox matchWord;
	private JRadioButton searchUp;
	private JRadioButton searchDown;
	private JButton findButton;
	private JButton cancelButton;
	private JTextComponent textComponent;
	/**
	 * Document position of the selection start when the current find began; searchFor measures
	 * each hit against it to tell when the search has come full circle.
	 */
	private Position searchStartPosition;
	/**
	 * Set once searchFor has restarted from the far end of the content; a second miss, or a hit
	 * reaching the start position, then ends the search.
	 */
	private boolean searchWrap;

	public JGuiFindDialog(Frame parent, JTextComponent component) {
		super(parent, ResourceManager.getString("Find.Dialog.Title"), false);
		initGui();
		this.textComponent = component;
	}

	/**
	 * Initialize GUI
	 * 
	 */
	private void initGui() {

		JPanel mainPanel = new JPanel();
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		mainPanel.setLayout(new GridBagLayout());

		JLabel findLabel = new JLabel(ResourceManager.getString("Find.Dialog.FindWhat.Label.Text"));
		findLabel.setDisplayedMnemonic(ResourceManager.getString("Find.Dialog.FindWhat.Label.Mnemonic").charAt(0));
		mainPanel.add(findLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));

		findField = new JTextField(20);
		findLabel.setLabelFor(findField);
		mainPanel.add(findField, new GridBagConstraints(1, 0, 5, 1, 1.0, 0.0, GridBagConstraints.EAST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 0, 0));
		// The button is built from a GuiAction keyed "FIND"; the search itself runs through the
		// listener added below.
		GuiAction action = new GuiAction(null, "FIND", null);
		findButton = new JButton(action);
		findButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				processFindNext();
			}
		});

		mainPanel.add(findButton, new GridBagConstraints(6, 0, 2, 1, 1.0, 0.0, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));

		cancelButton = new JButton(ResourceManager.getString("Find.Dialog.Cancel.Button.Text"));
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				setVisible(false);
			}
		});

		// Give the find button the cancel button's sizes so both buttons in the right column
		// match.
		findButton.setMinimumSize(cancelButton.getMinimumSize());
		findButton.setPreferredSize(cancelButton.getPreferredSize());
		findButton.setMaximumSize(cancelButton.getMaximumSize());

		mainPanel.add(cancelButton, new GridBagConstraints(6, 1, 2, 1, 0.0, 0.0, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(3, 0, 0, 5), 0, 0));

		findButton.setMinimumSize(cancelButton.getMinimumSize());
		findButton.setPreferredSize(cancelButton.getPreferredSize());
		findButton.setMaximumSize(cancelButton.getMaximumSize());

		matchCase = new JCheckBox(ResourceManager.getString("Find.Dialog.CaseSensitive.Label.Text"));
		matchCase.setMnemonic(ResourceManager.getString("Find.Dialog.CaseSensitive.Label.Mnemonic").charAt(0));
		mainPanel.add(matchCase, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

		matchWord = new JCheckBox(ResourceManager.getString("Find.Dialog.WholeWord.Label.Text") + "      ");
		matchWord.setMnemonic(ResourceManager.getString("Find.Dialog.WholeWord.Label.Mnemonic").charAt(0));
		mainPanel.add(matchWord, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

		JPanel radioBoxesPanel = new JPanel();
		ButtonGroup bGroup = new ButtonGroup();
		radioBoxesPanel.setBorder(new TitledBorder("Direction"));
		searchUp = new JRadioButton(ResourceManager.getString("Find.Dialog.Up.Label.Text"));
		searchUp.setMnemonic(ResourceManager.getString("Find.Dialog.Up.Label.Mnemonic").charAt(0));
		bGroup.add(searchUp);
		radioBoxesPanel.add(searchUp);

		// Down starts selected, and reset() selects it again each time visibility changes.
		searchDown = new JRadioButton(ResourceManager.getString("Find.Dialog.Down.Label.Text"), true);
		searchDown.setMnemonic(ResourceManager.getString("Find.Dialog.Down.Label.Mnemonic").charAt(0));
		radioBoxesPanel.add(searchDown);
		bGroup.add(searchDown);

		mainPanel.add(radioBoxesPanel, new GridBagConstraints(4, 1, 2, 2, 0.0, 0.0, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		// Uses the fixed size returned by the overridden getWidth and getHeight.
		this.setSize(getWidth(), getHeight());
		setResizable(false);

	}

	/**
	 * Performs the enter action
	 * 
	 */
	protected void performEnterAction(KeyEvent e) {

		Object o = e.getComponent();

		// Enter pressed on a button is left to that button; from any other component, such as the
		// text field, it triggers Find.
		if (!(o instanceof JButton)) {

			findButton.doClick();

		}

	}

	/**
	 * Performs the escape action
	 * 
	 */
	protected void performEscapeAction(KeyEvent e) {

		super.performEscapeAction(e);

	}

	/**
	 * Performs the window closing action
	 * 
	 */
	protected void performWindowClosingAction() {

		// Closing the window goes through the cancel button, which only hides the dialog.
		cancelButton.doClick();

	}

	/**
	 * Overrides Component.getWidth and getHeight, so every caller, layout code included, sees the
	 * fixed 365 by 115 size and not the real bounds.
	 */
	public int getWidth() {
		return 365;
	}

	public int getHeight() {
		return 115;
	}

	/**
	 * Reset to search down by default
	 * 
	 */
	private void reset() {
		searchDown.setSelected(true);
	}

	/**
	 * Override setVisible to reset the search direction
	 * 
	 */
	public void setVisible(boolean isVisible) {
		// Runs on both show and hide, so each opening starts searching down.
		reset();
		super.setVisible(isVisible);
	}

	/**
	 * Search next and set selecton
	 * 
	 */
	public boolean processFindNext() {
		// A fresh start position and wrap flag on every click, so each Find is bounded by the
		// current selection.
		resetSearchVariables();
		String searchString = findField.getText();
		String content = textComponent.getText();
		int offset = textComponent.getSelectionStart();
		String textToFind = textComponent.getSelectedText();
		// Collapse the selection to its start so the search begins from there.
		textComponent.setSelectionEnd(offset);
		if (!matchCase.isSelected()) {
			content = content.toLowerCase();
			searchString = searchString.toLowerCase();
		}
		// When the selected text already equals the search string, step one character in the
		// search direction so the same hit is not found again; for example, with "foo" selected at
		// 10, a down search starts at 11.
		if (searchString.equalsIgnoreCase(textToFind))
			if (searchDown())
				offset++;
			else
				offset--;
		int result = searchFor(searchString, content, offset);

		// -1 covers both a miss in the whole content and a search that came full circle.
		if (result == -1) {
			JOptionPane.showMessageDialog(this, "Cannot find string \"" + searchString + '"' + ".", "Find",
					JOptionPane.INFORMATION_MESSAGE);
			resetSearchVariables();
			return false;
		}
		textComponent.requestFocus();
		textComponent.getCaret().setSelectionVisible(true);
		textComponent.setSelectionStart(result);
		textComponent.setSelectionEnd(result + searchString.length());
		return true;
	}

	/**
	 * Return whether it is searching down or up
	 * 
	 */
	private boolean searchDown() {
		return searchDown.isSelected();
	}

	/**
	 * search for a string in the given content
	 * 
	 */
	private int searchFor(String searchString, String content, int offset) {

		int second;
		int result;

		// Each pass searches once from offset; the loop repeats only when whole-word mode rejects
		// a hit.
		while (true) {

		// second is where the single wrap restarts: 0 when searching down, the content length when
		// searching up, because lastIndexOf scans backward from that index.
		if (searchDown()) {
			second = 0;
			result = content.indexOf(searchString, offset);
		} else {
			second = content.length();
			result = content.lastIndexOf(searchString, offset);
		}

		// A miss before wrapping restarts from the other end with searchWrap set; a miss after
		// wrapping means nothing is left.
		if (result == -1) {
			if (searchWrap)
				return result;
			// nothing found until the end, continue from the other end once
			searchWrap = true;
			return searchFor(searchString, content, second);
		}

		// result1 is how far the hit lies past the start position in the search direction,
		// negative when it lies before it; after wrapping, 0 or more means already covered text. A
		// down search from 10 that wraps and hits 12 gets 2 and returns -1, a hit at 3 gets -7 and
		// is returned; searching up from 10, a wrapped hit at 9 gets 0 and ends the search.
		int result1;
		if (searchDown())
			result1 = result - searchStartPosition.getOffset();
		else
			result1 = (searchStartPosition.getOffset() - result) - 1;

		if (searchWrap && result1 >= 0)
			return -1;

		// A hit that is not a whole word is skipped by retrying one character further in the
		// search direction. Each retry runs another pass of the loop.
		if (matchWord.isSelected() && !isWord(content, result, searchString.length())) {
			if (searchDown())
				offset = result + 1;
			else
				offset = result - 1;
			continue;
		}

		return result;
		}
	}

	/**
	 * Check whether or not current selection is a word
	 * 
	 */
	private boolean isWord(String content, int offset, int searchStringLength) {

		int nextOffset;
		// A hit is a whole word when the characters just before and just after it are delimiters;
		// for example, "cat" at 5 in "cat scat" follows 's' and is rejected.
		int suorroundingOffset = offset - 1;
		
		nextOffset = offset + searchStringLength;
		return isDelimiter(content, suorroundingOffset) && isDelimiter(content, nextOffset);
	}

	/**
	 * Check whether the character at the offset is a delimiter; positions
	 * outside the content count as delimiters
	 * 
	 */
	private boolean isDelimiter(String content, int offset) {
		// Indices before the start or past the end count as delimiters, so hits at either edge of
		// the content can still be words.
		if ((offset < 0) || (offset >= content.length()))
			return true;
		// Anything but a letter or digit, such as a space or punctuation, separates words.
		return !Character.isLetterOrDigit(content.charAt(offset));

	}

	/**
	 * Reset boundary for search
	 * 
	 */
	private void resetSearchVariables() {
		try {
			searchWrap = false;
			// A Position follows insertions and removals in the document, so the start point stays
			// on the same text.
			searchStartPosition = textComponent.getDocument().createPosition(textComponent.getSelectionStart());
		} catch (BadLocationException ex) {
			;
		}
	}

	/**
	 * set search up for this search
	 * 
	 */
	public void setSearchUp(boolean isup) {
		// Selecting up deselects down through their shared button group.
		searchUp.setSelected(isup);
	}

	/**
	 * set search down for this search
	 * 
	 */
	public void setSearchDown(boolean down) {
		searchDown.setSelected(down);

	}

	/**
	 * Opens the dialog in an empty frame with no text component.
	 */
	public static void main(String[] args) {
		GuiSwingSettings.getInstance();
		JFrame f = new JFrame();
		JGuiFindDialog dialog = new JGuiFindDialog(f, null);
		dialog.show();

	}

}
