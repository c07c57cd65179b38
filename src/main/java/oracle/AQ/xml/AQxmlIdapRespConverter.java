package oracle.AQ.xml;

import java.util.Vector;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Turns a response document, an Envelope holding a Body, into one response object for each
 * recognised child element of the Body, in document order. Elements are matched by their local
 * name; other children of the Body are skipped.
 */
public class AQxmlIdapRespConverter extends AQxmlRespConverter
{
  XMLDocument document;

  /**
   * Must be set before generateAQxmlDocument, which reads it without a null check.
   */
  void setDocument (XMLDocument document)
  {
    this.document = document;
  }

  AQxmlDocument[] generateAQxmlDocument ()
    throws AQxmlException
  {
    Vector<AQxmlDocument> responses = new Vector<AQxmlDocument>();
    Element env_el = document.getDocumentElement();
    Element body_el = null;
    AQxmlServerResponse resp = null;

    // Only the local name is matched, so any namespace or prefix passes; the first Body child is
    // taken and later ones are ignored.
    if (env_el != null && "Envelope".equals(env_el.getLocalName()))
      for (Node node = env_el.getFirstChild(); node != null; node = node.getNextSibling())
        if (body_el == null && "Body".equals(node.getLocalName()))
          body_el = (Element) node;

    // Also reached when the root element is not an Envelope.
    if (body_el == null)
      AQxmlError.throwAQEx(401, "Response: no Envelope holding a Body");

    for (Node node = body_el.getFirstChild(); node != null; node = node.getNextSibling())
    {
      // Skips the text and comment nodes between elements, such as indentation whitespace.
      if (node.getNodeType() != Node.ELEMENT_NODE)
        continue;

      Element el = (Element) node;
      String name = el.getLocalName();

      if ("AQXmlCommitResponse".equals(name))
        resp = new AQxmlCommitResponse();
      else if ("AQXmlRollbackResponse".equals(name))
        resp = new AQxmlRollbackResponse();
      else if ("AQXmlPushResponse".equals(name))
      {
        // "*" matches any namespace; the search collects every message_id descendant at any depth,
        // in document order.
        NodeList ids = el.getElementsByTagNameNS("*", "message_id");
        String[] message_ids = new String[ids.getLength()];

        for (int i = 0; i < message_ids.length; i++)
          message_ids[i] = ids.item(i).getTextContent().trim();
        resp = new AQxmlPushResponse(message_ids);
      }
      else if ("AQXmlQueueTypeInfoResponse".equals(name))
        resp = new AQxmlTypeInfoResponse(text(el, "type_id"), text(el, "version"),
                                         text(el, "type_descriptor"),
                                         text(el, "return_code"));
      else if ("AQXmlSequenceNumberResponse".equals(name))
        resp = new AQxmlSequenceNumResponse(text(el, "sequence_number"));
      else if ("Fault".equals(name))
        resp = new AQxmlFault();
      else
        continue; // not a response that we read

      // Searches all descendants, so the first status_code anywhere inside the element counts.
      // Non-numeric text throws NumberFormatException, unwrapped.
      String status_code = text(el, "status_code");
      String error_code = text(el, "error_code");

      // a missing code reads as 0, a missing message as null
      resp.status_response = new AQxmlStatusResponse(
        (status_code == null) ? 0 : Integer.parseInt(status_code),
        (error_code == null) ? 0 : Integer.parseInt(error_code),
        text(el, "error_message"));
      // Keeps the document order of the responses.
      responses.addElement(resp);
    }

    // Gives an empty array when the Body holds no recognised element.
    return responses.toArray(new AQxmlDocument[responses.size()]);
  }

  // The trimmed text of the first element with that local name under parent, or null.
  static String text (Element parent, String name)
  {
    // item(0) is null when nothing matches.
    Node el = parent.getElementsByTagNameNS("*", name).item(0);

    return (el == null) ? null : el.getTextContent().trim();
  }

} // AQxmlIdapRespConverter
