/*
 * Stand-in for EZ JCom's runtime class ezjcom.JComEnumeration: the base of every generated COM
 * enumeration, which holds the enumerated int value.
 */
package ezjcom;

public class JComEnumeration
{
    protected int __Ezj_value;


    public int getEnumeratedIntValue()
    {
        return __Ezj_value;
    }
}
