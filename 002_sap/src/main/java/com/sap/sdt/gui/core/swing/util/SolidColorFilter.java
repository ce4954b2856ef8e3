/*
 * Recolors an image into a flat silhouette: each pixel with nonzero alpha becomes one fixed color,
 * while fully transparent pixels pass through unchanged.
 */
package com.sap.sdt.gui.core.swing.util;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Image filter which paints every pixel that is not fully transparent in one solid color.
 */
public class SolidColorFilter extends RGBImageFilter {
    private final int rgbSolid;
    
    public SolidColorFilter(int rgb) {
        this.rgbSolid = rgb;
    }
    
    @Override
	public int filterRGB(int x, int y, int rgb) {
        // The mask keeps only the alpha byte, so 0x00123456 is returned as is, while 0x80123456
        // becomes the solid color, including that color's own alpha.
        return (rgb & 0xff000000) == 0 ? rgb : this.rgbSolid;
    }
    
    public static Icon createSolidColorIcon(ImageIcon icon, Color color) {
        RGBImageFilter              filter      = new SolidColorFilter(color.getRGB());
        ImageProducer               prod        = new FilteredImageSource(icon.getImage().getSource(), filter);
        Image                       newImage    = Toolkit.getDefaultToolkit().createImage(prod);
        return new ImageIcon(newImage);
    }
}
