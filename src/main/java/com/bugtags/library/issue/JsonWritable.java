/*
 * Contract for issue parts that write themselves into an IssueJsonWriter, used for nested
 * serialization.
 */
package com.bugtags.library.issue;

import java.io.IOException;

public interface JsonWritable {

    void writeTo(IssueJsonWriter wt) throws IOException;
}
