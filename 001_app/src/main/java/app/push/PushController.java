/*
 * Vendor push contract: register, unregister, and replace the device's push tag.
 */
package app.push;

public interface PushController {

    void register();

    void unregister();

    void resetTag(String newTag);

}
