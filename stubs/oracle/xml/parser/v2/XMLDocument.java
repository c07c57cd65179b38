/*
 * Stand-in for the XML parser's XMLDocument class, which belongs to the code's maker and may not
 * be used here. It hands the DOM on to Xerces; only the members that the project calls.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.PrintWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xerces.dom.DocumentImpl;

public class XMLDocument extends DocumentImpl
{
  // Elements made here are XMLElements, which adopt a child made in another document.
  public XMLElement createElementNS (String namespace, String name)
  {
    return new XMLElement(this, namespace, name);
  }

  public void setVersion (String version)
  {
    setXmlVersion(version);
  }

  // Writes the document as XML text.
  public void print (PrintWriter out) throws IOException
  {
    try
    {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();

      transformer.setOutputProperty(OutputKeys.VERSION, getXmlVersion());
      transformer.transform(new DOMSource(this), new StreamResult(out));
    }
    catch (TransformerException e)
    {
      throw new IOException(e);
    }
    if (out.checkError())
      throw new IOException("XMLDocument.print: writing failed");
  }
}
