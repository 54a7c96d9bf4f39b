/*
 * Abstract base that stamps every subclass instance with the same fixed service-connection-change
 * event name.
 */
package unnamed;

public abstract class ServiceConnectEvent {
	public final String eventName;

	public ServiceConnectEvent() {
		eventName = "event.service.connect.changed";
	}
}
