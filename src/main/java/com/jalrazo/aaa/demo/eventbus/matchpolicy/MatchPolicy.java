/*
 * Strategy that expands a posted event into the event types it is delivered under.
 */
package com.jalrazo.aaa.demo.eventbus.matchpolicy;

import com.jalrazo.aaa.demo.eventbus.EventType;

import java.util.List;

public interface MatchPolicy {

	public List<EventType> findMatchEventTypes(EventType eventType,Object event);
}
