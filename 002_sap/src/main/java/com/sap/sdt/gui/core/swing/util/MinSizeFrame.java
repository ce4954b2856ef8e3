package com.sap.sdt.gui.core.swing.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GraphicsConfiguration;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

/**
 * A basic frame class which bundles all handling of the minimum size of frames.
 * There is no need to measure the size of the title of the frame to calculate it's minimum size. 
 * <p>
 * If the frame's minimum width is smaller than the space needed by the title,
 * it is automatically enlarged. The frame can't be resized below its minimum size.
 * Pressing ESC closes the frame.
 */
public class MinSizeFrame extends JFrame {

    // we need a frame to get it's font metrics
    private final static FontMetrics m_titleFontMetrics = new JFrame().getFontMetrics(
        UIManager.getFont("InternalFrame.titleFont"));
    
    // the minimal width of the frame so the title is visible
    private int m_titleWidth;
    
    // if this variable is set with a size, then it will be returned in getMinimumSize()
    private Dimension m_minSize = null;
    
    /**
     * the ComponentListener which is notified when the component is resized.
     */
    private final ComponentAdapter resizeListener;

    private Window m_window;
    
    public MinSizeFrame() {
        m_window = this;
        resizeListener = new ResizeListener();
        init();
    }

    /**
     * Constructs a new frame with the specified title.
     * @param title  the title to be displayed in the frame's border.
     */
    public MinSizeFrame(String title) {
        super(title);
        m_window = this;
        resizeListener = new ResizeListener();
        init();
    }

    /**
     * Constructs a new, initially invisible, <code>MinSizeFrame</code> with
     * the specified <code>GraphicsConfiguration</code>.
     *
     * @param gc the <code>GraphicsConfiguration</code>
     * that is used to construct the new frame
     */
    public MinSizeFrame(GraphicsConfiguration gc) {
        super(gc);
        m_window = this;
        resizeListener = new ResizeListener();
        init();
    }

    /**
     * Creates a {@code MinSizeFrame} with the specified
     * title and the specified <code>GraphicsConfiguration</code>.
     *
     * @param title  the title for the frame
     * @param gc  the <code>GraphicsConfiguration</code>
     *    that is used to construct the new frame
     */
    public MinSizeFrame(String title, GraphicsConfiguration gc) {
        super(title, gc);
        m_window = this;
        resizeListener = new ResizeListener();
        init();
    }

    protected void init() {
        String title = getTitle();
        if (title != null && title.length() > 0) {
            // The title width is measured once, from the title given at construction, plus 50 px.
            // Without a title it stays 0, so it never enlarges the minimum.
            m_titleWidth = m_titleFontMetrics.stringWidth(getTitle()) + 50;
        }
        // Every constructor runs init only after resizeListener is assigned, so the listener added
        // here is never null.
        addComponentListener(resizeListener);
        // The root pane binding also fires while the frame itself has the focus, so ESC closes
        // the frame once, whichever component holds the focus.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "closeOnEscape");
        getRootPane().getActionMap().put("closeOnEscape", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                close();
            }
        });
    }
    
    /** 
     * Sets the minimum size of this component to a constant
     * value. Subsequent calls to <code>getMinimumSize</code> will always
     * return this value, with its width enlarged to the title width if needed.
     * 
     * @param minSize the new minimum size of this component
     * @see #getMinimumSize
     * @see #setPreferredSize
     * @see #setMaximumSize
     */
    @Override
    public void setMinimumSize(Dimension minSize) {
        // A width above the title width keeps the caller's Dimension object itself. Otherwise a
        // new one is made. With title width 250 and 200x100 passed in, the stored size is 250x100.
        if (minSize.width > m_titleWidth) {
            m_minSize = minSize;
        }
        else {
            m_minSize = new Dimension(m_titleWidth, minSize.height);
        }
    }
    
    /** 
     * Returns the minimum size of this component. If it has not been set with
     * <code>setMinimumSize()</code> the size is calculated by the superclass
     * and enlarged to the title width if needed.
     *
     * @return a <code>Dimension</code> object
     * specifying the minimum size.
     */
    @Override
    public Dimension getMinimumSize() {
        // Once set, the stored Dimension is returned as is, ignoring the layout's own minimum.
        if (m_minSize != null) {
            return m_minSize;
        }
        else {
            Dimension minSize = super.getMinimumSize();
            if (minSize.width < m_titleWidth) {
                minSize = new Dimension(m_titleWidth, minSize.height);
            }
            return minSize;
        }
    }
    
    /**
     * Closes the window by processing a WINDOW_CLOSING event on this frame.
     */
    public void close() {
        // Processing WINDOW_CLOSING makes ESC behave like the window's close button: window
        // listeners and the default close operation apply.
        processWindowEvent(new WindowEvent(m_window, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * This listener ensures that a frame can't be shrinked below its minimum size.
     */    
    private static class ResizeListener extends ComponentAdapter {
        @Override
		public void componentResized(ComponentEvent e) {
            // Reads getMinimumSize from the event's component, so the overrides above decide the
            // limit.
            Component comp = e.getComponent();
            Dimension size = comp.getSize();
            Dimension minSize = comp.getMinimumSize();
            
            int newWidth = -1;
            int newHeight = -1;
            // Each side is raised separately. With minimum 300x200 and a resize to 250x400, the
            // frame becomes 300x400.
            newWidth = Math.max(minSize.width, size.width);
            newHeight = Math.max(minSize.height, size.height);
            
            if ((newWidth != size.width) || (newHeight != size.height)) {
                // the frame is too small, resize it. this call fires a componentResized event, 
                // so this listener is called again, but this time it does nothing
                comp.setSize(newWidth, newHeight);
            }
        }
    }
}
