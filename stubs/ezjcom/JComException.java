/*
 * Stand-in for EZ JCom's runtime class ezjcom.JComException: the checked exception that every
 * generated COM wrapper method declares, thrown when a COM call fails.
 */
package ezjcom;

public class JComException extends Exception
{
    public JComException(String message)
    {
        super(message);
    }
}
