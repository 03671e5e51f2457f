/*
 * Declares a subscription contract whose overloads each return an RxJava Observable of
 * PubSubMessage for a topic and group.
 */
package com.priverix.pubsub.api;

import org.osgi.annotation.versioning.ProviderType;

import rx.Observable;

/**
 * Marks this as implemented by the providing bundle, while consumers only call it.
 */
@ProviderType
public interface MessageSubscriber {

	public Observable<PubSubMessage> subscribe(String topic,String group,boolean autoAck);
	public Observable<PubSubMessage> subscribe(int prefetch, String topic,String group,boolean autoAck);
	public Observable<PubSubMessage> subscribe(String topic,String group);
	public Observable<PubSubMessage> subscribe(int prefetch, String topic,String group);
	
}
