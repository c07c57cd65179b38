package oracle.AQ.xml;

/**
 * Reply to a sequence number request; the number is carried as its text.
 */
public class AQxmlSequenceNumResponse extends AQxmlServerResponse
{
  /**
   * Null when the element is missing; decodeSeqnumResp reads it as a long, since 123456789012 does
   * not fit an int.
   */
  String sequence_number;

  AQxmlSequenceNumResponse (String sequence_number)
  {
    this.sequence_number = sequence_number;
  }

  public String getSequenceNumber ()
  {
    return sequence_number;
  }

} // AQxmlSequenceNumResponse
