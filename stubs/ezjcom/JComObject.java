/*
 * Stand-in for EZ JCom's runtime class ezjcom.JComObject (EZ JCom is commercial and served by no
 * registry): the base class of every generated COM wrapper. The native library JQBXMLRP does the work.
 */
package ezjcom;

public class JComObject
{
}
