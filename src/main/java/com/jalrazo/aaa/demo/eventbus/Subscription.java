/*
 * Pairs one subscriber object with the reflected method that receives its events, copying the
 * method, thread mode and event type out of a TargetMethod. The subscriber is held weakly, so a
 * subscription never keeps it alive. equals and hashCode use the referents and the method, so a
 * later lookup built from the same object and method matches.
 */
package com.jalrazo.aaa.demo.eventbus;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class Subscription {

	public Reference<Object> subscriber;
	public Method targetMethod;
	public ThreadMode threadMode;
	public EventType eventType;
	
	public Subscription(Object subscriber,TargetMethod targetMethod) {
		// Once the subscriber is collected, get() returns null, and two cleared subscriptions with
		// the same method compare equal.
		this.subscriber=new WeakReference<Object>(subscriber);
		this.targetMethod=targetMethod.method;
		this.threadMode = targetMethod.threadMode;
		this.eventType = targetMethod.eventType; 
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((subscriber.get() == null) ? 0 : subscriber.get().hashCode());
		result = prime * result + ((targetMethod == null) ? 0 : targetMethod.hashCode());
		
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Subscription other = (Subscription) obj;
		if (subscriber.get() == null) {
			if (other.subscriber.get() != null)
				return false;
		} else if (!subscriber.get().equals(other.subscriber.get()))
			return false;
		if (targetMethod == null) {
			if (other.targetMethod != null)
				return false;
		} else if (!targetMethod.equals(other.targetMethod))
			return false;
		return true;
	}
	
	
}
