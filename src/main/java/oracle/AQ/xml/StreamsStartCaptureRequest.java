package oracle.AQ.xml;

/**
 * Request naming the capture process to start; a null name is stored as is.
 */
public class StreamsStartCaptureRequest extends AQxmlDDLRequest
{
  // the name of the capture to start
  String capture_name;
  StreamsStartCaptureRequest (String capture_name)
    throws AQxmlException
  {
    this.capture_name = capture_name;
  }

} // StreamsStartCaptureRequest
