package oracle.AQ.xml;

/**
 * The package's checked exception: an error number with its text, and the cause where one is
 * given. The number leads the message, so a trace shows it.
 */
public class AQxmlException extends Exception
{
  AQxmlException (int error_number, String message, Throwable cause)
  {
    // For example, 401 and "x" give "AQxml-401: x".
    super("AQxml-" + error_number + ": " + message, cause);
  }

} // AQxmlException
