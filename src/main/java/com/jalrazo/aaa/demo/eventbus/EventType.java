/*
 * An event's class together with its tag. Two instances are equal when both match, which is how
 * TargetMethod and Subscription compare them.
 */
package com.jalrazo.aaa.demo.eventbus;

public class EventType {

	public Class<?> paramClass;
	public String tag;

	public EventType(Class<?> paramClass, String tag) {
		this.paramClass = paramClass;
		this.tag = tag;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((paramClass == null) ? 0 : paramClass.hashCode());
		result = prime * result + ((tag == null) ? 0 : tag.hashCode());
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
		EventType other = (EventType) obj;
		if (paramClass == null) {
			if (other.paramClass != null)
				return false;
		} else if (!paramClass.equals(other.paramClass))
			return false;
		if (tag == null) {
			if (other.tag != null)
				return false;
		} else if (!tag.equals(other.tag))
			return false;
		return true;
	}
}
