/*
 * Turns a short expression string into a string value, keeps it current and pushes it to a
 * callback. The constructor classifies the text and builds child Expression2 objects for
 * concatenation pieces and ifelse branches, Expression objects for conditions and numeric terms,
 * or a context listener for #/@ references. Children report back through the inner listener, which
 * re-evaluates the parent, so a change propagates up to the top callback.
 */
package zd.z2.z0.expression;

import java.util.ArrayList;

import app.fling.EngineContext;
import app.value.ValueChangeListener;

public class Expression2 implements ValueChangeListener, Expression.Listener {
    private EngineContext context;
    private String expression;
    private Callback callback;
    // 0 variable reference, 1 literal, 2 ifelse, 3 numeric expression, 4 concatenation
    private int kind;
    private ArrayList<Expression2> parts;
    private ArrayList<Expression> conditions;
    private ArrayList<Object> results;
    private Expression term;
    private String value;
    private boolean ready;

    public interface Callback {
        void onValue(String value);
    }

    private Callback listener = new Callback() {
        @Override
        public void onValue(String value) {
            refresh(Expression2.this);
        }
    };

    public Expression2(EngineContext context, String e, Callback callback) {
        this.context = context;
        this.expression = e;
        this.callback = callback;
        if (e.isEmpty()) {
            value = "";
        } else {
            char first = e.charAt(0);
            // The tests run in this order, so text starting with ifelse is a conditional even if
            // it contains '+', and any other text with '+' is concatenation before the quote and #
            // checks are reached.
            if (e.startsWith("ifelse")) {
                int i0 = e.indexOf('(');
                String name = e.substring(0, i0);
                ArrayList<String> parts = Expression.splitArguments(e.substring(i0 + 1, e.length() - 1));
                if (name.equals("ifelse")) {
                    kind = 2;
                    conditions = new ArrayList<>();
                    results = new ArrayList<>();
                    // Arguments pair up as condition and result, with the last one as the else
                    // value; five parts give pairs (0,1) and (2,3) and part 4 as else.
                    int m = parts.size() - 1;
                    for (int i = 0; i < m; i+=2) {
                        conditions.add(new Expression(context, null, parts.get(i), 0, this, false));
                        String part1 = parts.get(i + 1);
                        // A result containing a quote is a literal with its first and last
                        // characters stripped; anything else becomes a child whose changes
                        // re-evaluate this one.
                        if (part1.contains("'")) results.add(part1.substring(1, part1.length()-1));
                        else results.add(new Expression2(context, part1, listener));
                    }
                    String part2 = parts.get(parts.size() - 1);
                    if (part2.contains("'")) results.add(part2.substring(1, part2.length()-1));
                    else results.add(new Expression2(context, part2, listener));
                }
            } else if (e.contains("+")) {
                kind = 4;
                // String.split takes a regex in which '+' is special, so '+' is mapped to '~'
                // first; spaces are dropped everywhere, inside quoted pieces too.
                e = e.replace(" ", "");
                e = e.replace("+", "~");
                parts = splitParts(e);
            } else if (first == '\'') {
                kind = 1;
                value = e.substring(1, e.length() - 1);
            } else if (first == '#' || first == '@') {
                kind = 0;
                this.expression = e.substring(1);
                context.addValueListener(expression, this);
            } else if (e.contains("#")) {
                kind = 3;
                term = new Expression(context, null, e, 0, this, false);
            } else {
                kind = 1;
                value = e;
            }
        }
        // Until ready is set, callbacks that children fire through listener during construction
        // are ignored; the evaluate call then fills value and notifies the callback once.
        ready = true;
        evaluate();
    }

    public static void refresh(Expression2 expr2) {
        expr2.evaluate();
    }

    private ArrayList<Expression2> splitParts(String e) {
        ArrayList<Expression2> ssp = new ArrayList<>();
        String[] parts = e.split("~");
        for (int i=0; i< parts.length; i++) {
            ssp.add(new Expression2(context, parts[i], listener));
        }
        return ssp;
    }

    private void evaluate() {
        if (!ready) return;
        switch (kind) {
            case 0:
                value = context.variables.getString(expression);
                break;
            case 1:
                break;
            case 2:
                evaluateIfElse();
                break;
            case 3:
                // The int cast truncates toward zero, so 2.9 gives "2" and -2.9 gives "-2".
                String v = "" + (int)term.evaluate();
                value = v;
                break;
            case 4:
                // For #h+':'+#m with h "9" and m "30", the pieces give "9", ":" and "30", so value
                // becomes "9:30".
                value = "";
                for (Expression2 e : parts) {
                    value += e.getValue();
                }
                break;
        }
        if (value == null) value = "";
        if (callback != null) {
            callback.onValue(value);
        }

    }

    private void evaluateIfElse() {
        int c = conditions.size();
        // the entry after the last condition's result is the else value
        Object last = results.get(c);
        if (last instanceof String) value = (String)last;
        else value = ((Expression2)last).getValue();
        // The first condition that evaluates to non-zero wins; if none does, the else value set
        // above stands.
        for (int i=0; i<c; i++) {
            float r = conditions.get(i).evaluate();
            if (r != 0) {
                Object result = results.get(i);
                if (result instanceof String) {
                    value = (String)result;
                } else {
                    value = ((Expression2)result).getValue();
                }
                break;
            }
        }
    }

    /**
     * Every change reported by the context recomputes the whole value, whatever the name or new
     * value.
     */
    @Override
    public void onValueChanged(String name, float value) {
        evaluate();
    }

    @Override
    public void onValueChanged(String name, String value) {
        evaluate();
    }

    @Override
    public void onStateChanged(String name, float value) {
        evaluate();
    }

    public String getValue() {
        if (value == null) return "";
        return value;
    }
}
