/*
 * Stand-in for EZ JCom's runtime class ezjcom.out.JComStringArray: a COM array of strings handed
 * back to Java, in its one field.
 */
package ezjcom.out;

public class JComStringArray
{
    public String[] value;
}
