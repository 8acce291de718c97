package reader.app.main.logic.event;

/**
 * Posted when the books of the shelf changed and its list must follow.
 */
public class ShelfItemEvent {
}
