/*
 * A Log4j filter that suppresses console log lines produced by the snow-layer setblock command.
 * Each filter overload passes its message text to isLoggable, which returns DENY on a match.
 * Otherwise it returns NEUTRAL, so other filters and the logger level still decide.
 */
package at.zalmebex.main;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.core.Filter;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.filter.AbstractFilter;
import org.apache.logging.log4j.message.Message;

public class ConsoleFilter extends AbstractFilter {
    private static List<String> blocked = new ArrayList<>();
    @Override
    public Result filter(LogEvent event) {
        // A null event is passed through as NEUTRAL instead of being dereferenced.
        return event == null ? Result.NEUTRAL : isLoggable(event.getMessage().getFormattedMessage());
    }

    @Override
    public Result filter(Logger logger, Level level, Marker marker, Message msg, Throwable t) {
        return isLoggable(msg.getFormattedMessage());
    }

    @Override
    public Result filter(Logger logger, Level level, Marker marker, String msg, Object... params) {
        // Only the raw message pattern is checked, because params are not substituted into it.
        return isLoggable(msg);
    }

    @Override
    public Result filter(Logger logger, Level level, Marker marker, Object msg, Throwable t) {
        return msg == null ? Result.NEUTRAL : isLoggable(msg.toString());
    }

    // Hides the snow placement commands from the console output
    private Result isLoggable(String msg) {
        if (msg != null) {
            if (msg.contains(" run setblock ~ ~ ~ snow[layers=1]")) {
                return Result.DENY;
            }
        }
        return Result.NEUTRAL;
    }
}
