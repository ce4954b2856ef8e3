/*
 * Drives FrogHueShift through actionPerformed with command strings, as its dialog would, and
 * checks that a theme saved under a new name carries the shifted colours and shows up among the
 * theme names. The dialog is a proxy over a map, so FrogHueShift's set calls store values that its
 * later get calls and the test can read. The dialog is handed over through a static setter, and
 * the computed theme is read from a static field, so both are shared across instances.
 */
package com.sap.plaf.frog.hueshift;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.sap.plaf.frog.customizing.HueShiftDialogI;
import java.awt.event.ActionEvent;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/**
 * The hue shift dialog's commands, given by a dialog that keeps its slider values and names.
 */
public class FrogHueShiftTest {

  /**
   * Keyed by the accessor name without its set or get prefix, so setForegroundValue and
   * getForegroundValue share the key ForegroundValue.
   */
  private final Map<String, Object> dialogValues = new HashMap<String, Object>();

  private final HueShiftDialogI dialog = (HueShiftDialogI) Proxy.newProxyInstance(
      getClass().getClassLoader(), new Class<?>[] {HueShiftDialogI.class}, (proxy, method, args) -> {
        String name = method.getName();
        if (name.startsWith("set") && args.length == 1) {
          dialogValues.put(name.substring(3), args[0]);
        }
        // A getter returns whatever was stored last, or null if nothing was; every other call
        // returns null.
        return name.startsWith("get") ? dialogValues.get(name.substring(3)) : null;
      });

  private void command(FrogHueShift hueShift, String command) {
    hueShift.actionPerformed(new ActionEvent(dialog, ActionEvent.ACTION_PERFORMED, command));
  }

  @Test
  public void savedThemeHasTheShiftedColorsAndIsListed() {
    FrogHueShift hueShift = new FrogHueShift();
    FrogHueShift.setHueShiftDialogMask(dialog);
    dialogValues.put("SelectedThemeName", "Complementary");
    dialogValues.put("CreatedThemeName", "Shifted");
    // Selecting the theme has FrogHueShift write the slider values into the dialog; the Integer
    // cast on the next line depends on ForegroundValue having been set here.
    command(hueShift, "VisualSetting.FrogThemeSelected");
    // Adding 30 modulo 100 always changes the value and keeps it within 0 to 99; for example, 80
    // becomes 10.
    dialogValues.put("ForegroundValue", ((Integer) dialogValues.get("ForegroundValue") + 30) % 100);
    command(hueShift, "VisualSetting.ForegroundChanged");
    HueShiftTheme shifted = FrogHueShift.mNewCalculatedTheme;
    // Colour 9 of the computed theme must differ from the base theme, or the save below could not
    // show that the shift was kept.
    assertNotEquals(FrogHueShift.getTheme("Complementary").getColor(9), shifted.getColor(9));

    command(hueShift, "VisualSetting.SaveTheme");

    HueShiftTheme saved = FrogHueShift.getTheme("Shifted");
    assertEquals("Shifted", saved.getName());
    assertArrayEquals(shifted.getColors(), saved.getColors());
    // After the save, the new name is listed under Enjoy.
    assertTrue(Arrays.asList(FrogHueShift.getThemeNames("Enjoy")).contains("Shifted"));
  }
}
