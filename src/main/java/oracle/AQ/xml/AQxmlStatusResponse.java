package oracle.AQ.xml;

/**
 * The status_response of a server response: status code, error code and error message.
 */
public class AQxmlStatusResponse
{
  int status_code;
  int error_code;
  String error_message;

  /**
   * The converter passes 0 for a missing code and null for a missing message, so 0 cannot tell
   * absent from zero.
   */
  AQxmlStatusResponse (int status_code, int error_code, String error_message)
  {
    this.status_code   = status_code;
    this.error_code    = error_code;
    this.error_message = error_message;
  }

  public int getStatusCode ()
  {
    return status_code;
  }

  public int getErrorCode ()
  {
    return error_code;
  }

  public String getErrorMessage ()
  {
    return error_message;
  }

} // AQxmlStatusResponse
