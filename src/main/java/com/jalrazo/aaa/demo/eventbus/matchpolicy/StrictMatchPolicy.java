/*
 * Matches only the exact posted EventType. The event object is ignored and a one-element list is
 * returned, so no supertypes or interfaces are added.
 */
package com.jalrazo.aaa.demo.eventbus.matchpolicy;

import com.jalrazo.aaa.demo.eventbus.EventType;

import java.util.LinkedList;
import java.util.List;

public class StrictMatchPolicy implements MatchPolicy {

	@Override
	public List<EventType> findMatchEventTypes(EventType eventType, Object event) {
		List<EventType> eventTypes = new LinkedList<EventType>();
		eventTypes.add(eventType);
		return eventTypes;
	}


}
