/*
 * Widens a posted event to every type it can be seen as: its class, each superclass up to Object,
 * and the interfaces of each, all carrying the posted tag. For a String event, the list starts
 * with String, then its interfaces, and ends with Object.
 */
package com.jalrazo.aaa.demo.eventbus.matchpolicy;

import com.jalrazo.aaa.demo.eventbus.EventType;

import java.util.LinkedList;
import java.util.List;

public class DefaultMatchPolicy implements MatchPolicy {

	/**
	 * Recurses, so each superinterface is added right after the interface that extends it.
	 */
	private  void addInterfaces(List<EventType> eventClasses,Class<?> eventClass,String eventTag) {
		if (eventClass == null)
			return;
		for (Class<? extends Object> clazz : eventClass.getInterfaces()) {
			if (!eventClasses.contains(new EventType(clazz, eventTag))) {
				eventClasses.add(new EventType(clazz, eventTag));
				addInterfaces(eventClasses, clazz, eventTag);
			}
		}
	}
	
	@Override
	public List<EventType> findMatchEventTypes(EventType eventType, Object event) {
		Class<?> eventClass = event.getClass();
		List<EventType> matchEvents = new LinkedList<EventType>();
		while (eventClass != null ) {
			matchEvents.add(new EventType(eventClass,eventType.tag));
			addInterfaces(matchEvents,eventClass,eventType.tag);
			eventClass = eventClass.getSuperclass();
		}

		return matchEvents;
	}

	
}
