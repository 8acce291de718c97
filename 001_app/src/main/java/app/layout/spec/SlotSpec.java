/*
 * Carries a layout code, set through a Builder whose build() copies it into a fresh SlotSpec.
 */
package app.layout.spec;

public class SlotSpec {
    public int layout;

    public static class Builder {
        public int layout;

        public Builder setLayout(int layout) {
            this.layout = layout;
            return this;
        }

        public SlotSpec build() {
            SlotSpec spec = new SlotSpec();
            spec.layout = layout;
            return spec;
        }
    }
}
