package app.payment.common;

/** A log event's category pair, e.g. ("sdk", "purchase"). */
public class LogTag {
    public final String key;
    public final String value;

    public LogTag(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return "[" + key + ":" + value + "]";
    }
}
