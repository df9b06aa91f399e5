package com.dranetor.QBOUTPUT;

import ezjcom.JComException;
import ezjcom.JComObject;

import java.lang.ref.Reference;

/**
 *
 * The IRequestProcessor2 interface is used to pass qbXML requests from an external application to a 
 * Quickbooks company file or directly to application sessions.
 * 
 */
public class IRequestProcessor2 extends JComObject
{
    /**
     * This static block runs once, when the class is loaded, binding the native methods to
     * JQBXMLRP before any instance exists; a missing library makes class loading fail with
     * UnsatisfiedLinkError.
     */
    static
    {
        // The same library is loaded by IRequestProcessor and RequestProcessor; within one class
        // loader the JVM loads it only once, so the order in which these classes are first touched
        // does not matter.
        System.loadLibrary("JQBXMLRP");

    }

    // Public interface methods
    /**
     * Processes a string of qbXML 
     * 
     * <p>
     * 
     * @param ticket 
     * A String value containing an application
     * session ticket. The ticket is created with the <b>BeginSession</b> method.
     * @param strRequest
     * A String containing a qbXML document to be processed by the QBXML Request Processor.
     * @return A String value containing a qbXML response document.
     * @exception JComException
     */
    public native  String  ProcessRequest( String  ticket, String  strRequest)
        throws JComException;

    /**
     * Opens a connection for the application.
     * 
     * <p>
     * 
     * @param appID 
     * A String value containing the application ID.
     * @param appName
     * A String value containing the application's name.
     * @exception JComException
     */
    public native  void  OpenConnection( String  appID, String  appName)
        throws JComException;

    /**
     * Closes the connection.
     * 
     * @exception JComException
     */
    public native  void  CloseConnection()
        throws JComException;

    /**
     * Begins a session on a Quickbooks company file.
     * 
     * <p>
     * 
     * @param strCompanyFileName 
     * A String value containing the full path and filename for the company data file. 
     * @param fileOpenMode
     * A QBFileMode value specifying the file access mode: qbFileOpenSingleUser = 0, 
     * qbFileOpenMultiUser = 1 or qbFileOpenDoNotCare = 2.
     * @return A String value containing the session ticket.
     * @exception JComException
     */
    public native  String  BeginSession( String  strCompanyFileName, QBFileMode  fileOpenMode)
        throws JComException;

    /**
     * Ends an application session.
     * 
     * <p>
     * 
     * @param ticket
     * A String value containing an application session ticket. The ticket is created with the <b>BeginSession</b> method.
     * @exception JComException
     */
    public native  void  EndSession( String  ticket)
        throws JComException;

    /**
     * Gets the full path and filename for the company data file associated with the specified application session.
     * 
     * <p>
     * 
     * @param ticket
     * A String value containing an application session ticket. The ticket is created with the <b>BeginSession</b> 
     * method.
     * @return A String value containing the full path and filename for the company data file associated with the application session that the call specifies.
     * @exception JComException
     */
    public native  String  GetCurrentCompanyFileName( String  ticket)
        throws JComException;

    /**
     * Gets the major version of the qbXML request processor.
     * 
     * @return A short value specifying the major version number.
     * @exception JComException
     */
    public native  short  getMajorVersion()
        throws JComException;

    /**
     * Gets the minor version of the qbXML request processor.
     * 
     * @return A short value specifying the minor version number.
     * @exception JComException
     */
    public native  short  getMinorVersion()
        throws JComException;

    /**
     * Gets the release level of the qbXML request processor.
     * 
     * @return A QBXMLRPReleaseLevel value specifying the release level. The following values are possible:<br><br>preAlpha = 0 
     * <br><br>alpha = 1<br><br>beta = 2<br><br>release = 3
     * @exception JComException
     */
    public native  QBXMLRPReleaseLevel  getReleaseLevel()
        throws JComException;

    /**
     * Gets the release number of the qbXML request processor.
     * 
     * @return A short value specifying the release number.
     * @exception JComException
     */
    public native  short  getReleaseNumber()
        throws JComException;

    /**
     * Gets an array of qbXML versions supported by the current QuickBooks company data file or session.
     * 
     * <p>
     * 
     * @param ticket
     * A String value containing an application session ticket. The ticket is created with the <b>BeginSession</b> 
     * method.
     * @return A string array containing the supported qbXML versions.
     * @exception JComException
     */
    public native  String[]  getQBXMLVersionsForSession( String  ticket)
        throws JComException;


    // Private constructors 
    /**
     * Private constructor
     * 
     */
    private IRequestProcessor2()
    {
    }


    /**
     * Private constructor
     * 
     * @param ref Private parameter
     */
    private IRequestProcessor2(Reference ref)
    {
    }


    /**
     * Creates a Java interface from a COM object
     * 
     * @param o COM object
     * @exception JComException
     */
    private IRequestProcessor2(JComObject o)
        throws JComException
    {
        // Create new interface
        if(false == __JComLoad(o, false))
        {
            // Interface not supported by COM object
            throw new ClassCastException("Object/interface passed does not support \"IRequestProcessor2\"");
        }
    }


    /**
     * Wraps a COM object in this Java interface.
     * 
     * @param o COM object
     * @return Newly created Java interface
     */
    public static IRequestProcessor2 _ezjcomCoerceObject(JComObject o)
        throws JComException
    {
        // This wrapper is loaded with readOnly false, unlike the read-only wrappers made by
        // RequestProcessor. A COM object lacking this interface raises ClassCastException, not
        // JComException. Its getQBXMLVersionsForSession returns a plain String[], where
        // IRequestProcessor returns a JComStringArray, so the two interfaces are not
        // interchangeable for that call.
        return new IRequestProcessor2(o);
    }


    // Native method to connect Java interface to COM object
    native  boolean  __JComLoad(JComObject o, boolean readOnly)
        throws JComException;


}
