package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * Provides the java.swing.plaf.SplitPaneUI implementation for
 * the Frog Look And Feel.
 */
public class FrogSplitPaneUI extends BasicSplitPaneUI implements ContainerListener
{
	/**
	 * These are the last known children, kept by the container listener. avoidBug compares their
	 * bounds.
	 */
	protected Component mLeftComponent;
	protected Component mRightComponent;

	/**
	 * Create a split pane UI for the specified JComponent.
	 */
	public static ComponentUI createUI( JComponent x )
	{
		return new FrogSplitPaneUI();
	}


	public FrogSplitPaneUI()
	{
		super();
		mLeftComponent = null;
		mRightComponent = null;
	}

	/**
	 * Called by JSplitPane when a UI is set to non-<code>null</code>.
	 */
	public void installUI( JComponent c )
	{
		super.installUI( c );
		// keep track of the left and right component
		c.addContainerListener( this );
	}

	/**
	 * Called by JSplitPane when the UI is no longer needed.
	 */
	public void uninstallUI( JComponent c )
	{
		super.uninstallUI( c );
		if (c != null) c.removeContainerListener(this);
	}

	public BasicSplitPaneDivider createDefaultDivider()
	{
		return new FrogSplitPaneDivider( this );
	}

	/**
	 * Override to set the desired default paint behaviour.
	 */
	public void paint( Graphics g, JComponent jc )
	{
		// This runs on every paint, but only while the "avoidSwingBug" client property is
		// non-null.
		if( jc.getClientProperty("avoidSwingBug") != null) {
			avoidBug();
		}
		g.setColor( SystemHueShift.getColor(jc, "SplitPane.background" ) );
		g.fillRect( 0, 0, jc.getWidth(), jc.getHeight() );
	}

	public void componentAdded( ContainerEvent evt )
	{
		// keep data on left and right component up to date
		mLeftComponent = getSplitPane().getLeftComponent();
		mRightComponent = getSplitPane().getRightComponent();
	}

	public void componentRemoved( ContainerEvent evt )
	{
		// Children are compared by identity. A removed child clears at most one reference.
		if( evt.getChild() == mLeftComponent )
		{
			mLeftComponent = null;
		}
		else if( evt.getChild() == mRightComponent )
		{
			mRightComponent = null;
		}
	}
	/**
	* Moves the divider to the preferred size of the top or left component.
	*/
	public void bugRemove(JComponent c) {
		// This simulates a user drag to the preferred height or width of the top or left
		// component. Nothing happens if c is not a JSplitPane or that component is null.
		int finishedPoint = 0;
		if( c instanceof JSplitPane ) {
			Component splitcomp = null;
			if( c instanceof JSplitPane ) {
				if( ((JSplitPane)c).getOrientation() == JSplitPane.VERTICAL_SPLIT ) {
					splitcomp = ((JSplitPane)c).getTopComponent();
					if(splitcomp != null) {
						super.startDragging();
						finishedPoint = (int)splitcomp.getPreferredSize().getHeight();
						dragDividerTo(finishedPoint);
					}
				} else {
					splitcomp = ((JSplitPane)c).getLeftComponent();
					if(splitcomp != null) {
						super.startDragging();
						finishedPoint = (int)splitcomp.getPreferredSize().getWidth();
						dragDividerTo(finishedPoint);
					}
				}
				if( splitcomp != null) {
					super.finishDraggingTo(finishedPoint);
					c.revalidate();
					c.repaint();
				}
			}
			return;
		}
		return;
	}

	protected void avoidBug() {
		int dividerSize = getSplitPane().getDividerSize();
		boolean removeBug = false;
		// The left and right children must directly abut across the divider. For example, a top
		// height of 100 with divider 5 needs the bottom child at y 105. If either child is null,
		// nothing is checked.
		if (mLeftComponent != null && mRightComponent != null) {
			if (( getSplitPane().getOrientation() == JSplitPane.VERTICAL_SPLIT )) {
				if (mLeftComponent.getBounds().y + mLeftComponent.getBounds().height + dividerSize != mRightComponent.getBounds().y) {
					removeBug = true;
				}
			} else {
				if (mLeftComponent.getBounds().x + mLeftComponent.getBounds().width + dividerSize != mRightComponent.getBounds().x) {
					removeBug = true;
				}
			}
		}
		if(removeBug) {
			bugRemove( getSplitPane() );

		}
	}
}
