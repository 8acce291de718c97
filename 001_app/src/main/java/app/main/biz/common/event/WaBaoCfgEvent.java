package app.main.biz.common.event;

/**
 * Posted on the EventBus when the treasure-dig (WaBao) config has changed.
 */
public class WaBaoCfgEvent {
}
