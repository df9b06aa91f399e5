/*
 * Wraps the request processor's release-level code as a JComEnumeration, with four shared
 * constants for codes 0 to 3 that intToEnumeratedValue returns, and equality decided by the stored
 * integer rather than by object identity.
 */
package com.dranetor.QBOUTPUT;

import ezjcom.JComEnumeration;

/**
 * Release level of the qbXML request processor. Obtained from <b>getReleaseLevel</b>.
 * 
 */
public class QBXMLRPReleaseLevel extends JComEnumeration
{
    /**
     * 0: Pre-alpha release.
     */
    public static QBXMLRPReleaseLevel preAlpha = new QBXMLRPReleaseLevel(0);
    /**
     * 1: Alpha release.
     */
    public static QBXMLRPReleaseLevel alpha = new QBXMLRPReleaseLevel(1);
    /**
     * 2: Beta release.
     */
    public static QBXMLRPReleaseLevel beta = new QBXMLRPReleaseLevel(2);
    /**
     * 3: Official release.
     */
    public static QBXMLRPReleaseLevel release = new QBXMLRPReleaseLevel(3);


    protected QBXMLRPReleaseLevel(int value)
    {
        __Ezj_value = value;
    }


    public boolean equals(Object o)
    {
        return o instanceof QBXMLRPReleaseLevel && ((QBXMLRPReleaseLevel)o).getEnumeratedIntValue() == __Ezj_value;
    }


    public static QBXMLRPReleaseLevel intToEnumeratedValue(int value)
    {
        switch(value)
        {
        case 0:
            return preAlpha;

        case 1:
            return alpha;

        case 2:
            return beta;

        case 3:
            return release;

        default:
            // Any code outside 0 to 3 gets a fresh instance on every call, so compare with equals,
            // not ==; for example, converting 7 twice yields two distinct but equal objects.
            return new QBXMLRPReleaseLevel(value);
        }
    }


}
