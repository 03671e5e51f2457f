/*
 * Defines how callers send keyed byte-array messages, either by a blocking call that may throw
 * IOException or by a call that reports through RxJava callbacks.
 */
package com.priverix.pubsub.api;

import java.io.IOException;

import org.osgi.annotation.versioning.ProviderType;

import rx.Subscriber;
import rx.functions.Action1;

@ProviderType
public interface MessagePublisher {
	public void publish(String key, byte[] message) throws IOException;
	/**
	 * Declares no checked exception, so outcomes reach the caller through the two callbacks.
	 */
	public void publish(String key, byte[] message, Action1<Object> onSuccess, Action1<Throwable> onError);
	public Subscriber<PubSubMessage> backpressurePublisher(MessagePublisher publisher,String topic);
	public void flush();
}
