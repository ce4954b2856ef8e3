package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTPanelIF;

/**
 * Defines a panel, which has a border, layout and contains sub-panels. It may
 * only be added to a sub-classes of SDTContainer.
 * 
 */
public class SDTPanel extends SDTContainer {

	/**
	 * revision information
	 */
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTPanel.java#1 $";

	public SDTPanel() {
		super(2);
	}
	
	/**
	 * Sets the layout of the sub-panels, which were added with {@link #add(SDTControl)}.
	 * 
	 * @param layout
	 *            The type of layout used. Possible values are:
	 * 
	 * <ul>
	 * <li> Null or '' - Empty Layout with absolute placement</li>
	 * <li> HTML - Custom HTML layout</li></ul>
	 * <ul>
	 * <li> FILL - Fills whole space, there may be only one sub-panel added</li>
	 * <li> HORIZONTAL - The sub-panels will be placed next to each other</li>
	 * <li> VERTICAL - The sub-panels are placed below each other</li></ul>
	 * <ul>
	 * <li> GRID - Panels are placed in a table, layout of the area to the right:
	 *      <ul><li> 1 2 3</li>
	 *          <li> 4 5 6</li>
	 *          <li> 7 8 9</li></ul></li>
	 * <li> STACK - The panels are placed above each other, only the last is shown at first,
	 * 						there is a button added to shift these panels up and down
	 *              (no buttons are added to masked password fields, scrollpanels,
	 *               html panels, internet explorer panels and panels containing an appplet)</li>
	 *              (adding a panel in a border panel will NOT be detected, as well, if this panel IS a border panel)
	 * <li> STATIC - The panels are placed in left to right lines and show allways their preferred size.
	 * 						If there is not enough space both panels will be shown</li>
	 * <li> RATIO  - The panels are placed in left to right lines, proportional to the panels ratio.
	 * 						Last defined panel will automatically use all space available.</li>
	 * <li> BORDER - The panels are placed to the layout position as used in the <code>java.awt.BorderLayout</code></li>
	 * </ul>
	 *  
	 */
	public void setLayout(int layout)
	{
		// Only stored; the value reaches a client in updateDelegate, so it applies to delegates
		// updated after this call. The same holds for border and title.
		this.layout = layout;
	}

	/**
	 * Sets the type of the border.
	 * 
	 * @param border
	 *            The type of the border. Possible values are:
	 * 
	 * <ul>
	 * <li> NULL or '' - no border</li>
	 * <li> TITLE - a line with an optional title</li>
	 * <li> TOP - a line above the component</li>
	 * <li> BOTTOM - a line below the component</li>
	 * <li> SIDES - two lines (left and right) on the sides of the component</li>
	 * <li> FRAME - a frame around the component <li> AROUND - a line around
	 * the component </ul>
	 */
	public void setBorder(int border)
	{
		this.border = border;
	}

	/**
	 * Methode to set the title.
	 * 
	 * @param borderTitle
	 *            The borderTitle of the titled border
	 */
	public void setBorderTitle(String borderTitle)
	{
		this.borderTitle = borderTitle;
	}
	
	/**
	 * One stretchable child makes the whole panel stretchable. This method only sets the flag and
	 * never clears it.
	 */
	public	void add(SDTControl control)
	{
		super.add(control);
		if (control.isStretchableHeight())
			setStretchableHeight(true);
	}

	@Override
	protected Class getInterface()
	{
		return SDTPanelIF.class;
	}
	
	@Override
	protected SDTBaseIF createDelegate(ClientID cid) 
	{
		return getFactory(cid).createPanel();
	}
	
	@Override
	protected void updateDelegate(ClientID cid)
	{
		// Layout and border are always sent, including the default 0; the title only when set.
		// Panel properties go out before the contents are updated by super.
		delegate(cid).setLayout(layout);
		delegate(cid).setBorder(border);
		if (borderTitle != null)
			delegate(cid).setBorderTitle(borderTitle);
		super.updateDelegate(cid);
	}
	
  private final SDTPanelIF delegate(ClientID cid) {
  	DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
  	return (SDTPanelIF)cntr.get(cid);
  }
  
  private int layout = 0;
  
  private int border = 0;
  
  private String borderTitle = null;
	
}
