package app.filter;

/**
 * 标记接口
 */
public interface ResponseMarker {

}
