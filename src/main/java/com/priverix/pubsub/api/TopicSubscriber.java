package com.priverix.pubsub.api;

import org.osgi.annotation.versioning.ProviderType;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * Provider-implemented entry point for consuming topics as Rx streams, either by group or by
 * single partition.
 */
@ProviderType
public interface TopicSubscriber {

	/**
	 * Subscribes to a topic.
	 * @param topic the topic to subscribe to
	 * @param group the group under which this is subscribed
	 * @param autoCommit whether messages are committed automatically
	 * @return the stream of messages
	 */
	public Observable<PubSubMessage> subscribe(String topic, String group,boolean autoCommit);
	
	/**
	 *  Subscribes to a single partition of a topic.
	 * @param topic the topic to subscribe to
	 * @param partition the partition to subscribe to
	 * @param subscribeGroup The group under which this is subscribed
	 * @param lastCommitted resolves the offset to start from for a partition
	 * @param autoCommit whether messages are committed automatically
	 * @return the stream of messages
	 */
	public Observable<PubSubMessage> subscribe(String topic, int partition,String subscribeGroup, Func1<Integer, String> lastCommitted, boolean autoCommit);
	
	/**
	 * Same as the partition subscribe, but also runs onUnSubscribe when the stream is
	 * unsubscribed, so the caller can release or record state.
	 */
	public Observable<PubSubMessage> subscribe(String topic, int partition, 
    		String subscriberGroup, Func1<Integer,String> offsetResolver, boolean autoCommit, Action0 onUnSubscribe);
	

}
