package oracle.AQ.xml;

/**
 * A request that a client sends. tag_name names its element in the request document; with
 * auto-commit on, an AQXmlCommit element ends the request.
 */
public class AQxmlClientRequest extends AQxmlDocument
{
  /**
   * If left null, writing the request fails with error 401.
   */
  String tag_name;
  /**
   * Defaults to false, which writes no AQXmlCommit element.
   */
  boolean auto_commit;

  void setTagName (String tag_name)
  {
    this.tag_name = tag_name;
  }

  public void setAutoCommit (boolean auto_commit)
  {
    this.auto_commit = auto_commit;
  }

  public boolean getAutoCommit ()
  {
    return auto_commit;
  }

} // AQxmlClientRequest
