/*
 * Holds a layout code and name; the nested Builder collects both and build() copies them into a
 * new LayoutSpec.
 */
package app.layout.spec;

public class LayoutSpec {
    public String name;
    public int layout;

    public static class Builder {
        public int layout;
        public String name;

        public Builder setLayout(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Each build() returns a new instance, so one builder can produce several specs.
         */
        public LayoutSpec build() {
            LayoutSpec spec = new LayoutSpec();
            spec.layout = layout;
            spec.name = name;
            return spec;
        }
    }

}
