/*
 * Exercises the request processor against a live QuickBooks and the company file at COMPANY. It
 * covers opening and ending sessions, processing a qbXML request, version queries and wrapper
 * coercion. JUnit builds a new test instance per method, so each test gets its own processor. The
 * @After method always closes the connection, so tests that open one through begin leave it open.
 */
package com.dranetor.QBOUTPUT;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import ezjcom.JComException;
import ezjcom.JComObject;
import org.junit.After;
import org.junit.Test;

public class RequestProcessorTest
{
    private static final String COMPANY = "C:\\Users\\Public\\Documents\\Intuit\\QuickBooks\\Company.qbw";

    private final RequestProcessor processor;
    private final IRequestProcessor qb;


    public RequestProcessorTest() throws JComException
    {
        processor = new RequestProcessor();
        qb = processor.getIRequestProcessor();
    }


    @After
    public void closeConnection() throws JComException
    {
        // This also runs after tests that closed the connection themselves, and after version,
        // which never opened one.
        qb.CloseConnection();
    }


    private String begin() throws JComException
    {
        qb.OpenConnection("", "RequestProcessorTest");
        // Multi-user mode lets a later session reopen the same file.
        return qb.BeginSession(COMPANY, QBFileMode.qbFileOpenMultiUser);
    }


    @Test
    public void session() throws JComException
    {
        qb.OpenConnection("", "RequestProcessorTest");
        String ticket = qb.BeginSession(COMPANY, QBFileMode.qbFileOpenSingleUser);
        assertEquals(COMPANY, qb.GetCurrentCompanyFileName(ticket));
        qb.EndSession(ticket);
        qb.CloseConnection();
    }


    @Test
    public void sessionRules() throws JComException
    {
        // Beginning a session before OpenConnection fails.
        assertThrows(JComException.class, () -> qb.BeginSession(COMPANY, QBFileMode.qbFileOpenDoNotCare));
        String first = begin();
        // Only one session per connection: a second BeginSession while first is live throws.
        assertThrows(JComException.class, () -> qb.BeginSession(COMPANY, QBFileMode.qbFileOpenDoNotCare));
        qb.EndSession(first);
        // A ticket becomes invalid once ended.
        assertThrows(JComException.class, () -> qb.EndSession(first));

        // "" names the company file that QuickBooks has open already
        String second = qb.BeginSession("", QBFileMode.qbFileOpenDoNotCare);
        // Each session gets a fresh ticket.
        assertNotEquals(first, second);
        assertEquals(COMPANY, qb.GetCurrentCompanyFileName(second));

        // closing the connection ends the session
        qb.CloseConnection();
        assertThrows(JComException.class, () -> qb.GetCurrentCompanyFileName(second));
        // Reopens so the teardown has a connection to close.
        begin();
    }


    @Test
    public void requestsAreAnsweredInOrder() throws JComException
    {
        String ticket = begin();
        // Every response element ends with this same status suffix.
        String status = " statusCode=\"0\" statusSeverity=\"Info\" statusMessage=\"Status OK\"/>\n";
        // Responses come back in request order, echoing each requestID; HostQueryRq carried none,
        // so its response has none.
        assertEquals("<?xml version=\"1.0\" ?>\n<QBXML>\n<QBXMLMsgsRs>\n"
                + "<CustomerQueryRs requestID=\"1\"" + status
                + "<CompanyQueryRs requestID=\"2\"" + status
                + "<HostQueryRs" + status
                + "</QBXMLMsgsRs>\n</QBXML>\n",
            qb.ProcessRequest(ticket, "<?xml version=\"1.0\" ?>\n<?qbxml version=\"13.0\"?>\n<QBXML>\n"
                + "<QBXMLMsgsRq onError=\"stopOnError\">\n"
                + "<CustomerQueryRq requestID=\"1\"><MaxReturned>5</MaxReturned></CustomerQueryRq>\n"
                + "<CompanyQueryRq requestID=\"2\"/>\n"
                + "<HostQueryRq></HostQueryRq>\n"
                + "</QBXMLMsgsRq>\n</QBXML>\n"));

        // A bare QBXML element without declaration, version instruction or message set raises an
        // exception instead of an error response.
        assertThrows(JComException.class, () -> qb.ProcessRequest(ticket, "<QBXML></QBXML>"));
    }


    @Test
    public void version() throws JComException
    {
        assertEquals(13, qb.getMajorVersion());
        assertEquals(0, qb.getMinorVersion());
        assertSame(QBXMLRPReleaseLevel.release, qb.getReleaseLevel());
        assertEquals(1, qb.getReleaseNumber());
    }


    @Test
    public void qbXMLVersionsOfASession() throws JComException
    {
        String ticket = begin();
        String[] versions = processor.getIRequestProcessor2().getQBXMLVersionsForSession(ticket);
        // Thirteen versions, "1.0" first and "13.0" last.
        assertEquals(13, versions.length);
        assertEquals("1.0", versions[0]);
        assertEquals("13.0", versions[12]);
        assertArrayEquals(versions, qb.getQBXMLVersionsForSession(ticket).value);
    }


    @Test
    public void wrapping() throws JComException
    {
        String ticket = begin();
        // Coercing reuses the existing connection, so the ticket from begin still works through
        // it.
        IRequestProcessor2 wrapped = IRequestProcessor2._ezjcomCoerceObject(qb);
        assertEquals(COMPANY, wrapped.GetCurrentCompanyFileName(ticket));

        // A plain JComObject wrapping no request processor cannot be coerced.
        assertThrows(ClassCastException.class, () -> IRequestProcessor._ezjcomCoerceObject(new JComObject()));
        assertThrows(JComException.class, () -> new RequestProcessor(false, true));
    }
}
