/*
 * Contract by which an event and its matching Subscription are handed off.
 */
package com.jalrazo.aaa.demo.eventbus.handler;

import com.jalrazo.aaa.demo.eventbus.Subscription;

public interface EventHandler {
	public void handleEvent(Subscription subscription,Object event);
}
