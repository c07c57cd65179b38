package oracle.AQ.xml;

/**
 * The error response; its status response holds the error code and message.
 */
public class AQxmlFault extends AQxmlServerResponse
{
} // AQxmlFault
