/*
 * Process-wide holder for one ViewFactory, created lazily by the nested holder class on first
 * getInstance. The factory stays null until setFactory runs, and the field is also publicly
 * writable.
 */
package app.page.ad;

public class FactoryHolder {

    public ViewFactory factory;

    public static class InstanceHolder {
        private static final FactoryHolder INSTANCE = new FactoryHolder();

        private InstanceHolder() {
        }

        public static FactoryHolder getInstance() {
            return INSTANCE;
        }
    }

    public static FactoryHolder getInstance() {
        return InstanceHolder.getInstance();
    }

    public ViewFactory getFactory() {
        return factory;
    }

    public void setFactory(ViewFactory factory) {
        this.factory = factory;
    }
}
