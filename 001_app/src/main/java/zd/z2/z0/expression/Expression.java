package zd.z2.z0.expression;

import android.util.Log;

import java.util.ArrayList;

import app.fling.EngineContext;
import app.value.ValueChangeListener;

/**
 * Numeric expression of the markup: numbers, #name and @name variables of the engine, + - * / %,
 * comparisons, ! && ||, parentheses and the functions ifelse, min, max, abs, int, round, sqrt.
 * The value is kept and recomputed when a referenced variable changes; the listener hears of it
 * under the raw text.
 */
public class Expression implements ValueChangeListener {
    private static final String TAG = "Expression";

    public String rawValue;
    private EngineContext context;
    private String name;
    private float defaultValue;
    private Listener listener;
    private boolean alwaysNotify;
    private float value;
    private String text;
    private int pos;

    public interface Listener {
        void onStateChanged(String name, float value);
    }

    public Expression(EngineContext context, String name, String expr, float defaultValue,
                      Listener listener, boolean alwaysNotify) {
        this.context = context;
        this.name = name;
        this.rawValue = expr;
        this.defaultValue = defaultValue;
        this.listener = listener;
        this.alwaysNotify = alwaysNotify;
        this.value = defaultValue;
        if (expr != null && expr.trim().length() > 0) {
            for (String variable : findVariables(expr)) {
                context.addValueListener(variable, this);
            }
        }
        evaluate();
        if (listener != null) {
            listener.onStateChanged(rawValue, value);
        }
    }

    public float evaluate() {
        if (rawValue == null || rawValue.trim().length() == 0) {
            value = defaultValue;
            return value;
        }
        try {
            text = rawValue;
            pos = 0;
            float v = parseOr();
            skipSpaces();
            if (pos < text.length()) {
                throw new IllegalArgumentException("unexpected '" + text.charAt(pos) + "' at " + pos);
            }
            value = v;
        } catch (RuntimeException e) {
            Log.w(TAG, "bad expression " + (name != null ? name + "=" : "") + rawValue + ": " + e.getMessage());
            value = defaultValue;
        }
        return value;
    }

    public float floatValue() {
        return value;
    }

    public float getValue() {
        return value;
    }

    public void refresh(String name, String value) {
        float old = this.value;
        evaluate();
        if (listener != null && (alwaysNotify || old != this.value)) {
            listener.onStateChanged(rawValue, this.value);
        }
    }

    @Override
    public void onValueChanged(String name, float value) {
        refresh(name, null);
    }

    @Override
    public void onValueChanged(String name, String value) {
        refresh(name, value);
    }

