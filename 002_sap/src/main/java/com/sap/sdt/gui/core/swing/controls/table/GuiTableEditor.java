/*
 * Builds a collapsible form panel that sits under an outline table. Each addElement call appends a
 * captioned row holding a modifier component chosen by the column type, and the model list keeps
 * these modifiers in column order. Add copies the current modifier values into a new table row,
 * and Remove deletes the selected rows. The toolbar button hides or shows the form and its
 * buttons. While exactly one row is selected, every modifier change is written straight into that
 * row, at the column that matches the modifier's position in the list.
 */
package com.sap.sdt.gui.core.swing.controls.table;

import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.gui.core.swing.controls.GuiOutlineTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public class GuiTableEditor extends JPanel implements ActionListener,
		FocusListener, ModifyListener {

	private static final long serialVersionUID = -2669296847016024346L;
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/GuiTableEditor.java#1 $";

	/**
	 * Modifiers in the order their columns were added. A modifier's index here is its table column
	 * index, which getColumn, setData and getData all rely on.
	 */
	private ArrayList model = new ArrayList(); // of modifiers
	private JButton addButton;
	private JButton removeButton;
	private GuiOutlineTable table;
	private JPanel editPanel;
	private JPanel buttonPanel;
	private JButton showButton;

	public GuiTableEditor(GuiOutlineTable table) {
		this.table = table;
		setLayout(new GridBagLayout());

		buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridBagLayout());

		addButton = new JButton("Add");
		addButton.addActionListener(this);
		addButton.setActionCommand("ADD_CMD");
		// Add sits at grid x 1 and Remove at x 2 of the button panel, so they appear left to
		// right.
		buttonPanel.add(addButton, new GridBagConstraints(1, 0, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
						5, 5, 5), 0, 0));

		removeButton = new JButton("Remove");
		removeButton.addActionListener(this);
		removeButton.setActionCommand("REMOVE_CMD");
		buttonPanel.add(removeButton, new GridBagConstraints(2, 0, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
						5, 5, 5), 0, 0));

		// editor panel
		editPanel = new JPanel();
		editPanel.setLayout(new GridBagLayout());

		// toolbar
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		JLabel title = new JLabel("Table Editor");
		toolBar.putClientProperty("JToolBar.isRollover", Boolean.TRUE);
		toolBar.setBorderPainted(false);
		toolBar.setLayout(new GridBagLayout());

		toolBar.add(title, new GridBagConstraints(0, 0, 3, 1, 1.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 5, 5, 0), 0, 0));

		// The show/hide button gets no action command, so actionPerformed reaches it only through
		// its final else branch.
		showButton = new JButton("Hide");
		showButton.addActionListener(this);
		showButton.putClientProperty("buttontype", "AppToolbar");

		toolBar.putClientProperty("toolbarType", new Integer(4));

		toolBar.add(showButton, new GridBagConstraints(3, 0, 3, 1, 1.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,
						0, 0, 5), 0, 0));

		add(toolBar, new GridBagConstraints(0, 0, 3, 1, 1, 0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));

		add(editPanel, new GridBagConstraints(0, 1, 3, 1, 1, 0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));

		// The button panel starts at column 1 and spans two cells, which keeps it right-aligned
		// under the full-width form.
		add(buttonPanel, new GridBagConstraints(1, 2, 2, 1, 0, 0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,
						0, 0, 0), 0, 0));

		// Focus that lands on the panel itself is passed on to the first modifier in focusGained.
		addFocusListener(this);
		setBorder(BorderFactory.createLoweredBevelBorder());
	}

	/**
	 * Add a new element(text, combo, checkbox) to this editor at the next
	 * available position.
	 */
	public void addElement(SDTTableColumn column) {

		// The grid row equals the number of modifiers already added, so the first column goes to
		// row 0, the second to row 1, and so on.
		int pos = model.size();

		JLabel label = new JLabel(column.getCaption());
		editPanel.add(label, new GridBagConstraints(0, pos, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
						5, 5, 5), 0, 0));

		// create modifier
		AbstractModifier modifier = ModifierFactory.createModifier(column
				.getColumnType());
		// ModifierFactory returns null for type codes outside 0 to 3, so the column type must be
		// one of those codes. A null values list leaves the modifier without initial choices.
		if (column.getValues() != null) {
			modifier.setInitialValues(column.getValues().toArray());
		}
		editPanel.add(modifier.getComponent(), new GridBagConstraints(1, pos, 1,
				1, 1.0, 0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));

		// Ties the caption to the editing component so the label describes and can focus it.
		label.setLabelFor(modifier.getComponent());
		column.getColumnType();
		// Registering the editor routes every edit in this modifier to modifierChanged.
		modifier.addModifierChangeListener(this);
		model.add(modifier);
	}
	

	/**
	 * Assigns data.get(i) to the i-th modifier. Data must not be longer than the modifier list, or
	 * model.get fails with IndexOutOfBoundsException; shorter data leaves the trailing modifiers
	 * unchanged.
	 */
	public void setData(ArrayList data) {
		for (int i = 0; i < data.size(); i++) {
			((AbstractModifier) model.get(i)).setValue(data.get(i));
		}
	}

	/**
	 * Returns a new list on each call, with one value per modifier in column order, in the shape
	 * that table.addRow receives.
	 */
	public ArrayList getData() {
		ArrayList data = new ArrayList();

		for (int i = 0; i < model.size(); i++) {
			data.add(((AbstractModifier) model.get(i)).getValue());
		}
		return data;
	}

	/**
	 * Returns the type code of the modifier at that column, using the same codes that
	 * ModifierFactory switches on.
	 */
	public int getType(int index) {
		return ((AbstractModifier) model.get(index)).getType();
	}

	/**
	 * ActionListener
	 */
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();

		if (cmd.equals("ADD_CMD")) {
			// The new row takes the form's current values, not those of any selected row.
			table.addRow(getData());
		} else if (cmd.equals("REMOVE_CMD")) {
			// we must reverse iterate over the selected rows
			// because otherwise the selection is wrong!!!
			int[] sel = table.getSelectedRows();
			// Rows are removed from the highest selected index down, so the earlier indices stay
			// valid. For selection [2, 5], row 5 goes first and then row 2; removing row 2 first
			// would shift row 5 to index 4.
			for (int i = sel.length - 1; i >= 0; i--) {
				table.removeRow(sel[i]);
			}

		} else {
			// Only the show/hide button lacks a command, and its label doubles as the toggle
			// state: "Hide" means the form is currently shown.
			JButton o = (JButton) e.getSource();
			if (o.getText().equals("Hide")) {
				editPanel.setVisible(false);
				buttonPanel.setVisible(false);
				// Revalidating the parent lays the container out again so the hidden panels give
				// up their space.
				getParent().validate();

				showButton.setText("Show");

			} else {

				editPanel.setVisible(true);
				buttonPanel.setVisible(true);
				getParent().validate();
				showButton.setText("Hide");
			}
		}
	}

	/**
	 * FocusListener Implementation
	 */
	public void focusGained(FocusEvent e) {
		((AbstractModifier) model.get(0)).getComponent().requestFocus();
	}

	public void focusLost(FocusEvent e) {
	}

	/*
	 * ModifyListener
	 */
	public void modifierChanged(ModifyEvent event) {
		// Only a single selection is edited live; with zero or several rows selected, the change
		// stays in the form.
		int[] sel = table.getSelectedRows();
		if (sel.length == 1) {
			int column = getColumn(event.getSource());
			// getColumn gives -1 for a modifier that is not in the list, and then nothing is
			// written.
			if (column > -1) {
				table.modify(event.getSource().getValue(), sel[0], column);
			}
		}
	}

	/**
	 * indexOf finds the modifier's position, which is also its column index, by equals; it returns
	 * -1 if the modifier is absent.
	 */
	private int getColumn(AbstractModifier modifier) {
		return model.indexOf(modifier);
	}
	
}
