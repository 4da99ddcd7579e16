/*
 * Delivers an event on the calling thread by invoking the subscription's target method on its
 * subscriber. Nothing is delivered once the subscriber has been collected.
 */
package com.jalrazo.aaa.demo.eventbus.handler;

import com.jalrazo.aaa.demo.eventbus.Subscription;

public class DefaultEventHandler implements EventHandler {

	@Override
	public void handleEvent(Subscription subscription, Object event) {
		Object subscriber = subscription.subscriber.get();
		if (subscriber == null) {
			return;
		}
		try {
			subscription.targetMethod.invoke(subscriber, event);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
