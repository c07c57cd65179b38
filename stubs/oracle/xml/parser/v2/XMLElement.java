/*
 * Stand-in for the XML parser's XMLElement class, which belongs to the code's maker and may not
 * be used here. It is a Xerces element; only the members that the project calls.
 */
package oracle.xml.parser.v2;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.ElementNSImpl;
import org.w3c.dom.DOMException;
import org.w3c.dom.Node;

public class XMLElement extends ElementNSImpl
{
  // An element of no document yet: it belongs to an empty document of its own until it is
  // appended to an element of another.
  public XMLElement (String name, String prefix, String namespace)
  {
    this(new XMLDocument(), namespace,
         (prefix == null || prefix.length() == 0) ? name : prefix + ":" + name);
  }

  XMLElement (CoreDocumentImpl document, String namespace, String name)
  {
    super(document, namespace, name);
  }

  // A child of another document is adopted into this element's document first.
  public Node appendChild (Node child) throws DOMException
  {
    if (child.getOwnerDocument() != getOwnerDocument())
      getOwnerDocument().adoptNode(child);
    return super.appendChild(child);
  }
}
