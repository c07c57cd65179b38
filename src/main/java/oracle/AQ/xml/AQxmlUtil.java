/*
 * Builds XML request documents for commit, rollback, sequence-number and queue-type-info
 * operations, and decodes the XML responses to them. Each request method creates an XMLDocument
 * and calls generateDOMDocument, which adds an Envelope root with a Body and picks a gen*Xml
 * method by the request's class; that method appends the request element and its children, and the
 * printed text goes to request_xml[0]. Each decode method passes the response text to decode,
 * which parses it with the shared DOMParser and converts it through the shared converter. It then
 * scans the resulting elements and copies status, error and result values into one-element arrays
 * used as return slots. Callers must pass arrays of length at least one.
 */
package oracle.AQ.xml;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.OracleDriver;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLParseException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class AQxmlUtil {

   /**
    * Codes written to errorType[0] by the decode methods; ORA_ERROR, AQXML_ERROR, XML_PARSE_ERROR
    * and IO_ERROR are the ones assigned in this class.
    */
   static int ORA_ERROR = 1;
   static int QUEUE_TYPE_MISMATCH = 2;
   static int AQXML_ERROR = 3;
   static int AQJMS_ERROR = 4;
   
   static int XML_PARSE_ERROR = 5;
   static int HTTP_FAIL = 6;
   static int IO_ERROR = 7;

   /**
    * Parser and converter are shared statics; decode is synchronized, so concurrent calls take
    * turns on them.
    */
   static String cookie = null;
   static HttpURLConnection urlConn = null;
   static DOMParser domP = null ;
   static AQxmlIdapRespConverter idapAdap = null;  
   /**
    * Opened in the static block, and stays null if the file cannot be opened.
    */
   static FileOutputStream mylogstrm = null;

   /**
    * Runs once at class load, so every thread uses the same parser and converter; decode's class
    * lock serializes their use. With whitespace preservation off, whitespace between tags is not
    * kept as text nodes.
    */
   static
   {
      domP = new DOMParser();
      domP.setPreserveWhitespace(false);
      idapAdap = new AQxmlIdapRespConverter();

      try
      {
         // The second argument opens the file for append, so output from earlier runs is kept.
         mylogstrm = new FileOutputStream("/tmp/servletout.log", true);
      }
      catch (Exception e)
      {
         //no logging
      }
   }  

   /**
    * Builds an empty commit request and writes its XML text to request_xml[0]; on an
    * AQxmlException or IOException nothing is written and the slot keeps its previous value.
    */
   public static void commitRequest(String[] request_xml)
   {

      StringWriter sw       = null;
      PrintWriter  pw       = null;
      XMLDocument  doc      = null;
      AQxmlDocument aqReq = null;

      
      // A fresh document is needed on each call because generateDOMDocument appends the Envelope
      // as the document's root element.
      doc = new XMLDocument();
      sw = new StringWriter();
      pw = new PrintWriter(sw);

      try
      {
         AQxmlDebug.println("commitRequest:Enter");
         aqReq = new AQxmlCommitRequest();
         generateDOMDocument(doc, aqReq);
         doc.print(pw);
         // The text is read only after print has written the whole document through pw into sw.
         request_xml[0] = sw.toString();
         AQxmlDebug.println("commitRequest:Exit");
       }
       catch (AQxmlException e)
       {
       }
       catch (IOException e)
       {
       }

   }
 
   /**
    * Same flow as commitRequest, producing a rollback request element instead.
    */
   public static void rollbackRequest(String[] request_xml)
   {

      StringWriter sw = null;
      PrintWriter  pw = null;
      XMLDocument  doc = null;
      AQxmlDocument aqReq = null;

      
      doc = new XMLDocument();
      sw = new StringWriter();
      pw = new PrintWriter(sw);

      try
      {   
         AQxmlDebug.println("rollbackRequest:Enter");
         aqReq = new AQxmlRollbackRequest( );
         generateDOMDocument(doc, aqReq);
         doc.print(pw);
         request_xml[0] = sw.toString();
         AQxmlDebug.println("rollbackRequest:Exit");
      }
      catch (AQxmlException e)
      {
      }
      catch (IOException e)
      {
      }

   }

   /**
    * qid is sent as its decimal string, for example 7 becomes "7".
    */
   public static void seqNumRequest(String queue,
                                    String DBlink,
                                    int qid,
                                    String[] request_xml)
   {

      StringWriter         sw = null;
      PrintWriter          pw = null;
      XMLDocument          doc = null;
      AQxmlSequenceNumRequest aqReq = null;

      
      doc = new XMLDocument();
      sw = new StringWriter();
      pw = new PrintWriter(sw);

      try
      {
         AQxmlDebug.println("seqNumRequest:Enter");
         aqReq = new AQxmlSequenceNumRequest(queue, DBlink,
                                             String.valueOf(qid));
         // With auto-commit set, genSequenceNumRequestXml appends an empty AQXmlCommit element
         // after source_qid.
         aqReq.setAutoCommit(true);
         generateDOMDocument(doc, aqReq);
         doc.print(pw);
         request_xml[0] = sw.toString();
       
         AQxmlDebug.println("seqNumRequest:Exit");
      }
      catch (AQxmlException e)
      {
      }
      catch (IOException e)
      {
      }
   }

   /**
    * Builds a queue type info request whose only child is the destination queue name, followed by
    * the auto-commit element.
    */
   public static void getTypeInfo(String queue,
                                  String request_xml[])
   {

      StringWriter         sw = null;
      PrintWriter          pw = null;
      XMLDocument          doc = null;
      AQxmlTypeInfoRequest aqReq = null;

      
      doc = new XMLDocument();
      sw = new StringWriter();
      pw = new PrintWriter(sw);

      try
      { 
         AQxmlDebug.println("getTypeInfo:Enter");
         aqReq = new AQxmlTypeInfoRequest(queue);
         aqReq.setAutoCommit(true);
         generateDOMDocument(doc, aqReq);
         doc.print(pw);
         request_xml[0] = sw.toString();
         AQxmlDebug.println("getTypeInfo:Exit");
      }
      catch (AQxmlException e)
      {
      }
      catch (IOException e)
      {
      }
   }

   /**
    * Scans the decoded elements in order and skips any that are neither a fault nor a commit
    * response. The first fault or commit response decides the result and ends the scan, and so
    * does a null slot. For example, with an unknown element, then a commit response with status 0,
    * then a fault, the first is skipped, the second clears the error fields, and the fault is
    * never read. If nothing matches or an exception is caught, the outputs keep their previous
    * values.
    */
   public static void decodeCommitResp(String response,
                                       int[] http_error,
                                       int[] statusCode,
                                       int[] error_code,
                                       String[] error_message)
   {

      AQxmlFault     fault;
      AQxmlDocument[] MsgArray = null;
      fault = null;
      
      AQxmlDebug.println("decodeCommitResp:Enter");
      try
      {
         MsgArray = decode(response);
         for (int i = 0; i < MsgArray.length; i++)
         {
            // A null slot ends the scan with the outputs unchanged.
            if (MsgArray[i] != null)
            {
               if (MsgArray[i] instanceof AQxmlFault)
               {
                  fault = (AQxmlFault) MsgArray[i];
                  statusCode[0] = fault.getStatusResponse().getStatusCode();
               }
               else if (MsgArray[i] instanceof AQxmlCommitResponse)
                  statusCode[0] =
                     ((AQxmlCommitResponse) MsgArray[i]).getStatusResponse().getStatusCode();
               else
                  continue; // We do not know what it is.

               // The error fields are read from the element that gave the status, a fault or the
               // response itself.
               if (statusCode[0] != 0)
               {
                  // The cast works for both branches only because a fault and a commit response
                  // are both AQxmlServerResponse types; any other type would throw
                  // ClassCastException, which is not caught here.
                  error_code[0] =
                     ((AQxmlServerResponse) MsgArray[i]).getStatusResponse().getErrorCode();
                  error_message[0] =
                     ((AQxmlServerResponse) MsgArray[i]).getStatusResponse().getErrorMessage();
                
                  break;
               }
               else
               {
                  error_code[0] = 0;
                  error_message[0] = null;
                    
                  break;
               }
            }
            else
               break;
         }
      }
      catch (AQxmlException e)
      {
      }
      catch (SAXException e)
      {
      }
      catch (IOException e)
      {
      }
      AQxmlDebug.println("decodeCommitResp:Exit");
   }

   /**
    * Same scan as decodeCommitResp, accepting a rollback response instead of a commit response.
    */
   public static void decodeRollbackResp(String response,
                                         int[] http_error,
                                         int[] statusCode,
                                         int[] error_code,
                                         String[] error_message)
   {

      AQxmlFault       fault = null;
      AQxmlDocument[] MsgArray = null;
      
      AQxmlDebug.println("decodeRollbackResp:Enter");
      try
      {
         MsgArray = decode(response);
         for (int i = 0; i < MsgArray.length; i++)
         {
            if (MsgArray[i] != null)
            {
               if (MsgArray[i] instanceof AQxmlFault)
               {
                  fault = (AQxmlFault) MsgArray[i];
                  statusCode[0] = fault.getStatusResponse().getStatusCode();
               }
               else if (MsgArray[i] instanceof AQxmlRollbackResponse)
                  statusCode[0] =
                     ((AQxmlRollbackResponse) MsgArray[i]).getStatusResponse().getStatusCode();
               else
                  continue; // We do not know what it is.

               if (statusCode[0] != 0)
               {
                  error_code[0] =
                     ((AQxmlServerResponse) MsgArray[i]).getStatusResponse().getErrorCode();
                  error_message[0] =
                     ((AQxmlServerResponse) MsgArray[i]).getStatusResponse().getErrorMessage();
                 
                  break;
               }
               else
               {
                  
                  error_code[0] = 0;
                  error_message[0] = null;
                  break;
               }
            }
            else
               break;
         }
      }
      catch (AQxmlException e)
      {
      }
      catch (SAXException e)
      {
      }
      catch (IOException e)
      {
      }
      AQxmlDebug.println("decodeRollbackResp:Exit");
   }

   /**
    * Unlike the other decoders, the scan goes on past successful push responses, so the ids of
    * several responses are merged into one output array. Each kind of failure is reported as an
    * errorType code.
    */
   public static void decodePushResp(String request_xml,
                                     ARRAY[] msgIdArray,
                                     int[] statusCode,
                                     int[] errorType,
                                     int[] error_code, 
                                     String[] error_message)
   {

      AQxmlFault       fault = null;
      AQxmlDocument[] MsgArray = null;
      AQxmlPushResponse pushResp = null;

      Connection conn = null;
   
      String[] msgids = null;
      String[][] msgidsArray = null;

      ArrayDescriptor adesc = null;
      int totalMessages = 0;

      AQxmlDebug.println("decodePushResp:Enter");
      try
      {
         
         // The connection and descriptor of the SYS.AQ$_MIDARRAY type are needed to build the
         // ARRAY outputs. If either step fails, the SQLException is only traced, and conn and
         // adesc remain null.
         conn = new OracleDriver().defaultConnection();
         adesc = ArrayDescriptor.createDescriptor("SYS.AQ$_MIDARRAY", conn);
   
      }
      catch (SQLException ex)
      {
         AQxmlDebug.traceEx(3, "AQxmlUtil.decodePushResp", ex);
      }
 
      try
      {
          
         MsgArray = decode(request_xml);
         // Has one slot per decoded element; only successful push responses fill their slot.
         msgidsArray = new String[MsgArray.length][];

         for (int i = 0; i < MsgArray.length; i++)
         {
            if (MsgArray[i] != null)
            {
               if (MsgArray[i] instanceof AQxmlFault)
               {
                  fault = (AQxmlFault) MsgArray[i];
                  statusCode[0] = fault.getStatusResponse().getStatusCode();
               }
               else if (MsgArray[i] instanceof AQxmlPushResponse)
               {
                  pushResp     = (AQxmlPushResponse) MsgArray[i];
                  statusCode[0] = pushResp.getStatusResponse().getStatusCode();
               }
               else
                  continue; // We do not know what it is.

               // A non-zero status ends the scan. msgids then holds the ids of the last successful
               // push response before this one, or null if there was none. The merge below still
               // runs, so msgIdArray[0] ends up holding the ids from earlier push responses.
               if (statusCode[0] != 0)
               {
                  AQxmlDebug.println("decodePushResp:Error");
                 
                  errorType[0] = AQXML_ERROR;
                  error_code[0] =
                     ((AQxmlServerResponse) MsgArray[i]).getStatusResponse().getErrorCode();
                  error_message[0] =
                     ((AQxmlServerResponse) MsgArray[i]).getStatusResponse().getErrorMessage();
                  msgIdArray[0] = new ARRAY(adesc, conn, msgids);   
                  break;
               }
               else
               {
                  // There is no break here, so later elements are still examined.
                  AQxmlDebug.println("decodePushResp:Success");
                  error_code[0] = 0;
                  errorType[0] = 0;
                  error_message[0] = "NO ERROR";
               
                  // totalMessages counts every slot, so it sizes allMsgIds below. For example,
                  // responses with 2 and 3 ids give a total of 5.
                  msgids = new String[pushResp.getMsgidCount()];
                  msgidsArray[i] = msgids;

                  for (int j = 0; j < pushResp.getMsgidCount(); j++)
                  {
                     msgids[j] = pushResp.getMessageId(j);
                     totalMessages++;
                  }
               }
            }
            else
            {

               break;
            }
         }

         // Slots of elements that were passed over are null and skipped, so the ids of every
         // push response come out in element order.
         String[] allMsgIds = new String[totalMessages];
         // count is the next free index in allMsgIds. For the ids [a,b] and [c,d,e] it ends at 5,
         // giving [a,b,c,d,e].
         int count = 0;

         for (int i = 0; i < msgidsArray.length; i++)
         {

            if (msgidsArray[i] != null)
            {
               for (int j = 0; j < msgidsArray[i].length; j++)
               {

                  // A null id stops copying that response's list. allMsgIds was sized counting
                  // such slots, so its unused tail stays null.
                  if (msgidsArray[i][j] != null)
                     allMsgIds[count++] = msgidsArray[i][j];
                  else
                     break;

               }
            }
            else
            {
               continue;
            }

         }
        // Replaces any ARRAY set in the error branch with the merged ids.
        msgIdArray[0] = new ARRAY(adesc, conn, allMsgIds);
          
      }
      catch (AQxmlException e)
      {
         // Once an exception is caught, statusCode and the error fields keep whatever was last
         // written; only errorType reports the failure.
         AQxmlDebug.println("decodePushResp:Exp1");
         errorType[0] = AQXML_ERROR;
      }
      catch (XMLParseException e)
      {

         errorType[0] = XML_PARSE_ERROR;
      }
      catch (SAXException e)
      {
         errorType[0] = XML_PARSE_ERROR;
      }
      catch (IOException e)
      {
         errorType[0] = IO_ERROR;
      }
      catch (SQLException ex3)
      {
         // This is reached when building either ARRAY throws.
         errorType[0] = ORA_ERROR;
      }
      AQxmlDebug.println("decodePushResp:Exit");
   }

   /**
    * On success, writes the return code and version parsed as decimal ints, and the type id and
    * type descriptor converted from hex strings to bytes. On a non-zero status it writes the error
    * details with AQXML_ERROR.
    */
   public static void decodeQtypeResp
   (String response,
    byte[][] typeid,
    int[] version,
    byte[][] type_descriptor,
    int[] returnCode,
    int[] statusCode,
    int[] errorType,
    int[] error_code,
    String[] error_message)
   {

      AQxmlFault            fault = null;
      AQxmlDocument[]      MsgArray = null;
      AQxmlTypeInfoResponse respTypeInfo = null;

      
      AQxmlDebug.println("decodeRollbackResp:Enter");
      try
      {
         MsgArray = decode(response);
         for (int i = 0; i < MsgArray.length; i++)
         {

            if (MsgArray[i] != null)
            {
               if (MsgArray[i] instanceof AQxmlFault)
               {
                  fault = (AQxmlFault) MsgArray[i];
                  statusCode[0] = fault.getStatusResponse().getStatusCode();
               }
               else if (MsgArray[i] instanceof AQxmlTypeInfoResponse)
               {
                  respTypeInfo  = (AQxmlTypeInfoResponse) MsgArray[i];
                  statusCode[0] = respTypeInfo.getStatusResponse().getStatusCode();
               }
               else
                  continue;
             
               if (statusCode[0] != 0)
               {
                  errorType[0] = AQXML_ERROR;
                  error_code[0] =
                     ((AQxmlServerResponse) MsgArray[i]).getStatusResponse().getErrorCode();
                  error_message[0] =
                     ((AQxmlServerResponse) MsgArray[i]).getStatusResponse().getErrorMessage();
                   
                  break;
               }
               else
               {
                  error_code[0] = 0;
                  error_message[0] = null;
                  // Integer.parseInt throws NumberFormatException on text that is not a decimal
                  // number; no catch below handles it, so it leaves the method.
                  returnCode[0]  = Integer.parseInt(respTypeInfo.getReturnCode());
                  typeid[0] = AQxmlRespConverter.convertHexStringToByte
                              (respTypeInfo.getTypeId());
                  version[0] = Integer.parseInt(respTypeInfo.getVersion());
                  type_descriptor[0] =
                  AQxmlRespConverter.convertHexStringToByte(respTypeInfo.getTypeDescriptor());
                  break;
               }
            }
            else
               break;
         }
      }
      catch (AQxmlException e)
      {
         errorType[0] = AQXML_ERROR;
      }
      catch (SAXException e)
      {
         errorType[0] = XML_PARSE_ERROR;
      }
      catch (IOException e)
      {
         errorType[0] = IO_ERROR;
      }
      AQxmlDebug.println("decodeQueueTypeResp:Exit");
   }

   /**
    * Writes the sequence number from the first sequence number response, or the error details
    * otherwise.
    */
   public static void decodeSeqnumResp(String response,
                                       long[] seq_number,
                                       int[] statusCode,
                                       int[] errorType,
                                       int[] error_code,
                                       String[] error_message)
   {

      AQxmlSequenceNumResponse respSeqnum = null;
      AQxmlFault               fault = null;
      AQxmlDocument[]         MsgArray = null;

      
      AQxmlDebug.println("decodeSeqnumResp:Enter");
      try
      {

         // The first fault or sequence number response ends the scan, as in decodeCommitResp.
         MsgArray = decode(response);
         for (int i = 0; i < MsgArray.length; i++)
         {

            if (MsgArray[i] != null)
            {
               if (MsgArray[i] instanceof AQxmlFault)
               {

                  fault = (AQxmlFault) MsgArray[i];
                  statusCode[0] = fault.getStatusResponse().getStatusCode();
               }
               else if (MsgArray[i] instanceof AQxmlSequenceNumResponse)
               {
                  respSeqnum = (AQxmlSequenceNumResponse) MsgArray[i];
                  statusCode[0] = respSeqnum.getStatusResponse().getStatusCode();
               }
               else
                  continue;
              
              
               if (statusCode[0] != 0)
               {
                 
                  errorType[0] = AQXML_ERROR;
                  error_code[0] =
                     ((AQxmlServerResponse) MsgArray[i]).getStatusResponse().getErrorCode();
                  error_message[0] =
                     ((AQxmlServerResponse) MsgArray[i]).getStatusResponse().getErrorMessage();
                                
                  break;
                 
               }
               else
               {
                  error_code[0] = 0;
                  error_message[0] = null;
                  // The value is parsed as a decimal long, so "42" becomes 42L; non-numeric text
                  // throws NumberFormatException, which is not caught.
                  seq_number[0] = Long.parseLong(respSeqnum.getSequenceNumber());
                 
                  break;
                                
               }
            }
            else
               break;
         }
      }
      catch (AQxmlException e)
      {
         errorType[0] = AQXML_ERROR;
      }
      catch (SAXException e)
      {
         errorType[0] = XML_PARSE_ERROR;
      }
      catch (IOException e)
      {
         errorType[0] = IO_ERROR;
      }
      AQxmlDebug.println("decodeSequenceNumResp:Exit");
   }
   
   /*
   **     API for idapAdapter to parse the incoming response and convert to DOM format
   *************************************************************************************
   */

   static synchronized AQxmlDocument[] decode(String response) throws
     XMLParseException, IOException, org.xml.sax.SAXException, AQxmlException
   {
     XMLDocument doc = null;

     AQxmlDebug.println("decodeSequenceNumResp:Exit");
     // The response string is parsed in full as one XML document.
     StringReader strReader = new StringReader(response);
     // The parser is shared, so the document must be fetched right after parse, before any other
     // parse call; the lock on this class keeps other calls out until then.
     domP.parse(strReader);
     doc = (XMLDocument) domP.getDocument();
     // The converter keeps the document set here and generateAQxmlDocument reads it, so both calls
     // must happen inside the same lock as the parse.
     idapAdap.setDocument(doc);
     return idapAdap.generateAQxmlDocument();
   }

   /*
   ***    API for generating DOM document
   ***************************************************************************************
   ***************************************************************************************
   */
   public static void generateDOMDocument(org.w3c.dom.Document doc,
                                          AQxmlDocument adAQReq)
                                          throws AQxmlException
   {
      Element   env_el = null;
      Node     first_node = null;
      Element   body_el = null;

      // doc must be an XMLDocument, because setVersion is reached through a cast and any other
      // Document would throw ClassCastException.
      AQxmlDebug.trace(4, "AQxmlUtil.generateDOMDocument", "Entry");

      ((XMLDocument) doc).setVersion("1.0");

      // The Envelope declares its own namespace as the default through an xmlns attribute. The
      // Body below is created in the access namespace.
      env_el = doc.createElementNS("http://ns.oracle.com/AQ/schemas/envelope","Envelope");

      env_el.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns",
                            "http://ns.oracle.com/AQ/schemas/envelope");
      doc.appendChild(env_el);
      // This is the Envelope just appended, since it is the document's only child.
      first_node = doc.getDocumentElement();   
        
      body_el = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access", "Body");
      
      first_node.appendChild(body_el);

      // The check uses the request's runtime class. An unknown class is only traced, leaving an
      // Envelope with an empty Body and throwing nothing.
      if  (adAQReq instanceof AQxmlCommitRequest)           
         genCommitRequestXml(doc, (AQxmlCommitRequest)adAQReq, body_el); 
    
      else if (adAQReq instanceof AQxmlRollbackRequest)
         genRollbackRequestXml(doc, (AQxmlRollbackRequest)adAQReq, body_el);
    
      else if (adAQReq instanceof AQxmlSequenceNumRequest)
         genSequenceNumRequestXml(doc, (AQxmlSequenceNumRequest)adAQReq,
                                  body_el);

      else if (adAQReq instanceof AQxmlTypeInfoRequest)
         genTypeInfoRequestXml(doc, (AQxmlTypeInfoRequest)adAQReq, body_el);

      else
         AQxmlDebug.trace(3, "AQxmlUtil.generateDOMDocument",
                          "Invalid class: " + adAQReq.getClass().getName());
   }

   /********************************************************************/
   /* Generate a xml-formated commit request.                          */
   /* @param   doc - the document to build                             */
   /* @param   adElRequest - the commit request                        */
   /********************************************************************/
   static void genCommitRequestXml(Document doc, AQxmlCommitRequest adElRequest,
                                   Node adNodeIdapBody)
                                   throws AQxmlException
   {
      AQxmlDebug.trace(4, "AQxmlUtil.genCommitRequestXml", "entry");

      // The tag name must be set before genClientRequestXml, which throws error 401 when it is
      // null.
      adElRequest.setTagName("AQXmlCommit");
      genClientRequestXml(doc, adElRequest, adNodeIdapBody); 

      AQxmlDebug.trace(4, "AQxmlUtil.genCommitRequestXml", "exit");
   }


   /********************************************************************/
   /* Generate a xml-formated rollback request.                        */
   /*                                                                  */
   /* @param   doc - the document to build                             */
   /* @param   adElRequest - the rollback request                      */
   /********************************************************************/
   static void genRollbackRequestXml(Document doc,
                                     AQxmlRollbackRequest adElRequest,
                                     Node adNodeIdapBody)
                                     throws AQxmlException
   {

      AQxmlDebug.trace(4, "AQxmlUtil.genRollbackRequestXml", "entry");

      // The tag must be set first here as well, for the same null check.
      adElRequest.setTagName("AQXmlRollback");
      genClientRequestXml(doc, adElRequest, adNodeIdapBody);    

      AQxmlDebug.trace(4, "AQxmlUtil.genRollbackRequestXml", "exit");
   }

   /*******************************************************************/
   /* Generate a xml-formated sequence number request.                */
   /*                                                                 */
   /* @param   doc - the document to build                            */
   /* @param   adElRequest - the sequence number request              */
   /*******************************************************************/
   static void genSequenceNumRequestXml(Document doc,
                                        AQxmlSequenceNumRequest adElRequest,
                                        Node adNodeIdapBody)
                                        throws AQxmlException
   {

      Node nodeRequest=null;
      Node destinationNode = null;
      Node databaseLinkNode = null;
      Node sourceQidNode = null;

      AQxmlDebug.trace(4, "AQxmlUtil.genSequenceNumRequestXml", "entry");

      adElRequest.setTagName("AQXmlSequenceNumber");
      genClientRequestXml(doc, adElRequest, adNodeIdapBody);

      // The Body starts empty and genClientRequestXml has just appended to it, so its first child
      // is the new request element.
      nodeRequest = adNodeIdapBody.getFirstChild();
      
      destinationNode = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                            "destination");
       
      // Children are appended in order: destination, database_link, source_qid, then the optional
      // AQXmlCommit. For queue Q1, link L and qid 7 the element holds the texts Q1, L and 7 in
      // that order.
      nodeRequest.appendChild(destinationNode);
    
      destinationNode.appendChild(doc.createTextNode(adElRequest.getDestination()));
      
      databaseLinkNode = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                             "database_link");

      nodeRequest.appendChild(databaseLinkNode);
      databaseLinkNode.appendChild(doc.createTextNode(adElRequest.getDatabaseLink()));

      
      sourceQidNode = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                          "source_qid");

      nodeRequest.appendChild(sourceQidNode);
      sourceQidNode.appendChild(doc.createTextNode(String.valueOf(adElRequest.getQid())));

      if (adElRequest.getAutoCommit())         
         genAutoCommitXml(doc, nodeRequest);

      AQxmlDebug.trace(4, "AQxmlUtil.genSequenceNumRequestXml", "exit");
   }


   /********************************************************************/
   /* Generate a xml-formated type information request.                */
   /*                                                                  */
   /* @param   doc - the document to build                             */
   /* @param   adElRequest - the type information request              */
   /********************************************************************/
   static void genTypeInfoRequestXml(Document doc,
                                     AQxmlTypeInfoRequest adElRequest,
                                     Node adNodeIdapBody)      
                                     throws AQxmlException
   {

      Node nodeRequest = null;
      Node destinationNode = null;

       
      AQxmlDebug.trace(4, "AQxmlUtil.genTypeInfoRequestXml", "entry");

      adElRequest.setTagName("AQXmlQueueTypeInfo") ;
      genClientRequestXml(doc, adElRequest, adNodeIdapBody);

      // The first child of Body is the AQXmlQueueTypeInfo element just added.
      nodeRequest = adNodeIdapBody.getFirstChild();

      destinationNode = doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                            "destination");
       
      nodeRequest.appendChild(destinationNode);
    
      // The queue name becomes the text of the destination element.
      destinationNode.appendChild(doc.createTextNode(adElRequest.getQueue()));

      if (adElRequest.getAutoCommit())         
         genAutoCommitXml(doc, nodeRequest);

      AQxmlDebug.trace(4, "AQxmlUtil.genTypeInfoRequestXml", "exit");
   }

   /********************************************************************/
   /* Generate a xml-formated basic request.                           */
   /*                                                                  */
   /* @param   adElRequest - client request objects                    */  
   /********************************************************************/
   static void genClientRequestXml(Document doc,
                                   AQxmlClientRequest adElRequest, 
                                   Node adNodeIdapBody)
                                   throws AQxmlException
   {

      XMLElement  elementNode = null;
         
      AQxmlDebug.trace(4, "AQxmlUtil.genClientRequestXml", "entry");
      // A null tag name raises error 401 before anything is built or attached.
      if(adElRequest.tag_name == null)
         AQxmlError.throwAQEx (401, "Tag name: null");

      // The element carries the access namespace and also declares it as the default through the
      // xmlns attribute.
      elementNode = new XMLElement(adElRequest.tag_name,"",
                    "http://ns.oracle.com/AQ/schemas/access");
      elementNode.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns",
                                  "http://ns.oracle.com/AQ/schemas/access");
        
      // This check runs after the element is built, so on a null Body the element is created but
      // never attached.
      if(adNodeIdapBody ==null)
         AQxmlError.throwAQEx (401, "Idap Body Node: Null");
        
      adNodeIdapBody.appendChild(elementNode);

      AQxmlDebug.trace(4, "AQxmlUtil.genClientRequestXml", "exit");
   }

   /**********************************************************

    Generate xml document for auto_commit attribute
   *********************************************************/
   static void genAutoCommitXml(Document doc, Node adNodeIdapBody)
   {
      // Appends an empty AQXmlCommit element as the last child of the node given. Both callers
      // pass the request element, not the Body.
      adNodeIdapBody.appendChild(doc.createElementNS("http://ns.oracle.com/AQ/schemas/access",
                                                     "AQXmlCommit"));
   }
}
