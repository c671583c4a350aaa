/*
 * Plain JUnit checks of AppUtil. CompareDates holds when the first ISO date is on or before the
 * second, and deleteDir removes a nested folder or a single file inside a TemporaryFolder that
 * JUnit clears after each test.
 */
package com.elririo.coronago.Util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class AppUtilTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void compareDatesHoldsWhenTheFromDateIsNotAfterTheToDate() {
        assertTrue(AppUtil.CompareDates("2020-04-01", "2020-04-02"));
        assertTrue(AppUtil.CompareDates("2020-04-01", "2020-04-01"));
        assertFalse(AppUtil.CompareDates("2020-04-02", "2020-04-01"));
        // A date not in ISO form gives false instead of throwing.
        assertFalse(AppUtil.CompareDates("01/04/2020", "2020-04-02"));
    }

    @Test
    public void deleteDirRemovesANestedTreeDepthFirstAndAFileButNotAMissingPath() throws Exception {
        File root = temp.newFolder("cache");
        File nested = new File(root, "a/b");
        assertTrue(nested.mkdirs());
        assertTrue(new File(nested, "c.txt").createNewFile());
        assertTrue(new File(root, "d.txt").createNewFile());
        assertTrue(AppUtil.deleteDir(root));
        assertFalse(root.exists());

        File file = temp.newFile("e.txt");
        assertTrue(AppUtil.deleteDir(file));
        assertFalse(file.exists());
        // A path that does not exist gives false.
        assertFalse(AppUtil.deleteDir(new File(temp.getRoot(), "missing")));
    }
}
