package com.dranetor.QBOUTPUT;

import ezjcom.JComEnumeration;

/**
 * Use the QBFileMode enumeration to indicate a file open mode for an application session. Used by <b>BeginSession</b>.
 * 
 */
public class QBFileMode extends JComEnumeration
{
    /**
     * qbFileOpenSingleUser: Specifies that the company data file should be opened with single-user access.
     */
    public static QBFileMode qbFileOpenSingleUser = new QBFileMode(0);
    /**
     * qbFileOpenMultiUser: Specifies that the company data file should be opened with multi-user access.
     */
    public static QBFileMode qbFileOpenMultiUser = new QBFileMode(1);
    /**
     * qbFileOpenDoNotCare: Specifies that either access mode is acceptable.
     */
    public static QBFileMode qbFileOpenDoNotCare = new QBFileMode(2);


    protected QBFileMode(int value)
    {
        // This value is what is passed to the COM side and what equals compares; 0, 1 and 2 are
        // the modes listed on BeginSession.
        __Ezj_value = value;
    }


    public boolean equals(Object o)
    {
        // Only the numeric value is compared, so an instance made for an unknown code equals any
        // other instance with the same code.
        return o instanceof QBFileMode && ((QBFileMode)o).getEnumeratedIntValue() == __Ezj_value;
    }


    /**
     * Codes 0 to 2 return the shared constants. Any other code gets a new instance instead of an
     * error, so == works only for the known codes, and equals must be used otherwise.
     */
    public static QBFileMode intToEnumeratedValue(int value)
    {
        switch(value)
        {
        case 0:
            return qbFileOpenSingleUser;

        case 1:
            return qbFileOpenMultiUser;

        case 2:
            return qbFileOpenDoNotCare;

        default:
            return new QBFileMode(value);
        }
    }


}
