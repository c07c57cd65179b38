/*
 * Carries two rule names, one for DML and one for DDL, set either through the two-argument
 * constructor or later through the setters.
 */
package oracle.AQ.xml;

public class StreamsAddTableRulesResponse extends AQxmlServerResponse
{
  String dml_rule_name;
  String ddl_rule_name;

  /**
   * Both names stay null until the setters are called.
   */
  public StreamsAddTableRulesResponse()
    throws AQxmlException
  {
  }

  public StreamsAddTableRulesResponse (String dml_rule_name,
                                     String ddl_rule_name)
    throws AQxmlException
  {
    this.dml_rule_name = dml_rule_name;
    this.ddl_rule_name = ddl_rule_name;
  }

  public String getDmlRuleName()
  {
    return dml_rule_name;
  }

  public String getDdlRuleName()
  {
    return ddl_rule_name;
  }

  public void setDmlRuleName (String s)
  {
    dml_rule_name = s;
  }

  public void setDdlRuleName (String s)
  {
    ddl_rule_name = s;
  }

} // StreamsAddTableRulesResponse
