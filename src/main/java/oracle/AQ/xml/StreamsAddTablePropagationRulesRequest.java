/*
 * Holds the arguments of a request to add propagation rules for one table, from a source queue to
 * a destination queue, and fills in defaults at construction. The constructor sets the
 * package-private fields, and the class adds no methods to what it inherits.
 */
package oracle.AQ.xml;

public class StreamsAddTablePropagationRulesRequest extends AQxmlDDLRequest
{

  String table_name;
  String streams_name;
  String src_queue_name;
  String dest_queue_name;
  Boolean include_dml;         // default is yes
  Boolean include_ddl;         // default is no
  Boolean include_tagged_lcr;
  String source_db_name;
  Boolean inclusion_rule;      // default is yes

  StreamsAddTablePropagationRulesRequest (
    String       table_name,
    String       streams_name,
    String       src_queue_name,
    String       dest_queue_name,
    Boolean      include_dml,
    Boolean      include_ddl,
    Boolean      include_tagged_lcr,
    String       source_db_name,
    Boolean      inclusion_rule )
      throws AQxmlException
  {
    this.table_name         = table_name;
    this.streams_name       = streams_name;
    this.src_queue_name     = src_queue_name;
    this.dest_queue_name    = dest_queue_name;

    // use the default value if none specified
    this.include_dml        = (include_dml != null) ?
      include_dml: Boolean.TRUE;

    // A null include_ddl becomes Boolean.FALSE, while null include_dml and inclusion_rule become
    // Boolean.TRUE. include_tagged_lcr and source_db_name stay null when not given.
    this.include_ddl        = (include_ddl != null) ?
      include_ddl: Boolean.FALSE;

    this.include_tagged_lcr = include_tagged_lcr;
    this.source_db_name     = source_db_name;

    this.inclusion_rule     = (inclusion_rule != null) ?
      inclusion_rule : Boolean.TRUE;

  } // StreamsAddTablePropagationRulesRequest

} // StreamsAddTablePropagationRulesRequest
