/*
 * Reads images from the class path, recolors them pixel by pixel with a FrogGIFImageFilter for a
 * theme, and caches the results in a static map from theme to path to image. The one-argument
 * loadImage asks FrogGIFImageFilter for the next theme, which ends any pending preview request.
 * Preview images bypass the cache. calculateNewColorModel(true) empties the cache, so images are
 * read and shifted again on their next use.
 */
package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.HueShiftTheme;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;

/**
 * Loads the images of the look and feel from the class path and hue shifts them with
 * FrogGIFImageFilter. Images are kept per theme until the color model is recalculated.
 */
public class FrogGIFReader {

    public static final String __PerforceId = "$Id$";

    // theme -> (path -> image)
    private static HashMap mImages = new HashMap();

    /**
     * Loads an image for the theme of FrogGIFImageFilter, or for its preview theme if a preview
     * was requested (see FrogGIFImageFilter.calculatePreview).
     *
     * @param path class path resource name of the image
     * @return the hue shifted image, null if it can't be read
     */
    public static Image loadImage(String path) {
        // isPreview has to be checked before nextTheme, because nextTheme clears the preview flag.
        if (FrogGIFImageFilter.isPreview()) {
            // preview images are calculated each time and not kept
            return readImage(path, FrogGIFImageFilter.nextTheme());
        }
        return loadImage(path, FrogGIFImageFilter.nextTheme());
    }

    /**
     * @param path class path resource name of the image
     * @param theme the theme to shift the image to
     * @return the hue shifted image, null if it can't be read
     */
    public static synchronized Image loadImage(String path, HueShiftTheme theme) {
        // Themes are compared by identity, since HueShiftTheme does not override equals; a null
        // theme gets an entry of its own.
        HashMap images = (HashMap)mImages.get(theme);
        if (images == null) {
            images = new HashMap();
            mImages.put(theme, images);
        }
        Image image = (Image)images.get(path);
        // A failed read is stored as null too, and containsKey keeps that path from being read
        // again on every call.
        if (image == null && !images.containsKey(path)) {
            image = readImage(path, theme);
            images.put(path, image);
        }
        return image;
    }

    /**
     * @param reset if true the images are shifted again on their next use (after a theme change)
     */
    public static synchronized void calculateNewColorModel(boolean reset) {
        if (reset) {
            mImages.clear();
        }
    }

    private static Image readImage(String path, HueShiftTheme theme) {
        if (path == null) {
            System.err.println("FrogGIFReader.loadImage: no image path");
            return null;
        }
        ClassLoader loader = FrogGIFReader.class.getClassLoader();
        // A class loaded by the bootstrap loader has no class loader, so in that case the system
        // class loader looks up the resource.
        URL url = (loader == null) ? ClassLoader.getSystemResource(path) : loader.getResource(path);
        try {
            BufferedImage source = (url == null) ? null : ImageIO.read(url);
            if (source == null) {
                System.err.println("FrogGIFReader.loadImage: Can't read image: " + path);
                return null;
            }
            FrogGIFImageFilter filter = new FrogGIFImageFilter(theme);
            // The copy is always ARGB, so indexed or transparent sources keep their alpha through
            // filterRGB.
            BufferedImage image = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_ARGB);
            for (int y = 0; y < source.getHeight(); y++) {
                for (int x = 0; x < source.getWidth(); x++) {
                    image.setRGB(x, y, filter.filterRGB(x, y, source.getRGB(x, y)));
                }
            }
            return image;
        }
        catch (Exception e) {
            System.err.println("FrogGIFReader.loadImage: Can't read image: " + path);
            e.printStackTrace();
            return null;
        }
    }
}
