/*
 * Tests for AQxmlUtil, covering the requests it builds and the responses it decodes. Requests are
 * parsed back and checked for an Envelope in the envelope namespace, a single Body, and one
 * request element in the access namespace, with its children in order. Responses are built from
 * string pieces and passed to the decoders through one-element OUT arrays. Those arrays are often
 * pre-filled, or reset between calls, so that each assertion proves a value was written by the
 * call under test. One test runs the decoder from several threads at once.
 */
package oracle.AQ.xml;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import oracle.sql.ARRAY;
import oracle.xml.parser.v2.XMLDocument;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class AQxmlUtilTest
{
  static final String ENV = "http://ns.oracle.com/AQ/schemas/envelope";
  static final String ACCESS = "http://ns.oracle.com/AQ/schemas/access";
  /**
   * OK carries status 0 and no error fields, so the decoders report error code 0 and a null
   * message for it. BAD carries a status, an error code and a message.
   */
  static final String OK = "<status_response><status_code>0</status_code></status_response>";
  static final String BAD = "<status_response><status_code>-1</status_code>"
    + "<error_code>25207</error_code><error_message>queue disabled</error_message>"
    + "</status_response>";
  /**
   * FAULT wraps the same status as BAD, so success, error and fault cases can share the expected
   * numbers.
   */
  static final String FAULT = "<Fault>" + BAD + "</Fault>";

  static String envelope (String body)
  {
    // Envelope sets the default namespace, which Body inherits; the response elements inside may
    // set their own.
    return "<Envelope xmlns=\"" + ENV + "\"><Body>" + body + "</Body></Envelope>";
  }

  static String push (String... ids)
  {
    String s = "<AQXmlPushResponse xmlns=\"" + ACCESS + "\">" + OK;
    for (String id : ids)
      s += "\n  <message_id>" + id + "</message_id>";
    return s + "</AQXmlPushResponse>";
  }

  // The request element inside Envelope and Body, checking that structure on the way.
  static Element request (String xml, String tag) throws Exception
  {
    Element env = Dom.parse(xml);

    // Only the Envelope's namespace is checked here; the request element's namespace is checked
    // below.
    assertEquals("Envelope", env.getLocalName());
    assertEquals(ENV, env.getNamespaceURI());
    assertEquals(List.of("Body"), Dom.names(env));
    assertEquals(List.of(tag), Dom.names(Dom.at(env, "Body")));
    Element req = Dom.at(env, "Body", tag);
    assertEquals(ACCESS, req.getNamespaceURI());
    return req;
  }

  @Test
  void commitRequest () throws Exception
  {
    String[] out = new String[1];

    AQxmlUtil.commitRequest(out);
    // The commit request element must be empty.
    assertEquals(List.of(), Dom.names(request(out[0], "AQXmlCommit")));
  }

  @Test
  void rollbackRequest () throws Exception
  {
    String[] out = new String[1];

    AQxmlUtil.rollbackRequest(out);
    assertEquals(List.of(), Dom.names(request(out[0], "AQXmlRollback")));
  }

  @Test
  void seqNumRequestWritesItsFieldsInOrderAndCommitsLast () throws Exception
  {
    String[] out = new String[1];

    // The qid 42 is passed as an int and must appear as the text "42".
    AQxmlUtil.seqNumRequest("Q1", "DBL", 42, out);
    Element req = request(out[0], "AQXmlSequenceNumber");
    // The three fields come in this order, with AQXmlCommit last.
    assertEquals(List.of("destination", "database_link", "source_qid", "AQXmlCommit"),
                 Dom.names(req));
    assertEquals("Q1", Dom.text(req, "destination"));
    assertEquals("DBL", Dom.text(req, "database_link"));
    assertEquals("42", Dom.text(req, "source_qid"));
  }

  @Test
  void getTypeInfo () throws Exception
  {
    String[] out = new String[1];

    AQxmlUtil.getTypeInfo("Q2", out);
    Element req = request(out[0], "AQXmlQueueTypeInfo");
    assertEquals(List.of("destination", "AQXmlCommit"), Dom.names(req));
    assertEquals("Q2", Dom.text(req, "destination"));
  }

  @Test
  void generateDOMDocumentRules () throws Exception
  {
    // no auto-commit: no AQXmlCommit element
    XMLDocument doc = new XMLDocument();
    // A request built directly has auto_commit false, so unlike the getTypeInfo output above it
    // gets no AQXmlCommit.
    AQxmlTypeInfoRequest info = new AQxmlTypeInfoRequest("Q3");
    AQxmlUtil.generateDOMDocument(doc, info);
    assertEquals(List.of("destination"),
                 Dom.names(Dom.at(doc, "Envelope", "Body", "AQXmlQueueTypeInfo")));

    // a request of a kind it does not write leaves the Body empty
    doc = new XMLDocument();
    // A DDL request is of no kind the generator writes, so Body stays empty.
    AQxmlUtil.generateDOMDocument(doc, new AQxmlDDLRequest());
    assertEquals(List.of(), Dom.names(Dom.at(doc, "Envelope", "Body")));

    // a request without its tag name is refused
    XMLDocument doc2 = new XMLDocument();
    AQxmlException e = assertThrows(AQxmlException.class, () ->
      AQxmlUtil.genClientRequestXml(doc2, new AQxmlCommitRequest(),
                                    doc2.createElementNS(ACCESS, "Body")));
    // The tag name was never set. AQxmlException puts "AQxml-401: " at the front of its message,
    // so the number can be found in the text.
    assertTrue(e.getMessage().contains("401"));
  }

  @Test
  void decodeCommitRespSuccess ()
  {
    // The values 9 and "old" must all be overwritten: OK has no error_message, so message becomes
    // null.
    int[] status = { 9 }, code = { 9 };
    String[] message = { "old" };

    AQxmlUtil.decodeCommitResp(envelope("<AQXmlCommitResponse>" + OK + "</AQXmlCommitResponse>"),
                               new int[1], status, code, message);
    assertEquals(0, status[0]);
    assertEquals(0, code[0]);
    assertNull(message[0]);
  }

  @Test
  void decodeRollbackRespFault ()
  {
    int[] status = new int[1], code = new int[1];
    String[] message = new String[1];

    AQxmlUtil.decodeRollbackResp(envelope(FAULT), new int[1], status, code, message);
    assertEquals(-1, status[0]);
    assertEquals(25207, code[0]);
    assertEquals("queue disabled", message[0]);
  }

  static Object[] decodePush (String response, int[] status, int[] type, int[] code,
                              String[] message) throws Exception
  {
    ARRAY[] ids = new ARRAY[1];

    AQxmlUtil.decodePushResp(response, ids, status, type, code, message);
    // Returns null when the decoder stores no ARRAY, and otherwise the ids as plain objects.
    return (ids[0] == null) ? null : (Object[]) ids[0].getArray();
  }

  @Test
  void decodePushResp () throws Exception
  {
    int[] status = { 9 }, type = { 9 }, code = { 9 };
    String[] message = new String[1];

    Object[] ids = decodePush(envelope(push("0A1B", "0A1C")), status, type, code, message);
    assertArrayEquals(new Object[] { "0A1B", "0A1C" }, ids);
    assertEquals(0, status[0]);
    assertEquals(0, type[0]);
    assertEquals(0, code[0]);
  }

  @Test
  void decodePushRespRules () throws Exception
  {
    int[] status = new int[1], type = new int[1], code = new int[1];
    String[] message = new String[1];

    // two push responses, and responses it does not read between them: all ids, in order
    Object[] ids = decodePush(envelope(push("01") + "<Other/><AQXmlCommitResponse>" + OK
                                       + "</AQXmlCommitResponse>" + push("02", "03")),
                              status, type, code, message);
    assertArrayEquals(new Object[] { "01", "02", "03" }, ids);

    // a fault: its status, error code and message, and error type 3
    decodePush(envelope(FAULT), status, type, code, message);
    assertArrayEquals(new int[] { -1, 3, 25207 }, new int[] { status[0], type[0], code[0] });
    assertEquals("queue disabled", message[0]);

    // text that is not XML: error type 5
    type[0] = 0;
    decodePush("not xml", status, type, code, message);
    assertEquals(5, type[0]);

    // XML that is not an Envelope holding a Body: error type 3
    type[0] = 0;
    // The self-closed Envelope parses as XML but has no Body, so the result differs from the
    // unparsable text above.
    decodePush("<Envelope xmlns=\"" + ENV + "\"/>", status, type, code, message);
    assertEquals(3, type[0]);
  }

  @Test
  void decodeQtypeRespGivesTheBytesOfItsHex ()
  {
    byte[][] typeid = new byte[1][], descriptor = new byte[1][];
    int[] version = new int[1], ret = new int[1], status = { 9 }, type = new int[1],
      code = new int[1];
    String[] message = new String[1];

    // The hex may mix cases: "0aFF" gives 0x0a, 0xff and "DEADbeef" gives four bytes. The number
    // text "3" and "7" become ints.
    AQxmlUtil.decodeQtypeResp(envelope(
      "<AQXmlQueueTypeInfoResponse>" + OK + "<type_id>0aFF</type_id><version>3</version>"
      + "<type_descriptor>DEADbeef</type_descriptor><return_code>7</return_code>"
      + "</AQXmlQueueTypeInfoResponse>"),
      typeid, version, descriptor, ret, status, type, code, message);
    assertArrayEquals(new byte[] { 0x0a, (byte) 0xff }, typeid[0]);
    assertArrayEquals(new byte[] { (byte) 0xde, (byte) 0xad, (byte) 0xbe, (byte) 0xef },
                      descriptor[0]);
    assertEquals(3, version[0]);
    assertEquals(7, ret[0]);
    assertEquals(0, status[0]);
  }

  @Test
  void decodeSeqnumResp ()
  {
    long[] seq = new long[1];
    int[] status = { 9 }, type = new int[1], code = new int[1];
    String[] message = new String[1];

    // a child that the call does not read comes first and is passed over
    AQxmlUtil.decodeSeqnumResp(envelope(
      "<AQXmlCommitResponse>" + OK + "</AQXmlCommitResponse><AQXmlSequenceNumberResponse>" + OK
      + "<sequence_number>123456789012</sequence_number></AQXmlSequenceNumberResponse>"),
      seq, status, type, code, message);
    assertEquals(123456789012L, seq[0]);
    assertEquals(0, status[0]);

    // The same arrays are reused after a success, so the fault values must replace the earlier
    // zeros.
    AQxmlUtil.decodeSeqnumResp(envelope(FAULT), seq, status, type, code, message);
    assertEquals(Arrays.asList(-1, 3, 25207), Arrays.asList(status[0], type[0], code[0]));
  }

  /**
   * An error status inside an ordinary response is reported like a fault. Push, queue-type and
   * sequence-number decodes also give error type 3.
   */
  @Test
  void errorStatusOfAResponseThatIsNotAFault () throws Exception
  {
    int[] status = new int[1], type = new int[1], code = new int[1];
    String[] message = new String[1];
    List<Integer> expected = Arrays.asList(-1, 3, 25207);

    AQxmlUtil.decodeCommitResp(envelope("<AQXmlCommitResponse>" + BAD + "</AQXmlCommitResponse>"),
                               new int[1], status, code, message);
    assertEquals(Arrays.asList(-1, 25207, "queue disabled"),
                 Arrays.asList(status[0], code[0], message[0]));

    // code is reset between calls so that each 25207 comes from the call just made.
    code[0] = 0;
    AQxmlUtil.decodeRollbackResp(envelope("<AQXmlRollbackResponse>" + BAD
                                          + "</AQXmlRollbackResponse>"),
                                 new int[1], status, code, message);
    assertEquals(25207, code[0]);

    code[0] = 0;
    decodePush(envelope("<AQXmlPushResponse>" + BAD + "</AQXmlPushResponse>"),
               status, type, code, message);
    assertEquals(expected, Arrays.asList(status[0], type[0], code[0]));

    code[0] = type[0] = 0;
    AQxmlUtil.decodeQtypeResp(envelope("<AQXmlQueueTypeInfoResponse>" + BAD
                                       + "</AQXmlQueueTypeInfoResponse>"),
                              new byte[1][], new int[1], new byte[1][], new int[1],
                              status, type, code, message);
    assertEquals(expected, Arrays.asList(status[0], type[0], code[0]));

    code[0] = type[0] = 0;
    AQxmlUtil.decodeSeqnumResp(envelope("<AQXmlSequenceNumberResponse>" + BAD
                                        + "</AQXmlSequenceNumberResponse>"),
                               new long[1], status, type, code, message);
    assertEquals(expected, Arrays.asList(status[0], type[0], code[0]));
  }

  @Test
  void decodeFromSeveralThreads () throws Exception
  {
    // Four threads decode 400 different responses. Each task has its own arrays, so any wrong
    // number points to state shared inside the decoder.
    ExecutorService pool = Executors.newFixedThreadPool(4);
    List<Future<Long>> results = new ArrayList<Future<Long>>();

    try
    {
      for (long n = 0; n < 400; n++)
      {
        String response = envelope("<AQXmlSequenceNumberResponse>" + OK + "<sequence_number>"
                                   + n + "</sequence_number></AQXmlSequenceNumberResponse>");
        results.add(pool.submit(() ->
        {
          // -1 never matches any n from 0 to 399, so a call that writes nothing is caught.
          long[] seq = { -1 };
          AQxmlUtil.decodeSeqnumResp(response, seq, new int[1], new int[1], new int[1],
                                     new String[1]);
          return seq[0];
        }));
      }
      // The futures are read in submission order, so result n must equal the number that was put
      // in response n.
      for (int n = 0; n < results.size(); n++)
        assertEquals(n, results.get(n).get());
    }
    finally
    {
      // Running in finally stops the pool's threads even when an assertion fails.
      pool.shutdownNow();
    }
  }
}
