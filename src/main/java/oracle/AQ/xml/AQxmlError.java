package oracle.AQ.xml;

/**
 * Raises the package's errors; each call always throws an AQxmlException with the number given.
 */
public class AQxmlError
{
  /**
   * Callers rely on this throwing: the converter uses body_el as non-null right after its 401
   * check.
   */
  static void throwAQEx (int error_number, String message)
    throws AQxmlException
  {
    throw new AQxmlException(error_number, message, null);
  }

  static void throwAQEx (int error_number, Exception cause)
    throws AQxmlException
  {
    // The cause's text is the message; a null cause gives "null".
    throw new AQxmlException(error_number, String.valueOf(cause), cause);
  }

  static void throwAQEx (int error_number, String message, Exception cause)
    throws AQxmlException
  {
    throw new AQxmlException(error_number, message, cause);
  }

} // AQxmlError
