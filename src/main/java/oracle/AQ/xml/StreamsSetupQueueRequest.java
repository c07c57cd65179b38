/*
 * Holds the arguments of a request to set up a queue, and substitutes a default queue table name
 * and a default queue name when either is null.
 */
package oracle.AQ.xml;

public class StreamsSetupQueueRequest extends AQxmlDDLRequest
{
  String queue_table;     // optional
  String storage_clause;
  String queue_name;      // optional
  String queue_user;
  String comment;

  StreamsSetupQueueRequest (String queue_table,
                            String storage_clause,
                            String queue_name,
                            String queue_user,
                            String comment)
    throws AQxmlException
  {
    // use the default value if none specified
    if (queue_table == null)
      this.queue_table       = "streams_queue_table";
    else
      this.queue_table        = queue_table;

    this.storage_clause     = storage_clause;

    // A null queue_name becomes "streams_queue", matching the default in
    // StreamsAddTableRulesRequest. storage_clause, queue_user and comment are kept as given, even
    // when null.
    if (queue_name == null)
      this.queue_name = "streams_queue";
    else
      this.queue_name         = queue_name;

    this.queue_user         = queue_user;
    this.comment            = comment;

  } // StreamsSetupQueueRequest

} // StreamsSetupQueueRequest
