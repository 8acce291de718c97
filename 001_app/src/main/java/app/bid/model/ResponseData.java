/*
 * Empty abstract base that BaseResponse requires of its parsed data type.
 */
package app.bid.model;

public abstract class ResponseData {

}
