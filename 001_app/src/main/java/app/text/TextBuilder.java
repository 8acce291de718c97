/*
 * Creates a StringBuilder that already holds the given start text.
 */
package app.text;

public class TextBuilder {
    public static StringBuilder startBuilder(String start){
        return new StringBuilder().append(start);
    }
}
