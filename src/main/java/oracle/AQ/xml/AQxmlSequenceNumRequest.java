package oracle.AQ.xml;

/**
 * Request for the sequence number of a destination; the qid is carried as its text.
 */
public class AQxmlSequenceNumRequest extends AQxmlClientRequest
{
  String destination;
  String database_link;
  /**
   * AQxmlUtil.seqNumRequest with qid 42 stores "42", written as source_qid after destination and
   * database_link.
   */
  String qid;

  AQxmlSequenceNumRequest (String destination,
                           String database_link,
                           String qid)
  {
    this.destination   = destination;
    this.database_link = database_link;
    this.qid           = qid;
  }

  public String getDestination ()
  {
    return destination;
  }

  public String getDatabaseLink ()
  {
    return database_link;
  }

  public String getQid ()
  {
    return qid;
  }

} // AQxmlSequenceNumRequest
