/*
 * Adds message sequence and payload IDs to CommitContext's organization and device IDs.
 */
package com.zalrenex.maas.core.message;

import com.zalrenex.maas.core.CommitContext;

public interface PersistenceContext extends CommitContext {
    
    public Long getMessageSeq();
    public Long getPayloadId();
}
