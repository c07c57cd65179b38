package oracle.AQ.xml;

/**
 * Carries no data; a successful reply is signalled by its type alone.
 */
public class StreamsSetupQueueResponse extends AQxmlServerResponse
{
  // No attributes for now.

  public StreamsSetupQueueResponse()
    throws AQxmlException
  {
  }

} // StreamsSetupQueueResponse
