/*
 * Wraps the name of the apply to start as a request, and stores it unchanged.
 */
package oracle.AQ.xml;

public class StreamsStartApplyRequest extends AQxmlDDLRequest
{
  String apply_name;

  StreamsStartApplyRequest (String apply_name)
    throws AQxmlException
  {
    this.apply_name = apply_name;
  }

} // StreamsStartApplyRequest
