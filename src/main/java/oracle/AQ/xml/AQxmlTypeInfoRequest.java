package oracle.AQ.xml;

/**
 * Request for the payload type information of a queue.
 */
public class AQxmlTypeInfoRequest extends AQxmlClientRequest
{
  String queue;

  AQxmlTypeInfoRequest (String queue)
  {
    // Written as the destination element of AQXmlQueueTypeInfo.
    this.queue = queue;
  }

  public String getQueue ()
  {
    return queue;
  }

} // AQxmlTypeInfoRequest
