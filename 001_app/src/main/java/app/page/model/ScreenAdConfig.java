/*
 * Biddable config that also exposes its list of screen task levels.
 */
package app.page.model;

import java.util.List;

import app.bid.model.Biddable;

public interface ScreenAdConfig extends Biddable {

    List<ScreenTaskLevel> getTaskList();

}
