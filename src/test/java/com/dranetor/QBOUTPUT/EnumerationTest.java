/*
 * Checks two things about the generated enumeration wrappers, QBFileMode and QBXMLRPReleaseLevel.
 * First, intToEnumeratedValue returns the shared constant for each known int and still wraps any
 * int that has none. Second, equals treats two wrappers as equal only when both their type and
 * their int value match.
 */
package com.dranetor.QBOUTPUT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class EnumerationTest
{
    @Test
    public void knownValuesMapToTheirConstantsAndUnknownOnesAreKept()
    {
        assertSame(QBFileMode.qbFileOpenSingleUser, QBFileMode.intToEnumeratedValue(0));
        assertSame(QBFileMode.qbFileOpenMultiUser, QBFileMode.intToEnumeratedValue(1));
        assertSame(QBFileMode.qbFileOpenDoNotCare, QBFileMode.intToEnumeratedValue(2));
        // Seven has no named constant, so the lookup must build a wrapper that keeps 7 instead of
        // returning null or throwing.
        assertEquals(7, QBFileMode.intToEnumeratedValue(7).getEnumeratedIntValue());

        assertSame(QBXMLRPReleaseLevel.preAlpha, QBXMLRPReleaseLevel.intToEnumeratedValue(0));
        assertSame(QBXMLRPReleaseLevel.alpha, QBXMLRPReleaseLevel.intToEnumeratedValue(1));
        assertSame(QBXMLRPReleaseLevel.beta, QBXMLRPReleaseLevel.intToEnumeratedValue(2));
        assertSame(QBXMLRPReleaseLevel.release, QBXMLRPReleaseLevel.intToEnumeratedValue(3));
        assertEquals(-1, QBXMLRPReleaseLevel.intToEnumeratedValue(-1).getEnumeratedIntValue());
    }


    @Test
    public void equalsComparesTypeAndValue()
    {
        // These are two separately built wrappers of 7, so equals has to compare values rather
        // than identity.
        assertEquals(QBFileMode.intToEnumeratedValue(7), QBFileMode.intToEnumeratedValue(7));
        assertNotEquals(QBFileMode.qbFileOpenSingleUser, QBFileMode.qbFileOpenMultiUser);
        assertNotEquals(QBFileMode.qbFileOpenMultiUser, QBXMLRPReleaseLevel.alpha);
        assertNotEquals(QBXMLRPReleaseLevel.alpha, QBFileMode.qbFileOpenMultiUser);
        // Null must compare unequal without throwing.
        assertNotEquals(QBFileMode.qbFileOpenDoNotCare, null);
    }
}
