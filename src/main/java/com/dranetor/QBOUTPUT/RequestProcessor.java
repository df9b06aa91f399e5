package com.dranetor.QBOUTPUT;

import ezjcom.JComException;
import ezjcom.JComObject;

import java.lang.ref.Reference;

/**
 * The QBXML Request Processor object creates an instance of the QuickBooks qbXML request processor.
 * 
 */
public class RequestProcessor extends JComObject
{
    /**
     * This block binds the native create and initialize methods to JQBXMLRP when the class loads,
     * before either constructor can run.
     */
    static
    {
        System.loadLibrary("JQBXMLRP");

    }

    // Private interface member(s)
    /**
     * COM "IRequestProcessor" Interface (ID: {96AB85E2-D830-4379-BB53-146A2AABE7CD})
     * 
     */
    IRequestProcessor _intfIRequestProcessor;
    /**
     * COM "IRequestProcessor2" Interface (ID: {383D79B5-92F3-4127-B299-DCD8117EED00})
     * 
     */
    IRequestProcessor2 _intfIRequestProcessor2;


    // Public getters for private interface members
    /**
     * Returns the "IRequestProcessor" interface of this object.
     * 
     * @return COM "IRequestProcessor" Interface (ID: {96AB85E2-D830-4379-BB53-146A2AABE7CD})
     * @exception JComException if the interface is not supported by the COM object
     */
    public IRequestProcessor getIRequestProcessor()
        throws JComException
    {
        // A null field means the read-only load in __JComInitialize returned false. This check
        // moves that failure from construction to the first call of this getter.
        if (null == _intfIRequestProcessor)
        {
            // Interface was not returned by the COM object, either because of
            // a version mismatch or because object creation is disabled
            throw new JComException("Interface not supported by COM object.  Check for version mismatch.  If version is OK, on \"Advanced\" page select \"Object Creation\"");
        }

        return _intfIRequestProcessor;
    }


    /**
     * Returns the "IRequestProcessor2" interface of this object.
     * 
     * @return COM "IRequestProcessor2" Interface (ID: {383D79B5-92F3-4127-B299-DCD8117EED00})
     * @exception JComException if the interface is not supported by the COM object
     */
    public IRequestProcessor2 getIRequestProcessor2()
        throws JComException
    {
        // A null field means this interface failed to load during construction, independently of
        // IRequestProcessor, so this getter can throw while the other one succeeds.
        if (null == _intfIRequestProcessor2)
        {
            // Interface was not returned by the COM object, either because of
            // a version mismatch or because object creation is disabled
            throw new JComException("Interface not supported by COM object.  Check for version mismatch.  If version is OK, on \"Advanced\" page select \"Object Creation\"");
        }

        return _intfIRequestProcessor2;
    }


    // Public constructors
    /**
     * Creates an instance of the QuickBooks qbXML request processor.
     * 
     * @exception JComException
     */
    public RequestProcessor()
        throws JComException
    {
        // This constructor uses the two-flag form, so it fails in the same way, with a
        // JComException, when the COM object cannot be created.
        this(false, false);
    }


    /**
     * Creates an instance of the QuickBooks qbXML request processor.
     * 
     * @param bLocal specifies COM object should be instantiated locally
     * @param bRemote specifies COM object should be instantiated from remote machine
     * @exception JComException
     */
    public RequestProcessor(boolean bLocal, boolean bRemote)
        throws JComException
    {
        // Create new object
        if (false == __JComCreateObject(bLocal, bRemote))
        {
            // Object creation failed
            throw new JComException("Object creation failed for COM object \"RequestProcessor\"");
        }

        // Allocate and initialize interface wrapper(s)
        __JComInitialize();
    }


    // Interface initializer method
    /**
     * Internal method used to allocate new interface.
     * 
     */
    private native  Object  __JComNewObj( Class  cls);
    /**
     * Creates new Java wrapper objects for the COM interfaces implemented by this COM object.
     * 
     * @exception JComException 
     */
    private void __JComInitialize()
        throws JComException
    {
        // Allocate and initialize the "IRequestProcessor" interface
        _intfIRequestProcessor = (IRequestProcessor) __JComNewObj(IRequestProcessor.class);
        // A false result clears the field instead of throwing. A COM object that lacks this
        // interface still constructs, and the failure shows only through getIRequestProcessor.
        if(false == _intfIRequestProcessor.__JComLoad(this, true))
        {
            // Interface not supported by COM object
            _intfIRequestProcessor = null;
        }

        // Allocate and initialize the "IRequestProcessor2" interface
        _intfIRequestProcessor2 = (IRequestProcessor2) __JComNewObj(IRequestProcessor2.class);
        // This check is independent of the first one, so either interface, both or neither may end
        // up null after construction.
        if(false == _intfIRequestProcessor2.__JComLoad(this, true))
        {
            // Interface not supported by COM object
            _intfIRequestProcessor2 = null;
        }

    }


    // Private constructor
    /**
     * Private constructor
     * 
     * @param ref Private parameter
     */
    private RequestProcessor(Reference ref)
    {
    }


    // Native method to create new COM object
    private native  boolean  __JComCreateObject(boolean bLocal, boolean bRemote)
        throws JComException;


    // Get the GUID for this COM object
    private static native String __JComGetGUID();


}
