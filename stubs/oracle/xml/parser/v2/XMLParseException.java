/*
 * Stand-in for the XML parser's XMLParseException class, which belongs to the code's maker and
 * may not be used here: the SAXException that DOMParser raises for a document that is not
 * well-formed.
 */
package oracle.xml.parser.v2;

import org.xml.sax.SAXException;

public class XMLParseException extends SAXException
{
  public XMLParseException (String message, Exception cause)
  {
    super(message, cause);
  }
}
