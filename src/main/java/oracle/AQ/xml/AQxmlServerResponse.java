package oracle.AQ.xml;

/**
 * A response that the server sends; the response converter fills in its status response.
 */
public class AQxmlServerResponse extends AQxmlDocument
{
  /**
   * Null until the converter sets it; the converter sets it on every response it returns.
   */
  AQxmlStatusResponse status_response;

  public AQxmlStatusResponse getStatusResponse ()
  {
    return status_response;
  }

} // AQxmlServerResponse
