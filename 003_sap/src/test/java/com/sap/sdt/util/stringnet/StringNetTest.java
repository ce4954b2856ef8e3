package com.sap.sdt.util.stringnet;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.junit.Test;

/** Disk volumes are read from command output by the columns of its tokens. */
public class StringNetTest {

    /** A token that also occurs inside an earlier token of its line keeps its own column. */
    @Test
    public void tokenRepeatedInsideEarlierTokenKeepsItsColumn() throws Exception {
        StringNet net = new StringNet(new StringReader("1 11 1\n     x"));
        assertEquals("x", net.getAllElements().get(2).getBelow().getText());
    }

    /** Searching east from a token finds the next matching token to its right. */
    @Test
    public void eastFindsTheMatchToTheRight() throws Exception {
        StringNet net = new StringNet(new StringReader("1 x 2"));
        assertEquals("2", net.getAllElements().get(1).getNextMatching(
                StringNetSearchPattern.MatchingCriteria.NUMERIC, StringNetDirection.EAST, false).getText());
    }

    /** Searching west or north finds the nearest match, not the farthest. */
    @Test
    public void westAndNorthFindTheNearestMatch() throws Exception {
        StringNet net = new StringNet(new StringReader("5\n6\n7 8 x"));
        StringNetSearchPattern.MatchingCriteria mc = StringNetSearchPattern.MatchingCriteria.NUMERIC;
        assertEquals("8", net.getAllElements().get(4).getNextMatching(mc, StringNetDirection.WEST, false).getText());
        assertEquals("6", net.getAllElements().get(2).getNextMatching(mc, StringNetDirection.NORTH, false).getText());
    }
}
