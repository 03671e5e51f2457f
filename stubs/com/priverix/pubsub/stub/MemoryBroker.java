/*
 * A stand-in for the messaging provider, which is outside this project: an in-memory broker that
 * keeps each topic as one log (the single partition 0), so the API can run without a real broker.
 */
package com.priverix.pubsub.stub;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import com.priverix.pubsub.api.*;

import rx.Observable;
import rx.Subscriber;
import rx.functions.*;
import rx.subjects.ReplaySubject;

public class MemoryBroker implements TopicPublisher, TopicSubscriber, MessageSubscriber, Seekable {
	/** Each topic's log: a message is stored as what makes the copy that commits for a consumer. */
	private final Map<String, ReplaySubject<Func1<String, PubSubMessage>>> logs = new ConcurrentHashMap<>();
	private final Map<String, Long> committed = new ConcurrentHashMap<>();
	private final Map<String, Long> seeks = new ConcurrentHashMap<>();

	private ReplaySubject<Func1<String, PubSubMessage>> log(String topic) {
		return logs.computeIfAbsent(topic, t -> ReplaySubject.create());
	}

	private synchronized long append(String topic, String key, byte[] value) {
		long offset = log(topic).size(), timestamp = System.currentTimeMillis();
		log(topic).onNext(consumer -> new PubSubMessage() {
			public String key() { return key; }
			public byte[] value() { return value; }
			public long timestamp() { return timestamp; }
			public void commit() { committed.put(consumer, offset + 1); }
		});
		return offset;
	}

	public MessagePublisher publisherForTopic(String topic) {
		return new MessagePublisher() {
			/** Non-blocking publishes run one after another, in the order they were made. */
			private CompletableFuture<?> last = CompletableFuture.completedFuture(null);

			public void publish(String key, byte[] message) { append(topic, key, message); }
			public void publish(String key, byte[] message, Action1<Object> onSuccess, Action1<Throwable> onError) {
				last = last.handleAsync((done, failed) -> append(topic, key, message)).whenComplete((offset, failed) -> {
					if (failed == null) {
						onSuccess.call(offset);
					} else {
						onError.call(failed.getCause());
					}
				});
			}
			public Subscriber<PubSubMessage> backpressurePublisher(MessagePublisher publisher, String topic) {
				return new Subscriber<PubSubMessage>() {
					public void onStart() { request(1); }
					public void onNext(PubSubMessage m) {
						publisher.publish(m.key(), m.value(), offset -> request(1), this::onError);
					}
					public void onError(Throwable e) { unsubscribe(); }
					public void onCompleted() { }
				};
			}
			public void flush() { last.join(); }
		};
	}

	private Observable<PubSubMessage> read(String topic, String group, long from, boolean autoCommit) {
		Observable<PubSubMessage> messages = log(topic).skip((int) from)
				.map(m -> m.call(topic + "\0" + group));
		return autoCommit ? messages.doOnNext(PubSubMessage::commit) : messages;
	}

	public Observable<PubSubMessage> subscribe(String topic, String group, boolean autoCommit) {
		Long seek = seeks.remove(topic);
		return read(topic, group, seek != null ? seek : committed.getOrDefault(topic + "\0" + group, 0L), autoCommit);
	}
	public Observable<PubSubMessage> subscribe(String topic, int partition, String subscribeGroup, Func1<Integer, String> lastCommitted, boolean autoCommit) {
		return read(topic, subscribeGroup, Long.parseLong(lastCommitted.call(partition)), autoCommit);
	}
	public Observable<PubSubMessage> subscribe(String topic, int partition, String subscriberGroup, Func1<Integer, String> offsetResolver, boolean autoCommit, Action0 onUnSubscribe) {
		return subscribe(topic, partition, subscriberGroup, offsetResolver, autoCommit).doOnUnsubscribe(onUnSubscribe);
	}
	public Observable<PubSubMessage> subscribe(int prefetch, String topic, String group, boolean autoAck) {
		return subscribe(topic, group, autoAck).rebatchRequests(prefetch);
	}
	public Observable<PubSubMessage> subscribe(String topic, String group) {
		return subscribe(topic, group, true);
	}
	public Observable<PubSubMessage> subscribe(int prefetch, String topic, String group) {
		return subscribe(prefetch, topic, group, true);
	}

	public void seekToEnd(String topic) { seeks.put(topic, (long) log(topic).size()); }
	public void seekToBeginning(String topic) { seeks.put(topic, 0L); }
	public void seekToOffset(String topic, long position) { seeks.put(topic, position); }
}
