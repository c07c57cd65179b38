package oracle.AQ.xml;

/**
 * Reply to a queue type information request; type id and descriptor are hex text, version and
 * return code number text.
 */
public class AQxmlTypeInfoResponse extends AQxmlServerResponse
{
  String type_id;
  String version;
  String type_descriptor;
  String return_code;

  /**
   * All four are Strings, so swapping two arguments still compiles. Any of them is null when its
   * element is absent. decodeQtypeResp turns "0aFF" into the bytes 0x0a and 0xff, and "3" into 3.
   */
  AQxmlTypeInfoResponse (String type_id,
                         String version,
                         String type_descriptor,
                         String return_code)
  {
    this.type_id         = type_id;
    this.version         = version;
    this.type_descriptor = type_descriptor;
    this.return_code     = return_code;
  }

  public String getTypeId ()
  {
    return type_id;
  }

  public String getVersion ()
  {
    return version;
  }

  public String getTypeDescriptor ()
  {
    return type_descriptor;
  }

  public String getReturnCode ()
  {
    return return_code;
  }

} // AQxmlTypeInfoResponse
