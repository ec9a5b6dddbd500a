/*
 * Abstract supertype with no members, extended by CodeEvent and DataEvent.
 */
package rennoria.android.eventbus.event;

public abstract class BaseEvent {
}
