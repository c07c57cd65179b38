package oracle.AQ.xml;

/**
 * Reply to a commit request; only its status counts.
 */
public class AQxmlCommitResponse extends AQxmlServerResponse
{
} // AQxmlCommitResponse
