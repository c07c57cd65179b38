package oracle.AQ.xml;

/**
 * Reply to a push: the ids of the messages enqueued, in document order.
 */
public class AQxmlPushResponse extends AQxmlServerResponse
{
  String[] message_ids;

  AQxmlPushResponse (String[] message_ids)
  {
    // The array is kept as given, not copied.
    this.message_ids = message_ids;
  }

  public int getMsgidCount ()
  {
    return message_ids.length;
  }

  public String getMessageId (int index)
  {
    // An index outside 0 to getMsgidCount()-1 throws ArrayIndexOutOfBoundsException.
    return message_ids[index];
  }

} // AQxmlPushResponse
