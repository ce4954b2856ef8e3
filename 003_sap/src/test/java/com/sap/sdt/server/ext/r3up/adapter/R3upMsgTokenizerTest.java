/*
 * Checks how R3upMsgTokenizer splits a char array into words with successive nextToken calls.
 */
package com.sap.sdt.server.ext.r3up.adapter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The adapter splits the tool's messages into words at blanks and braces. */
public class R3upMsgTokenizerTest {

    /** An escaped brace standing alone is a word of its own, not glued to the next word. */
    @Test
    public void escapedBraceFollowedByBlankIsOneWord() throws Exception {
        // The literal holds a backslash before the brace, so the input is a, blank,
        // backslash-brace, blank, b, blank, and the second word must be the bare brace.
        R3upMsgTokenizer t = new R3upMsgTokenizer("a \\{ b ".toCharArray());
        assertEquals("a", t.nextToken());
        assertEquals("{", t.nextToken());
        assertEquals("b", t.nextToken());
    }
}