    /**
     * Splits a function's argument text at the commas outside parentheses and quotes.
     */
    public static ArrayList<String> splitArguments(String args) {
        ArrayList<String> list = new ArrayList<>();
        int depth = 0;
        boolean quoted = false;
        int start = 0;
        for (int i = 0; i < args.length(); i++) {
            char c = args.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            } else if (!quoted && c == '(') {
                depth++;
            } else if (!quoted && c == ')') {
                depth--;
            } else if (!quoted && depth == 0 && c == ',') {
                list.add(args.substring(start, i).trim());
                start = i + 1;
            }
        }
        list.add(args.substring(start).trim());
        return list;
    }

    private static ArrayList<String> findVariables(String e) {
        ArrayList<String> names = new ArrayList<>();
        boolean quoted = false;
        for (int i = 0; i < e.length(); i++) {
            char c = e.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            } else if (!quoted && (c == '#' || c == '@')) {
                int end = i + 1;
                while (end < e.length() && isNameChar(e.charAt(end))) end++;
                String n = e.substring(i + 1, end);
                if (n.length() > 0 && !names.contains(n)) names.add(n);
                i = end - 1;
            }
        }
        return names;
    }

    private static boolean isNameChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_' || c == '.';
    }

    private float parseOr() {
        float v = parseAnd();
        while (match("||")) {
            float r = parseAnd();
            v = (v != 0 || r != 0) ? 1 : 0;
        }
        return v;
    }

    private float parseAnd() {
        float v = parseCompare();
        while (match("&&")) {
            float r = parseCompare();
            v = (v != 0 && r != 0) ? 1 : 0;
        }
        return v;
    }

    private float parseCompare() {
        float v = parseSum();
        while (true) {
            if (match("==")) v = v == parseSum() ? 1 : 0;
            else if (match("!=")) v = v != parseSum() ? 1 : 0;
            else if (match("<=")) v = v <= parseSum() ? 1 : 0;
            else if (match(">=")) v = v >= parseSum() ? 1 : 0;
            else if (match("<")) v = v < parseSum() ? 1 : 0;
            else if (match(">")) v = v > parseSum() ? 1 : 0;
            else return v;
        }
    }

    private float parseSum() {
        float v = parseProduct();
        while (true) {
            if (match("+")) v += parseProduct();
            else if (match("-")) v -= parseProduct();
            else return v;
        }
    }

    private float parseProduct() {
        float v = parseUnary();
        while (true) {
            if (match("*")) {
                v *= parseUnary();
            } else if (match("/")) {
                float d = parseUnary();
                v = d == 0 ? 0 : v / d;
            } else if (match("%")) {
                float d = parseUnary();
                v = d == 0 ? 0 : v % d;
            } else {
                return v;
            }
        }
    }

    private float parseUnary() {
        if (match("-")) return -parseUnary();
        if (match("+")) return parseUnary();
        if (!peek("!=") && match("!")) return parseUnary() == 0 ? 1 : 0;
        return parsePrimary();
    }

    private float parsePrimary() {
        skipSpaces();
        if (pos >= text.length()) throw new IllegalArgumentException("unexpected end");
        char c = text.charAt(pos);
        if (c == '(') {
            pos++;
            float v = parseOr();
            expect(')');
            return v;
        }
        if (c == '#' || c == '@') {
            int start = ++pos;
            while (pos < text.length() && isNameChar(text.charAt(pos))) pos++;
            return toFloat(context.variables.getString(text.substring(start, pos)));
        }
        if (c == '\'') {
            int end = text.indexOf('\'', pos + 1);
            if (end < 0) throw new IllegalArgumentException("open quote");
            String s = text.substring(pos + 1, end);
            pos = end + 1;
            return toFloat(s);
        }
        if (Character.isDigit(c) || c == '.') {
            int start = pos;
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) pos++;
            return Float.parseFloat(text.substring(start, pos));
        }
        if (Character.isLetter(c)) {
            int start = pos;
            while (pos < text.length() && isNameChar(text.charAt(pos))) pos++;
            String function = text.substring(start, pos);
            expect('(');
            ArrayList<Float> args = new ArrayList<>();
            if (!match(")")) {
                do {
                    args.add(parseOr());
                } while (match(","));
                expect(')');
            }
            return call(function, args);
        }
        throw new IllegalArgumentException("unexpected '" + c + "' at " + pos);
    }

    private float call(String function, ArrayList<Float> args) {
        if (function.equals("ifelse")) {
            // condition, result pairs, then the else result
            int last = args.size() - 1;
            for (int i = 0; i < last; i += 2) {
                if (args.get(i) != 0) return args.get(i + 1);
            }
            return args.get(last);
        }
        float a = args.get(0);
        if (function.equals("min")) return Math.min(a, args.get(1));
        if (function.equals("max")) return Math.max(a, args.get(1));
        if (function.equals("abs")) return Math.abs(a);
        if (function.equals("int")) return (int) a;
        if (function.equals("round")) return Math.round(a);
        if (function.equals("sqrt")) return (float) Math.sqrt(a);
        throw new IllegalArgumentException("unknown function " + function);
    }

    private static float toFloat(String s) {
        if (s == null) return 0;
        try {
            return Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void skipSpaces() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
    }

    private boolean peek(String s) {
        skipSpaces();
        return text.startsWith(s, pos);
    }

    private boolean match(String s) {
        if (!peek(s)) return false;
        pos += s.length();
        return true;
    }

    private void expect(char c) {
        if (!match(String.valueOf(c))) throw new IllegalArgumentException("'" + c + "' expected at " + pos);
    }
}
