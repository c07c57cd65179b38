/*
 * Stand-in for the XML parser's DOMParser class, which belongs to the code's maker and may not be
 * used here. A namespace-aware Xerces parser whose documents are XMLDocuments; only the members
 * that the project calls.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.Reader;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class DOMParser extends org.apache.xerces.parsers.DOMParser
{
  public DOMParser ()
  {
    try
    {
      setFeature("http://xml.org/sax/features/namespaces", true);
      setProperty("http://apache.org/xml/properties/dom/document-class-name",
                  XMLDocument.class.getName());
    }
    catch (SAXException e)
    {
      throw new IllegalStateException(e);
    }
  }

  public void setPreserveWhitespace (boolean preserve)
  {
    try
    {
      setFeature("http://apache.org/xml/features/dom/include-ignorable-whitespace", preserve);
    }
    catch (SAXException e)
    {
      throw new IllegalStateException(e);
    }
  }

  // A document that is not well-formed raises XMLParseException.
  public void parse (Reader reader) throws SAXException, IOException
  {
    try
    {
      parse(new InputSource(reader));
    }
    catch (SAXParseException e)
    {
      throw new XMLParseException(e.getMessage(), e);
    }
  }
}
