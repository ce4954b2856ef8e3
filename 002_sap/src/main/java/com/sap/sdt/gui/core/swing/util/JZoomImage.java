package com.sap.sdt.gui.core.swing.util;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Image stretched to the size of the component, with an optional horizontal margin.
 */
public class JZoomImage extends JPanel {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/util/JZoomImage.java#1 $";

  /**
   * Drawn stretched to the component size on every paint.
   */
  private Image img;
  private int margin;
  private int doubleMargin;
  
  /**
   * Creates zoom image component with image read from path
   * @param img
   */
  public JZoomImage(String img) {
    this(new ImageIcon(img).getImage());
  }
  
  /**
   * Creates zoom image component with image read from URL
   * @param url
   */
  public JZoomImage(URL url) {
    this(new ImageIcon(url).getImage());
  }

  /**
   * Creates zoom image component
   * @param icon
   */
  public JZoomImage(ImageIcon icon) {
    this(icon.getImage());
  }
  
  /**
   * Creates zoom image component
   * @param img
   */
  public JZoomImage(Image img) {
    this.img = img;
    this.setOpaque(false);
    
    // The initial size is the image's own size. The margin does not enter into it.
    Dimension size = new Dimension(img.getWidth(null), img.getHeight(null));
    this.setPreferredSize(size);
    this.setSize(size);
  }
  
  public void setHorizontalMargin(int margin) {
    this.margin = margin;
    // Cached for paintComponent. The default margin of 0 fills the full width.
    this.doubleMargin = 2 * margin;
  }
  
  @Override
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    // The image is drawn from x = margin and is twice the margin narrower. For width 200 and
    // margin 10 it is drawn at x = 10, 180 px wide.
    g.drawImage(this.img, margin, 0, this.getWidth() - this.doubleMargin, this.getHeight(), this);
  }
}
