/*
 * Describes a received message: its key, byte payload, timestamp and a commit operation.
 */
package com.priverix.pubsub.api;

import org.osgi.annotation.versioning.ProviderType;

@ProviderType
public interface PubSubMessage {
	public String key();
	public byte[] value();
	public void commit();
	public long timestamp();
}
