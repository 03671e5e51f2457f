/*
 * Hands out a MessagePublisher for a given topic name.
 */
package com.priverix.pubsub.api;

import org.osgi.annotation.versioning.ProviderType;

@ProviderType
public interface TopicPublisher {
	public MessagePublisher publisherForTopic(String topic);
}
