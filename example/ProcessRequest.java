import com.dranetor.QBOUTPUT.IRequestProcessor;
import com.dranetor.QBOUTPUT.QBFileMode;
import com.dranetor.QBOUTPUT.RequestProcessor;

/**
 * Passes the qbXML request read from standard input to QuickBooks, on the company file that the
 * one argument names, and prints the response.
 */
public class ProcessRequest
{
    /**
     * Needs one argument, the company file path; without it args[0] throws after the connection is
     * open.
     */
    public static void main(String[] args) throws Exception
    {
        IRequestProcessor qb = new RequestProcessor().getIRequestProcessor();
        qb.OpenConnection("", "ProcessRequest example");
        String ticket = qb.BeginSession(args[0], QBFileMode.qbFileOpenDoNotCare);
        // The request bytes are decoded with the platform default charset.
        System.out.print(qb.ProcessRequest(ticket, new String(System.in.readAllBytes())));
        qb.EndSession(ticket);
        qb.CloseConnection();
    }
}
