package oracle.AQ.xml;

/**
 * Empty reply; only its type signals that capture was started.
 */
public class StreamsStartCaptureResponse extends AQxmlServerResponse
{
  // No attributes for now.

  public StreamsStartCaptureResponse()
    throws AQxmlException
  {
  }

} // StreamsStartCaptureResponse
