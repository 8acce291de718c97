/*
 * An empty abstract base that gives every ad event record one common type, the element type of
 * DeviceInfo.events.
 */
package app.ad.event;

public abstract class BaseEvent {
}
