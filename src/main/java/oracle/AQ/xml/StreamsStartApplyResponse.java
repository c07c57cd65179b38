package oracle.AQ.xml;

/**
 * Empty reply; only its type signals that apply was started.
 */
public class StreamsStartApplyResponse extends AQxmlServerResponse
{
  // No attributes for now.

  public StreamsStartApplyResponse()
    throws AQxmlException
  {
  }

} // StreamsStartApplyResponse
