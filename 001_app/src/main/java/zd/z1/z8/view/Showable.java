/*
 * Lets a component report whether it is currently shown.
 */
package zd.z1.z8.view;

public interface Showable {

    /**
     * 当前组件是否展示
     */
    public boolean isShow();
}
