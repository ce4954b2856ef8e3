package com.sap.plaf.frog.util;

import static org.junit.Assert.assertTrue;

import com.sap.plaf.frog.FrogImageData;
import org.junit.Test;

/**
 * The group box pieces that are cut at fixed coordinates from the theme image.
 */
public class ThemeDataTest {

  @Test
  public void groupBoxBottomLineHasAPositiveWidth() throws Exception {
    ThemeData.createXMLInfo();
    FrogImageData botline = ThemeData.getImageDataFromThemeName("Default", "GroupBox.BOTLINE");
    assertTrue("width " + botline.getWidth(), botline.getWidth() > 0);
  }
}
