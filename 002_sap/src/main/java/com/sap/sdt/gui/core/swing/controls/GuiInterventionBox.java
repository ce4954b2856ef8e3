package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTInterventionBoxIF;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Implementation of SDTInterventionBoxIF using a JPanel with a tree overview,
 * a detail text and a navigation bar.
 */
public class GuiInterventionBox extends GuiComponent implements SDTInterventionBoxIF {

	/**
	 * RCS revision
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiInterventionBox.java#3 $";

	/**
	 * Renders each row as enabled, so the labels stay readable while the tree itself is disabled
	 * through setEnabled. The root and the two group nodes hold plain strings, not
	 * InterventionNode, and always get folder icons.
	 */
	private static class InterventionNodeRenderer extends DefaultTreeCellRenderer {

		/*
		 * @see
		 * javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent(javax.swing
		 * .JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
		 */
		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			setEnabled(true);
			Object nodeInfo = ((DefaultMutableTreeNode) value).getUserObject();
			// Group nodes get the open or closed folder icon even with no children, where the
			// default renderer would show a leaf icon.
			if (!(nodeInfo instanceof InterventionNode)) {
				Icon icon;
				if (expanded)
					icon = UIManager.getIcon("Tree.openIcon");
				else
					icon = UIManager.getIcon("Tree.closedIcon");
				setIcon(icon);
				setDisabledIcon(icon);
			}
			return this;
		}
	}

	/**
	 * User object of each entry. It keeps the full text, possibly HTML, for the detail pane, while
	 * toString gives the short tree label.
	 */
	private static class InterventionNode {

		/**
		 * @param text
		 */
		public InterventionNode(String text) {
			this.text = text;
		}

		/**
		 * @return Returns the text.
		 */
		public String getText() {
			return text;
		}

		/**
		 * Tree label: tags removed, five entities decoded, trimmed, cut to 32 chars plus "...".
		 * Example: "<html>Check &amp; fix the settings of the server</html>" becomes "Check & fix
		 * the settings of the ...".
		 */
		public String toString() {
			final int maxLen = 32;
			// The reluctant match removes each tag on its own. Since "." stops at line ends, a tag
			// broken across lines is kept. Entities are decoded only after tags are gone, so
			// "&lt;b&gt;" survives as the visible text "<b>".
			String s = text.toString().replaceAll("\\<.*?>", ""); //$NON-NLS-1$
			s = s.replace("&quot;", "\""); //$NON-NLS-1$ //$NON-NLS-2$
			s = s.replace("&apos;", "'"); //$NON-NLS-1$ //$NON-NLS-2$
			s = s.replace("&amp;", "&"); //$NON-NLS-1$ //$NON-NLS-2$
			s = s.replace("&lt;", "<"); //$NON-NLS-1$ //$NON-NLS-2$
			s = s.replace("&gt;", ">"); //$NON-NLS-1$ //$NON-NLS-2$
			s = s.trim();
			// Length is counted after trimming. A label of exactly 32 chars is not cut.
			return s.length() > maxLen ? s.substring(0, maxLen) + "..." : s; //$NON-NLS-1$
		}

		private String text;
	}

	/**
	 * Constructor
	 */
	public GuiInterventionBox() {
		super(new JPanel());
		// peer is set by the super constructor; pn is the same panel, typed.
		pn = (JPanel) peer;
		top = new DefaultMutableTreeNode("Check Results"); //$NON-NLS-1$
		manualActionNode = new DefaultMutableTreeNode("Manual Actions"); //$NON-NLS-1$
		informationNode = new DefaultMutableTreeNode("Information"); //$NON-NLS-1$
		top.add(manualActionNode);
		top.add(informationNode);
		// Must run after the nodes exist, since createOverview builds the tree on top. It also
		// creates tree and detail, which addTexts needs.
		createDefaultLayout();
	}

	/*
	 * @see
	 * com.sap.sdt.engine.core.controls.SDTInterventionBoxIF#addManualAction(java
	 * .lang.String)
	 */
	public void addManualAction(String text) {
		addText(text, manualActionNode);
	}

	/*
	 * @see
	 * com.sap.sdt.engine.core.controls.SDTInterventionBoxIF#addManualActions(java
	 * .util.List)
	 */
	public void addManualActions(final List<String> textList) {
		addTexts(textList, manualActionNode);
	}

	/*
	 * @see
	 * com.sap.sdt.engine.core.controls.SDTInterventionBoxIF#addInformation(java
	 * .lang.String)
	 */
	public void addInformation(String text) {
		addText(text, informationNode);
	}

	/*
	 * @see
	 * com.sap.sdt.engine.core.controls.SDTInterventionBoxIF#addInformation(java
	 * .util.List)
	 */
	public void addInformation(final List<String> textList) {
		addTexts(textList, informationNode);
	}

	/*
	 * @see
	 * com.sap.sdt.engine.core.controls.SDTInterventionBoxIF#addButton(com.sap.sdt
	 * .engine.core.controls.SDTButtonIF)
	 */
	public void addButton(SDTButtonIF button) {
		// Only a GuiButton with a JButton peer is accepted; any other SDTButtonIF fails the cast.
		// All buttons share the widest preferred width seen so far. Example: buttons of 80 and
		// then 120 widen the first to 120, and a later 60 is set to 120 too. The shared width only
		// grows.
		JButton bn = (JButton) ((GuiButton) button).getPeer();
		// update width
		int width = bn.getPreferredSize().width;
		if (width > maxButtonWidth) {
			maxButtonWidth = width;
			int n = pnNavigation.getComponentCount();
			for (int i = 0; i < n; ++i) {
				JComponent comp = (JComponent) pnNavigation.getComponent(i);
				if (comp instanceof JButton)
					comp.setPreferredSize(new Dimension(maxButtonWidth, comp.getPreferredSize().height));
			}
		}
		// set width and add
		bn.setPreferredSize(new Dimension(maxButtonWidth, bn.getPreferredSize().height));
		// Every button is preceded by a gap strut; the glue added in createDefaultLayout keeps the
		// row right-aligned.
		pnNavigation.add(Box.createHorizontalStrut(settings.getInt("netweaver.button.gap")));
		pnNavigation.add(bn);
	}

	/*
	 * @see
	 * com.sap.sdt.engine.core.controls.SDTInterventionBoxIF#removeButton(com.sap
	 * .sdt.engine.core.controls.SDTButtonIF)
	 */
	public void removeButton(SDTButtonIF button) {
		pnNavigation.remove(((GuiButton) button).getPeer());
	}

	/*
	 * @see
	 * com.sap.sdt.engine.core.controls.SDTInterventionBoxIF#getTitle()
	 */
	public String getTitle() {
		return title;
	}

	/*
	 * @see
	 * com.sap.sdt.engine.core.controls.SDTInterventionBoxIF#isModal()
	 */
	public boolean isModal() {
		return modal;
	}

	/*
	 * @see
	 * com.sap.sdt.engine.core.controls.SDTInterventionBoxIF#setModal(boolean)
	 */
	public void setModal(boolean modal) {
		this.modal = modal;
	}

	/*
	 * @see
	 * com.sap.sdt.engine.core.controls.SDTInterventionBoxIF#setTitle(java.lang
	 * .String)
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/*
	 * @see
	 * com.sap.sdt.gui.core.swing.controls.GuiComponent#setEnabled(boolean)
	 */
	public void setEnabled(boolean isEnabled) {
		// Affects only the tree; the buttons and the detail pane keep their state.
		tree.setEnabled(isEnabled);
	}

	/*
	 * @see
	 * com.sap.sdt.gui.core.swing.controls.GuiComponent#validate()
	 */
	public boolean validate() {
		return true;
	}

	/**
	 * Creates layout.
	 */
	private void createDefaultLayout() {
		pn.setLayout(new BorderLayout());
		pn.setBackground(settings.getBackground("netweaver")); //$NON-NLS-1$
		pn.setBorder(getBorder());
		// west (overview)
		JComponent overviewPane = new JScrollPane(createOverview());
		overviewPane.setBackground(settings.getBackground("form"));
		// east (detail)
		JComponent detailPane = createDetail();
		detailPane.setBackground(settings.getBackground("form"));
		// split pane
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, overviewPane, detailPane);
		splitPane.setBackground(settings.getBackground("netweaver")); //$NON-NLS-1$
		splitPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		pn.add(splitPane, BorderLayout.CENTER);
		// navigation
		pnNavigation = new JPanel();
		pnNavigation.setLayout(new BoxLayout(pnNavigation, BoxLayout.X_AXIS));
		pnNavigation.setBackground(settings.getBackground("netweaver")); //$NON-NLS-1$
		pnNavigation.setBorder(
				BorderFactory.createEmptyBorder(settings.getInt("netweaver.form.navigation.gap"), 0, 0, 0));
		// * add dummy button to get button height
		pnNavigation.add(Box.createHorizontalGlue());
		JButton bn;
		pnNavigation.add(bn = new JButton("OK"));
		SwingToolkit.fixHeight(pnNavigation);
		pnNavigation.remove(bn);
		pn.add(pnNavigation, BorderLayout.SOUTH);
	}

	/**
	 * @return Returns the border.
	 */
	private Border getBorder() {
		// Left and right both use the side setting.
		return BorderFactory.createEmptyBorder(settings.getInt("netweaver.content.space.top"), // top
				settings.getInt("netweaver.content.space.side"), // left
				settings.getInt("netweaver.content.space.bottom"), // bottom
				settings.getInt("netweaver.content.space.side") // right
		);
	}

	/**
	 * Create interventions overview.
	 * 
	 * @return Component
	 */
	private JComponent createOverview() {
		tree = new JTree(top);
		// Root shown without a handle, so the top level cannot be collapsed by the user.
		tree.setRootVisible(true);
		// Single selection makes getLastSelectedPathComponent the one selected node.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setFont(GuiSwingSettings.getInstance().getFont("catalog.label"));
		tree.setShowsRootHandles(false);
		InterventionNodeRenderer renderer = new InterventionNodeRenderer();
		tree.setCellRenderer(renderer);
		tree.addTreeSelectionListener(new TreeSelectionListener() {

			public void valueChanged(TreeSelectionEvent e) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
				// Null when the selection is cleared.
				if (node == null)
					return;
				Object nodeInfo = node.getUserObject();
				// Entries show their full, unshortened text; group nodes clear the detail pane.
				if (nodeInfo instanceof InterventionNode) {
					String text = ((InterventionNode) nodeInfo).getText();
					detail.setText(text);
				} else {
					detail.setText(""); //$NON-NLS-1$
				}
			}
		});
		return tree;
	}

	/**
	 * Create detail component.
	 * 
	 * @return JComponent
	 */
	private JComponent createDetail() {
		detail = new GuiScrollableStyledText();
		return detail.getPeer();
	}

	/**
	 * Add text to given tree node.
	 * 
	 * @param text
	 * @param node
	 */
	private void addText(String text, DefaultMutableTreeNode node) {
		// Single texts go through the list path so they share its expansion and refresh.
		List<String> textList = new ArrayList<String>();
		textList.add(text);
		addTexts(textList, node);
	}

	/**
	 * Helper for addManualAction and addInformation.
	 * 
	 * @param textList
	 * @param node
	 */
	private void addTexts(final List<String> textList, DefaultMutableTreeNode node) {
		// Entries are appended in list order after earlier ones. An empty list adds nothing but
		// still re-expands and redraws.
		Iterator<String> it = textList.iterator();
		while (it.hasNext()) {
			node.add(new DefaultMutableTreeNode(new InterventionNode(it.next())));
		}
		// Every add re-expands the whole tree from the root so new entries are visible at once.
		expandAll(new TreePath(tree.getModel().getRoot()));
		tree.updateUI();
	}

	/**
	 * @param treePath
	 */
	private void expandAll(TreePath treePath) {
		// Depth-first: children are expanded before their parent. expandPath does nothing for a
		// leaf.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) treePath.getLastPathComponent();
		if (node.getChildCount() >= 0) {
			for (Enumeration e = node.children(); e.hasMoreElements();) {
				DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
				TreePath path = treePath.pathByAddingChild(n);
				expandAll(path);
			}
		}
		tree.expandPath(treePath);
	}

	/*
	 * member variables
	 */
	private static final GuiSwingSettings settings = GuiSwingSettings.getInstance();
	private final JPanel pn;
	private final DefaultMutableTreeNode top;
	private final DefaultMutableTreeNode manualActionNode;
	private final DefaultMutableTreeNode informationNode;
	private JTree tree;
	private GuiScrollableStyledText detail;
	private JPanel pnNavigation;
	private int maxButtonWidth = 0;
	private String title;
	private boolean modal;

	/**
	 * Manual test.
	 */
	private static void test() {
		JFrame f = new JFrame("InterventionBox Test"); //$NON-NLS-1$
		GuiInterventionBox box = new GuiInterventionBox();
		GuiButton button = new GuiButton();
		button.setCaption("Close", 'C'); //$NON-NLS-1$
		box.addButton(button);
		String text = "<html>The password of user ADS_AGENT does not meet the restrictions for a valid password.<p>"
				+ "Original message was:<pre>Password is not long enough (minimum length: 6 characters)\n"
				+ "Diagnosis\n" + "The password must have at least 3 characters. The minimum password\n"
				+ "length can also be larger depending on the system parameter\n" + "login/min_password_lng.\n"
				+ "Procedure\n" + "Choose a longer password.\n" + "[System: KGA(001), Message: 00 187]</pre></html>";
		box.addManualAction("huhu"); //$NON-NLS-1$
		box.addManualAction(text);
		box.addManualAction("hallo"); //$NON-NLS-1$
		box.addManualAction("hi"); //$NON-NLS-1$
		box.addManualAction("servus"); //$NON-NLS-1$
		box.addManualAction("grias di"); //$NON-NLS-1$
		box.addInformation("hallo erstmal"); //$NON-NLS-1$
		box.addInformation("hallo 2"); //$NON-NLS-1$
		box.addInformation("hallo 3"); //$NON-NLS-1$
		box.addInformation("hallo 4"); //$NON-NLS-1$
		box.addInformation("hallo 5"); //$NON-NLS-1$
		box.addInformation("hallo 6"); //$NON-NLS-1$
		f.setContentPane(box.getPeer());
		f.pack();
		f.setLocation(100, 100);
		f.setSize(600, 600);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.show();
	}

	/**
	 * Main method
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// init tool
		GuiSwingSettings.getInstance();
		// test it
		test();
	}
}
