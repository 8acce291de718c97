package novel.core.app.service.event;

/**
 * Posted when the VIP state of the user must be queried again.
 */
public class QueryVipInfoEvent {
}
