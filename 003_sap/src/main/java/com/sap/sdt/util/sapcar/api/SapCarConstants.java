package com.sap.sdt.util.sapcar.api;

/**
 * This class only holds the deprecated Option enum; being final with a private constructor, it can
 * be neither instantiated nor subclassed.
 */
public final class SapCarConstants
{
    /**
     * Enumeration of SAPCAR options, see SAPCAR description.
     * 
     * @deprecated Use options of <code>SapCarCreateArchiveExecutorIF</code> or <code>SapCarExtractArchiveExecutorIF</code>
     */
    @Deprecated
    public static enum Option
    {
        // Creating an Archive
        //
        // n - not supported, ignored
        // p - p preserve file access rights
        // P - do not preserve file access rights
        // i - do not process patch signatures (ignored)
        // v - verbose
        // R - record SM-0
        // x - do not cut path for file signature if run from KERNCONT (ignored)
        // X - cut path for file signature if run from KERNCONT
        // V - be verbose while creating the file signature (ignored)
        //
        a, c, backup, d, e, flat, g, h, i, l, lower, m, n, p, P, r, R, s, t, v, V, x, X
    }    
    
    // This is a constant container.
    private SapCarConstants()
    {
    }
}
