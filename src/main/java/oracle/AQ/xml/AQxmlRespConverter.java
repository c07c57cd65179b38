package oracle.AQ.xml;

import java.util.HexFormat;

/**
 * The base of the response converters.
 */
public class AQxmlRespConverter
{
  /**
   * Hex text, in either case, to its bytes; null gives null.
   */
  static byte[] convertHexStringToByte (String hex)
  {
    if (hex == null)
      return null;

    // Surrounding whitespace is dropped first; "0aFF" gives the bytes 0x0a and 0xff.
    return HexFormat.of().parseHex(hex.trim());
  }

} // AQxmlRespConverter
