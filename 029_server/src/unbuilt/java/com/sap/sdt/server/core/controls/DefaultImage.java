package com.sap.sdt.server.core.controls;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The DefaultImage class is used to load and make publicly
 * available the default JPG image.
 */
class DefaultImage
{
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/DefaultImage.java#1 $";
    /**
     * The contents of the JPEG file.
     */
    final static byte[] DATA;
    static
    {
        final InputStream in =
            DefaultImage.class.getResourceAsStream("DefaultImage.jpg");
        final BufferedInputStream inBuffered = new BufferedInputStream(in, 65536);
        byte[] data = null;
        try
        {
            data = inBuffered.readAllBytes();
        }
        catch (IOException eio)
        {
            // intentionally ignored...
        }
        // DATA is null when reading threw an IOException.
        DATA = data;
    }
}
