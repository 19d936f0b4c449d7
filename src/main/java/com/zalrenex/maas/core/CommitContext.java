/*
 * Declares the two Long identifiers, organization and device, that a commit context exposes.
 */
package com.zalrenex.maas.core;

public interface CommitContext {
    
    public Long getOrgId();
    
    public Long getDeviceId();
}
