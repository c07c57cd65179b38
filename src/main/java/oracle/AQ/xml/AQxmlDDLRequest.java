package oracle.AQ.xml;

/**
 * The client request that the stream administration requests extend.
 */
public class AQxmlDDLRequest extends AQxmlClientRequest
{
} // AQxmlDDLRequest
