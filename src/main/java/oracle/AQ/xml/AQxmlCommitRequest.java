package oracle.AQ.xml;

/**
 * Request to commit; it carries nothing but its type.
 */
public class AQxmlCommitRequest extends AQxmlClientRequest
{
} // AQxmlCommitRequest
