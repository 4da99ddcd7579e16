/*
 * Describes one handler method found on a subscriber: the Method with its event type and thread
 * mode, which Subscription then copies. Two instances are equal when their event type and method
 * name match. Parameter types and declaring class are ignored, so same-named overloads for one
 * event type count as one.
 */
package com.jalrazo.aaa.demo.eventbus;

import java.lang.reflect.Method;

class TargetMethod {
	public ThreadMode threadMode;
	public EventType eventType;
	public Method method;

	public TargetMethod(Method targetMethod, EventType eventType, ThreadMode threadMode) {
		super();
		this.method = targetMethod;
		// setAccessible(true) lets reflection invoke non-public handler methods; a null method
		// throws here.
		this.method.setAccessible(true);
		this.eventType=eventType;
		this.threadMode = threadMode;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((eventType == null) ? 0 : eventType.hashCode());
		result = prime * result + ((method == null) ? 0 : method.getName().hashCode());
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
		TargetMethod other = (TargetMethod) obj;
		if (eventType == null) {
			if (other.eventType != null)
				return false;
		} else if (!eventType.equals(other.eventType))
			return false;
		if (method == null) {
			if (other.method != null)
				return false;
		} else if (!method.getName().equals(other.method.getName()))
			return false;
		return true;
	}

}
