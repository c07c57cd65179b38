/*
 * Holds the arguments of a request to add rules for one table under a given streams type and name,
 * and replaces missing arguments with defaults at construction. Unlike the propagation request, it
 * names a single queue.
 */
package oracle.AQ.xml;

public class StreamsAddTableRulesRequest extends AQxmlDDLRequest
{
  String table_name;
  String streams_type;
  String streams_name;
  String queue_name;
  Boolean include_dml;          // default is yes
  Boolean include_ddl;          // default is no
  Boolean include_tagged_lcr;
  String source_db_name;
  Boolean inclusion_rule;       // default is yes

  StreamsAddTableRulesRequest (
    String     table_name,
    String     streams_type,
    String     streams_name,
    String     queue_name,
    Boolean    include_dml,
    Boolean    include_ddl,
    Boolean    include_tagged_lcr,
    String     source_db_name,
    Boolean    inclusion_rule )
      throws AQxmlException
  {
    this.table_name        = table_name;
    this.streams_type      = streams_type;
    this.streams_name      = streams_name;

    // A null queue_name falls back to "streams_queue", the same name StreamsSetupQueueRequest
    // gives its queue when none is named.
    if (queue_name == null)
      this.queue_name = "streams_queue";
    else
      this.queue_name         = queue_name;

    // use the default value if none specified
    this.include_dml        = (include_dml != null) ?
      include_dml: Boolean.TRUE;

    this.include_ddl        = (include_ddl != null) ?
      include_ddl: Boolean.FALSE;

    this.include_tagged_lcr = include_tagged_lcr;
    this.source_db_name     = source_db_name;

    // For example, passing null for all three defaulted Booleans yields include_dml TRUE,
    // include_ddl FALSE and inclusion_rule TRUE.
    this.inclusion_rule     = (inclusion_rule != null) ?
      inclusion_rule : Boolean.TRUE;

  } // StreamsAddTableRulesRequest

} // StreamsAddTableRulesRequest
